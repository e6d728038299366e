/*
 * Feeds the main screen's category list from the unit store's filtered items. One of three row
 * layouts is inflated according to the column setting in AppSettings. Each row gets a
 * CategoryItemClickListener, which relies on recyclerView being set in onAttachedToRecyclerView to
 * map a clicked view back to its filtered position. In one-column mode, binding also builds a
 * comma-separated description from the category's children sorted by use, stores it in the store's
 * prefs and reads it back for display.
 */
package ui.main.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettings;
import app.settings.layout.ColumnLayout;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;
import app.converter.unit.UnitValue;
import model.unit.option.SourceMode;

import develop.unitconverter.UnitConverter;
import develop.unitconverter.activities.main.MainActivity;

import uc.unitconverter.R;

public class CategoryAdapter extends RecyclerView.Adapter {

    public MainActivity activity;
    public UnitStore categoryStore;
    public AppSettings columnSettings;
    public RecyclerView recyclerView;

    // A general view type for all cell layouts.
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title, description;

        /**
         * An inner, non-static class so it can read the adapter's columnSettings. In two- and
         * three-column layouts description stays null.
         */
        public CategoryViewHolder(View itemView, CategoryItemClickListener listener) {
            super(itemView);
            CardView card = itemView.findViewById(R.id.cardview_category);
            // All the layouts contain an icon and a title, set them up
            icon = itemView.findViewById(R.id.imageview_main_icon);
            title = itemView.findViewById(R.id.textview_main_title);
            // Only 1-column layout contains a description textview, set it up
            if (columnSettings.getColumns() == ColumnLayout.ONE_COLUMN)
                description = itemView.findViewById(R.id.textview_main_description);
        }
    }

    public CategoryAdapter(MainActivity activity) {
        super();
        UnitConverter app = (UnitConverter) activity.getApplication();
        this.activity = activity;
        categoryStore =  app.getUnitManager();
        columnSettings = app.getSettings();
    }

    @Override
    public int getItemCount() { return categoryStore.getFilteredItems().size(); }

    @Override
    public long getItemId(int position) { return categoryStore.getFilteredItems().get(position).getCode(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Each column setting picks its own layout, and all three share the icon and title ids
        // that the holder looks up.
        switch(columnSettings.getColumns()) {
            case ONE_COLUMN:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_rvitem_onecolumn, parent, false); break;
            case TWO_COLUMNS:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_rvitem_twocolumns, parent, false); break;
            case THREE_COLUMNS:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_rvitem_threecolumns, parent, false); break;
        }
        v.setOnClickListener(new CategoryItemClickListener(this, parent));
        // The listener argument is null because clicks go to the CategoryItemClickListener set on
        // the view above.
        return new CategoryViewHolder(v, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vh = (CategoryViewHolder)holder;
        UnitItem category = categoryStore.getFilteredItems().get(position);
        // There is no need to bother refreshing categories
        // in other modes than ONE_COLUMN
		vh.icon.setImageResource(category.unit.iconRes);
		vh.title.setText(category.title);
        // Only category descriptions specify what units they contain
		if (columnSettings.getColumns() == ColumnLayout.ONE_COLUMN) {
            // Display the category description
            String label = "";
            String deflabel = "";
            // In the same expression this reloads category.visible through prefs.getOrDefault on
            // key code + "re". The description is rebuilt only for a visible category whose
            // descriptionStale flag is set.
            if ((category.visible = (Boolean) category.store.prefs.getOrDefault(category.getCode() + "re", category.visible, true))
                    && category.descriptionStale) {
                for (UnitValue value : category.getChildren(SourceMode.BY_USE)) {
                    label = label + value.label + ", ";
                }
                // Example: children A, B and C give "A, B, C, ", and cutting the last two
                // characters leaves "A, B, C".
                label = label.substring(0, label.length() - 2);
                // Stored under code + "eu", the key that the read below uses on every later bind.
                category.store.prefs.putValue(category.getCode() + "eu", label);
                category.cachedDescription = label;
                category.refresh(false);
            }
            // Cleared for hidden categories too, so none is rebuilt until something marks it stale
            // again.
            category.descriptionStale = false;
            // Read the stored description, empty by default
            category.cachedDescription = (String) category.store.prefs.getOrDefault(category.getCode() + "eu", category.cachedDescription, deflabel);
            vh.description.setText(category.cachedDescription);
		}
    }

    /**
     * Kept for CategoryItemClickListener, which calls getChildAdapterPosition on it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView v) { recyclerView = v; }
}
