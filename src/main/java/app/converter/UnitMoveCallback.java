/*
 * Drag-to-reorder callback for the drawer's list of visible units. onMove reads both adapter
 * positions as indices into the visible list and applies swapPositions to neighbouring units from
 * the start towards the target. It then notifies the drawer list, the activity's units list and
 * the settings list, which works with shown-list indices.
 */
package app.converter;

import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import model.unit.option.SourceMode;

import ui.mode.InputMode;

import uc.unitconverter.R;

public class UnitMoveCallback extends ItemTouchHelper.Callback {

    public final ConverterDrawer drawer;

    public UnitMoveCallback(ConverterDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press dragging is allowed only in OWN mode. In any other mode, each query shows a
        // toast and refuses.
        if (drawer.converter.getSourceMode() == SourceMode.OWN) {
            return true;
        } else {
            Toast.makeText(drawer.activity,
                    drawer.activity.getString(R.string.converter_unitnotmoved),
                    Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                 RecyclerView.ViewHolder viewHolder) {
        // Drag up, down, start and end; no swipe
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder viewHolder1,
                     RecyclerView.ViewHolder viewHolder2) {
        int f = viewHolder1.getAdapterPosition();
        int t = viewHolder2.getAdapterPosition();

        //Units on the drawer
        recyclerView.getAdapter().notifyItemMoved(f, t);
        //Values on the Units list
        if (f < t) {
            // Walks neighbouring pairs from f towards t. For example, f = 1 and t = 3 swaps units
            // 1 and 2, then 2 and 3; an upward drag walks the other way.
            for (int i = f; i < t; i++) {
                drawer.converter.getVisibleChildren().get(i)
                        .swapPositions(drawer.converter.getVisibleChildren().get(i + 1));
            }
        } else {
            for (int i = f; i > t; i--) {
                drawer.converter.getVisibleChildren().get(i)
                        .swapPositions(drawer.converter.getVisibleChildren().get(i - 1));
            }
        }

        //Units on the activity
        int af = drawer.converter.getShownChildren()
                .indexOf(drawer.converter.getVisibleChildren().get(f));
        int at = drawer.converter.getShownChildren()
                .indexOf(drawer.converter.getVisibleChildren().get(t));
        // af and at are computed after the swaps and are the shown-list indices of the units now
        // at visible f and t. The settings adapter uses them, while the activity's list takes f
        // and t directly and is notified only in UNITS input mode.
        if (drawer.activity.getMode() == InputMode.UNITS) {
            drawer.activity.getUnitsAdapter().notifyItemMoved(f, t);
        }
        //Units on the settings menu
        RecyclerView.Adapter settingsAdapter = this.drawer.settingsAdapter;
        if (settingsAdapter != null)
            settingsAdapter.notifyItemMoved(af, at);
        // Returning true tells ItemTouchHelper that the move was accepted.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
