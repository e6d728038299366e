/*
 * On click, writes two columns into AppSettings before calling setupCategoryList(false), so the
 * rebuilt list's adapter inflates the two-column row layout.
 */
package ui.main.listeners;

import android.view.View;

import app.settings.AppSettings;
import app.settings.layout.ColumnLayout;

import develop.unitconverter.activities.main.MainActivity;

public final class TwoColumnsClickListener implements View.OnClickListener {
	
	public final AppSettings columnSettings;
	public final MainActivity activity;
	
	public TwoColumnsClickListener(AppSettings colSettings, MainActivity activity) {
		columnSettings = colSettings;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Change to two columns, reload the recyclerview
		columnSettings.setColumns(ColumnLayout.TWO_COLUMNS);
		activity.setupCategoryList(false);
	}
}
