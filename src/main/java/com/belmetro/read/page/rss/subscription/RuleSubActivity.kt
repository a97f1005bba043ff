/*
 * Manages rule subscriptions: rows come from ruleSubDao's LiveData, drags go through
 * ItemTouchCallback on the adapter, and the adapter reports toggles, deletes, edits and new orders
 * back through RuleSubCallback, each written straight to the DAO. One dialog serves both adding
 * and editing.
 */
package com.belmetro.read.page.rss.subscription

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ToastUtils
import com.belmetro.read.R
import com.belmetro.read.base.BaseActivity
import com.belmetro.read.databinding.ActivityRuleSubBinding
import com.belmetro.read.databinding.DialogRuleSubEditBinding
import com.belmetro.read.page.widget.recycler.ItemTouchCallback
import com.belmetro.read.sql.appDb
import com.belmetro.read.sql.entities.RuleSub
import dialog.DialogHelper

/** The rule subscriptions: added and edited from a dialog, ordered by dragging, deleted, auto-update toggled. */
class RuleSubActivity : BaseActivity<ActivityRuleSubBinding>(), RuleSubAdapter.RuleSubCallback {

    override val binding by lazy { ActivityRuleSubBinding.inflate(layoutInflater) }
    val adapter by lazy { RuleSubAdapter(this, this) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Lets the rows be moved by touch; ItemTouchCallback works on the adapter.
        ItemTouchHelper(ItemTouchCallback(adapter)).attachToRecyclerView(binding.recyclerView)
        appDb.ruleSubDao.observeAll().observe(this) { adapter.setItems(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // on the screen's action bar
        menu.add(Menu.NONE, R.id.menu_add, Menu.NONE, R.string.add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A new subscription sorts after all others: with a highest order of 4 it gets 5.
        if (item.itemId == R.id.menu_add) onEdit(RuleSub(customOrder = appDb.ruleSubDao.maxOrder + 1))
        return super.onOptionsItemSelected(item)
    }

    /**
     * Writes the subscription as passed; no field is changed here.
     */
    override fun onToggle(ruleSub: RuleSub) = appDb.ruleSubDao.update(ruleSub)

    override fun onDelete(ruleSub: RuleSub) = appDb.ruleSubDao.delete(ruleSub)

    override fun onEdit(ruleSub: RuleSub) {
        val edit = DialogRuleSubEditBinding.inflate(layoutInflater)
        edit.etName.setText(ruleSub.name)
        edit.etUrl.setText(ruleSub.url)
        // The type is the spinner position, so the spinner's entries must stay in type order.
        edit.spType.setSelection(ruleSub.type)
        DialogHelper.showAlertDialog(this, getString(R.string.rule_subscription), null) {
            setCustomView(edit.root)
            setOkButton {
                ruleSub.name = edit.etName.text.toString()
                ruleSub.url = edit.etUrl.text.toString()
                ruleSub.type = edit.spType.selectedItemPosition
                // The fields are copied into ruleSub before this check; a blank URL shows a toast
                // and nothing is written, and any other URL is inserted, for new and existing
                // subscriptions alike.
                if (ruleSub.url.isBlank()) ToastUtils.show(this@RuleSubActivity, getString(R.string.rule_sub_url_empty))
                else appDb.ruleSubDao.insert(ruleSub)
            }
            setCancelButton {}
        }
    }

    override fun onSave(vararg ruleSub: RuleSub) = appDb.ruleSubDao.update(*ruleSub)

    override fun onSameOrder() {
        // Equal orders can't be swapped: renumber all in their shown order
        adapter.getItems().forEachIndexed { i, sub -> sub.customOrder = i + 1 }
        appDb.ruleSubDao.update(*adapter.getItems().toTypedArray())
    }
}
