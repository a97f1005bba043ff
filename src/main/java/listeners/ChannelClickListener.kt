/*
 * Opens TypeListActivity from the adapter's context, with the category's type as the "gender"
 * extra and its name as the "major" extra.
 */
package listeners

import android.content.Intent
import android.view.View
import com.belmetro.read.model.resp.Male
import com.belmetro.read.page.type.ChannelAdapter
import com.belmetro.read.page.type.TypeListActivity

/** A gender category's row (case 3, from ChannelAdapter): opens the category's book list. */
class ChannelClickListener(private val case: Int, private val owner: Any, private val item: Any) :
    View.OnClickListener {
    /**
     * The owner must be a ChannelAdapter and the item a Male, or these casts throw
     * ClassCastException.
     */
    override fun onClick(view: View) {
        val adapter = owner as ChannelAdapter
        val male = item as Male
        adapter.context.startActivity(
            Intent(adapter.context, TypeListActivity::class.java)
                .putExtra("gender", male.type)
                .putExtra("major", male.name)
        )
    }
}
