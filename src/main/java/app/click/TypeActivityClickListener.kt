package app.click

import android.content.Intent
import android.view.View
import com.belmetro.read.page.main.mail.MailFragment
import com.belmetro.read.page.type.TypeActivity

/** The store page's category entry (case 4): opens the gender categories. */
class TypeActivityClickListener(private val target: Any, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as MailFragment
        fragment.startActivity(Intent(fragment.requireContext(), TypeActivity::class.java))
    }
}
