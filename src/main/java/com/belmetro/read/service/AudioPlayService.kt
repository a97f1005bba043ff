/*
 * Plays one chapter at a time through a single MediaPlayer, driven by intents carrying the ACTION_
 * constants. play looks up the chapter and its audio address on the IO dispatcher, then prepares
 * the player asynchronously. The prepared listener starts playback, and the completion listener
 * hands over to AudioPlay.next. The service mirrors its state into the shared AudioPlay.status and
 * the companion's isRunning, and onDestroy resets them to STOP and false.
 */
package com.belmetro.read.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.belmetro.read.model.AudioPlay
import com.belmetro.read.model.ReadBook
import com.belmetro.read.model.webBook.AnalyzeRule
import com.belmetro.read.model.webBook.WebBook
import com.belmetro.read.sql.appDb
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Plays the current chapter of AudioPlay's book (the audio its source gives, else the chapter's url) and reports its state. */
class AudioPlayService : Service(), CoroutineScope by MainScope() {

    /**
     * One player lasts for the service's whole life; once onDestroy releases it, it cannot be used
     * again.
     */
    private val player = MediaPlayer()

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        player.setOnPreparedListener {
            it.start()
            AudioPlay.status = AudioPlay.PLAY
        }
        player.setOnCompletionListener { AudioPlay.next(this) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> play()
            // Pause and resume act only from the matching status, so a repeated intent is ignored.
            ACTION_PAUSE -> if (AudioPlay.status == AudioPlay.PLAY) {
                player.pause()
                AudioPlay.status = AudioPlay.PAUSE
            }
            ACTION_RESUME -> if (AudioPlay.status == AudioPlay.PAUSE) {
                player.start()
                AudioPlay.status = AudioPlay.PLAY
            }
            ACTION_STOP -> stopSelf()
        }
        // If the system kills the service, it is not restarted until a new intent arrives.
        return START_NOT_STICKY
    }

    private fun play() {
        val book = AudioPlay.book ?: return
        launch {
            val audioUrl = withContext(Dispatchers.IO) {
                // Any failure in this block, including no chapter stored at durChapterIndex, gives
                // null and stops the service. The book is saved in both cases.
                runCatching {
                    // a book added just now has no chapters stored yet: its source gives them
                    ReadBook.loadChapterList(book)
                    val chapter = appDb.bookChapterDao.getChapter(book.bookUrl, book.durChapterIndex)!!
                    book.durChapterTitle = chapter.title
                    // the content an audio source gives for a chapter is the address of its audio
                    appDb.bookSourceDao.getBookSource(book.origin)
                        ?.let { AnalyzeRule.absoluteUrl(chapter.url, WebBook.getContentAwait(it, book, chapter)) } ?: chapter.url
                }.also { book.save() }.getOrNull()
            } ?: return@launch stopSelf()
            LiveEventBus.get<String>(AudioPlay.TITLE).post(book.durChapterTitle)
            // reset puts the player back in the idle state, where setDataSource is allowed,
            // whatever it was doing before.
            player.reset()
            player.setDataSource(audioUrl)
            player.prepareAsync()
        }
    }

    override fun onDestroy() {
        cancel()
        player.release()
        isRunning = false
        AudioPlay.status = AudioPlay.STOP
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_PLAY = "play"
        const val ACTION_PAUSE = "pause"
        const val ACTION_RESUME = "resume"
        const val ACTION_STOP = "stop"

        @JvmField var isRunning = false
    }
}
