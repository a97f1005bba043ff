package com.belmetro.read.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.belmetro.read.model.AudioPlay
import com.belmetro.read.sql.appDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Plays the current chapter of AudioPlay's book (the chapter's url is the audio) and reports its state. */
class AudioPlayService : Service(), CoroutineScope by MainScope() {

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
        return START_NOT_STICKY
    }

    private fun play() {
        val book = AudioPlay.book ?: return
        launch {
            val chapter = withContext(Dispatchers.IO) {
                book.save()
                appDb.bookChapterDao.getChapter(book.bookUrl, book.durChapterIndex)
            } ?: return@launch stopSelf()
            player.reset()
            player.setDataSource(chapter.url)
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
