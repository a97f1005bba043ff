/*
 * Carries one chapter's fields: its book id, position index, name, URL, creation time, file id and
 * a valid flag, all non-null.
 */
package com.belmetro.read.model.resp

data class ChapterResp(val bookId: Long,
                       val chapterId: Long,
                       val chapterIndex: Int,
                       val chapterName: String,
                       val chapterUrl: String,
                       val createTime: Long,
                       val fileId: Long,
                       val validFlag: Int)
