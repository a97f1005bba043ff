package com.belmetro.read.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * A BaseActivity whose screen is backed by a view model of type VM.
 */
abstract class VMBaseActivity<VB : ViewBinding, VM : ViewModel>(statusBarStyle: Int = 0) :
    BaseActivity<VB>(statusBarStyle)
