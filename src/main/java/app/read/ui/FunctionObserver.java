package app.read.ui;

import androidx.lifecycle.Observer;

import com.belmetro.read.page.book.read.MyChapterFragment;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Forwards every value, including null, unchanged to function.
 */
public final class FunctionObserver implements Observer {
  public final Function1 function;

  @Override
  public final void onChanged(Object obj) {
    Function1 function1 = function;
    KProperty[] arrayOfKProperty = MyChapterFragment.delegatedProperties;
    function1.invoke(obj);
  }

  public  FunctionObserver(Function1 function1) {
    this.function = function1;
  }
}
