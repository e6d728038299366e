/*
 * Binds each shown unit's label and visibility state to a row and passes checkbox taps to a
 * CheckBoxClickListener. The row layout follows the converter's source mode: BY_USE hides the
 * row's image and pins the checkbox to the right edge, while other modes show the image and drop
 * that rule.
 */
package app.converter.units;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;
import model.unit.option.SourceMode;

import develop.unitconverter.activities.converter.ConverterActivity;

import uc.unitconverter.R;

/**
 * Settings list of all units with a visibility checkbox. Row positions index getShownChildren(), not the
 * visible list.
 */
public class VisibilityAdapter extends RecyclerView.Adapter {

    public UnitItem model;
    public ConverterActivity activity;

    public VisibilityAdapter(ConverterActivity activity) {
        this.activity = activity;
        model = activity.getConverter();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.drawers_settings_rvitem_sortingandvisibility,
                        parent,
                        false);
        return new VisibilityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VisibilityViewHolder unitViewHolder = (VisibilityViewHolder) holder;
        // Positions index the shown list, so a unit that is not visible still has a row, with its
        // box unchecked.
        UnitValue value = model.getShownChildren().get(position);
        unitViewHolder.nameView.setText(value.label);
        unitViewHolder.checkBox.setChecked(value.isVisible());
        // A new listener is attached on every bind, so a recycled checkbox's listener refers to
        // the unit bound last.
        unitViewHolder.checkBox.setOnClickListener(new CheckBoxClickListener(this,
                value, unitViewHolder));

        RelativeLayout.LayoutParams params
                = (RelativeLayout.LayoutParams) unitViewHolder.checkBox.getLayoutParams();
        // Both branches set the image visibility and the right-alignment rule, because a recycled
        // holder keeps its previous row's layout; addRule with 0 removes the rule.
        if (model.getSourceMode() == SourceMode.BY_USE) {
            unitViewHolder.imageView.setVisibility(View.GONE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            unitViewHolder.imageView.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        }
        // Setting the params again applies the changed rule to the checkbox.
        unitViewHolder.checkBox.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return model.getShownChildren().size();
    }

    @Override
    public long getItemId(int position) {
        // The unit's icon value is used as the row id.
        return model.getShownChildren().get(position).getIcon();
    }

    public static class VisibilityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public CheckBox checkBox;
        public ImageView imageView;

        public VisibilityViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textview_settings_visibility_recyclerview_item);
            checkBox = itemView.findViewById(R.id.checkbox_settings_visibility_recyclerview_item);
            imageView = itemView.findViewById(R.id.imageview_settings_visibility_recyclerview_item);
        }
    }

}
