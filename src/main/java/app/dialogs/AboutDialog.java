/*
 * Builds the app's About dialog from the dialog_about layout, with a positive button that opens
 * this app's store page and, while getShowAboutDialog() returns true, a negative button that turns
 * that setting off. The positive button's real action is attached in an OnShowListener, after the
 * AlertDialog has created its buttons, and replaces the empty listener given to the builder.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import develop.unitconverter.UnitConverter;

import app.settings.AppSettings;

import uc.unitconverter.R;

/**
 * About dialog. The positive button opens this app's store listing, and the "do not show" button
 * appears only while getShowAboutDialog() is true.
 */
public class AboutDialog extends DialogFragment {

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getActivity().getApplication().getResources().getString(R.string.main_menu_about))
               .setView(getActivity().getLayoutInflater().inflate(R.layout.dialog_about, null))
               .setPositiveButton(R.string.main_dialog_about_positive, new DialogInterface.OnClickListener() {
                    // The empty listener makes the builder create the positive button; its click
                    // handling is replaced once the dialog is shown.
                    public void onClick(DialogInterface dialog, int whichButton) {}
                });
        if(((UnitConverter) getActivity().getApplication()).getSettings().getShowAboutDialog()) {
            builder.setNegativeButton(R.string.main_dialogs_donotshow, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        AppSettings settings = ((UnitConverter) getActivity().getApplication()).getSettings();
                        // Writes false under "da" in the settings store and clears
                        // showAboutDialog, so both the stored setting and the running settings
                        // object change.
                        settings.store.putValue("da", false);
                        settings.showAboutDialog = false;
                    }
                });
        }

        final AlertDialog alert = builder.create();
        // getButton returns the button only after the dialog has created it, so the handler is set
        // in onShow. A View.OnClickListener set on the button itself bypasses AlertDialog's
        // default handler, so tapping it does not dismiss the dialog.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button button_positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                button_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String app_package = getActivity().getPackageName();
                        try {
                            // The market: scheme is tried first; if no installed app handles it,
                            // ActivityNotFoundException sends the same package name to the https
                            // store page instead.
                            startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package)
                            ));
                        }
                        catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package)
                            ));
                        }
                    }
                });
            }
        });

        return alert;
    }
}
