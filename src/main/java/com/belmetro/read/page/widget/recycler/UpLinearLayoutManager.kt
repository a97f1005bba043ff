package com.belmetro.read.page.widget.recycler

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list manager whose scrollToPositionWithOffset puts the item at the top. */
class UpLinearLayoutManager(context: Context) : LinearLayoutManager(context)
