/*
 * Declares the Room database of fourteen tables and hands out one shared instance. Callers reach
 * it through appDb or getAppDb, both backed by Holder. Holder builds the database on first use and
 * rebuilds it when AppContext.get() returns a different context object. Queries may run on the
 * main thread. A schema version change without migrations drops and recreates the tables, and
 * their rows are lost.
 */
package com.belmetro.read.sql

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belmetro.read.sql.dao.BookChapterDao
import com.belmetro.read.sql.dao.BookDao
import com.belmetro.read.sql.dao.BookGroupDao
import com.belmetro.read.sql.dao.BookmarkDao
import com.belmetro.read.sql.dao.BookSourceDao
import com.belmetro.read.sql.dao.HttpTTSDao
import com.belmetro.read.sql.dao.PayDao
import com.belmetro.read.sql.dao.ReadRecordDao
import com.belmetro.read.sql.dao.ReplaceRuleDao
import com.belmetro.read.sql.dao.RssSourceDao
import com.belmetro.read.sql.dao.RssStarDao
import com.belmetro.read.sql.dao.RuleSubDao
import com.belmetro.read.sql.dao.TxtTocRuleDao
import com.belmetro.read.sql.dao.UserDao
import com.belmetro.read.sql.entities.Book
import com.belmetro.read.sql.entities.BookChapter
import com.belmetro.read.sql.entities.BookGroup
import com.belmetro.read.sql.entities.Bookmark
import com.belmetro.read.sql.entities.BookSource
import com.belmetro.read.sql.entities.HttpTTS
import com.belmetro.read.sql.entities.PayEntity
import com.belmetro.read.sql.entities.ReadRecord
import com.belmetro.read.sql.entities.ReplaceRule
import com.belmetro.read.sql.entities.RssSource
import com.belmetro.read.sql.entities.RssStar
import com.belmetro.read.sql.entities.RuleSub
import com.belmetro.read.sql.entities.TxtTocRule
import com.belmetro.read.sql.entities.User
import global.AppContext

/**
 * The app's database. The screens query it on the main thread as well as off it.
 */
@Database(
    entities = [
        Book::class,
        BookSource::class,
        User::class,
        PayEntity::class,
        ReadRecord::class,
        HttpTTS::class,
        BookChapter::class,
        Bookmark::class,
        RuleSub::class,
        ReplaceRule::class,
        BookGroup::class,
        RssSource::class,
        TxtTocRule::class,
        RssStar::class,
    ],
    version = 1,
    exportSchema = false
)
/**
 * Room generates the subclass that implements each DAO accessor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val bookDao: BookDao
    abstract val bookChapterDao: BookChapterDao
    abstract val bookmarkDao: BookmarkDao
    abstract val bookSourceDao: BookSourceDao
    abstract val userDao: UserDao
    abstract val payDao: PayDao
    abstract val httpTTSDao: HttpTTSDao
    /**
     * This one is a function, not a property, so Kotlin callers write getReadRecordDao().
     */
    abstract fun getReadRecordDao(): ReadRecordDao
    abstract val ruleSubDao: RuleSubDao
    abstract val replaceRuleDao: ReplaceRuleDao
    abstract val bookGroupDao: BookGroupDao
    abstract val rssSourceDao: RssSourceDao
    abstract val txtTocRuleDao: TxtTocRuleDao
    abstract val rssStarDao: RssStarDao
}

val appDb: AppDatabase
    /**
     * A top-level property named appDb would compile to getAppDb(), the same JVM signature as the
     * function below, so the getter is renamed.
     */
    @JvmName("appDbInstance") get() = Holder.db

fun getAppDb(): AppDatabase = Holder.db

/** One database for the running application's context. */
private object Holder {
    private var context: Context? = null
    private var instance: AppDatabase? = null

    val db: AppDatabase
        /**
         * Synchronized so that two threads asking at the same time do not each build a database.
         */
        @Synchronized get() {
            val ctx = AppContext.get()
            // Compared by identity: a context that is a different object triggers a new build even
            // if it is equal.
            if (instance == null || context !== ctx) {
                instance = Room.databaseBuilder(ctx, AppDatabase::class.java, "novel.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                context = ctx
            }
            // Never null here, because the branch above assigns it whenever it was null.
            return instance!!
        }
}
