package com.belmetro.read.page.association

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.model.localBook.LocalBook
import com.belmetro.read.sql.appDb
import com.google.gson.JsonParser
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BookServer

@RunWith(RobolectricTestRunner::class)
class ImportOnLineBookFileDialogTest {

    @Test
    fun listsTheFileTheUrlNamesAndImportsItToTheShelf() {
        val text = "第一章 开始\n山门之外。\n第二章 下山\n一路向北。\n"
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "remote.txt", text.toByteArray().toRequestBody()).build()
        val url = OkHttpClient().newCall(Request.Builder().url(BookServer.start() + "upload").post(upload).build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["url"].asString }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ImportOnLineBookFileDialog().apply { arguments = android.os.Bundle().apply { putString("bookUrl", url) } }
        dialog.show(host.supportFragmentManager, "file")
        waitFor { dialog.adapter.itemCount == 1 }
        assertEquals(Triple(url, "remote.txt", true), dialog.viewModel.allBookFiles[0])

        // the row's dispatcher imports a readable file at once
        ImportOnLineBookFileDialog.importBookFile(dialog, url, "remote.txt")
        waitFor { appDb.bookDao.all.isNotEmpty() }
        val book = appDb.bookDao.all.single()
        assertEquals("remote", book.name)
        assertEquals(listOf("第一章 开始", "第二章 下山"), LocalBook.getChapterList(book).map { it.title })
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
