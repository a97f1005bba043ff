/*
 * Drives the book reader end to end under Robolectric. Each job prepares a book, starts
 * ReadBookActivity on its bookUrl, clicks the reader's views and dialogs, and asserts on the shown
 * text, the appDb rows and the saved preferences. Loading runs off the main thread, so the waits
 * go through idleUntil or awaitContent, which keep idling the main looper until the expected state
 * appears. Dialogs are looked up by fragment tag, and nested ones through the parent dialog's
 * childFragmentManager. The shared local book has a prologue and three headed chapters, so most
 * assertions trace chapter indexes 0 to 3 and their one-line texts.
 */
package com.belmetro.read.page.book.read

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.repository.BookRepository
import books.isCached
import app.ui.PrefsUtils
import com.belmetro.read.R
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.model.ReadBook
import com.belmetro.read.model.ReadAloud
import com.belmetro.read.model.localBook.LocalBook
import com.belmetro.read.page.book.toc.ChapterListAdapter
import com.belmetro.read.page.book.read.config.ReadAloudDialog
import com.belmetro.read.page.book.bookmark.BookmarkDialog
import com.belmetro.read.page.book.read.config.ReadStyleDialog
import com.belmetro.read.page.book.read.config.SpeakEngineDialog
import com.belmetro.read.page.book.read.config.TipConfigDialog
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookSource
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import server.BookServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
/**
 * The reader's jobs; each runs in a class of its own (ReadBook*Test), so in a JVM of its own, as the
 * reader's singletons (ReadBook, ReadAloud) carry state from one opened book to the next.
 */
abstract class ReaderJobs {
    /**
     * The Robolectric application serves as the context for files, intents, preferences and system
     * services in every job.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Writes the same file name on each call, so a rerun overwrites the text. It returns the Book
     * that LocalBook builds from the file; the jobs then open that Book by its bookUrl.
     */
    private fun localBook(): Book {
        val file = File(context.filesDir, "星河.txt")
        // The text is a prologue with no heading, then three headed chapters, each one line long.
        // The third heading has two leading spaces, and the chapter assertions still expect it to
        // become the title "第三章 问剑".
        file.writeText("序言一段。\n\n第一章 出山\n少年下山。\n第二章 入城\n少年入城。\n  第三章 问剑\n少年问剑。\n")
        return LocalBook.importFile(Uri.fromFile(file))
    }

    /**
     * setup() takes the activity through create, start and resume, so the reader has started
     * loading the book named by the "bookUrl" extra by the time the activity is returned.
     */
    private fun open(book: Book) = Robolectric.buildActivity(
        ReadBookActivity::class.java, Intent(context, ReadBookActivity::class.java).putExtra("bookUrl", book.bookUrl)
    ).setup().get()

