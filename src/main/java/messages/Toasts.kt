package messages

import androidx.fragment.app.Fragment
import app.ui.ToastUtils

/** Shows the string resource as a toast. */
fun Fragment.toast(resId: Int) = ToastUtils.show(this, getString(resId))
