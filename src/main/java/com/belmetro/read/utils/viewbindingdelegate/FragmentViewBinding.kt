package com.belmetro.read.utils.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, bound from its view on first read after the view exists and
 * dropped when the view is destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    object : ReadOnlyProperty<Fragment, T> {
        private var binding: T? = null
        private var view: View? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val current = thisRef.requireView()
            if (binding == null || view !== current) {
                binding = bind(current)
                view = current
            }
            return binding!!
        }
    }
