package com.belmetro.read.model

import android.content.Context
import android.content.Intent
import com.belmetro.read.service.AudioPlayService
import com.belmetro.read.sql.entities.Book

/**
 * The audio book being played: the book with its current chapter, and the state the player
 * service reports (status 1 playing, 3 paused, 0 stopped). Each command goes to the service.
 */
object AudioPlay {
    const val STOP = 0
    const val PLAY = 1
    const val PAUSE = 3
    /** The event that tells the title of the chapter playing. */
    const val TITLE = "audioTitle"

    var status = STOP
    var book: Book? = null

    fun play(context: Context) = command(context, AudioPlayService.ACTION_PLAY)

    fun pause(context: Context) = command(context, AudioPlayService.ACTION_PAUSE)

    fun resume(context: Context) = command(context, AudioPlayService.ACTION_RESUME)

    fun stop(context: Context) = command(context, AudioPlayService.ACTION_STOP)

    fun prev(context: Context) {
        val book = book ?: return
        if (book.durChapterIndex > 0) skipTo(context, book.durChapterIndex - 1)
    }

    fun next(context: Context) {
        val book = book ?: return
        skipTo(context, book.durChapterIndex + 1)
    }

    /** Plays the chapter at index from its start; the place is kept with the book. */
    fun skipTo(context: Context, index: Int) {
        val book = book ?: return
        book.durChapterIndex = index
        book.durChapterPos = 0
        play(context)
    }

    private fun command(context: Context, action: String) {
        context.startService(Intent(context, AudioPlayService::class.java).setAction(action))
    }
}
