/*
 * Handles a tap on a row of the drawer's unit selection list. The unit is chosen by the row's
 * adapter position in the visible list, and the drawer's state decides whether it becomes the from
 * unit or the to unit.
 */
package app.converter.units;

import android.view.View;

import app.converter.unit.UnitValue;

import app.converter.ConverterDrawer;

public class UnitClickListener implements View.OnClickListener {

    public final UnitSelectionAdapter adapter;

    public UnitClickListener(UnitSelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //Current state of the drawer
        ConverterDrawer.DrawerState mode = adapter.activity.getNavigator().state;
        //Value on the clicked position
        UnitValue unit = adapter.model.getVisibleChildren()
                .get(adapter.recyclerView.getChildAdapterPosition(view));
        //Saving the new value
        if (mode == ConverterDrawer.DrawerState.FROM_UNIT) {
            // When a different unit is chosen, the old first row is rebound before setFirst.
            // Because the rebind happens on a later layout pass, that row is then drawn as no
            // longer selected.
            if (!adapter.model.getFirst().equals(unit)) {
                adapter.refreshSelection(adapter.model
                                .getVisibleChildren()
                                .indexOf(adapter.model.getFirst()),
                        true);
                adapter.model.setFirst(unit);
                adapter.activity.updateFromUnit();
            }
            // After a from-unit tap the drawer always moves on to TO_UNIT, even when the unit did
            // not change.
            adapter.activity.getNavigator().showState(ConverterDrawer.DrawerState.TO_UNIT);

        } else if (mode == ConverterDrawer.DrawerState.TO_UNIT) {
            if (!adapter.model.getSecond().equals(unit)) {
                adapter.refreshSelection(adapter.model
                                .getVisibleChildren()
                                .indexOf(adapter.model.getSecond()),
                        true);
                adapter.model.setSecond(unit);
                adapter.activity.updateToUnit();
            }
            // Picking the to unit ends the sequence by hiding the drawer.
            adapter.activity.getNavigator().hide();

        }
    }
}
