package com.belmetro.read.model

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.ui.GsonHolder
import app.ui.PrefsUtils
import com.google.gson.JsonObject
import config.AppConfig
import global.AppContext

/**
 * Reads the open chapter aloud with the system's speech engine (the one chosen under
 * "appTtsEngine", else the default), paragraph by paragraph, then goes on with the next chapter
 * until the book ends, the reader stops or the timer runs out.
 */
object ReadAloud : TextToSpeech.OnInitListener {
    const val STOP = 0
    const val PLAY = 1
    const val PAUSE = 2

    var status = STOP
        private set
    var paragraphs: List<String> = emptyList()
        private set
    var nowSpeak = 0
        private set
    var timerMinute = 0
        private set
    private var chapterIndex = -1
    private var tts: TextToSpeech? = null
    private var ttsReady = false
    private val handler = Handler(Looper.getMainLooper())
    private val timerRunnable = Runnable { stop(AppContext.get()) }

    /** Starts reading the chapter shown, from the paragraph reached if it is the same chapter. */
    fun play(context: Context) {
        val content = ReadBook.curContent ?: return
        paragraphs = content.lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (chapterIndex != ReadBook.durChapterIndex) nowSpeak = 0
        chapterIndex = ReadBook.durChapterIndex
        nowSpeak = nowSpeak.coerceIn(0, (paragraphs.size - 1).coerceAtLeast(0))
        status = PLAY
        speak(context)
    }

    private fun speak(context: Context) {
        val engine = tts ?: TextToSpeech(context.applicationContext, this, engineName(context)).also {
            tts = it
            it.setOnUtteranceProgressListener(progressListener)
        }
        if (!ttsReady || status != PLAY) return
        engine.setSpeechRate(speechRate(context))
        if (paragraphs.isEmpty()) return nextChapter(context)
        for (i in nowSpeak until paragraphs.size) {
            engine.speak(paragraphs[i], if (i == nowSpeak) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, "$chapterIndex-$i")
        }
    }

    override fun onInit(result: Int) {
        ttsReady = result == TextToSpeech.SUCCESS
        if (ttsReady && status == PLAY) handler.post { speak(AppContext.get()) }
    }

    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) {}

        override fun onDone(utteranceId: String) {
            handler.post {
                val (chapter, index) = utteranceId.split('-').map { it.toInt() }
                if (status != PLAY || chapter != chapterIndex) return@post
                nowSpeak = index + 1
                if (nowSpeak >= paragraphs.size) nextChapter(AppContext.get())
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) {}
    }

    private fun nextChapter(context: Context) {
        if (!ReadBook.moveToNextChapter(false)) return stop(context)
        ReadBook.loadContent(true) { if (status == PLAY) play(context) }
    }

    fun pause(context: Context) {
        status = PAUSE
        tts?.stop()
    }

    fun resume(context: Context) {
        status = PLAY
        speak(context)
    }

    fun stop(context: Context) {
        status = STOP
        tts?.stop()
        setTimer(context, 0)
    }

    fun prevParagraph(context: Context) {
        if (nowSpeak > 0) {
            nowSpeak--
            speak(context)
        }
    }

    fun nextParagraph(context: Context) {
        if (nowSpeak < paragraphs.size - 1) {
            nowSpeak++
            speak(context)
        }
    }

    /** Stops reading after the given minutes; 0 clears the timer. */
    fun setTimer(context: Context, minute: Int) {
        timerMinute = minute
        handler.removeCallbacks(timerRunnable)
        if (minute > 0) handler.postDelayed(timerRunnable, minute * 60_000L)
    }

    /** The engine choice changed: the next reading starts a new engine. */
    fun upReadAloudClass() {
        tts?.shutdown()
        tts = null
        ttsReady = false
        status = STOP
    }

    fun upSpeechRate(context: Context) {
        if (status == PLAY) speak(context)
    }

    /** 1.0 when following the system, else the saved rate 0..45 as 0.5..5.0. */
    private fun speechRate(context: Context): Float =
        if (PrefsUtils.getPrefBoolean(context, "ttsFollowSys", true)) 1f
        else (AppConfig.getTtsSpeechRate() + 5) / 10f

    // A system engine is kept as {"title": label, "value": package name}
    private fun engineName(context: Context): String? = PrefsUtils.getString(context, "appTtsEngine")?.let {
        runCatching { GsonHolder.getGson().fromJson(it, JsonObject::class.java)["value"].asString }.getOrNull()
    }
}
