/*
 * Static helpers for language choice and touch tests. One marks the radio button of the stored
 * language, one hands a newly chosen language to RestartDialog and shows it, and one tests with
 * screen coordinates whether a touch falls on a view.
 */
package app.locale;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import app.dialogs.RestartDialog;
import app.language.Language;

import develop.unitconverter.activities.main.MainActivity;

import uc.unitconverter.R;

/**
 * Language settings of the home screen's drawer, and a touch test used by the converter screen.
 */
public final class LanguageManager {

    /**
     * Checks the radio button of the selected language, so the group shows the stored choice.
     */
    public static void restoreRadioGroup(LocaleHelper localeHelper, RadioGroup group) {
        // A language without a case here leaves the group's check unchanged.
        switch (localeHelper.getSelectedLanguage()) {
            case DEFAULT:
                group.check(R.id.radiobutton_mainSettings_language_default);
                break;
            case ENGLISH:
                group.check(R.id.radiobutton_mainSettings_language_english);
                break;
            case CZECH:
                group.check(R.id.radiobutton_mainSettings_language_czech);
                break;
            case SLOVAK:
                group.check(R.id.radiobutton_mainSettings_language_slovak);
                break;
        }
    }

    /**
     * The language is only kept for RestartDialog, which stores it and restarts the app when the
     * user agrees, or puts the radio group back otherwise.
     */
    public static void setLanguage(MainActivity activity, Language language) {
        // The pending language is set before the dialog is created and shown, so the dialog finds
        // the value already in place.
        RestartDialog.pendingLanguage = language;
        RestartDialog restartDialog = new RestartDialog();
        restartDialog.show(activity.getFragmentManager(), "restartDialog");
    }

    /**
     * Tells whether the event's point on the screen lies inside the view's rectangle on the screen.
     */
    public static boolean isTouchInside(MotionEvent event, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Raw event coordinates and getLocationOnScreen both measure from the screen, so the test
        // holds however deeply the view is nested. Left and top edges count as inside, right and
        // bottom edges do not: a 50 by 40 view at (100, 200) holds x from 100 to just under 150
        // and y from 200 to just under 240.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
