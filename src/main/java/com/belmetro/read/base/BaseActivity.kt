package com.belmetro.read.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Sets the binding's root as content, then runs checkLaunchFlags, setupWindow, observeEvents and
 * initView in that order. statusBarStyle is handed to the status bar colouring of setupWindow.
 */
abstract class BaseActivity<VB : ViewBinding>(val statusBarStyle: Int = 0) : AppCompatActivity(),
    CoroutineScope by MainScope() {

    protected abstract val binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        checkLaunchFlags(savedInstanceState)
        setupWindow()
        observeEvents()
        initView(savedInstanceState)
    }

    open fun checkLaunchFlags(savedInstanceState: Bundle?) {}

    open fun setupWindow() {}

    open fun observeEvents() {}

    open fun initView(savedInstanceState: Bundle?) {}

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
