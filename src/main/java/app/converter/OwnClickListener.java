/*
 * Click handler that sets the converter's source mode to OWN, reveals the button it was built
 * with, and then rebinds every list whose rows depend on that mode.
 */
package app.converter;

import android.view.View;
import android.widget.Button;

import model.unit.option.SourceMode;

public class OwnClickListener implements View.OnClickListener {

    public final ConverterDrawer owner;
    public final Button button;

    public OwnClickListener(ConverterDrawer owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        owner.converter.setSourceMode(SourceMode.OWN);
        button.setVisibility(View.VISIBLE);
        // The settings list rebinds before the activity refreshes its units. The drawer's units
        // adapter may not exist yet, so it is notified only when non-null.
        owner.settingsAdapter.notifyDataSetChanged();
        owner.activity.refreshUnits();
        if (owner.unitsAdapter != null) {
            owner.unitsAdapter.notifyDataSetChanged();
        }
    }
}
