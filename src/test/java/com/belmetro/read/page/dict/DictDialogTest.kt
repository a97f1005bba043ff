/*
 * Opens DictDialog with a word argument against the local DictServer and reads the definition it
 * shows. An empty word is refused with a toast and the dialog goes away. Other words go to a
 * Chinese or an English dictionary, depending on their characters. lookUp polls after each looper
 * idle until the definition text becomes visible.
 */
package com.belmetro.read.page.dict

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.belmetro.read.R
import com.belmetro.read.databinding.DialogDictBinding
import dict.DictServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DictDialogTest {
    /**
     * Built once for each test instance and reused by every dialog that test shows.
     */
    private val hostActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before
    fun startService() {
        DictServer.start()
    }

    @Test
    fun emptyWordIsRefusedWithAToast() {
        val dialog = show("")
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_input), ShadowToast.getTextOfLatestToast())
        // The dialog is either being removed or already gone, depending on how far the transaction
        // has run.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun chineseAndEnglishWordsGoToTheirDictionaries() {
        // A Chinese word comes back with its pinyin first. An English word given with a capital is
        // answered starting in lower case.
        assertTrue(lookUp("风雪").startsWith("fēng xuě"))
        assertTrue(lookUp("Book").startsWith("book n."))
        // one Chinese character sends the whole word to the Chinese dictionary, where it is missing
        assertTrue(lookUp("a书").contains("404"))
    }

    private fun show(word: String) = DictDialog().apply {
        arguments = bundleOf("word" to word)
        show(hostActivity.supportFragmentManager, "dict")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Binds to the shown dialog's view and makes 300 tries, 10 ms apart.
     */
    private fun lookUp(word: String): String {
        val binding = DialogDictBinding.bind(show(word).requireView())
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.tvDict.visibility == View.VISIBLE) {
                // Once the text shows, the loading view must be INVISIBLE and no longer running
                // alongside it.
                assertEquals(View.INVISIBLE, binding.rotateLoading.visibility)
                return binding.tvDict.text.toString()
            }
            Thread.sleep(10)
        }
        throw AssertionError("no definition shown for $word")
    }
}
