/*
 * On click, stores the one-column layout in AppSettings and then calls setupCategoryList(false).
 * The setting is written first so that the rebuild already sees one column, which is what
 * CategoryAdapter uses to pick rows and show descriptions.
 */
package ui.main.listeners;

import android.view.View;

import app.settings.AppSettings;
import app.settings.layout.ColumnLayout;

import develop.unitconverter.activities.main.MainActivity;

public final class OneColumnClickListener implements View.OnClickListener {
	
	public final AppSettings columnSettings;
	public final MainActivity activity;
	
	public OneColumnClickListener(AppSettings columnSettings, MainActivity activity) {
		this.columnSettings = columnSettings;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Switch to one column, reload the whole recyclerview
		columnSettings.setColumns(ColumnLayout.ONE_COLUMN);
		activity.setupCategoryList(false);
	}
}
