package click

import android.content.Intent
import android.view.View
import com.belmetro.read.R
import com.belmetro.read.page.daily.DailyActivity
import com.belmetro.read.page.main.mail.MailFragment

/** The store page's second entry (case 5): the daily list of rank 2 under its own title. */
class PageClickListener(private val target: Any, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = target as MailFragment
        fragment.startActivity(
            Intent(fragment.requireContext(), DailyActivity::class.java)
                .putExtra("type", 2)
                .putExtra("title", fragment.getString(R.string.mail_rank))
        )
    }
}
