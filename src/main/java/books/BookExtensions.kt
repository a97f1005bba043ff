@file:JvmName("BookExtensions")

package books

import com.belmetro.read.model.BookHelp
import com.belmetro.read.model.localBook.LocalBook
import com.belmetro.read.sql.entities.Book

/** A book read from a file on this device rather than from a book source (one added from WebDav is such a file). */
fun Book.isLocalBook(): Boolean = origin == LocalBook.ORIGIN || origin.startsWith("webDav::")

/** A local book, or an online book with some chapter text kept on this device. */
fun Book.isCached(): Boolean = isLocalBook() || BookHelp.getChapterFiles(this).isNotEmpty()
