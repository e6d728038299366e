/*
 * Switches the app to Czech through LanguageManager on click. The call is skipped when
 * LocaleHelper already reports Czech as selected, so clicking it again does nothing.
 */
package ui.main.listeners;

import android.view.View;

import app.locale.LanguageManager;
import app.locale.LocaleHelper;
import app.language.Language;

import develop.unitconverter.activities.main.MainActivity;

public final class CzechLanguageClickListener implements View.OnClickListener {

	public final LocaleHelper languageSettings;
	public final MainActivity activity;
	
	public CzechLanguageClickListener (LocaleHelper languageSettings, MainActivity activity) {
		this.languageSettings = languageSettings;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (languageSettings.getSelectedLanguage() != Language.CZECH)
			LanguageManager.setLanguage(activity, Language.CZECH);
	}
}
