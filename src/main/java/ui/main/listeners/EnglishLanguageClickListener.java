/*
 * Click handler for the English option. It passes the host activity and Language.ENGLISH to
 * LanguageManager.setLanguage, guarded by LocaleHelper's current selection so that selecting
 * English again changes nothing.
 */
package ui.main.listeners;

import android.view.View;

import app.locale.LanguageManager;
import app.locale.LocaleHelper;
import app.language.Language;

import develop.unitconverter.activities.main.MainActivity;

public final class EnglishLanguageClickListener implements View.OnClickListener {

	public final LocaleHelper languageSettings;
	public final MainActivity activity;
	
	public EnglishLanguageClickListener (LocaleHelper languageSettings, MainActivity activity) {
		this.languageSettings = languageSettings;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Change app language to english
		// Only if needed
		if (languageSettings.getSelectedLanguage() != Language.ENGLISH) {
			LanguageManager.setLanguage(activity, Language.ENGLISH);
		}
	}
}
