/*
 * Switches the app back to the default language through LanguageManager on click. The call is
 * skipped when LocaleHelper already reports the default as selected, so a repeated click does
 * nothing.
 */
package ui.main.listeners;

import android.view.View;

import app.locale.LanguageManager;
import app.locale.LocaleHelper;
import app.language.Language;

import develop.unitconverter.activities.main.MainActivity;

public final class DefaultLanguageClickListener implements View.OnClickListener {

	public final LocaleHelper languageSettings;
	public final MainActivity activity;
	
	public DefaultLanguageClickListener (LocaleHelper languageSettings, MainActivity activity) {
		this.languageSettings = languageSettings;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (languageSettings.getSelectedLanguage() != Language.DEFAULT)
			LanguageManager.setLanguage(activity, Language.DEFAULT);
	}
}
