/*
 * Fetches the source query from the repository. When its version is newer than the stored
 * sourceVersion, it clears all book sources, saves the new version and publishes the result on
 * sourceResp.
 */
package app.main.tasks

import androidx.compose.runtime.d
import app.ui.PrefsUtils
import com.belmetro.read.model.resp.SourceResp
import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.appDb

suspend fun initSourceJob(model: MainViewModel, data: SourceResp) {
    val result = model.repository.getSourceQuery()
    PrefsUtils.getInt(model.context, "sourceVersion", 0)
    // A missing preference reads as 0, so any positive remote version triggers this reset on the
    // first run.
    if (result.version > PrefsUtils.getInt(model.context, "sourceVersion", 0)) {
        appDb.bookSourceDao.deleteAll()
        PrefsUtils.putInt(model.context, "sourceVersion", result.version)
        model.sourceResp.value = result
        if (model.sourceResp.value == null && PrefsUtils.getBoolean(model.context, "first", true)) {
            model.sourceResp.value = data
            PrefsUtils.putBoolean(model.context, "first", false)
        }
    }
    d.f(3, model.loadState)
}
