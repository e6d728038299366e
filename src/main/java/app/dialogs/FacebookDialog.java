/*
 * Builds the dialog for the PAGE address from the dialog_facebook layout. Tapping its item opens
 * PAGE in an app that can view it, and a "do not show" button is added only while the app settings
 * still ask for the dialog. Choosing that button clears the setting both in the store and in
 * memory. Without the button, the content gets extra bottom padding instead.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import develop.unitconverter.UnitConverter;

import app.settings.AppSettings;

import uc.unitconverter.R;

/**
 * Facebook dialog. Its single item opens the Facebook page, and "do not show" appears only while
 * getShowFacebookDialog() is true.
 */
public class FacebookDialog extends DialogFragment {

    /**
     * Address of the Facebook page
     */
    public static final String PAGE = "https://www.facebook.com/";

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        final Resources resources = getActivity().getApplication().getResources();

        /** Build the View */

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_facebook, null);

        ((RelativeLayout) view.findViewById(R.id.relativelayout_dialog_facebook_item_1))
            .setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // ACTION_VIEW with the parsed PAGE address lets the system pick an app able to
                    // show it. The activity is started from the clicked view's context.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
                }
            });

        /** Build the Dialog */

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(resources.getString(R.string.main_menu_facebook))
               .setView(view);

        /** Show "Do Not Show Again" button and event if setting was "Show Dialog" */

        if(((UnitConverter) getActivity().getApplication()).getSettings().getShowFacebookDialog()) {
            builder.setNegativeButton(R.string.main_dialogs_donotshow, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The settings are fetched again at click time through the activity's
                    // application.
                    AppSettings settings = ((UnitConverter) getActivity().getApplication()).getSettings();
                    // The stored "df" value and the in-memory showFacebookDialog change together, so
                    // the choice persists and also applies now.
                    settings.store.putValue("df", false);
                    settings.showFacebookDialog = false;
                }
            });
        }
        else { //Padding
            // With no negative button shown, bottom padding comes from
            // dialogs_content_paddingBottom.
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relativelayout_dialog_facebook);
            // Only the bottom padding changes, and the other three keep their current values.
            // getDimension gives pixels as a float, and the cast drops the fraction, so 24.7
            // becomes 24.
            layout.setPadding(
                layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(),
                (int) resources.getDimension(R.dimen.dialogs_content_paddingBottom)
            );
        }

        // Nothing is shown here; the DialogFragment displays the returned dialog.
        return builder.create();
    }
}
