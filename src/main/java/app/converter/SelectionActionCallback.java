/*
 * Replaces the standard copy, paste and cut items in the to-unit field's selection action bar with
 * its own copy items. onCreateActionMode selects the whole field and removes the standard items.
 * onPrepareActionMode picks the custom items each time the mode is prepared. When all of the text
 * is selected for a PrecisionItem converter and the text differs from the unit's formatted value,
 * it offers copying either that value or the shown text; otherwise it offers copying the
 * selection. Each custom item writes to the clipboard and ends the mode.
 */
package app.converter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import app.converter.unit.ExponentItem;
import app.converter.unit.PrecisionItem;

import develop.unitconverter.activities.converter.ConverterActivity;

import uc.unitconverter.R;

public class SelectionActionCallback implements ActionMode.Callback {
    public final ConverterActivity activity;

    public SelectionActionCallback(ConverterActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false leaves clicks on any remaining standard items to their default handling; the
     * custom items use their own click listeners instead.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The whole to-unit text is selected as soon as the mode starts.
        activity.toUnitInput.setSelection(0, activity.toUnitInput.getText().length());
        // Removing an id that is not in the menu does nothing, so these calls are harmless where
        // an item is absent.
        menu.removeItem(android.R.id.copy);
        menu.removeItem(android.R.id.paste);
        menu.removeItem(android.R.id.cut);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, Menu menu) {
        String unitText = activity.toUnitInput.getText().toString();
        // Both full-text items are offered only when the selection covers the entire text, the
        // converter is a PrecisionItem and the text differs from toUnitData's formatted value, for
        // example a field showing "1.23" while formatted holds "1.2345".
        if (activity.toUnitInput.getSelectionStart() == 0 && activity.toUnitInput.getSelectionEnd() == unitText.length() && activity.converter instanceof PrecisionItem && !unitText.equals(((ExponentItem) activity.toUnitData).formatted)) {
            // Removes the selection-copy item of the other branch, so the two kinds of copy item
            // never show together.
            menu.removeItem(71);
            // Each check against an existing item keeps that item from being added twice over
            // repeated prepares; all three items share group 69.
            if (menu.findItem(69) == null) {
                menu.add(69, 69, 0, activity.getResources().getString(R.string.converter_selectionText_toUnit_copyNumber));
                menu.findItem(69).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies toUnitData's formatted value rather than the text shown in the
                        // field.
                        clipboard.setPrimaryClip(ClipData.newPlainText("copy", ((ExponentItem) activity.toUnitData).formatted));
                        mode.finish();
                        return false;
                    }
                });
            }

            // If item 70 already exists, nothing more needs adding; returning true still reports
            // the change made by removing item 71.
            if (menu.findItem(70) != null) return true;

            // Order 1 puts the text copy after the number copy, which has order 0.
            menu.add(69, 70, 1, activity.getResources().getString(R.string.converter_selectionText_toUnit_copyText));
            menu.findItem(70).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("copy", activity.toUnitInput.getText().toString()));
                    mode.finish();
                    return false;
                }
            });
        } else {
            // A partial selection or a non-precision converter drops both full-text items.
            menu.removeItem(69);
            menu.removeItem(70);

            if (menu.findItem(71) != null) return true;
            menu.add(69, 71, 1, activity.getResources().getString(R.string.converter_selectionText_toUnit_copy));
            menu.findItem(71).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Reads the selection bounds when the item is clicked, so it copies the range
                    // as it stands at that moment.
                    clipboard.setPrimaryClip(ClipData.newPlainText("copy", activity.toUnitInput.getText().toString().substring(activity.toUnitInput.getSelectionStart(), activity.toUnitInput.getSelectionEnd())));
                    mode.finish();
                    return false;
                }
            });
        }
        // Returning true tells the framework the menu may have changed.
        return true;
    }
}
