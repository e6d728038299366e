/*
 * Switches the app to Slovak through LanguageManager on click. The call is skipped when
 * LocaleHelper already reports Slovak as selected, so clicking it again does nothing.
 */
package ui.main.listeners;

import android.view.View;

import app.locale.LanguageManager;
import app.locale.LocaleHelper;
import app.language.Language;

import develop.unitconverter.activities.main.MainActivity;

public final class SlovakLanguageClickListener implements View.OnClickListener {
	
	public final LocaleHelper languageSettings;
	public final MainActivity activity;
	
	public SlovakLanguageClickListener (LocaleHelper languageSettings, MainActivity activity) {
		this.languageSettings = languageSettings;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (languageSettings.getSelectedLanguage() != Language.SLOVAK)
			LanguageManager.setLanguage(activity, Language.SLOVAK);
	}
}
