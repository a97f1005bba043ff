/*
 * Forwards a List<Male> to TypeActivity's adapter by calling s with it.
 */
package app.type.ui

import com.belmetro.read.model.resp.Male
import com.belmetro.read.page.type.TypeActivity

internal class TypeAdapterUpdater(private val activity: TypeActivity) : (List<Male>) -> Unit {

    override fun invoke(list: List<Male>) {
        activity.adapter.s(list)
    }
}
