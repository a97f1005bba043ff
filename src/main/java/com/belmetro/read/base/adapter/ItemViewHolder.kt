package com.belmetro.read.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A row of a RecyclerAdapter, holding the binding it was made with. */
class ItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
