package com.belmetro.read.model

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import app.ui.GsonHolder
import app.network.ApiClients
import app.ui.PrefsUtils
import app.ui.ToastUtils
import com.belmetro.read.model.webBook.AnalyzeRule
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.HttpTTS
import com.google.gson.JsonObject
import config.AppConfig
import global.AppContext
import http.HttpClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.net.URLEncoder

/**
 * Reads the open chapter aloud with the engine chosen under "appTtsEngine" (a web engine's id, a
 * system engine, else the system's default), paragraph by paragraph, then goes on with the next
 * chapter until the book ends, the reader stops or the timer runs out.
 */
object ReadAloud : TextToSpeech.OnInitListener, CoroutineScope by MainScope() {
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
    private var player: MediaPlayer? = null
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
        httpTts(context)?.let { return speakHttp(context, it) }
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

    /** A web engine reads a paragraph at a time: the audio its url answers for the text is played, then the next. */
    private fun speakHttp(context: Context, httpTTS: HttpTTS) {
        releasePlayer()
        if (status != PLAY) return
        if (nowSpeak >= paragraphs.size) return nextChapter(context)
        val (chapter, index, text) = Triple(chapterIndex, nowSpeak, paragraphs[nowSpeak])
        val file = File(context.cacheDir, "httpTTS")
        launch {
            val fetched = runCatching { withContext(Dispatchers.IO) { file.writeBytes(fetchAudio(httpTTS, text)) } }
            if (status != PLAY || chapter != chapterIndex || index != nowSpeak) return@launch
            // an answer that is no audio fails as the fetch does
            fetched.mapCatching {
                releasePlayer()
                MediaPlayer().also { player = it }.apply {
                    setDataSource(file.path)
                    setOnCompletionListener {
                        if (status == PLAY && chapter == chapterIndex && index == nowSpeak) {
                            nowSpeak++
                            speak(context)
                        }
                    }
                    prepare()
                    start()
                }
            }.onFailure { stop(context); ToastUtils.toast(context, it.localizedMessage) }
        }
    }

    // "{{speakText}}" in the engine's url is the text; a relative url is on the app's server (app.api.baseUrl)
    private fun fetchAudio(httpTTS: HttpTTS, text: String): ByteArray {
        val url = httpTTS.url.replace("{{speakText}}", URLEncoder.encode(text, "UTF-8"))
        val absolute = System.getProperty(ApiClients.BASE_URL)?.let { AnalyzeRule.absoluteUrl(it, url) } ?: url
        HttpClients.client().newCall(Request.Builder().url(absolute).build()).execute().use {
            check(it.isSuccessful) { "${it.code} $absolute" }
            return it.body!!.bytes()
        }
    }

    private fun releasePlayer() {
        player?.release()
        player = null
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
        player?.pause()
    }

    fun resume(context: Context) {
        status = PLAY
        speak(context)
    }

    fun stop(context: Context) {
        status = STOP
        tts?.stop()
        releasePlayer()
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
        releasePlayer()
        status = STOP
    }

    fun upSpeechRate(context: Context) {
        if (status == PLAY) speak(context)
    }

    /** 1.0 when following the system, else the saved rate 0..45 as 0.5..5.0. */
    private fun speechRate(context: Context): Float =
        if (PrefsUtils.getPrefBoolean(context, "ttsFollowSys", true)) 1f
        else (AppConfig.getTtsSpeechRate() + 5) / 10f

    // A web engine is kept by its id
    private fun httpTts(context: Context): HttpTTS? =
        PrefsUtils.getString(context, "appTtsEngine")?.toLongOrNull()?.let { appDb.httpTTSDao.get(it) }

    // A system engine is kept as {"title": label, "value": package name}
    private fun engineName(context: Context): String? = PrefsUtils.getString(context, "appTtsEngine")?.let {
        runCatching { GsonHolder.getGson().fromJson(it, JsonObject::class.java)["value"].asString }.getOrNull()
    }
}
