/*
 * The audio book player screen, driven by the global AudioPlay state. initView loads the book
 * named by the "bookUrl" extra into AudioPlay.book and fills the title and chapter label from it.
 * It then keeps the chapter label current through AudioPlay.TITLE events. The buttons get listener
 * objects, and a true value on serviceActionLiveData stops playback. TocResult opens the chapter
 * list and turns its reply into a (chapter index, position) pair for the launcher.
 */
package com.belmetro.read.page.book.audio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.camera.core.impl.utils.futures.a
import androidx.lifecycle.MutableLiveData
import app.click.NavigationClickListener
import app.click.NextClickListener
import app.click.ToggleClickListener
import app.click.ShortcutClickListener
import app.listeners.ActivityClickListener
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityAudioPlayBinding
import com.belmetro.read.model.AudioPlay
import com.belmetro.read.sql.appDb
import com.belmetro.read.utils.observeEvent

/** The player of an audio book (extra "bookUrl"): chapters, previous, play/pause, next and stop. */
class AudioPlayActivity : BaseActivity<ActivityAudioPlayBinding>(0) {

    override val binding by lazy { ActivityAudioPlayBinding.inflate(layoutInflater) }

    /** Set true to stop the running player. */
    @JvmField val serviceActionLiveData = MutableLiveData<Boolean>()

    /** Picks a chapter of the book in the chapter list; the result is (chapter index, position). */
    @Suppress("UNCHECKED_CAST")
    @JvmField val launcher = registerForActivityResult(TocResult(), a(this, 2) as ActivityResultCallback<Pair<Int, Int>?>)

    override fun initView(bundle: Bundle?) {
        // If the extra is missing or the database has no such book, AudioPlay.book keeps whatever
        // it held before, and the screen shows that book.
        intent.getStringExtra("bookUrl")?.let { url -> appDb.bookDao.getBook(url)?.let { AudioPlay.book = it } }
        binding.titleBar.setTitle(AudioPlay.book?.name)
        binding.tvChapter.text = AudioPlay.book?.durChapterTitle
        observeEvent<String>(AudioPlay.TITLE) { binding.tvChapter.text = it }
        binding.btnChapter.setOnClickListener(ShortcutClickListener(this, 0))
        binding.btnPrev.setOnClickListener(NavigationClickListener(this, 0))
        binding.btnPlay.setOnClickListener(ToggleClickListener(this, 0))
        binding.btnNext.setOnClickListener(NextClickListener(this, 0))
        binding.btnStop.setOnClickListener(ActivityClickListener(this, 1))
        // Only true stops the player; false is ignored.
        serviceActionLiveData.observe(this) { if (it) AudioPlay.stop(this) }
    }

    /** Opens the book's chapter list (TocActivity) and reads back the chosen chapter. */
    class TocResult : ActivityResultContract<String, Pair<Int, Int>?>() {
        /**
         * The target is named by a class-name string, so a renamed TocActivity fails only when
         * this intent is started. The book url travels as "bookUrl".
         */
        override fun createIntent(context: Context, input: String): Intent =
            Intent().setClassName(context, "com.belmetro.read.page.book.toc.TocActivity").putExtra("bookUrl", input)

        /**
         * Gives null on cancel or when no data came back. A missing extra reads as 0, so a reply
         * holding only index 5 gives (5, 0).
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, Int>? =
            if (resultCode != RESULT_OK || intent == null) null
            else Pair(intent.getIntExtra("index", 0), intent.getIntExtra("chapterPos", 0))
    }
}
