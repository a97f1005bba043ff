package app.permission

import android.content.Context
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class FragmentContextHolder(fragment: Fragment) : ContextProvider {

    val fragmentRef = WeakReference<Fragment>(fragment)

    override fun getContext(): Context? {
        // Null once the fragment is collected or while it is detached.
        return fragmentRef.get()?.context
    }

}
