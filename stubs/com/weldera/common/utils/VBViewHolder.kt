// Stands in for the row holder of the outside binding-adapter library (com.weldera.common.utils), which can't be had.
package com.weldera.common.utils

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VBViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
