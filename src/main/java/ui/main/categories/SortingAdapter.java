/*
 * Lists every category, hidden ones included, with a visibility checkbox and a drag handle.
 * Positions index the store's full list, while CategoryAdapter indexes the filtered one.
 * VisibilityToggleListener and CategoryDragCallback translate between the two lists. The drag
 * handle is shown outside by-use mode, and in by-use mode the checkbox moves to the parent's right
 * edge instead.
 */
package ui.main.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;
import model.unit.option.SourceMode;

import develop.unitconverter.activities.main.MainActivity;

import uc.unitconverter.R;

public class SortingAdapter extends RecyclerView.Adapter {

    public MainActivity activity;
    public UnitStore categoryStore;

    public static class SortingViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public CheckBox visibilityCheckBox;
        public ImageView dragHandle;

        public SortingViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.textview_settings_visibility_recyclerview_item);
            visibilityCheckBox = view.findViewById(R.id.checkbox_settings_visibility_recyclerview_item);
            dragHandle = view.findViewById(R.id.imageview_settings_visibility_recyclerview_item);
        }
    }

    public SortingAdapter(MainActivity activity) {
        super();
        this.activity = activity;
        categoryStore =  this.activity.getApp().getUnitManager();
    }

    @Override
    public int getItemCount() { return categoryStore.getAllItems().size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drawers_settings_rvitem_sortingandvisibility, parent, false);
        return new SortingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Note: position is relative to all items
        SortingViewHolder vh = (SortingViewHolder) holder;
        UnitItem category = categoryStore.getAllItems().get(position);

        vh.label.setText(category.title);
        vh.visibilityCheckBox.setChecked(category.isVisible());

        // A fresh listener on each bind captures this holder and category, replacing any listener
        // left from the holder's earlier use.
        vh.visibilityCheckBox.setOnClickListener(new VisibilityToggleListener(this, vh, category));

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)vh.visibilityCheckBox.getLayoutParams();
        // Remove the dragging handle & move checkbox when lacking a drag handle
        if (categoryStore.getMode() == SourceMode.BY_USE) {
            vh.dragHandle.setVisibility(View.GONE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        else {
            vh.dragHandle.setVisibility(View.VISIBLE);
            // Passing 0 removes the rule. This is needed because a recycled holder may still carry
            // ALIGN_PARENT_RIGHT from a by-use bind.
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        }
        // Setting the params again requests a layout, so the changed rule takes effect.
        vh.visibilityCheckBox.setLayoutParams(lp);
    }

    @Override
    public long getItemId(int position) { return categoryStore.getAllItems().get(position).getCode(); }
}
