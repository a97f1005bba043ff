package com.belmetro.read.page.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.model.resp.BookListResp
import com.belmetro.read.model.resp.GodBookResp

/**
 * The detail screen of a book opened from the daily, type and channel lists; here it shows the
 * book's name (the book-info issue fills the rest).
 */
class BookDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("name") })
    }

    companion object {
        fun start(context: Context, book: BookListResp) =
            context.startActivity(Intent(context, BookDetailActivity::class.java).putExtra("name", book.bBookName))

        fun startIntent(context: Context, book: GodBookResp) =
            context.startActivity(Intent(context, BookDetailActivity::class.java).putExtra("name", book.bName))
    }
}
