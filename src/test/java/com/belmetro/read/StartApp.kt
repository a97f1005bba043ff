package com.belmetro.read

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.BookServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app as its host would: NovelApp from the manifest, then the manifest's launcher
 * activity; the runner only lets the clock run and starts each activity the app asks for. Each
 * screen reached is printed and drawn to target/screens/. Run with:
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        BookServer.start()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var seconds = 0
        while (intent != null && seconds < 10) {
            val activity = launch(intent)
            intent = null
            while (intent == null && seconds < 10) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                seconds++
                intent = shadowOf(app).nextStartedActivity
            }
            shoot(activity)
        }
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        println("screen: ${type.name}")
        return activity
    }

    private fun shoot(activity: Activity) {
        val root: View = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, activity.javaClass.simpleName + ".png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