    // Runs the main looper until the condition holds (the reader loads off the main thread)
    private fun idleUntil(condition: () -> Boolean) {
        // The loop gives up silently after 30 seconds, so a condition that never holds only shows
        // up in the assertion that follows.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            // Each pass runs the callbacks that background work has posted to the main looper. The
            // short sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Returns the text even when the wait ran out. The caller's assertEquals then prints what the
     * page actually shows instead of timing out with no detail.
     */
    private fun ReadBookActivity.awaitContent(text: String): String {
        val content = requireViewById<TextView>(R.id.tv_content)
        idleUntil { text in content.text }
        return content.text.toString()
    }

    /**
     * Expects four chapters from the sample text: the text before the first heading gets the title
     * "前言", and each heading starts a chapter.
     */
    fun localTxtBookSplitsByHeadingsAndMovesBetweenChapters() {
        val book = localBook()
        val activity = open(book)
        assertEquals("序言一段。", activity.awaitContent("序言"))
        assertEquals(
            listOf("前言", "第一章 出山", "第二章 入城", "第三章 问剑"),
            appDb.bookChapterDao.getChapterList(book.bookUrl).map { it.title }
        )
        // Two next clicks move from index 0 to index 2, and the reader writes that index back to
        // the book row that the later assertion reads.
        activity.requireViewById<TextView>(R.id.tv_next).performClick()
        assertEquals("少年下山。", activity.awaitContent("下山"))
        activity.requireViewById<TextView>(R.id.tv_next).performClick()
        assertEquals("少年入城。", activity.awaitContent("入城"))
        assertEquals("第二章 入城", activity.requireViewById<TextView>(R.id.tv_chapter_name).text)
        assertEquals(2, appDb.bookDao.getBook(book.bookUrl)!!.durChapterIndex)
        activity.requireViewById<TextView>(R.id.tv_pre).performClick()
        assertEquals("少年下山。", activity.awaitContent("下山"))
        activity.requireViewById<TextView>(R.id.tv_pre).performClick()
        assertEquals("序言一段。", activity.awaitContent("序言"))
        // the first chapter has no previous one
        assertEquals(false, ReadBook.moveToPrevChapter(true))
        assertEquals(0, ReadBook.durChapterIndex)
    }

    // a screen a few rows high, so the chapter list can scroll
    fun chapterListOpensAtTheReadPositionAndOpensTheChosenChapter() {
        // The chapters are stored and durChapterIndex is set to 2 before the activity starts, so
        // the reader opens on "入城" rather than on the prologue.
        val book = localBook()
        LocalBook.getChapterList(book).let { appDb.bookChapterDao.insert(*it.toTypedArray()) }
        appDb.bookDao.update(book.copy(durChapterIndex = 2))
        val activity = open(book)
        activity.awaitContent("入城")
        activity.requireViewById<TextView>(R.id.tv_catalog).performClick()
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        val layoutManager = list.layoutManager as LinearLayoutManager
        // With index 2 being read, the list scrolls so that the row before it, position 1, is the
        // first one visible.
        idleUntil {
            layoutManager.findFirstVisibleItemPosition() > 0
        }
        // scrolled to the chapter before the one being read
        assertEquals(1, layoutManager.findFirstVisibleItemPosition())
        // once the list is done scrolling to the read position
        idleUntil {
            // The scroll request is repeated on every pass because the list's own scroll to the
            // read position can still move it away. The wait ends only once row 3 has a bound view
            // holder to click.
            list.scrollToPosition(3)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(3) != null
        }
        // A click on row 3 opens chapter 3, stores it as the read index, and hides the chapter
        // list panel.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals("少年问剑。", activity.awaitContent("问剑"))
        assertEquals(3, appDb.bookDao.getBook(book.bookUrl)!!.durChapterIndex)
        assertEquals(android.view.View.GONE, activity.requireViewById<android.view.View>(R.id.fl_chapter_list).visibility)
        // shown again, it marks the chapter now read
        activity.requireViewById<TextView>(R.id.tv_catalog).performClick()
        // Row 3 is looked up again on every call, because reopening the list can rebind it to a
        // different view holder.
        val row = { list.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<TextView>(R.id.tv_chapter_name) }
        // The row of the chapter being read is drawn in bold. After reopening, the list again
        // starts one row above it, at position 2.
        idleUntil { row()?.typeface?.isBold == true }
        assertEquals(android.graphics.Typeface.BOLD, row()?.typeface?.style)
        assertEquals(2, layoutManager.findFirstVisibleItemPosition())
    }

    fun onlineBookReadsChaptersThroughItsSource() {
        // The value returned by start is used as the base URL of the book and of the table of
        // contents.
        val baseUrl = BookServer.start()
        // getSourceQuery suspends, so runBlocking waits for it. Its erpBookUrlJson field is parsed
        // as a JSON array of BookSource rows, and the first row becomes the book's origin.
        val sourceJson = runBlocking { BookRepository().getSourceQuery() }.erpBookUrlJson
        val sources = Gson().fromJson(sourceJson, Array<BookSource>::class.java)
        appDb.bookSourceDao.insert(*sources)
        val book = Book(bookUrl = "${baseUrl}read/101", origin = sources[0].bookSourceUrl, name = "星河剑主")
        appDb.bookDao.insert(book)
        val activity = open(book)
        assertEquals("青石镇外，少年背剑下山。", activity.awaitContent("青石镇"))
        activity.requireViewById<TextView>(R.id.tv_next).performClick()
        assertEquals("城门高耸，少年第一次见到星河城。", activity.awaitContent("城门"))
        val stored = appDb.bookDao.getBook(book.bookUrl)!!
        // After the first chapters are read, the stored book holds the toc URL derived from its
        // bookUrl and a count of 3 chapters, and it reports itself as cached.
        assertEquals("${baseUrl}read/101/toc" to 3, stored.tocUrl to stored.totalChapterNum)
        assertTrue(stored.isCached())
    }

    fun pageAnimationChosenInTheStylePanelIsSaved() {
        val book = localBook()
        val activity = open(book)
        activity.awaitContent("序言")
        // Giving the book its own page animation makes the style panel check rb_anim1 when it
        // opens. Choosing the scroll button then sets the global value to 3.
        ReadBook.book!!.pageAnim = 1
        activity.requireViewById<TextView>(R.id.tv_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("readStyleDialog") as ReadStyleDialog
        val group = dialog.binding.rgPageAnim
        assertEquals(R.id.rb_anim1, group.checkedRadioButtonId)
        group.check(R.id.rb_scroll_anim)
        assertEquals(3, ReadBookConfig.pageAnim)
        // the book's own choice gives way to the global one, which is kept in the preferences
        assertEquals(null, ReadBook.book!!.pageAnim)
        // "readConfigs" holds a JSON array of style configs. The active style is the element at
        // styleSelect, and that element must carry the new animation.
        val saved = PrefsUtils.getString(context, "readConfigs")!!
        assertEquals(3, Gson().fromJson(saved, Array<ReadBookConfig.Config>::class.java)[ReadBookConfig.styleSelect].pageAnim)
    }

    fun bookmarkOfTheCurrentChapterIsSavedWithItsNote() {
        val book = localBook()
        val activity = open(book)
        activity.awaitContent("序言")
        // One next click puts the reader on chapter index 1, which the saved bookmark must record
        // along with that chapter's title and text.
        activity.requireViewById<TextView>(R.id.tv_next).performClick()
        activity.awaitContent("下山")
        activity.requireViewById<TextView>(R.id.tv_bookmark).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("bookmarkDialog") as BookmarkDialog
        dialog.binding.editContent.setText("好句")
        dialog.binding.tvOk.performClick()
        // The bookmark is written in the background. single() then also checks that exactly one
        // row exists for this name and author.
        idleUntil { appDb.bookmarkDao.getByBook(book.name, book.author).isNotEmpty() }
        val saved = appDb.bookmarkDao.getByBook(book.name, book.author).single()
        assertEquals(listOf(1, "第一章 出山", "少年下山。", "好句"), listOf(saved.chapterIndex, saved.chapterName, saved.bookText, saved.content))
    }

    fun readAloudReadsOnThroughTheNextChaptersToTheEnd() {
        val book = localBook()
        val activity = open(book)
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_next).performClick()
        activity.awaitContent("下山")
        // The read-aloud panel is opened on chapter 1, so speaking starts from "少年下山。" and not
        // from the prologue.
        activity.requireViewById<TextView>(R.id.tv_read_aloud).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("readAloudDialog") as ReadAloudDialog
        dialog.binding.ivPlayPause.performClick()
        // the speech engine reports it is ready, as the system's does once bound
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow engine never reports readiness by itself. Calling its init listener with
        // SUCCESS lets the queued speech start.
        tts.onInitListener.onInit(android.speech.tts.TextToSpeech.SUCCESS)
        // Reading continues chapter after chapter and stops after the last one. The spoken list
        // therefore holds chapters 1 to 3 in order, and the page ends on chapter 3.
        idleUntil { ReadAloud.status == ReadAloud.STOP }
        assertEquals(listOf("少年下山。", "少年入城。", "少年问剑。"), tts.spokenTextList)
        assertEquals("第三章 问剑", activity.requireViewById<TextView>(R.id.tv_chapter_name).text)
    }

    fun titleModeChosenInTipConfigHidesTheChapterTitle() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("readStyleDialog") as ReadStyleDialog).binding.tvTip.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tip dialog is opened from inside the style dialog, so it is registered in that
        // dialog's childFragmentManager and not in the activity's.
        val tipDialog = (activity.supportFragmentManager.findFragmentByTag("readStyleDialog") as ReadStyleDialog).childFragmentManager.findFragmentByTag("tipConfigDialog") as TipConfigDialog
        // The test expects this button to set titleMode to 2 and to hide the chapter name view on
        // the page.
        tipDialog.binding.rgTitleMode.check(R.id.rb_title_mode3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ReadBookConfig.titleMode)
        assertEquals(android.view.View.GONE, activity.requireViewById<TextView>(R.id.tv_chapter_name).visibility)
    }

    fun speakEngineImportRefusesTextThatIsNoJsonAndAddsAnArray() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_read_aloud).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val aloud = activity.supportFragmentManager.findFragmentByTag("readAloudDialog") as ReadAloudDialog
        aloud.binding.tvEngine.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = aloud.childFragmentManager.findFragmentByTag("speakEngineDialog") as SpeakEngineDialog
        val bad = File(context.filesDir, "bad.txt").apply { writeText("engines: none") }
        // Passes the file to the dialog as a file-pick result, going through the same path a
        // picker would use.
        app.bridge.MultiDispatcher(dialog, 5).onActivityResult(com.belmetro.read.page.document.HandleFileContract.Result(Uri.fromFile(bad), null))
        // Text that is not JSON sets the view model's error to "格式不对" and adds no engine row.
        idleUntil { dialog.viewModel.errorData.value != null }
        assertEquals("格式不对", dialog.viewModel.errorData.value)
        assertEquals(0, appDb.httpTTSDao.count)
        val good = File(context.filesDir, "tts.json")
        // A JSON array of two engines adds both. The list shows two rows, and the table holds both
        // names.
        good.writeText("""[{"id": 1, "name": "甲", "url": "http://a"}, {"id": 2, "name": "乙", "url": "http://b"}]""")
        app.bridge.MultiDispatcher(dialog, 5).onActivityResult(com.belmetro.read.page.document.HandleFileContract.Result(Uri.fromFile(good), null))
        idleUntil { dialog.binding.recyclerView.adapter!!.itemCount == 2 }
        assertEquals(setOf("甲", "乙"), appDb.httpTTSDao.all.map { it.name }.toSet())
    }

    fun editedChapterTextIsSavedShownAndResetToTheFile() {
        val book = localBook()
        val activity = open(book)
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_next).performClick()
        activity.awaitContent("下山")
        // A tap on the chapter name opens the text editor for the current chapter. The wait below
        // lasts until the editor has loaded that chapter's text.
        activity.requireViewById<TextView>(R.id.tv_chapter_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("contentEditDialog") as ContentEditDialog
        idleUntil { dialog.binding.contentEdit.text.toString() == "少年下山。" }
        dialog.binding.contentEdit.setText("少年改道下山。")
        // Saving shows the edited text on the page at once. It also gives the chapter a stored
        // file whose name the chapter list adapter tracks in fileNames.
        dialog.binding.toolBar.menu.performIdentifierAction(R.id.menu_save, 0)
        assertEquals("少年改道下山。", activity.awaitContent("改道"))
        // the chapter list marks the chapter as kept on this device
        val list = activity.requireViewById<RecyclerView>(R.id.recycler_view).adapter as ChapterListAdapter
        idleUntil { ReadBook.curChapter!!.fileName in list.fileNames }
        assertTrue(ReadBook.curChapter!!.fileName in list.fileNames)
        // The editor must be closed before the chapter name is tapped again, or the lookup below
        // could find the old dialog.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("contentEditDialog") == null }
        activity.requireViewById<TextView>(R.id.tv_chapter_name).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = activity.supportFragmentManager.findFragmentByTag("contentEditDialog") as ContentEditDialog
        // Reset puts the chapter text back to what the book file holds.
        again.binding.toolBar.menu.performIdentifierAction(R.id.menu_reset, 0)
        assertEquals("少年下山。", activity.awaitContent("少年下山"))
    }

    fun replaceRulesChangeTheTextShownAsTheirFieldsSay() {
        val edit = Robolectric.buildActivity(com.belmetro.read.page.replace.edit.ReplaceEditActivity::class.java).setup().get()
        // Saves a plain-text rule through the edit screen, with regex turned off, that turns "少年"
        // into "青年".
        edit.requireViewById<TextView>(R.id.et_pattern).text = "少年"
        edit.requireViewById<TextView>(R.id.et_replacement).text = "青年"
        edit.requireViewById<android.widget.CheckBox>(R.id.cb_regex).isChecked = false
        edit.requireViewById<TextView>(R.id.tv_save).performClick()
        // Rule 1 is a regex whose group is carried into the replacement with $1. Rule 2 is
        // disabled. Rule 3 is scoped to a different book name.
        appDb.replaceRuleDao.insert(
            com.belmetro.read.sql.entities.ReplaceRule(id = 1, pattern = "青(年)", replacement = "壮$1", order = 1),
            com.belmetro.read.sql.entities.ReplaceRule(id = 2, pattern = "下山", replacement = "", isEnabled = false),
            com.belmetro.read.sql.entities.ReplaceRule(id = 3, pattern = "。", replacement = "！", scope = "别的书")
        )
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_next).performClick()
        // Traced on "少年下山。": the saved rule gives "青年下山。", rule 1 gives "壮年下山。", and rules 2 and 3
        // change nothing. The result therefore also requires the saved rule to run before rule 1.
        assertEquals("壮年下山。", activity.awaitContent("下山"))
    }

    fun menuShowsOnATapOnThePageAndHidesOnATapBesideItsPanels() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        val menu = activity.requireViewById<android.view.View>(R.id.read_menu)
        // A tap on the text shows the menu. Its title is the imported file name without the
        // extension.
        activity.requireViewById<TextView>(R.id.tv_content).performClick()
        assertEquals(android.view.View.VISIBLE, menu.visibility)
        assertEquals("星河", activity.requireViewById<TextView>(R.id.tv_book_name).text)
        // vw_menu_bg is the area beside the menu panels, and a tap on it hides the menu.
        activity.requireViewById<android.view.View>(R.id.vw_menu_bg).performClick()
        assertEquals(android.view.View.GONE, menu.visibility)
        // its style button hides it and opens the style panel
        activity.requireViewById<TextView>(R.id.tv_content).performClick()
        activity.requireViewById<TextView>(R.id.tv_font).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.GONE, menu.visibility)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("readStyleDialog") is ReadStyleDialog)
    }

    fun webEngineChosenIsSelectedAndAsksForItsLogin() {
        // The engine has a loginUrl, which is what makes selecting it start the login screen.
        appDb.httpTTSDao.insert(com.belmetro.read.sql.entities.HttpTTS(id = 7, name = "甲", url = "http://a", loginUrl = "http://a/login"))
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_read_aloud).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val aloud = activity.supportFragmentManager.findFragmentByTag("readAloudDialog") as ReadAloudDialog
        aloud.binding.tvEngine.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = aloud.childFragmentManager.findFragmentByTag("speakEngineDialog") as SpeakEngineDialog
        val list = dialog.binding.recyclerView
        idleUntil { list.adapter!!.itemCount == 1 }
        // The list in the dialog is measured and laid out by hand so that its rows get bound. This
        // is repeated before each lookup because every change rebinds the list.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.radio_button)!!.performClick()
        // Selecting the row stores the engine's id, as text, as the dialog's selection. It also
        // starts SourceLoginActivity with type "httpTts" and the id as key.
        assertEquals("7", dialog.selectedJson)
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("com.belmetro.read.page.login.SourceLoginActivity", "httpTts", "7"),
            listOf(login.component!!.className, login.getStringExtra("type"), login.getStringExtra("key")))
        // its edit button opens it for editing
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_edit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The edit dialog is a child of the engine dialog. Its OK button writes the new name to
        // the same row, id 7.
        val edit = dialog.childFragmentManager.findFragmentByTag("HttpTtsEditDialog") as com.belmetro.read.page.book.read.config.HttpTtsEditDialog
        assertEquals("http://a", edit.binding.editUrl.text.toString())
        edit.binding.editName.setText("丙")
        edit.binding.tvOk.performClick()
        assertEquals("丙", appDb.httpTTSDao.get(7)!!.name)
        // its delete button drops it
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // Deleting removes the row from both the list and the table.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_menu_delete)!!.performClick()
        idleUntil { list.adapter!!.itemCount == 0 }
        assertEquals(null, appDb.httpTTSDao.get(7))
    }

    fun defaultWebEngineReadsEachParagraphFromTheServersAudio() {
        BookServer.start()
        // Collects every media player the read-aloud creates. MediaInfo(0, 0) gives each player
        // zero duration and zero preparation delay, so it prepares at once and finishes at once.
        val players = ArrayList<org.robolectric.shadows.ShadowMediaPlayer>()
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(0, 0) }
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_read_aloud).performClick()
        val aloud = activity.dialog<ReadAloudDialog>("readAloudDialog")
        aloud.binding.tvEngine.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = aloud.childFragmentManager.findFragmentByTag("speakEngineDialog") as SpeakEngineDialog
        // Adds the default web engine, which is then the single row to select and confirm.
        dialog.binding.tvImportDefault.performClick()
        val list = dialog.binding.recyclerView
        idleUntil { list.adapter!!.itemCount == 1 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.radio_button)!!.performClick()
        dialog.binding.tvOk.performClick()
        aloud.binding.ivPlayPause.performClick()
        idleUntil { ReadAloud.status == ReadAloud.STOP }
        // one player a paragraph, each started (it plays to its end) on the audio fetched for it
        assertEquals(4, players.size)
        assertEquals("第三章 问剑", activity.requireViewById<TextView>(R.id.tv_chapter_name).text)
    }

    fun aWebEngineAnswerThatIsNoAudioStopsTheReadingWithAWord() {
        // The engine's URL answers with the text "no audio", and storing its id under
        // "appTtsEngine" makes it the engine in use.
        appDb.httpTTSDao.insert(com.belmetro.read.sql.entities.HttpTTS(id = 8, name = "乙", url = testutil.serve { "no audio" }))
        PrefsUtils.putString(context, "appTtsEngine", "8")
        val activity = open(localBook())
        activity.awaitContent("序言")
        // the player knows no audio in the answer: it throws as it is given it
        ReadAloud.play(activity)
        idleUntil { ReadAloud.status == ReadAloud.STOP }
        assertEquals(ReadAloud.STOP, ReadAloud.status)
        // Besides stopping, the reader shows a toast. Only its presence is checked.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null)
    }

    // A source that has the book "星河" with one chapter
    private fun startSource(): String {
        // Maps each request path to its JSON page: the search finds the book, /b1 is its table of
        // contents with one chapter, and /c1 is that chapter's text. Any other path gets an empty
        // object.
        val pages = mapOf(
            "/search" to """{"list": [{"name": "星河", "author": "", "url": "/b1"}]}""",
            "/b1" to """{"list": [{"name": "序", "url": "/c1"}]}""",
            "/c1" to """{"text": "别处的序言。"}"""
        )
        return testutil.serve { pages[it.requestURI.path] ?: "{}" }
    }

    /**
     * The rules are JSONPath expressions over those pages. searchUrl is relative and carries the
     * search term in place of {{key}}.
     */
    private fun insertSource() = appDb.bookSourceDao.insert(
        BookSource(
            bookSourceUrl = startSource(), bookSourceName = "别处", searchUrl = "search?key={{key}}",
            ruleSearch = """{"bookList": "$.list[*]", "name": "$.name", "author": "$.author", "bookUrl": "$.url"}""",
            ruleBookInfo = "{}", ruleToc = """{"chapterList": "$.list[*]", "chapterName": "$.name", "chapterUrl": "$.url"}""",
            ruleContent = """{"content": "$.text"}"""
        )
    )

    fun chapterTextFromAnotherSourceReplacesTheChapters() {
        insertSource()
        val activity = open(localBook())
        activity.awaitContent("序言")
        // The change-source button is on the menu, so the tap on the page comes first.
        activity.requireViewById<TextView>(R.id.tv_content).performClick()
        activity.requireViewById<TextView>(R.id.tv_change_source).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("changeChapterSourceDialog")
            as com.belmetro.read.page.book.changesource.ChangeChapterSourceDialog
        // the list takes the search's results at most once a second
        fun awaitRows(list: RecyclerView) {
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline && list.adapter!!.itemCount == 0) {
                // Advancing the looper's clock in 200 ms steps lets the once-a-second update of
                // the list run. The loop gives up after 10 seconds.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                Thread.sleep(10)
            }
            // Laying out the list gives it child views, so getChildAt(0) can reach the first row.
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
        }
        awaitRows(dialog.binding.recyclerView)
        // The first search result loads that source's table of contents. Picking its first chapter
        // shows that chapter's text in place of the local prologue.
        dialog.binding.recyclerView.getChildAt(0).performClick()
        awaitRows(dialog.binding.recyclerViewToc)
        dialog.binding.recyclerViewToc.getChildAt(0).performClick()
        assertEquals("别处的序言。", activity.awaitContent("别处"))
    }

    fun aChapterThatFailsMovesTheBookToAnotherSourceThatHasIt() {
        insertSource()
        // a source no longer served
        val failing = java.net.ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
        appDb.bookSourceDao.insert(BookSource(bookSourceUrl = failing, ruleContent = """{"content": "$.text"}"""))
        val book = Book(bookUrl = "${failing}b0", origin = failing, name = "星河").also { appDb.bookDao.insert(it) }
        // The book's only chapter is on the failing source, so the reader cannot load it there.
        appDb.bookChapterDao.insert(com.belmetro.read.sql.entities.BookChapter(url = "${failing}c0", title = "序", bookUrl = book.bookUrl))
        // The reader then reads the chapter from the source that has a book of the same name.
        assertEquals("别处的序言。", open(book).awaitContent("别处"))
        // Only one book row remains, and it names the new source. The book has moved to that
        // source instead of being added beside it.
        assertEquals(listOf("别处"), appDb.bookDao.all.map { it.originName })
    }

    fun textActionsOnThePageCopyAndSwitchTheReadAloudMode() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_content).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A long click on the text shows the action menu as a popup window, so it is found through
        // the shadow application.
        val menu = shadowOf(context).latestPopupWindow as TextActionMenu
        // the more list, back to the main row once closed
        menu.binding.ivMenuMore.performClick()
        assertEquals(android.view.View.VISIBLE, menu.binding.recyclerViewMore.visibility)
        // Closing the menu hides the extra list and puts the full item list back in the adapter.
        menu.dismiss()
        assertEquals(android.view.View.GONE, menu.binding.recyclerViewMore.visibility)
        assertEquals(menu.menuItems, menu.adapter.getItems())
        activity.requireViewById<TextView>(R.id.tv_content).performLongClick()
        val row = menu.binding.recyclerView
        row.measure(1080, 200)
        row.layout(0, 0, 1080, 200)
        // The rows exist only after the manual measure and layout. A long click on the second item
        // is expected to store 1 under "contentReadAloudMod".
        row.getChildAt(1).performLongClick()
        assertEquals(1, PrefsUtils.getPrefInt(context, "contentReadAloudMod", 0))
        // A click on the first item copies the page text to the clipboard and closes the menu.
        row.getChildAt(0).performClick()
        val clipboard = context.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("序言一段。", clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(false, menu.isShowing)
    }

    fun searchInTheBookOpensTheChapterOfTheHitPicked() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_content).performClick()
        activity.requireViewById<TextView>(R.id.tv_search).performClick()
        // The search screen is started for a result. It is built here from the same intent, and
        // its result is then handed back to the reader by hand.
        val started = shadowOf(activity).nextStartedActivityForResult
        val search = Robolectric.buildActivity(
            com.belmetro.read.page.book.searchContent.SearchContentActivity::class.java, started.intent
        ).setup().get()
        // Only one hit is expected for "入城", and picking it sets the search screen's result.
        search.requireViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("入城", true)
        val list = search.requireViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter!!.itemCount == 1 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        val result = shadowOf(search)
        // Passing the result back makes the reader open the chapter that holds the hit.
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)
        assertEquals("少年入城。", activity.awaitContent("入城"))
    }

    private fun <T> ReadBookActivity.dialog(tag: String): T {
        // The looper is idled first so that a dialog shown by the preceding click has been
        // committed and can be found.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast is unchecked. With a nullable type, the jobs use it to check that a dialog is
        // absent.
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.findFragmentByTag(tag) as T
    }

    fun readAloudPanelSlowsDownShowsTheMenuAndStops() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_read_aloud).performClick()
        val dialog = activity.dialog<ReadAloudDialog>("readAloudDialog")
        // The stored speech rate, read here with a default of 5, goes down by one.
        dialog.binding.ivSpeechRateReduce.performClick()
        assertEquals(4, PrefsUtils.getPrefInt(context, "ttsSpeechRate", 5))
        // The main-menu button closes the read-aloud panel and shows the reader menu.
        dialog.binding.tvMainMenu.performClick()
        assertEquals(android.view.View.VISIBLE, activity.requireViewById<android.view.View>(R.id.read_menu).visibility)
        assertEquals(null, activity.dialog<ReadAloudDialog?>("readAloudDialog"))
    }

    fun styleBackgroundPresetImageAndDeleteAndBrightnessAuto() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        com.belmetro.read.page.book.read.config.BgTextConfigDialog().show(activity.supportFragmentManager, "bg")
        val dialog = activity.dialog<com.belmetro.read.page.book.read.config.BgTextConfigDialog>("bg")
        // The first preset background sets type 1 with the file name "green.png", and the page's
        // root view then no longer has a plain color background.
        dialog.binding.rvBg.run { measure(1080, 200); layout(0, 0, 1080, 200); getChildAt(0).performClick() }
        assertEquals(1 to "green.png", ReadBookConfig.durConfig.let { it.bgType to it.bgStr })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0).background !is android.graphics.drawable.ColorDrawable)
        // an image picked as a file
        val png = File(context.filesDir, "pic.png").apply { writeBytes(context.assets.open("bg/paper.png").readBytes()) }
        dialog.binding.tvBgImage.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picked image is copied into a "bg" folder under filesDir. The style stores type 2
        // with the path of that copy.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        idleUntil { ReadBookConfig.durConfig.bgType == 2 }
        assertEquals(File(context.filesDir, "bg/pic.png").absolutePath, ReadBookConfig.durConfig.bgStr)
        // a preset picked becomes the style
        dialog.binding.tvPreset.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals("护眼", ReadBookConfig.durConfig.name)
        val styles = ReadBookConfig.configList.size
        // Deleting the current style shortens the style list by exactly one.
        dialog.binding.tvDelete.performClick()
        assertEquals(styles - 1, ReadBookConfig.configList.size)
        // the menu's auto brightness, off
        activity.requireViewById<TextView>(R.id.tv_brightness_auto).performClick()
        assertEquals(false, PrefsUtils.getPrefBoolean(context, "brightnessAuto", true))
        assertEquals(100 / 255f, activity.window.attributes.screenBrightness)
    }

    fun aNewStyleIsAddedSelectedAndOpenedForEditing() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_setting).performClick()
        val styles = ReadBookConfig.configList.size
        // The new style is appended to the list, so its index equals the count taken before, and
        // it opens in the bgTextConfig dialog.
        activity.dialog<ReadStyleDialog>("readStyleDialog").binding.tvAddStyle.performClick()
        assertEquals(styles, ReadBookConfig.styleSelect)
        assertTrue(activity.dialog<com.belmetro.read.page.book.read.config.BgTextConfigDialog?>("bgTextConfig") != null)
    }

    fun txtTocRulePickedSplitsTheBookAgain() {
        // The rule matches only lines starting with "第一章" or "第二章". The third heading starts with
        // spaces, and the rule cannot match it anyway.
        appDb.txtTocRuleDao.insert(com.belmetro.read.sql.entities.TxtTocRule(name = "一二章", rule = "^第[一二]章.*$"))
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_toc_rule).performClick()
        val dialog = activity.dialog<com.belmetro.read.page.book.toc.rule.TxtTocRuleDialog>("txtTocRuleDialog")
        dialog.binding.recyclerView.run { measure(1080, 400); layout(0, 0, 1080, 400); getChildAt(0).performClick() }
        dialog.binding.tvOk.performClick()
        val bookUrl = ReadBook.book!!.bookUrl
        // After the book is split again, the chapter count drops from 4 to 3, and chapter 2 then
        // runs on over the third heading's text.
        idleUntil { appDb.bookChapterDao.getChapterCount(bookUrl) == 3 }
        assertEquals(listOf("前言", "第一章 出山", "第二章 入城"), appDb.bookChapterDao.getChapterList(bookUrl).map { it.title })
    }

    fun autoPageMovesOnByItselfAndItsPanelStopsIt() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_content).performClick()
        activity.requireViewById<TextView>(R.id.tv_auto_page).performClick()
        assertEquals(android.view.View.GONE, activity.requireViewById<android.view.View>(R.id.read_menu).visibility)
        // the short chapter can't scroll: the next one comes
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ReadBookActivity.AUTO_PAGE_DELAY))
        assertEquals("少年下山。", activity.awaitContent("下山"))
        // a tap on the page opens the auto-page panel: its settings show the styles, stop ends the paging
        activity.requireViewById<TextView>(R.id.tv_content).performClick()
        val panel = activity.dialog<com.belmetro.read.page.book.read.config.AutoReadDialog>("autoReadDialog")
        panel.requireView().requireViewById<TextView>(R.id.tv_setting).performClick()
        assertTrue(activity.dialog<com.belmetro.read.page.book.read.config.ReadStyleDialog2?>("readStyleDialog2") != null)
        // After stop, three more delays pass and the chapter index stays at 1.
        panel.requireView().requireViewById<TextView>(R.id.tv_stop).performClick()
        assertEquals(false, activity.isAutoPage)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ReadBookActivity.AUTO_PAGE_DELAY * 3))
        assertEquals(1, ReadBook.durChapterIndex)
    }

    fun indentAndFontPickedInTheStylePanelApplyToThePage() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_setting).performClick()
        val style = activity.dialog<ReadStyleDialog>("readStyleDialog")
        style.binding.tvTextIndent.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 2, 2)
        assertEquals("　　序言一段。", activity.awaitContent("　　序言"))
        style.binding.tvTextFont.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 3, 3)
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.requireViewById<TextView>(R.id.tv_content)
        assertEquals(android.graphics.Typeface.create("monospace", android.graphics.Typeface.NORMAL), content.typeface)
    }

    fun theBookEditedFromTheMenuIsReadAgain() {
        val book = localBook()
        val activity = open(book)
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_content).performClick()
        // The book name on the menu starts the book info editor for a result. The rename is
        // written to the database directly to stand for that screen's save.
        activity.requireViewById<TextView>(R.id.tv_book_name).performClick()
        val edit = shadowOf(activity).nextStartedActivityForResult
        assertEquals(com.belmetro.read.page.book.info.edit.BookInfoEditActivity::class.java.name, edit.intent.component!!.className)
        appDb.bookDao.update(appDb.bookDao.getBook(book.bookUrl)!!.copy(name = "星河新编"))
        // A result of OK makes the reader load the book row again, so the new name reaches
        // ReadBook.book.
        shadowOf(activity).receiveResult(edit.intent, android.app.Activity.RESULT_OK, Intent())
        idleUntil { ReadBook.book?.name == "星河新编" }
        assertEquals("星河新编", ReadBook.book!!.name)
    }

    fun aTapInAZoneDoesItsSavedAction() {
        // Stores the action for the bottom-left tap zone before the reader starts.
        PrefsUtils.putInt(context, "clickActionBL", 4)
        val activity = open(localBook())
        activity.awaitContent("序言")
        activity.requireViewById<TextView>(R.id.tv_next).performClick()
        activity.awaitContent("下山")
        // the whole page answers, also below a short chapter's text
        val page = activity.requireViewById<android.view.View>(R.id.scroll_view)
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            // A down and up pair at x 1 and the last row of the scroll view lands in the
            // bottom-left zone. It lands below the one-line text, and the test expects it to go
            // back to the prologue.
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1f, page.height - 1f, 0))
        }
        assertEquals("序言一段。", activity.awaitContent("序言"))
    }

    fun theReaderShowsTheHeaderTipSelectsTextAndTurnsPagesByTheVolumeKeys() {
        // Setting the header tip before opening makes the left header show the book's name.
        ReadBookConfig.tipHeaderLeft = app.config.TipConfigs.BOOK_NAME
        val activity = open(localBook())
        activity.awaitContent("序言")
        assertEquals("星河", activity.requireViewById<TextView>(R.id.tv_header_left).text.toString())
        val content = activity.requireViewById<TextView>(R.id.tv_content)
        assertTrue(content.isTextSelectable)
        // A false posted on "selectText" turns off text selection on the page.
        com.jeremyliao.liveeventbus.LiveEventBus.get<Boolean>("selectText").post(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, content.isTextSelectable)
        // The key event is passed as null, so only the key code can matter. Volume down moves to
        // the next chapter.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, null)
        assertEquals("少年下山。", activity.awaitContent("下山"))
    }

    fun pageShowsTheBatteryLevel() {
        val activity = open(localBook())
        activity.awaitContent("序言")
        // A sticky broadcast also reaches receivers that register later. The level 64 is shown as
        // "64".
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 64))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("64", activity.requireViewById<TextView>(R.id.tv_battery).text.toString())
    }
}
