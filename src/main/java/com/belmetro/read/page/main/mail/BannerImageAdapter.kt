/*
 * Feeds a banner carousel from a list of Tools: onCreateHolder builds a full-size, center-cropped
 * ImageView for each holder, and onBindView loads the item's img into that view with Glide.
 */
package com.belmetro.read.page.main.mail

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belmetro.read.model.resp.Tools
import com.youth.banner.adapter.BannerAdapter

class BannerImageAdapter(imageUrls: ArrayList<Tools>) :
	BannerAdapter<Tools, BannerImageAdapter.ImageHolder>(imageUrls) {
	lateinit var context: Context
	override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
		// parent is force-unwrapped, so a null parent throws here; the context field is
		// overwritten each time a holder is created.
		this.context = parent!!.context
		val imageView = ImageView(context)
		imageView.layoutParams = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT,
		)
		imageView.scaleType = ImageView.ScaleType.CENTER_CROP
		return ImageHolder(imageView)
	}
	override fun onBindView(holder: ImageHolder?, data: Tools?, position: Int, size: Int) {
		// into() on a reused holder's ImageView replaces the earlier request for that view; a null
		// data passes null to load.
		Glide.with(holder!!.itemView)
			.load(data?.img)
			.placeholder(2131623937)
			.into(holder.imageView)
		holder.imageView.setOnClickListener { }
	}
	class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
