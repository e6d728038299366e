/*
 * Builds the support dialog: one item opens the store listing for uc.unitconverter.ce, and two
 * items call showAdOrLoad on adOne and adTwo. onCreateDialog creates both objects, registers
 * SupportAdOneListener and SupportAdTwoListener, whose callback a() calls loadAd again with adOne
 * or adTwo, and starts loading both at once. adOne, adTwo and resources are set only in
 * onCreateDialog, so loadAd and showAdOrLoad must not run before it. A do-not-show button appears
 * while getShowSupportDialog() is true; otherwise the content gets a larger bottom padding in its
 * place.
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
import android.widget.Toast;

import c.b.b.a.a.i;
import c.b.b.a.e.a.ox1;

import develop.unitconverter.UnitConverter;

import app.settings.AppSettings;

import uc.unitconverter.R;

public class SupportDialog extends DialogFragment {

    public i adOne;
    public i adTwo;
    public Resources resources;

    /** Ad Loading Methods */

    public final void loadAd(i pAd) {
        // Each call builds a new request from a new builder and passes it to pAd.a_5.a.
        c.b.b.a.a.d_2.a_2 requestBuilder = new c.b.b.a.a.d_2.a_2();
        ox1 adRequest = new ox1(requestBuilder.a);
        pAd.a_5.a(adRequest);
    }
    public final void showAdOrLoad(i pAd) {
        // Show the ad when it is ready; otherwise make sure it is loading and tell the user
        if(pAd.a_5.b()) {
            pAd.a_5.d();
        }
        else {
            if(!pAd.a_5.c())
                loadAd(pAd);
            // Reads the resources field, which stays null until onCreateDialog has run.
            Toast.makeText(getActivity(), resources.getString(R.string.main_dialog_support_adnotload), Toast.LENGTH_LONG).show();
        }
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Assigned first because the item handlers and showAdOrLoad read it.
        resources = getActivity().getApplication().getResources();

        /** Create Ads */

        adOne = new i(getActivity());
        adOne.a("YOUR_AD_UNIT_ID_ONE");
        adOne.a(new SupportAdOneListener(SupportDialog.this));
        adTwo = new i(getActivity());
        adTwo.a("YOUR_AD_UNIT_ID_TWO");
        adTwo.a(new SupportAdTwoListener(SupportDialog.this));
        // Both loads start as soon as the dialog is built, before any item can be tapped.
        loadAd(adOne);
        loadAd(adTwo);

        /** Build the View */

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_support, null);

        ((RelativeLayout) view.findViewById(R.id.relativelayout_dialog_support_item_1)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The market: link is tried first, with the https page as the fallback when no
                    // app handles it; the package id is fixed here rather than taken from this
                    // app.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=uc.unitconverter.ce")));
                }
                catch (android.content.ActivityNotFoundException anfe) {
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=uc.unitconverter.ce")));
                }
            }
        });
        ((RelativeLayout) view.findViewById(R.id.relativelayout_dialog_support_item_2)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAdOrLoad(adOne);
            }
        });
        ((RelativeLayout) view.findViewById(R.id.relativelayout_dialog_support_item_3)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAdOrLoad(adTwo);
            }
        });

        /** Build the Dialog */

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(resources.getString(R.string.main_menu_support))
               .setView(view);

        /** Show "Do Not Show Again" button and event if setting was "Show Dialog" */

        if(((UnitConverter) getActivity().getApplication()).getSettings().getShowSupportDialog()) {
            builder.setNegativeButton(R.string.main_dialogs_donotshow, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    AppSettings settings = ((UnitConverter) getActivity().getApplication()).getSettings();
                    // Saves false under "ds" and also clears showSupportDialog, so both the stored
                    // setting and the running settings object change.
                    settings.store.putValue("ds", false);
                    settings.showSupportDialog = false;
                }
            });
        }
        else { //Padding
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relativelayout_dialog_support);
            // getDimension returns pixels as a float and the cast truncates, e.g. 16.8 becomes 16;
            // the other three paddings are kept as they are.
            layout.setPadding(
                layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(),
                (int) resources.getDimension(R.dimen.dialogs_content_paddingBottom)
            );
        }

        return builder.create();
    }
}
