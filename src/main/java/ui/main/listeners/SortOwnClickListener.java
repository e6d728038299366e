/*
 * Switches the category store to the user's own ordering. The mode is saved in prefs under "sc"
 * and set on the store, and the sort and filter dirty flags are raised. Both adapters are then
 * notified of a full data change.
 */
package ui.main.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.converter.unit.UnitStore;
import model.unit.option.SourceMode;

import develop.unitconverter.activities.main.MainActivity;

public final class SortOwnClickListener implements View.OnClickListener {

	public final UnitStore categoryStore;
	public final RecyclerView recyclerView;
	public final MainActivity activity;

	public SortOwnClickListener(UnitStore store, RecyclerView recyclerView, MainActivity activity) {
		this.categoryStore = store;
		this.recyclerView = recyclerView;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		categoryStore.prefs.putValue("sc", SourceMode.OWN);
		categoryStore.mode = SourceMode.OWN;
		categoryStore.sortDirty = true;
		categoryStore.filterDirty = true;
		// Rebinding shows the sorting list's drag handles again, and CategoryDragCallback allows
		// long-press dragging only in this mode.
		recyclerView.getAdapter().notifyDataSetChanged();
		activity.getCategoryAdapter().notifyDataSetChanged();
	}
}
