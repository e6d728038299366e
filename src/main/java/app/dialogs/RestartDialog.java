/*
 * Asks the user to confirm a language change that needs an app restart. The language to apply is
 * read from the static pendingLanguage, which must be set before Yes is tapped. Yes stores that
 * language in the locale helper's cache and selectedLanguage and then restarts the app. No, or
 * dismissing the dialog without a button, resets the settings language radio group through
 * LanguageManager.restoreRadioGroup. The confirmed flag tells onDismiss whether a button has
 * already handled the outcome.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.RadioGroup;

import app.locale.LanguageManager;
import app.locale.LocaleHelper;
import app.language.Language;

import develop.unitconverter.activities.main.MainActivity;

import uc.unitconverter.R;

/* RestartDialog : Listen to the user's response, and restarts the app.
 */

public class RestartDialog extends DialogFragment {

    /* Members */

    public MainActivity activity;
    /**
     * Either button sets this before the dialog dismisses, so onDismiss restores the radio group
     * only when neither button was used, for example after the back key.
     */
    public boolean confirmed = false;
    /**
     * Static, so every instance shares it and it outlives any one fragment; it stays null until
     * something assigns it.
     */
    public static Language pendingLanguage;

    /* Methods */

    @Override public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }
    @Override public void onAttach(android.content.Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Resources resources = activity.getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(resources.getString(R.string.settings_general_restartdialog_title))
               .setMessage(resources.getString(R.string.settings_general_restartdialog_message))
               /* Dialog Buttons */
               .setPositiveButton(   // Yes
                    resources.getString(R.string.settings_general_restartdialog_positive),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            confirmed = true;
                            // Apply change, and restart the app
                            LocaleHelper localeHelper = activity.getApp().getLocaleHelper();
                            Language language = pendingLanguage;
                            // The cache write and the in-memory selectedLanguage update both
                            // finish before restartApp is called.
                            localeHelper.cache.putValue("#le", language);
                            localeHelper.selectedLanguage = language;
                            localeHelper.app.restartApp();
                        }
                    })
               .setNegativeButton(   // No
                    resources.getString(R.string.settings_general_restartdialog_negative),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // onDismiss still runs after this click; setting confirmed stops it
                            // from restoring the radio group a second time.
                            confirmed = true;
                            // Revert radio group back to the original
                            LanguageManager
                                .restoreRadioGroup(
                                    activity.getApp().getLocaleHelper(),
                                    (RadioGroup) activity.findViewById(R.id.radiogroup_mainSettings_language)
                                );
                        }
                    });
        return builder.create();
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal; confirmed is false only when no button was clicked, and then
        // the radio group is reset in the same way as in the No branch.
        if(!confirmed) {
            // Revert radio group back to the original
            confirmed = false;
            LanguageManager
                .restoreRadioGroup(
                    activity.getApp().getLocaleHelper(),
                    (RadioGroup) activity.findViewById(R.id.radiogroup_mainSettings_language)
                );
        }
    }
}
