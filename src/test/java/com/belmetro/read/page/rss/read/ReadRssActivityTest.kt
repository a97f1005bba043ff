/*
 * Runs ReadRssActivity from intents that carry an origin feed URL and an article link. One test
 * checks that the WebView loads the link and that the view model picks up the stored source's
 * name. The other taps the star label twice and checks that the RssStar row appears and then
 * disappears, with the label text following each state.
 */
package com.belmetro.read.page.rss.read

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.RssSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReadRssActivityTest {

    @Test
    fun opensTheArticlesLinkOfItsSource() {
        // The source row must exist before launch, so that viewModel.rssSource can carry the name
        // "News".
        appDb.rssSourceDao.insert(RssSource("https://news.example/rss", "News"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ReadRssActivity::class.java)
            .putExtra("origin", "https://news.example/rss").putExtra("link", "https://news.example/a/1")
        val activity = Robolectric.buildActivity(ReadRssActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds, because the URL may not be
        // loaded yet when setup returns.
        var tries = 0
        while (tries++ < 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(webView).lastLoadedUrl != null) break
            Thread.sleep(10)
        }
        assertEquals("https://news.example/a/1", shadowOf(webView).lastLoadedUrl)
        assertEquals("News", activity.viewModel.rssSource?.sourceName)
    }

    @Test
    fun anArticleIsStarredAndUnstarred() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReadRssActivity::class.java)
            .putExtra("origin", "https://news.example/rss").putExtra("link", "https://news.example/a/2").putExtra("title", "Two")
        val activity = Robolectric.buildActivity(ReadRssActivity::class.java, intent).setup().get()
        val star = activity.requireViewById<android.widget.TextView>(R.id.tv_star)
        // Waiting for starred to be false first makes the first click a star rather than an
        // unstar.
        testutil.await { activity.viewModel.starred.value == false }
        star.performClick()
        testutil.await { star.text == activity.getString(R.string.rss_unstar) }
        // The stored title comes from the intent's title extra, "Two".
        assertEquals("Two", appDb.rssStarDao.get("https://news.example/rss", "https://news.example/a/2")?.title)
        star.performClick()
        testutil.await { star.text == activity.getString(R.string.rss_favorites) }
        assertEquals(null, appDb.rssStarDao.get("https://news.example/rss", "https://news.example/a/2"))
    }
}
