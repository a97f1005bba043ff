package bindings

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import delegate.viewBindingFragment
import kotlin.properties.ReadOnlyProperty

/** The fragment's view binding made by bind from the fragment itself. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (Fragment) -> T): ReadOnlyProperty<Fragment, T> = viewBindingFragment(bind)
