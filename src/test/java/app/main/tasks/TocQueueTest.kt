/*
 * Runs MainViewModel.upToc against a local HttpServer whose /toc path returns two chapters as
 * JSON. The book source registered for that server maps the JSON to chapter names and urls with
 * JSONPath rules. Each test inserts a book, queues it and polls the database. Success must store
 * both chapters and clear bit 16 of the book's type. A tocUrl with no handler on the server must
 * leave that bit set and log a line starting with the book's name.
 */
package app.main.tasks

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.log2.AppLogger
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookSource
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** Main's TOC queue: a queued shelf book's chapters are read again from its source; a failure marks it. */
@RunWith(RobolectricTestRunner::class)
class TocQueueTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun serveToc() {
        // Port 0 lets the system pick a free port; base is built from the port actually bound, so
        // the source url, book urls and requests all agree.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/toc") { ex ->
                val body = """{"data":[{"title":"一","url":"/c/1"},{"title":"二","url":"/c/2"}]}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        base = "http://127.0.0.1:${server.address.port}/"
        appDb.bookSourceDao.insert(
            BookSource(base, "s", ruleToc = """{"chapterList":"$.data[*]","chapterName":"$.title","chapterUrl":"$.url"}""")
        )
    }

    /**
     * Stopped with no delay after every test, since each test binds its own server.
     */
    @After
    fun stop() = server.stop(0)

    private fun upToc(book: Book) {
        appDb.bookDao.insert(book)
        // A new MainViewModel per call; the update finishes off the test thread, which is why
        // callers poll instead of asserting at once.
        MainViewModel(RuntimeEnvironment.getApplication()).upToc(listOf(book))
    }

    /**
     * Up to 200 rounds of looper idle plus a 25 ms sleep, about five seconds, before failing.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun queuedBookGetsItsChapters() {
        // The book is queued with bit 16 of type set, so seeing the bit cleared shows the update
        // finished.
        upToc(Book(bookUrl = base + "book", tocUrl = base + "toc", origin = base, name = "书", type = 16))
        waitFor { appDb.bookChapterDao.getChapterCount(base + "book") == 2 }
        assertEquals(listOf("一", "二"), appDb.bookChapterDao.getChapterList(base + "book").map { it.title })
        waitFor { appDb.bookDao.getBook(base + "book")!!.type and 16 == 0 }
    }

    @Test
    fun failedUpdateIsLoggedAndMarked() {
        // The missing path gives no chapters, so the book must end with bit 16 set and a matching
        // log entry.
        upToc(Book(bookUrl = base + "gone", tocUrl = base + "missing", origin = base, name = "坏书"))
        waitFor { appDb.bookDao.getBook(base + "gone")!!.type and 16 != 0 }
        assertTrue(AppLogger.logs.any { it.second.startsWith("坏书 更新目录失败") })
    }
}
