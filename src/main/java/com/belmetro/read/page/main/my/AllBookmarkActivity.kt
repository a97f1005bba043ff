/*
 * The activity builds a bare FrameLayout as its content and puts the bookmark fragment into it.
 */
package com.belmetro.read.page.main.my

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.R
import com.belmetro.read.page.book.read.MyMarkFragment

/** The mine page's bookmarks: all of them (MyMarkFragment). */
class AllBookmarkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.mine_bookmark)
        setContentView(FrameLayout(this).apply { id = R.id.fl_content })
        // After re-creation, the fragment manager restores the existing fragment into the same
        // container id, so no new one is made.
        if (savedInstanceState == null) {
            // commitNow runs the transaction at once, so the fragment is attached before onCreate
            // returns.
            supportFragmentManager.beginTransaction().replace(R.id.fl_content, MyMarkFragment()).commitNow()
        }
    }
}
