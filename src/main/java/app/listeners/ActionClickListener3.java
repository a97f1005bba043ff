/*
 * A single click handler shared by several reading-screen dialogs and the menu. The `kind` set at
 * construction picks the action, and `owner` is cast to the type that action expects. Kinds 1 to 4
 * each make one call on the owner and return. Kind 0, and any value the switch does not list,
 * falls through to the HTTP TTS import dialog, where every entry's selection is flipped to one
 * shared value. An owner that does not match its kind fails with a ClassCastException on click.
 */
package app.listeners;

import android.view.View;

import app.read.config.ClickActionSelected;
import com.belmetro.read.page.association.ImportHttpTtsDialog;
import com.belmetro.read.page.book.changesource.ChangeChapterSourceDialog;
import com.belmetro.read.page.book.read.ReadMenu;
import com.belmetro.read.page.book.read.config.ClickActionConfigDialog;
import com.belmetro.read.page.book.read.config.SpeakEngineDialog;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class ActionClickListener3
implements View.OnClickListener {
    /**
     * Never checked against the owner's type; it only selects the switch branch.
     */
    public final int kind;
    public final Object owner;

    public ActionClickListener3(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4: {
                SpeakEngineDialog speakEngineDialog = (SpeakEngineDialog)this.owner;
                speakEngineDialog.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                ClickActionConfigDialog clickActionConfigDialog = (ClickActionConfigDialog)this.owner;
                // The clicked view goes into the ClickActionSelected together with the dialog, so
                // the selection knows which view was tapped.
                clickActionConfigDialog.selectAction(new ClickActionSelected(clickActionConfigDialog, view));
                return;
            }
            case 2: {
                ReadMenu.onMenuButtonClick((ReadMenu)this.owner);
                return;
            }
            case 1: {
                ChangeChapterSourceDialog changeChapterSourceDialog = (ChangeChapterSourceDialog)this.owner;
                // The last row is item count minus one, so with 10 items the list scrolls to
                // position 9.
                changeChapterSourceDialog.getBinding().recyclerView.scrollToPosition(changeChapterSourceDialog.getAdapter().getItemCount() - 1);
                return;
            }
            case 0: 
        }
        ImportHttpTtsDialog importHttpTtsDialog = (ImportHttpTtsDialog)this.owner;
        // all selected -> clear every entry, otherwise select every entry
        Iterator<Boolean> iterator = importHttpTtsDialog.getViewModel().selectedStates.iterator();
        // Declared outside the scan because the second loop reuses `index`, which the scan leaves
        // at 0.
        int index;
        boolean allSelected;
        while (true) {
            boolean hasNext = iterator.hasNext();
            index = 0;
            // Running out of entries without meeting a false means every entry is selected, and an
            // empty list also counts as all selected.
            if (!hasNext) {
                allSelected = true;
                break;
            }
            if (!iterator.next().booleanValue()) {
                allSelected = false;
                break;
            }
        }
        for (Object object : importHttpTtsDialog.getViewModel().selectedStates) {
            int nextIndex = index + 1;
            // index turns negative only after int overflow. In that case the call below throws an
            // ArithmeticException.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            boolean selected = (Boolean)object;
            // With [true, false] the scan stops at the false, so the target is true and only the
            // second entry is written.
            boolean target = !allSelected;
            if (selected != target) {
                importHttpTtsDialog.getViewModel().selectedStates.set(index, target);
            }
            index = nextIndex;
        }
        ((ImportHttpTtsDialog.SourcesAdapter)importHttpTtsDialog.adapter.getValue()).notifyDataSetChanged();
        importHttpTtsDialog.updateSelectText();
    }
}
