package com.belmetro.read.page.main.my

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belmetro.read.R

/** A page the mine page opens for a logged-in user; it has no content of its own, so it shows its name. */
class ActivationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.mine_activation) })
    }
}
