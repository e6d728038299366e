/*
 * Drawer list of the converter's visible units, used to pick the from and to units. Each row shows
 * the label, the description or both, depending on the display style. A row's colour depends on
 * the drawer state and the shared highlightSelection flag. UnitClickListener, created once per row
 * view, reads recyclerView and model from this adapter to find and store the tapped unit, and
 * refreshSelection rebinds one row after changing the flag.
 */
package app.converter.units;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;
import model.unit.option.DisplayStyle;

import app.converter.ConverterDrawer;

import develop.unitconverter.activities.converter.ConverterActivity;

import uc.unitconverter.R;

public class UnitSelectionAdapter extends RecyclerView.Adapter {

    public RecyclerView recyclerView;
    public ConverterActivity activity;

    public UnitItem model;
    /**
     * Shared by all rows and read at every bind, so a change made through refreshSelection also
     * affects any row rebound later.
     */
    public boolean highlightSelection;

    public UnitSelectionAdapter(ConverterActivity activity) {
        this.activity = activity;
        model = activity.getConverter();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.converter_drawer_selectionunits_rvitem_unit, parent, false);
        view.setOnClickListener(new UnitClickListener(this));
        return new UnitViewHolder(view, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder unitViewHolder = (UnitViewHolder) holder;
        unitViewHolder.nameView.setText(model.getVisibleChildren().get(position).label);
        DisplayStyle selection = model.getDisplayStyle();
        UnitValue value = model.getVisibleChildren().get(position);

        // Any style other than ABBREVIATION or NAME shows both; for example, label A and
        // description b give "A  [ b ]".
        if (selection == DisplayStyle.ABBREVIATION) {
            unitViewHolder.nameView.setText(value.description);
        } else if (selection == DisplayStyle.NAME) {
            unitViewHolder.nameView.setText(value.label);
        } else {
            unitViewHolder.nameView.setText(value.label + "  [ "
                    + value.description + " ]");
        }

        ConverterDrawer.DrawerState mode
                = activity.getNavigator().getState();

        int color;
        // When highlighting is off, every row is secondaryText. In FROM_UNIT only the first unit
        // is accentLight; in any other state the first is accent and the second accentLight.
        if (!highlightSelection) {
            color = R.color.secondaryText;
        } else {
            if (mode == ConverterDrawer.DrawerState.FROM_UNIT) {
                color = (value == model.getFirst()) ? R.color.accentLight : R.color.secondaryText;
            } else {
                if (value == model.getFirst()) {
                    color = R.color.accent;
                } else if (value == model.getSecond()) {
                    color = R.color.accentLight;
                } else {
                    color = R.color.secondaryText;
                }
            }
        }
        unitViewHolder.nameView.setTextColor(activity.getResources().getColor(color));
    }

    @Override
    public int getItemCount() {
        return model.getVisibleChildren().size();
    }

    @Override
    public long getItemId(int position) {
        return model.getVisibleChildren().get(position).getIcon();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so UnitClickListener can map a tapped view to its position; it is null until
        // attached.
        this.recyclerView = recyclerView;
    }

    /**
     * For example, refreshSelection(2, false) turns highlighting off and rebinds row 2 only; other
     * rows keep their colours until they are rebound.
     */
    public void refreshSelection(int position, boolean highlight) {
        highlightSelection = highlight;
        notifyItemRangeChanged(position, 1);
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public UnitViewHolder(View itemView, UnitClickListener listener) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textview_selectionUnits_unit);
        }
    }

}
