package com.belmetro.read.page.book.import_.remote

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.sql.appDb
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.time.Duration
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RemoteBookActivityTest {
    // A WebDav folder /dav/books/ holding a sub-folder and one book
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/dav/books/") { ex ->
            val (code, body) = when {
                ex.requestMethod == "PROPFIND" -> 207 to """<?xml version="1.0"?><d:multistatus xmlns:d="DAV:">
                    <d:response><d:href>/dav/books/</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop></d:propstat></d:response>
                    <d:response><d:href>/dav/books/sub/</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop></d:propstat></d:response>
                    <d:response><d:href>/dav/books/%E4%B9%A6.txt</d:href><d:propstat><d:prop><d:resourcetype/><d:getcontentlength>11</d:getcontentlength></d:prop></d:propstat></d:response>
                    </d:multistatus>"""
                ex.requestURI.path == "/dav/books/书.txt" -> 200 to "第1章 text\n"
                else -> 404 to ""
            }
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun await(done: () -> Boolean) {
        repeat(500) {
            // the list shows after the screen's short pause, so the clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theFolderIsListedAndTheChosenBookAddedToTheShelf() {
        val dav = "http://${server.address.hostString}:${server.address.port}/dav"
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "webDavUrl", dav)
        val screen = Robolectric.buildActivity(RemoteBookActivity::class.java).setup().get()
        await { screen.adapter.itemCount == 2 }
        assertEquals(listOf("sub", "书.txt"), screen.adapter.getItems().map { it.filename })

        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<View>(R.id.btn_add)!!.performClick()
        // the imported book is saved first as a local one, then with its remote origin
        await { appDb.bookDao.all.singleOrNull()?.origin?.startsWith("webDav::") == true }
        val book = appDb.bookDao.all.single()
        assertEquals("书" to "webDav::$dav/books/%E4%B9%A6.txt", book.name to book.origin)
        await { screen.adapter.getItem(1)?.isOnBookShelf == true }
    }
}
