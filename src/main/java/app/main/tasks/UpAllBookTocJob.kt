/*
 * Passes the DAO's hasUpdateBooks list to the model's upToc.
 */
package app.main.tasks

import com.belmetro.read.page.main.MainViewModel
import com.belmetro.read.sql.appDb

fun upAllBookTocJob(model: MainViewModel) {
    model.upToc(appDb.bookDao.hasUpdateBooks)
}
