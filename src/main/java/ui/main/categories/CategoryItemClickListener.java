package ui.main.categories;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;

import develop.unitconverter.activities.converter.ConverterActivity;

public class CategoryItemClickListener implements View.OnClickListener {

	public final CategoryAdapter adapter;
	public final ViewGroup parent;

	public CategoryItemClickListener(CategoryAdapter adapter, ViewGroup parent) {
		this.adapter = adapter;
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Take the selected category from the store (filtered) and...
		UnitStore store = adapter.categoryStore;
		// recyclerView.getChildAdapterPosition(v) indexes the filtered list, the same list CategoryAdapter binds rows
		// from.
		UnitItem category = store
				.getFilteredItems().get(adapter.recyclerView.getChildAdapterPosition(v));

		adapter.activity.setPendingCategory(category);
        // ... open the converter for it
        Intent showUnitList = new Intent(parent.getContext(), ConverterActivity.class);
		// Only the id goes into the intent. The item itself is handed to the activity through
		// setPendingCategory before the start.
		showUnitList.putExtra("category", category.getCode());
		parent.getContext().startActivity(showUnitList);
	}

}
