package ui.main.categories;

import android.view.View;

import app.converter.unit.UnitItem;

public class VisibilityToggleListener implements View.OnClickListener {

	public final SortingAdapter adapter;
	public final SortingAdapter.SortingViewHolder viewHolder;
	public final UnitItem category;

	public VisibilityToggleListener(SortingAdapter adapter, SortingAdapter.SortingViewHolder viewHolder, UnitItem category){
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		// Toggle category visibility on check / uncheck
		if (viewHolder.visibilityCheckBox.isChecked()) {
			category.setVisible(true);
			// Taken after the item becomes visible, since only then can it appear in the filtered
			// list.
			int realInserted = indexInCategories();
			adapter.activity.getCategoryAdapter().notifyItemInserted(realInserted);
		}
		else {
			// Taken before hiding, while the item can still be found in the filtered list.
			int realRemoved = indexInCategories();
			// setVisible(false) may refuse. In that case the checkbox is re-checked so it
			// matches the item.
			if (category.setVisible(false)) {
				adapter.activity.getCategoryAdapter().notifyItemRemoved(realRemoved);
			}
			else
				viewHolder.visibilityCheckBox.setChecked(true);
		}
	}

	public final int indexInCategories() {
		// Maps the holder's full-list position to the filtered list, or -1 when the item is
		// absent.
		return adapter.categoryStore.getFilteredItems().indexOf(
				adapter.categoryStore.getAllItems().get(viewHolder.getAdapterPosition()));
	}
}
