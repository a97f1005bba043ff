/*
 * Keeps the chapter-source dialog's toolbar menu in step with the enabled source groups stored in
 * the database. collectEnabledGroups subscribes to a conflated flow from bookSourceDao. For each
 * emitted list, EnabledGroupsCollector replaces adapter.groups and rebuilds the R.id.source_group
 * menu items.
 */
package app.changesource

import config.AppConfig
import kotlinx.coroutines.flow.conflate

import com.belmetro.read.R
import com.belmetro.read.page.book.changesource.ChangeChapterSourceDialog
import com.belmetro.read.sql.appDb

import kotlinx.coroutines.flow.FlowCollector

class EnabledGroupsCoroutine(
    private val adapter: ChangeChapterSourceDialog
) {

    class EnabledGroupsCollector(
        private val adapter: ChangeChapterSourceDialog
    ) : FlowCollector<Any?> {

        override suspend fun emit(
            value: Any?
        ) {
            val list = value as List<String>
            adapter.groups.clear()
            adapter.groups.addAll(list)
            val menu = adapter.binding.toolBar.getMenu()
            val searchGroup = AppConfig.searchGroup
            // Removing the whole group first stops items piling up across emissions. The enabled
            // item is always added first, ahead of the sorted group names.
            menu.removeGroup(R.id.source_group)
            val enabledItem = menu.add(
                R.id.source_group,
                0,
                0,
                R.string.enabled
            )
            var matched = false
            val it = adapter.groups.sortedWith(Comparator<String>(NameComparator::invoke)).iterator()
            while (it.hasNext()) {
                val element = it.next()
                val item = menu.add(R.id.source_group, 0, 0, element)
                // Checks the name equal to AppConfig.searchGroup. For example, groups [x, y] with
                // searchGroup y yield enabled, then x and y in NameComparator order, with y
                // checked.
                if (item != null && element == searchGroup) {
                    item.isChecked = true
                    matched = true
                }
            }
            menu.setGroupCheckable(R.id.source_group, true, true)
            if (!matched) {
                enabledItem.isChecked = true
            }
        }
    }

    suspend fun collectEnabledGroups() {
        val flowEnabledGroups = appDb.bookSourceDao.flowEnabledGroups()
        val flow = flowEnabledGroups.conflate()
        flow.collect(EnabledGroupsCollector(adapter))
    }
}
