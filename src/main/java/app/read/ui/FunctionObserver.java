/*
 * A LiveData observer that forwards each changed value, as it is, to the wrapped Kotlin function.
 */
package app.read.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
  public final Function1 function;

  @Override
  public final void onChanged(Object obj) {
    Function1 function1 = function;
    function1.invoke(obj);
  }

  public  FunctionObserver(Function1 function1) {
    this.function = function1;
  }
}
