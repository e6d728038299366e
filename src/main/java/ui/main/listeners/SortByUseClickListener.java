/*
 * Switches the category store to by-use ordering. The choice is saved in prefs under "sc" and
 * applied to the store's mode field, and the sort and filter dirty flags are raised. Both the
 * drawer's sorting list and the main category list are then told that their whole data set
 * changed.
 */
package ui.main.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.converter.unit.UnitStore;
import model.unit.option.SourceMode;

import develop.unitconverter.activities.main.MainActivity;

public final class SortByUseClickListener implements View.OnClickListener {

	public final UnitStore categoryStore;
	public final RecyclerView recyclerView;
	public final MainActivity activity;

	public SortByUseClickListener(UnitStore store, RecyclerView recyclerView, MainActivity activity) {
		this.categoryStore = store;
		this.recyclerView = recyclerView;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sort the categories by use and refresh both lists
		categoryStore.prefs.putValue("sc", SourceMode.BY_USE);
		categoryStore.mode = SourceMode.BY_USE;
		categoryStore.sortDirty = true;
		categoryStore.filterDirty = true;
		// Rebinding the sorting list also hides its drag handles, since SortingAdapter hides them
		// in by-use mode.
		recyclerView.getAdapter().notifyDataSetChanged();
		activity.getCategoryAdapter().notifyDataSetChanged();
	}
}
