/*
 * Both lists are built once, when the view model is created, from the context's string and mipmap
 * resources. Every banner has the same title and differs only by id and image: ids 1 and 2 for
 * male, 3 and 4 for female.
 */
package com.belmetro.read.page.main.mail

import android.app.Application
import com.belmetro.read.R
import com.belmetro.read.base.BaseViewModel
import com.belmetro.read.model.resp.Tools

/** The store page's banners, one list per gender, from the app's own images. */
class MailViewModel(application: Application) : BaseViewModel(application) {
    val maleBannerList = arrayListOf(
        Tools(1, context.getString(R.string.banner_title), R.mipmap.banner_1),
        Tools(2, context.getString(R.string.banner_title), R.mipmap.banner_2)
    )
    val femaleBannerList = arrayListOf(
        Tools(3, context.getString(R.string.banner_title), R.mipmap.banner_3),
        Tools(4, context.getString(R.string.banner_title), R.mipmap.banner_4)
    )
}
