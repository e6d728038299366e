/*
 * Main-screen list that shows each visible unit's formatted value and description. The selected
 * from and to units are drawn bold in the primary text colour, and all others in normal weight and
 * the secondary colour. The model is taken once from the activity in the constructor, and every
 * bind and count reads getVisibleChildren() from it, so row positions are visible-list indices.
 */
package app.converter.units;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;

import develop.unitconverter.activities.converter.ConverterActivity;

import uc.unitconverter.R;

public class ConversionsAdapter extends RecyclerView.Adapter {

    public UnitItem model;
    public ConverterActivity activity;

    public ConversionsAdapter(ConverterActivity activity) {
        this.activity = activity;
        model = activity.getConverter();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.converter_rvitem_conversions, parent, false);
        return new ConversionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversionViewHolder conversionHolder = (ConversionViewHolder) holder;
        UnitValue value = model.getVisibleChildren().get(position);
        // Before Lollipop the formatted value is parsed as HTML; on later versions the string is
        // set as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            conversionHolder.valueView.setText(Html.fromHtml((String) value.getFormatted()));
        else
            conversionHolder.valueView.setText((String) value.getFormatted());
        conversionHolder.unitView.setText(value.description);

        // This is an identity comparison, so only the exact objects held as first and second are
        // emphasised. Both branches set typeface and colour, because a recycled holder keeps
        // whatever its previous row set.
        if (value == model.getFirst() || value == model.getSecond()) {
            conversionHolder.unitView.setTypeface(null, Typeface.BOLD);
            conversionHolder.valueView.setTypeface(null, Typeface.BOLD);
            int color = activity.getResources().getColor(R.color.primaryText);
            conversionHolder.unitView.setTextColor(color);
            conversionHolder.valueView.setTextColor(color);
        } else {
            conversionHolder.unitView.setTypeface(null, Typeface.NORMAL);
            conversionHolder.valueView.setTypeface(null, Typeface.NORMAL);
            int color = activity.getResources().getColor(R.color.secondaryText);
            conversionHolder.unitView.setTextColor(color);
            conversionHolder.valueView.setTextColor(color);
        }
    }

    @Override
    public int getItemCount() {
        // No rows are reported while model.source is null.
        return (model.source != null) ? model.getVisibleChildren().size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The unit's icon value is used as the row id.
        return model.getVisibleChildren().get(position).getIcon();
    }

    public class ConversionViewHolder extends RecyclerView.ViewHolder {

        public TextView valueView;
        public TextView unitView;

        public ConversionViewHolder(View itemView) {
            super(itemView);
            valueView = itemView
                    .findViewById(R.id.textview_converter_conversion_value);
            unitView = itemView
                    .findViewById(R.id.textview_converter_conversion_unit);
        }
    }

}
