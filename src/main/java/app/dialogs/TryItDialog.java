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
 * Try-it dialog. Its single item opens the store listing for ttj.taptojump, and "do not show"
 * appears only while getShowTryItDialog() is true.
 */
public class TryItDialog extends DialogFragment {

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        final Resources resources = getActivity().getApplication().getResources();

        /** Build the View */

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_tryit, null);

        ((RelativeLayout) view.findViewById(R.id.relativelayout_dialog_tryit_item_1))
            .setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    try {
                        // A market: URI throws ActivityNotFoundException when no store app is
                        // installed, and the web URL is used instead.
                        v.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ttj.taptojump"))
                        );
                    }
                    catch (android.content.ActivityNotFoundException anfe) {
                        v.getContext().startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ttj.taptojump"))
                        );
                    }
                }
            });

        /** Build the Dialog */

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(resources.getString(R.string.main_menu_tryit))
               .setView(view);

        /** Show "Do Not Show Again" button and event if setting was "Show Dialog" */

        if(((UnitConverter) getActivity().getApplication()).getSettings().getShowTryItDialog()) {
            builder.setNegativeButton(R.string.main_dialogs_donotshow, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    AppSettings settings = ((UnitConverter) getActivity().getApplication()).getSettings();
                    // The stored "dt" value and the in-memory showTryItDialog change together, so
                    // the choice persists and also applies now.
                    settings.store.putValue("dt", false);
                    settings.showTryItDialog = false;
                }
            });
        }
        else { //Padding
            // With no negative button shown, bottom padding comes from
            // dialogs_content_paddingBottom.
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relativelayout_dialog_tryit);
            layout.setPadding(
                layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(),
                (int) resources.getDimension(R.dimen.dialogs_content_paddingBottom)
            );
        }

        return builder.create();
    }
}
