package app.click

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.belmetro.read.page.type.TypeActivity

/**
 * Case 4: the store page's category entry opens the gender categories; case 5: the category
 * screen's error view loads the categories again.
 */
class TypeActivityClickListener(private val target: Any, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            5 -> (target as TypeActivity).loadChannels()
            else -> {
                val fragment = target as Fragment
                fragment.startActivity(Intent(fragment.requireContext(), TypeActivity::class.java))
            }
        }
    }
}
