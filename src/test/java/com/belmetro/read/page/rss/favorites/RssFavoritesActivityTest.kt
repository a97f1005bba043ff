/*
 * Seeds two RSS stars in the database and opens RssFavoritesActivity. The test checks the order
 * the list shows them in, and that tapping a row starts ReadRssActivity with that star's link.
 */
package com.belmetro.read.page.rss.favorites

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belmetro.read.R
import com.belmetro.read.page.rss.read.ReadRssActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.RssStar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RssFavoritesActivityTest {

    @Test
    fun aTappedFavouriteOpensInTheRssReader() {
        // Both stars share one feed URL. The one built with 2 as its last argument is expected
        // first in the list, above the one built with 1.
        appDb.rssStarDao.insert(
            RssStar("https://n.example/rss", "https://n.example/old", "Old", 1),
            RssStar("https://n.example/rss", "https://n.example/new", "New", 2)
        )
        val activity = Robolectric.buildActivity(RssFavoritesActivity::class.java).setup().get()
        // Idling the main looper lets queued main-thread work, such as list updates, run before
        // the adapter is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("New", "Old"), activity.adapter.getItems().map { it.title })

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // measure(0, 0) and then a 1000×1000 layout is enough to bind rows, so position 1, the Old
        // star, has a view holder to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ReadRssActivity::class.java.name, next.component!!.className)
        assertEquals("https://n.example/old", next.getStringExtra("link"))
    }
}
