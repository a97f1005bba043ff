/*
 * Covers app start under Robolectric: the splash screen, the main screen's pages and back
 * handling, the rating prompt, source import when the server has none, and the stored user's
 * refresh. A Relay server is started before each test; tests then build WelcomeActivity or
 * MainActivity, run main-looper time and check started intents, appDb rows, toasts, fragments or
 * VipUtils.currentUser. openMain gives each main screen one second of looper time before checks.
 */
package com.belmetro.read.page.main

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.book.repository.BookRepository
import app.book.repository.login
import app.log2.VipUtils
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.model.resp.LoginReq
import com.belmetro.read.page.welcome.WelcomeActivity
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testutil.Relay
import testutil.await
import java.util.Base64
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun server() {
        Relay.start()
    }

    @Test
    fun withNoSourcesFromTheServerTheAppsOwnIsImportedFromTheAsset() {
        // With the relay down, the single source must come from the asset, named "本站书源";
        // Relay.start() also returns the relay's address, used as the expected URL.
        Relay.down = true
        openMain(Intent(app, MainActivity::class.java))
        await { appDb.bookSourceDao.all.isNotEmpty() }
        assertEquals(listOf("本站书源" to Relay.start()), appDb.bookSourceDao.all.map { it.bookSourceName to it.bookSourceUrl })
        // Resets the flag so later tests find the relay up.
        Relay.down = false
    }

    @Test
    fun launcherOpensMainAfterTheSplashWithThreePagesAndTheStoreForAnEmptyShelf() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        // Three seconds of looper time cover the splash's delay, after which MainActivity is
        // started and the splash finishes.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val pager = openMain(next).requireViewById<ViewPager>(R.id.view_pager_main)
        assertEquals(3, pager.adapter!!.count)
        // With an empty shelf the main screen opens on page 1 of its three.
        assertEquals(1, pager.currentItem)

        // A launch intent flagged as brought to front makes the splash finish at once.
        val again = Intent(launch).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        assertTrue(Robolectric.buildActivity(WelcomeActivity::class.java, again).setup().get().isFinishing)
    }

    @Test
    fun aSplashLeftBeforeItsTimeoutOpensNothing() {
        // The splash is destroyed before its delay ends, so nothing is started afterwards.
        Robolectric.buildActivity(WelcomeActivity::class.java).setup().pause().stop().destroy()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun backOnAnotherPageGoesToTheShelfAndOnTheShelfAsksForASecondPress() {
        appDb.bookDao.insert(Book(bookUrl = "b1", name = "Shelf book"))
        val main = openMain(Intent(app, MainActivity::class.java))
        val pager = main.requireViewById<ViewPager>(R.id.view_pager_main)
        // With a book on the shelf the main screen opens on page 0.
        assertEquals(0, pager.currentItem)
        pager.setCurrentItem(2, false)
        back(main)
        assertEquals(0, pager.currentItem)
        back(main)
        assertEquals(app.getString(R.string.back_key), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rateIsAskedOnceAfterSevenDaysAndMoreThanSevenStarts() {
        // installTime is set eight days back, at 86,400,000 ms per day, and installCount at 7; the
        // first start must show "AppDialog" and the second must not.
        PrefsUtils.preferences(app).edit().putLong("installTime", System.currentTimeMillis() - 8 * 86_400_000L)
            .putInt("installCount", 7).commit()
        assertTrue(openMain(Intent(app, MainActivity::class.java)).supportFragmentManager.findFragmentByTag("AppDialog") != null)
        assertNull(openMain(Intent(app, MainActivity::class.java)).supportFragmentManager.findFragmentByTag("AppDialog"))
    }

    @Test
    fun theSplashShowsTheWelcomeImagePickedForDay() {
        val png = java.io.File(app.filesDir, "welcome.png").apply { writeBytes(app.assets.open("bg/paper.png").readBytes()) }
        PrefsUtils.putString(app, "welcomeImagePath", png.path)
        val splash = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        testutil.await { splash.requireViewById<android.widget.ImageView>(R.id.iv_welcome).drawable != null }
    }

    @Test
    fun theStoredUserIsRefreshedFromTheServerAtStartMadeCurrentAndShownOnMine() {
        // A token of three dot-separated parts whose middle is the URL-safe Base64 of a JSON
        // object naming "New"; logging in yields a user, stored under the older nickname.
        val token = "h." + Base64.getUrlEncoder().encodeToString("{\"name\":\"New\"}".toByteArray()) + ".s"
        val user = runBlocking { BookRepository().login(LoginReq(token)).user }
        appDb.userDao.insert(user.copy(nickName = "Old"))
        val main = openMain(Intent(app, MainActivity::class.java))
        // Start is expected to refresh the stored user from the server, updating the row, the
        // current user and the Mine page's name.
        await { VipUtils.currentUser?.nickName == "New" }
        assertEquals("New", appDb.userDao.getUser[0].nickName)
        assertEquals("New", main.requireViewById<TextView>(R.id.tv_nickname).text.toString())
    }

    private fun openMain(intent: Intent): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return main
    }

    private fun back(main: MainActivity) {
        // Back goes through dispatchKeyEvent as a down then an up event; changeAction keeps the
        // down event's other fields.
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        main.dispatchKeyEvent(down)
        main.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP))
    }
}
