/*
 * Drag-to-reorder callback for the settings list, whose rows are the converter's shown units.
 * onMove swaps neighbouring units in the shown list from the start towards the target. It then
 * maps both ends into the visible list to move the matching rows in the activity's units list and
 * the drawer's units list.
 */
package app.converter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import model.unit.option.SourceMode;

import ui.mode.InputMode;

public class VisibilityMoveCallback extends ItemTouchHelper.Callback {

    public final ConverterDrawer drawer;

    public VisibilityMoveCallback(ConverterDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder viewHolder1,
                     RecyclerView.ViewHolder viewHolder2) {
        int f = viewHolder1.getAdapterPosition();
        int t = viewHolder2.getAdapterPosition();

        //Units on the settings menu
        recyclerView.getAdapter().notifyItemMoved(f, t);
        // For example, f = 4 and t = 2 swaps the pairs 4 and 3, then 3 and 2.
        if (f < t) {
            for (int i = f; i < t; i++) {
                drawer.converter.getShownChildren().get(i)
                        .swapPositions(drawer.converter.getShownChildren().get(i + 1));
            }
        } else {
            for (int i = f; i > t; i--) {
                drawer.converter.getShownChildren().get(i)
                        .swapPositions(drawer.converter.getShownChildren().get(i - 1));
            }
        }

        // These are visible-list indices taken after the swaps; indexOf gives -1 for a unit that
        // is not visible.
        int af = drawer.converter.getVisibleChildren()
                .indexOf(drawer.converter.getShownChildren().get(f));
        int at = drawer.converter.getVisibleChildren()
                .indexOf(drawer.converter.getShownChildren().get(t));
        // Hidden units are not in the other lists
        if (af != -1 && at != -1) {
            //Units on the activity
            if (drawer.activity.getMode() == InputMode.UNITS) {
                // The activity's list is notified only in UNITS input mode.
                drawer.activity.getUnitsAdapter().notifyItemMoved(af, at);
            }
            //Units on the drawer
            RecyclerView.Adapter unitsAdapter = this.drawer.unitsAdapter;
            if (unitsAdapter != null)
                unitsAdapter.notifyItemMoved(af, at);
        }
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging is allowed only in OWN mode; unlike UnitMoveCallback, a refusal here shows no
        // toast.
        return drawer.converter.getSourceMode() == SourceMode.OWN;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                 RecyclerView.ViewHolder viewHolder) {
        // Drag up, down, start and end; no swipe
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }
}
