/*
 * Fallback for a failed source load: on a first run with no source yet, it stores the given data
 * and clears the first-run preference.
 */
package app.main.tasks

import androidx.compose.runtime.d
import app.ui.PrefsUtils
import com.belmetro.read.model.resp.SourceResp
import com.belmetro.read.page.main.MainViewModel

fun initSourceErrorJob(model: MainViewModel, data: SourceResp, e: Exception) {
    if (model.sourceResp.value == null && PrefsUtils.getBoolean(model.context, "first", true)) {
        model.sourceResp.value = data
        PrefsUtils.putBoolean(model.context, "first", false)
    }
    d.f(4, model.loadState)
}
