package com.belmetro.read.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A page of layoutId backed by a view model of type VM: once its view exists, onFragmentCreated
 * sets it up and observeData starts the observers.
 */
abstract class VMBaseFragment<VM : ViewModel>(layoutId: Int) : Fragment(layoutId),
    CoroutineScope by MainScope() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
        observeData()
    }

    open fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {}

    open fun observeData() {}

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
