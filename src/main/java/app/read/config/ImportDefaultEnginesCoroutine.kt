/*
 * Deletes the default HTTP TTS engines, then inserts the list from DefaultData.
 */
package app.read.config

import app.help.DefaultData
import com.belmetro.read.sql.appDb

suspend fun importDefaultEngines() {
    appDb.httpTTSDao.deleteDefault()
    appDb.httpTTSDao.insert(*DefaultData.httpTTS.toTypedArray())
}
