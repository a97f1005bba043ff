/*
 * Seeds the HTTP TTS table from DefaultData only when it is empty.
 */
package app.main.tasks

import app.help.DefaultData
import com.belmetro.read.sql.appDb

/**
  加载后事了
 */
fun postLoadJob() {
   if (appDb.httpTTSDao.count==0) {
       appDb.httpTTSDao.insert(*DefaultData.httpTTS.toTypedArray())
   }
}
