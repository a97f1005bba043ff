/*
 * Forwards a List<GodBookResp> to TypeListActivity's adapter by calling s, mirroring
 * TypeAdapterUpdater.
 */
package app.type.ui

import com.belmetro.read.model.resp.GodBookResp
import com.belmetro.read.page.type.TypeListActivity

internal class TypeListAdapterUpdater(private val activity: TypeListActivity) :
    (List<GodBookResp>) -> Unit {

    override fun invoke(list: List<GodBookResp>) {
        activity.adapter.s(list)
    }
}
