/*
 * Exercises glue between the app's screens and its libraries under Robolectric. Covered are CSV
 * rows, the audio chapter picker, a FLAC frame seeker, sign-in profile merging, billing answers,
 * media metadata restoring, and the result handlers behind several file and folder pickers. Most
 * picker tests follow one path. They click the UI element, take the intent recorded by
 * shadowOf(...).nextStartedActivityForResult, and answer it with RESULT_OK and a file or folder
 * Uri. They then idle the main looper, or poll with await, until output written off the main
 * thread shows up.
 */
package libs

import testutil.await
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.camera.core.impl.utils.futures.a
import androidx.compose.runtime.MediaMetadataRestorer
import app.auth.ProfileMergeContinuation
import app.ui.FileCache
import android.widget.EditText
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.belmetro.read.page.config.BackupConfigFragment
import com.belmetro.read.page.main.my.BookSyncSettingsActivity
import utils.AppUtils
import cn.hutool.core.text.csv.CsvReadConfig
import cn.hutool.core.text.csv.CsvUtil
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.g_2
import com.belmetro.read.model.AudioPlay
import com.belmetro.read.page.book.audio.AudioPlayActivity
import com.belmetro.read.page.browser.WebViewActivity
import com.belmetro.read.page.vip.VipShopActivity
import com.belmetro.read.sql.entities.Book
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.model.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import e3.e
import e3.p_2
import h3.FrameSeekMap
import media.MediaDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import com.belmetro.read.page.book.read.config.BgTextConfigDialog
import com.belmetro.read.manage.config.ReadBookConfig
import com.belmetro.read.page.book.info.BookInfoActivityCopy
import com.belmetro.read.page.book.read.ReadBookActivity
import com.belmetro.read.sql.appDb
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.PrefsUtils
import com.belmetro.read.page.book.read.config.SpeakEngineDialog
import com.belmetro.read.page.config.WelcomeConfigFragment
import org.robolectric.shadows.ShadowDialog
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tasks.Task
import java.io.StringReader
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class GlueTest {
    @Test
    fun csvRowHandlerCollectsEachRowAsAMapByHeader() {
        val rows = ArrayList<Map<String, String>>()
        // The header option turns the first line into map keys, so only the A and B lines become
        // rows.
        CsvUtil.getReader(CsvReadConfig.defaultConfig().setContainsHeader(true))
            .read(StringReader("name,url\nA,http://a\nB,http://b\n"), a(rows, 0))
        assertEquals(listOf(mapOf("name" to "A", "url" to "http://a"), mapOf("name" to "B", "url" to "http://b")), rows)
    }

    @Test
    fun audioChapterChosenInTheListIsPlayedUnlessItIsTheCurrentOneAtAKeptPosition() {
        val book = Book(bookUrl = "http://audio/1", name = "有声书").apply { durChapterIndex = 2; durChapterPos = 7 }
        // The audio screen reads its book from this shared field; it is cleared at the end so
        // later tests see null.
        AudioPlay.book = book
        val activity = Robolectric.buildActivity(AudioPlayActivity::class.java).setup().get()
        // Each pick opens the chapter list for this book's url, then returns the chosen index and
        // position.
        fun choose(index: Int, pos: Int) {
            activity.findViewById<android.view.View>(com.belmetro.read.R.id.btn_chapter)!!.performClick()
            val toc = shadowOf(activity).nextStartedActivityForResult
            assertEquals("http://audio/1", toc.intent.getStringExtra("bookUrl"))
            shadowOf(activity).receiveResult(toc.intent, Activity.RESULT_OK, Intent().putExtra("index", index).putExtra("chapterPos", pos))
        }
        // Choosing the current chapter 2 ignores the returned position 30 and keeps 7.
        choose(2, 30)
        assertEquals(7, book.durChapterPos)
        // A different chapter switches the index to 5 and restarts at position 0, again not at 30.
        choose(5, 30)
        assertEquals(5, book.durChapterIndex)
        assertEquals(0, book.durChapterPos)
        AudioPlay.book = null
    }

    @Test
    fun frameSeekerFindsTheFrameWhoseSamplesHoldTheTarget() {
        // three FLAC frames of 60 bytes, fixed 4096-sample blocks, 44.1 kHz, stereo, 16 bits
        val stream = ByteArray(180)
        for (n in 0..2) {
            // The fifth byte carries n, so each of the three headers differs.
            val header = byteArrayOf(0xFF.toByte(), 0xF8.toByte(), 0xC9.toByte(), 0x18, n.toByte())
            // CRC-8 with polynomial 0x07, most significant bit first, over the five header bytes;
            // the result is stored in the sixth byte.
            var crc = 0
            for (b in header) {
                crc = crc xor (b.toInt() and 0xff)
                repeat(8) { crc = if (crc and 0x80 != 0) (crc shl 1 xor 7) and 0xff else (crc shl 1) and 0xff }
            }
            header.copyInto(stream, n * 60)
            stream[n * 60 + 5] = crc.toByte()
        }
        val info = p_2(4096, 4096, 0, 0, 44100, 2, 16, 3 * 4096L)
        val map = FrameSeekMap(info, 0xFFF8, 0, 180)
        // Expected: 4096 samples * 2 channels * 16 bits / 8 = 16384 bytes, plus 64.
        assertEquals(4096L * 2 * 16 / 8 + 64, map.approxBytesPerFrame)
        // Target 100 lies inside frame 0, which holds samples 0..4095, so the result is type 0 at
        // byte 0.
        val found = map.seeker.a(e(stream, 0), 100)
        assertEquals("0 0", "${found.type} ${found.bytePosition}")
        // Target 5000 is past frame 0's end at 4096, so the result is type -2, timestamp 4096 and
        // byte 60, where frame 1 starts.
        val later = map.seeker.a(e(stream, 0), 5000)
        assertEquals("-2 4096 60", "${later.type} ${later.timestamp} ${later.bytePosition}")
        // Starting at byte 30, in mid-frame, the next header found starts at 4096, which is past
        // target 100, so the result is type -1 with byte 30, the start point.
        val earlier = map.seeker.a(e(stream, 30), 100)
        assertEquals("-1 4096 30", "${earlier.type} ${earlier.timestamp} ${earlier.bytePosition}")
    }

    @Test
    fun profileMergeFillsTheMissingNameAndPhotoFromTheProviderThenPassesTheResultOn() {
        // Builds a three-part dotted token around the URL-safe, unpadded Base64 of this payload.
        val payload = """{"iss":"accounts.google.com","sub":"77","email":"m@x.org"}"""
        val token = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".s"
        val signIn = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
        fun idp(name: String, photo: String) =
            IdpResponse.b_2(User.Builder("google.com", "m@x.org").setName(name).setPhotoUri(Uri.parse(photo)).build()).a()
        // The signed-in user has no name or photo, so both are taken from the identity response;
        // the task result is passed on as the same object.
        val merged = ProfileMergeContinuation(idp("Idp", "http://p/m.png")).then(signIn) as Task<*>
        assertSame(signIn.result, merged.result)
        val user = signIn.result.z()
        assertEquals("Idp http://p/m.png", "${user.displayName} ${user.d0()}")
        // The merged user is the one FirebaseAuth now reports as current.
        assertSame(user, FirebaseAuth.getInstance().currentUser)
        // both present now: the result is passed on as it is, nothing rewritten
        val again = ProfileMergeContinuation(idp("Other", "http://p/o.png")).then(signIn) as Task<*>
        assertSame(signIn.result, again.result)
        assertEquals("Idp http://p/m.png", "${user.displayName} ${user.d0()}")
    }

    @Test
    fun skuDetailsOfAnOkAnswerReplaceTheShopsSubList() {
        // Starts the local book server before the shop screen is built.
        server.BookServer.start()
        val shop = Robolectric.buildActivity(VipShopActivity::class.java).setup().get()
        val sku = SkuDetails("""{"productId":"vip_month","type":"subs","price":"$2.99","title":"VIP month","description":"one month"}""")
        val listener = androidx.camera.camera2.internal.compat.workaround.a(shop, 0)
        // The first answer carries code 6 and the second carries code 0; only the code 0 answer
        // changes the list.
        listener.a(g_2(6), arrayListOf(sku))
        assertEquals(emptyList<SkuDetails>(), shop.pendingCodes)
        // Seeded with the same sku, so one entry afterwards shows that the list was replaced and
        // not appended to.
        shop.pendingCodes.add(sku)
        listener.a(g_2(0), arrayListOf(sku))
        assertEquals(listOf(sku), shop.pendingCodes)
        // The adapter receives the same list.
        assertEquals(listOf(sku), shop.adapter.data)
    }

    @Test
    fun mediaMetadataIsRestoredFromItsBundleLeavingAbsentNumbersUnset() {
        val art = byteArrayOf(1, 2)
        // As the assertions show, index 0 holds the title, 10 the artwork and 12 the track number,
        // and 8 holds a nested bundle whose index 0 gives rating type 2.
        val bundle = Bundle().apply {
            putCharSequence(MediaDetails.keyFor(0), "第一章")
            putByteArray(MediaDetails.keyFor(10), art)
            putInt(MediaDetails.keyFor(12), 3)
            putBundle(MediaDetails.keyFor(8), Bundle().apply { putInt(MediaDetails.keyFor(0), 2) })
        }
        val details = MediaMetadataRestorer().fromBundle(bundle) as MediaDetails
        // totalTrackCount was never put, so it stays null rather than 0.
        assertEquals("第一章 3 null 2", "${details.title} ${details.trackNumber} ${details.totalTrackCount} ${details.userRating.type}")
        assertEquals(art.toList(), details.artworkData.toList())
        // The artwork is copied: the bytes are equal but the array is a different one.
        assertNotSame(art, details.artworkData)
    }

    @Test
    fun aFolderChosenForAWebImageIsKeptAndTheImageSavedThere() {
        val dir = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "pics").apply { mkdirs() }
        val web = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // A data URL, so saving fetches nothing over the network.
        web.imageUrl = "data:image/png;base64," + Base64.getEncoder().encodeToString(byteArrayOf(7, 8, 9))
        // The launcher starts a folder picker; its recorded intent is answered below with a file
        // Uri for dir.
        web.saveImageLauncher.launch(null)
        val picker = shadowOf(web).nextStartedActivityForResult
        shadowOf(web).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(dir)))
        // The chosen folder is stored in the file cache under imagePathKey.
        assertEquals(dir.path, FileCache.get().getAsString(web.imagePathKey))
        // Saving runs off the main thread, so this polls up to 500 times 10 ms, about 5 s, idling
        // the main looper each round, until a non-empty file appears.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (dir.listFiles()!!.any { it.length() > 0 }) return
            Thread.sleep(10)
        }
        throw AssertionError("nothing saved")
    }

    @Test
    fun anEngineFilePickedInTheSpeakEngineDialogIsImportedOnceConfirmed() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "tts.json")
        // A JSON array holding one engine, whose name the final check waits for.
        file.writeText("""[{"id":31,"name":"Voice 31","url":"https://tts.example/31"}]""")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = SpeakEngineDialog()
        dialog.show(host.supportFragmentManager, "engines")
        // Idles so that the dialog's view and binding exist before the import button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.tvImportLocal.performClick()
        val picker = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Idles so the picked file is handled and the confirmation AlertDialog is shown; its
        // positive button then starts the import.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The engine list fills asynchronously, so this polls until the imported name appears.
        await { dialog.viewModel.engines.value.orEmpty().any { it.name == "Voice 31" } }
    }

    @Test
    fun aWelcomeImagePickedForTheNightIsCopiedAndItsPathKept() {
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "night.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WelcomeConfigFragment()
        // commitNow attaches the fragment synchronously, so its preferences can be looked up at
        // once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.findPreference<Preference>("welcomeImagePathDark")!!.performClick()
        val picker = shadowOf(host).nextStartedActivityForResult
        // The picker asks for images only.
        assertEquals("image/*", picker.intent.type)
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val path = PrefsUtils.getString(host, "welcomeImagePathDark")!!
        // The stored path points to a copy that holds the same three bytes.
        assertEquals(listOf<Byte>(1, 2, 3), File(path).readBytes().toList())
        // Only the dark key is written; the day image key stays unset.
        assertEquals(null, PrefsUtils.getString(host, "welcomeImagePath"))
    }

    @Test
    fun aFolderPickedInTheSyncSettingsIsKeptAsTheBackupPath() {
        val sync = Robolectric.buildActivity(BookSyncSettingsActivity::class.java).setup().get()
        // single() fails unless the screen hosts exactly one backup fragment.
        val settings = sync.supportFragmentManager.fragments.filterIsInstance<BackupConfigFragment>().single()
        val pref = settings.findPreference<Preference>("backupUri")!!
        pref.performClick()
        val picker = shadowOf(sync).nextStartedActivityForResult
        // A document-tree Uri of the kind a folder picker returns.
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ABackup")
        shadowOf(sync).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(folder))
        assertEquals(folder.toString(), AppUtils.backupPath)
        // The Uri string becomes both the stored backup path and the preference summary.
        assertEquals(folder.toString(), pref.summary)
    }

    @Test
    fun theWebDavEditorsStartFromTheDefaultFolderAndTheDeviceModelAndThePasswordIsHidden() {
        val sync = Robolectric.buildActivity(BookSyncSettingsActivity::class.java).setup().get()
        val settings = sync.supportFragmentManager.fragments.filterIsInstance<BackupConfigFragment>().single()
        // Opens the preference's edit dialog and reads its EditText. It then dismisses the dialog,
        // so the next call finds its own dialog as the last fragment.
        fun editor(key: String): EditText {
            settings.onDisplayPreferenceDialog(settings.findPreference<EditTextPreference>(key)!!)
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = settings.parentFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
            val edit = dialog.dialog!!.findViewById<EditText>(android.R.id.edit)!!
            dialog.dismissNow()
            return edit
        }
        // With a base url set, the folder url is the base, "/", the editor's default folder, then
        // "/".
        app.ui.PrefsUtils.putString(RuntimeEnvironment.getApplication(), "webDavUrl", "http://localhost")
        assertEquals("http://localhost/" + editor("webDavDir").text + "/", webdav.WebDavBackup.folderUrl())
        // 129 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (0x80).
        assertEquals(129, editor("webDavPassword").inputType)
        assertEquals(android.os.Build.MODEL, editor("webDavDeviceName").text.toString())
    }

    @Test
    fun aReadingStartedFromTheBookInfoCopyThatChangedTheBookMarksItEdited() {
        // The book has to be stored before the info screen is opened with its url.
        appDb.bookDao.insert(Book(bookUrl = "local://glue.txt", name = "书"))
        val info = Robolectric.buildActivity(BookInfoActivityCopy::class.java, Intent().putExtra("bookUrl", "local://glue.txt")).setup().get()
        info.readBook()
        val read = shadowOf(info).nextStartedActivityForResult
        assertEquals(ReadBookActivity::class.java.name, read.intent.component!!.className)
        // An OK result with no data from the reader is enough to mark the view model edited.
        shadowOf(info).receiveResult(read.intent, Activity.RESULT_OK, null)
        assertEquals(true, info.viewModel.edited)
        // The screen still shows the stored name afterwards.
        assertEquals("书", info.requireViewById<android.widget.TextView>(com.belmetro.read.R.id.tv_name).text.toString())
    }

    @Test
    fun theReadStyleIsExportedAsAZipIntoTheFolderPicked() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "export").apply { mkdirs() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = BgTextConfigDialog()
        dialog.show(host.supportFragmentManager, "bg")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.tvExport.performClick()
        val picker = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(dir)))
        // The zip is named after the config, or readConfig.zip when that name is blank.
        val name = ReadBookConfig.config.name.let { if (it.isBlank()) "readConfig.zip" else "$it.zip" }
        val zip = File(dir, name)
        // The zip is written on a worker thread: wait until it reads whole.
        var entries: List<String>? = null
        // ZipFile fails on a file that is missing or only partly written; runCatching turns that
        // into null, and the poll goes on.
        await { entries = runCatching { java.util.zip.ZipFile(zip).use { it.entries().toList().map { e -> e.name } } }.getOrNull(); entries != null }
        assertEquals(listOf("readConfig.json"), entries)
    }
}
