/*
 * Every method ends in show(Context?, CharSequence?), the only place a Toast is made. The other
 * names and the fragment overloads only forward to it, so they share its null rules and the short
 * duration.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Short toasts from a context or a fragment, by text or by string resource. A null text shows
 * nothing.
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        // Returning here means a missing context or text is ignored rather than thrown.
        if (context == null || text == null) return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * fragment.context is null while the fragment is detached, so nothing is shown then.
     */
    @JvmStatic
    fun show(fragment: Fragment, text: CharSequence?) = show(fragment.context, text)

    @JvmStatic
    fun showToast(activity: Context?, text: CharSequence?) = show(activity, text)

    @JvmStatic
    fun showToast(fragment: Fragment, text: CharSequence?) = show(fragment.context, text)

    @JvmStatic
    fun showActivityToast(activity: Context?, text: CharSequence?) = show(activity, text)

    @JvmStatic
    fun toastContext(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun toastText(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun toast(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun toast(fragment: Fragment, text: CharSequence?) = show(fragment.context, text)

    @JvmStatic
    fun toastFragment(fragment: Fragment, text: CharSequence?) = show(fragment.context, text)

    /**
     * With a null context the text is also null, so show returns before the resource would be
     * needed.
     */
    @JvmStatic
    fun toast(context: Context?, @StringRes resId: Int) = show(context, context?.getString(resId))

    @JvmStatic
    fun toastRes(context: Context?, @StringRes resId: Int) = toast(context, resId)

    @JvmStatic
    fun showToastRes(activity: Context?, @StringRes resId: Int) = toast(activity, resId)
}
