package app.converter.units;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.converter.unit.UnitValue;

import java.util.List;

/**
 * Applies a visibility checkbox change to one unit and mirrors it into the activity and drawer
 * lists.
 */
public class CheckBoxClickListener implements View.OnClickListener {

    public final VisibilityAdapter adapter;
    public final UnitValue unit;
    public final VisibilityAdapter.VisibilityViewHolder holder;

    public CheckBoxClickListener(VisibilityAdapter adapter,
                                 UnitValue unit,
                                 VisibilityAdapter.VisibilityViewHolder holder) {
        this.adapter = adapter;
        this.unit = unit;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A refused change puts the box back to checked and touches no list.
        if (!unit.setVisible(holder.checkBox.isChecked())) {
            holder.checkBox.setChecked(true);
            return;
        }
        // Looked up by row position in the full list, not the visible list.
        UnitValue value = adapter.model.getShownChildren().get(holder.getAdapterPosition());
        RecyclerView.Adapter unitsAdapter
                = adapter.activity.getUnitsAdapter();
        RecyclerView.Adapter selectionAdapter
                = adapter.activity.getNavigator().unitsAdapter;
        int insertedIndex;
        if (holder.checkBox.isChecked()) {
            //Show it on the Activity List and on Selection Menu List
            insertedIndex = adapter.model.getVisibleChildren().indexOf(value);
            if (unitsAdapter != null) {
                unitsAdapter.notifyItemInserted(insertedIndex);
            }
            if (selectionAdapter != null) {
                selectionAdapter.notifyItemInserted(insertedIndex);
            }
        } else {
            //Hide it on the Activity List and on Selection Menu List
            //But first: is it selected?
            //If yes, then select the first value
            if (value.equals(adapter.model.getFirst())) {
                // Both checks run, so a unit that was both from and to resets both.
                adapter.model.setFirst(adapter.model.getVisibleChildren().get(0));
                adapter.activity.updateFromUnit();
            }
            if (value.equals(adapter.model.getSecond())) {
                adapter.model.setSecond(adapter.model.getVisibleChildren().get(0));
                adapter.activity.updateToUnit();
            }
            //Hide it
            int hiddenPosition = value.getPosition();
            // Counts visible units whose order is at most the hidden one's, which assumes the
            // visible list is sorted by order. For example, visible orders 1, 2, 5 and hidden
            // order 3 give removedIndex = 2.
            List<UnitValue> units = adapter.model.getVisibleChildren();
            int removedIndex = 0;
            for (; removedIndex < units.size() && units.get(removedIndex).getPosition() <= hiddenPosition; removedIndex++) {
            }
            if (unitsAdapter != null) {
                unitsAdapter.notifyItemRemoved(removedIndex);
            }
            if (selectionAdapter != null) {
                selectionAdapter.notifyItemRemoved(removedIndex);
            }
        }
    }
}
