/*
 * Click handler that sets the converter's source mode to BY_USE, reveals the button it was built
 * with, and then rebinds the lists that depend on the mode.
 */
package app.converter;

import android.view.View;
import android.widget.Button;

import model.unit.option.SourceMode;

public class ByUseClickListener implements View.OnClickListener {

    public final ConverterDrawer owner;
    public final Button button;

    public ByUseClickListener(ConverterDrawer owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        owner.converter.setSourceMode(SourceMode.BY_USE);
        button.setVisibility(View.VISIBLE);
        // The settings list rebinds first, then the activity refreshes its units. The drawer's
        // units adapter is notified only when it exists, because it can still be null here.
        owner.settingsAdapter.notifyDataSetChanged();
        owner.activity.refreshUnits();
        if (owner.unitsAdapter != null) {
            owner.unitsAdapter.notifyDataSetChanged();
        }
    }
}
