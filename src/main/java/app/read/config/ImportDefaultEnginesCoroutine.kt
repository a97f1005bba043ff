package app.read.config

import app.DefaultEngines
import com.belmetro.read.sql.appDb

private suspend fun importDefaultEngines() {
    // Existing default entries are removed before the current default list is inserted.
    appDb.httpTTSDao.deleteDefault()
    appDb.httpTTSDao.insert(*DefaultEngines.engines.value.toTypedArray())
}
