/*
 * A LiveData observer that holds a kind number next to a Kotlin function. Every branch of the
 * switch, including the default for unknown kinds, passes the new value straight to that function,
 * so the kind does not change the outcome.
 */
package app.read.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ListObserver implements Observer {

   /**
    * Read only by the switch in onChanged.
    */
   public final int kind;
  public final Function1 function;

   public ListObserver(Function1 function, int kind) {
    this.kind = kind;
    this.function = function;
  }



   @Override
   public final void onChanged(Object obj) {

    switch(this.kind)
    {
      default: {
        Function1 function2 = function;
        function2.invoke(obj);
	    break;
      }
      case 2: {
          Function1 function1 = function;
          function1.invoke(obj);
      break;
      }
      case 1: {
          Function1 function1 = function;
          function1.invoke(obj);
      break;
      }
      case 0: {
          Function1 function1 = this.function;
          function1.invoke(obj);
      break;
      }
    }
  }
}
