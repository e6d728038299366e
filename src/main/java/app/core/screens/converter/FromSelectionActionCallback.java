/*
 * A text selection callback that lets the selection action mode start and leaves the system menu
 * and its item handling as they are.
 */
package app.core.screens.converter;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import develop.unitconverter.activities.converter.ConverterActivity;

/**
 * The from field's selection callback: it keeps the system's copy, cut and paste as they are.
 */
public class FromSelectionActionCallback implements ActionMode.Callback {
    public final ConverterActivity activity;

    public FromSelectionActionCallback(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False reports that the menu was not changed here.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // False leaves each item, such as copy or paste, to its default handling.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }
}
