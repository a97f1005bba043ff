package com.belmetro.read.page.main.my

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.R

/** A page the mine page opens for a logged-in user; the first commit gives it no content, so it shows its name. */
class LocalBookActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.mine_import_book) })
    }
}
