package delegate

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.belmetro.read.utils.viewbindingdelegate.viewBinding
import kotlin.properties.ReadOnlyProperty

/** The fragment's view binding made by bind from the fragment itself. */
fun <T : ViewBinding> Fragment.viewBindingFragment(bind: (Fragment) -> T): ReadOnlyProperty<Fragment, T> =
    viewBinding { bind(this) }
