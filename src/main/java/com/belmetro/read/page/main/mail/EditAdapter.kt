/*
 * Shows book entries in a list: onCreateBinding inflates the item layout and wires its five
 * required children into an ItemEditBinding, failing at creation if any is absent, and onBindItem
 * fills those views from a GodMyBookResp.
 */
package com.belmetro.read.page.main.mail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.belmetro.read.base.adapter.ItemViewHolder
import com.belmetro.read.base.adapter.RecyclerAdapter
import com.belmetro.read.databinding.ItemEditBinding
import com.belmetro.read.model.resp.GodMyBookResp
import com.belmetro.read.page.widget.image.CoverImageView

class EditAdapter(activity: FragmentActivity) : RecyclerAdapter<Any, ItemEditBinding>(activity) {
	// Looks up each required child in turn; the id of the first missing one is reported.
	override fun onCreateBinding(parent: ViewGroup): ItemEditBinding {
		// attachToRoot is false because the RecyclerView attaches the row itself.
		val view = inflater.inflate(2131493072, parent, false)
		var missingId = 2131296755
		val ivCover = ViewBindings.findChildViewById<CoverImageView>(view, 2131296755)
		if (ivCover != null) {
			missingId = 2131297545
			val titleAuthor = ViewBindings.findChildViewById<TextView>(view, 2131297545)
			if (titleAuthor != null) {
				missingId = 2131297581
				val tran = ViewBindings.findChildViewById<TextView>(view, 2131297581)
				if (tran != null) {
					missingId = 2131297628
					val title = ViewBindings.findChildViewById<TextView>(view, 2131297628)
					if (title != null) {
						missingId = 2131297714
						val divider = ViewBindings.findChildViewById<View>(view, 2131297714)
						if (divider != null) {
							// The root must be a ConstraintLayout, or this cast throws.
							return ItemEditBinding(view as ConstraintLayout, ivCover, titleAuthor, tran, title, divider)
						}
					}
				}
			}
		}
		// Turns the numeric id into its resource name for a readable message.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}
	override fun onBindItem(
		holder: ItemViewHolder,
		binding: ItemEditBinding,
		item: Any,
		payloads: MutableList<Any>
	) {
		// Any item that is not a GodMyBookResp throws ClassCastException here.
		item as GodMyBookResp
		binding.run {
			title.text = item.title
			titleAuthor.text = item.author
			ivCover.load(item.img)
			// The description goes into the tran view.
			item.desc.apply {
				tran.text = this
			}
		}
		holder.itemView.setOnClickListener { }
	}
}
