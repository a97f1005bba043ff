package app.read.ui;

import androidx.lifecycle.Observer;

import com.belmetro.read.page.book.read.MyMarkFragment;
import com.belmetro.read.page.book.toc.BookmarkFragment;
import com.belmetro.read.page.main.MainActivity;
import com.belmetro.read.page.rss.article.RssSortActivity;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Every kind forwards the value unchanged to function. Kind only picks which screen class is
 * referenced first.
 */
public final class ListObserver implements Observer {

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
        int n = RssSortActivity.CLASS_INIT;
        function2.invoke(obj);
	    break;
      }
      case 2: {
          Function1 function1 = function;
          int initialIndex = MainActivity.INITIAL_INDEX;
          function1.invoke(obj);
      break;
      }
      case 1: {
          Function1 function1 = function;
          KProperty[] arrayOfKProperty = BookmarkFragment.delegatedProperties;
          function1.invoke(obj);
      break;
      }
      case 0: {
          Function1 function1 = this.function;
          KProperty[] arrayOfKProperty = MyMarkFragment.delegatedProperties;
          function1.invoke(obj);
      break;
      }
    }
  }
}
