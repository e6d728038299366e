/*
 * On click, writes three columns into AppSettings before calling setupCategoryList(false), so the
 * rebuilt list's adapter inflates the three-column row layout.
 */
package ui.main.listeners;

import android.view.View;

import app.settings.AppSettings;
import app.settings.layout.ColumnLayout;

import develop.unitconverter.activities.main.MainActivity;

public final class ThreeColumnsClickListener implements View.OnClickListener {
	
	public final AppSettings columnSettings;
	public final MainActivity activity;
	
	public ThreeColumnsClickListener(AppSettings colSettings, MainActivity activity) {
		columnSettings = colSettings;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Change to three columns, reload the adapter
		columnSettings.setColumns(ColumnLayout.THREE_COLUMNS);
		activity.setupCategoryList(false);
	}
}
