// Stands in for the outside binding-adapter library (com.weldera.common.utils), which can't be had: a
// BaseQuickAdapter whose rows are ViewBindings made by createBinding and filled by convert.
package com.weldera.common.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapter<T, VB : ViewBinding>(list: MutableList<T>? = null) :
    BaseQuickAdapter<T, VBViewHolder<VB>>(list) {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract override fun convert(holder: VBViewHolder<VB>, item: T)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int) =
        VBViewHolder(createBinding(LayoutInflater.from(parent.context), parent))
}
