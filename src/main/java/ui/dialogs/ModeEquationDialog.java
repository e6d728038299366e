/*
 * Shows an alert dialog about the converter's equation mode. OK only dismisses it, and the neutral
 * button opens a store listing while the dialog stays open. The host is cached on attach as a
 * ConverterActivity, so any other host fails the cast. Re-creation from saved state puts the
 * activity back into equation mode, and every dismissal hands control back through showUnitsMode.
 */
package ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import develop.unitconverter.activities.converter.ConverterActivity;

import uc.unitconverter.R;

public class ModeEquationDialog extends DialogFragment {

    public ConverterActivity activity;

    /**
     * Both attach overloads store the same cast, so activity is set whichever one the platform
     * calls before onCreate.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (ConverterActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ConverterActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only when the fragment is re-created, for example after
        // rotation, so equation mode is restored on the new activity.
        if(savedInstanceState != null) {
            activity.setEquationMode(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Resources resources = this.getActivity().getApplication().getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(resources.getString(R.string.converter_mode_equation))
                .setMessage(resources.getString(R.string.converter_dialog_mode_equation_message))
                .setView(getActivity().getLayoutInflater().inflate(R.layout.converter_dialog_mode_equation, null))
                .setPositiveButton(R.string.uc_common_ok, (dialog, which) -> {
                    // Dismiss the dialog
                })
                .setNeutralButton(R.string.uc_common_unitconverterce, (dialog, which) -> {
                    // Replaced in the show listener, so the dialog stays open
                });
        final AlertDialog dialog = builder.create();
        // The builder's button listeners always dismiss the dialog, so the neutral action is set
        // on the button view after show, which leaves the dialog open.
        dialog.setOnShowListener(dialogb -> {
            final Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            neutralButton.setOnClickListener(view -> {
                try {
                    // The market: scheme is tried first. If no app handles it, the
                    // ActivityNotFoundException path opens the https page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=uc.unitconverter.ce")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=uc.unitconverter.ce")));
                }
            });
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for OK, back press and outside taps alike, so leaving the dialog always returns the
        // activity to units mode.
        activity.showUnitsMode();
    }
}
