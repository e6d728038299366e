/*
 * Runs the end-side drawer of the converter screen, which shows either a unit selection list for
 * the from or to unit or, for PrecisionItem converters, the category settings. The constructor
 * locks the drawer closed, so only code can open it, and builds the two title labels. The first
 * showState call sizes the drawer and attaches its listeners. Each panel is inflated the first
 * time its state is asked for; then that panel is shown, the other is hidden and the drawer is
 * opened. The opened and inflated flags carry that progress between calls, and hide closes the
 * drawer only while opened is set.
 */
package app.converter;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.converter.unit.PrecisionItem;
import app.converter.unit.UnitItem;
import app.converter.units.UnitSelectionAdapter;
import app.converter.units.VisibilityAdapter;

import develop.unitconverter.activities.converter.ConverterActivity;

import uc.unitconverter.R;

public class ConverterDrawer {
    public final String fromLabel;
    public final String toLabel;
    public DrawerLayout drawerLayout;

    /**
     * This class only reads opened: it decides whether showState opens the drawer and whether hide
     * closes it.
     */
    public boolean opened = false;
    /**
     * Each inflated flag is set once its panel has been added and is never cleared in this class,
     * so each panel is built at most once per drawer.
     */
    public boolean settingsInflated = false;
    public boolean unitsInflated = false;

    public enum DrawerState {FROM_UNIT, TO_UNIT, SETTINGS}

    /**
     * Holds the state last passed to showState and is null until the first call.
     */
    public DrawerState state;

    /**
     * Taken from the activity at construction; the panels and the format click listeners read and
     * change the converter through this field.
     */
    public UnitItem converter;
    public UnitSelectionAdapter unitsAdapter;
    public VisibilityAdapter settingsAdapter;

    public RelativeLayout settingsLayout, unitsLayout;
    public TextView titleView;
    public ConverterActivity activity;

    public ConverterDrawer(ConverterActivity activity) {

        this.activity = activity;
        this.drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawerlayout_converter);
        this.converter = activity.getConverter();

        // While locked closed, the user cannot swipe the drawer open, but openDrawer and
        // closeDrawer calls still work.
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // toLabel starts with a space because it is appended to the first unit's label: a unit
        // labelled "kg" gives "kg", a space, the convert-to text and a colon.
        fromLabel = activity.getResources().getString(R.string.drawers_convert) + ":";
        toLabel = " " + activity.getResources().getString(R.string.drawers_convertTo) + ":";

    }

    public void showState(DrawerState state) {
        this.state = state;

        // True only before either panel has been built, so sizing, the touch listener, the posted
        // open and the drawer listener are set up once.
        if (!unitsInflated && !settingsInflated) {
            RelativeLayout drawerContainerLayout = (RelativeLayout) activity.findViewById(R.id.relativelayout_converter_drawer);
            settingsLayout = (RelativeLayout) drawerContainerLayout.findViewById(R.id.relativelayout_converter_drawer_settings);
            unitsLayout = (RelativeLayout) drawerContainerLayout.findViewById(R.id.relativelayout_converter_drawer_selectionUnits);

            // The drawer is 85% of the converter layout's measured width in portrait and 60%
            // otherwise, so a 1000 px layout gives 850 px or 600 px; the measured width is zero
            // until a layout pass has run.
            int converterWidth = activity.findViewById(R.id.linearlayout_converter).getMeasuredWidth();
            double widthMultiplier = (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? 0.85 : 0.60;

            DrawerLayout.LayoutParams drawerParams = new DrawerLayout.LayoutParams((int) (converterWidth * widthMultiplier), DrawerLayout.LayoutParams.MATCH_PARENT);
            // END gravity matches the openDrawer and closeDrawer calls, which all use Gravity.END.
            drawerParams.gravity = Gravity.END;

            drawerContainerLayout.setLayoutParams(drawerParams);
            // Touches that reach the container itself are consumed, so they do not pass through
            // the drawer.
            drawerContainerLayout.setOnTouchListener(new NoTouchListener(this));
            // Queues an extra openDrawer call on the UI thread, to run after the current work,
            // besides the direct open at the end of this method.
            drawerContainerLayout.post(new DrawerOpenRunnable(this));
            drawerLayout.addDrawerListener(new ConverterDrawerListener(this));
        }

        if (state == DrawerState.FROM_UNIT || state == DrawerState.TO_UNIT) {
            if (!unitsInflated) {
                RelativeLayout drawerContainerLayout = unitsLayout;
                // Inflated with no parent and then added to unitsLayout, where it stays and is
                // reused by later calls.
                View layout = View.inflate(activity, R.layout.converter_drawer_selectionunits, null);

                titleView = (TextView) layout.findViewById(R.id.textview_selectionUnits_title);

                RecyclerView selectionUnitList = (RecyclerView) layout.findViewById(R.id.recyclerview_selectionUnits_units);

                unitsAdapter = new UnitSelectionAdapter(this.activity);
                selectionUnitList.setHasFixedSize(true);
                selectionUnitList.setAdapter(unitsAdapter);

                LinearLayoutManager unitsLayoutManager = new LinearLayoutManager(layout.getContext());
                unitsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                selectionUnitList.setLayoutManager(unitsLayoutManager);

                // The ItemTouchHelper passes drag and swipe gestures on the unit rows to
                // UnitMoveCallback.
                UnitMoveCallback callback = new UnitMoveCallback(this);
                ItemTouchHelper helper = new ItemTouchHelper(callback);
                helper.attachToRecyclerView(selectionUnitList);

                drawerContainerLayout.addView(layout);

                unitsInflated = true;
            }

            // Rebinds every row, so the rows take a display style chosen in the settings since.
            unitsAdapter.notifyDataSetChanged();
            // Configure selection units view.
            if (state == DrawerState.FROM_UNIT) {
                titleView.setText(fromLabel);
            } else {
                // The to-title is rebuilt on every call from the current first unit, so it follows
                // any change of that unit.
                titleView.setText(converter.getFirst().label + toLabel);
                unitsAdapter.refreshSelection(converter.getShownChildren().indexOf(converter.getSecond()), true);
            }
            // Runs for both states; in TO_UNIT it comes after the second unit's refresh, so the
            // first unit's position is always applied last, each position being found with indexOf
            // on the shown children.
            unitsAdapter.refreshSelection(converter.getShownChildren().indexOf(converter.getFirst()), true);

            // Only one panel is visible at a time; the other is set GONE so it takes no space.
            settingsLayout.setVisibility(View.GONE);
            unitsLayout.setVisibility(View.VISIBLE);
        } else if (state == DrawerState.SETTINGS) {
            if (!settingsInflated) {
                RelativeLayout drawerContainerLayout = settingsLayout;
                View layout = null;

                // Settings content is built only when the converter is a PrecisionItem.
                if (converter instanceof PrecisionItem) {
                    // Basic category settings.
                    layout = View.inflate(activity, R.layout.converter_drawer_settings_basiccategory, null);

                    // Configure unit sorting and visibility settings.
                    RadioGroup sortingAndVisibilityRadioGroup = (RadioGroup) layout.findViewById(R.id.radiogroup_categorySettings_sortingAndVisibility);
                    RadioButton sortingAndVisibilityByUseRadioButton = (RadioButton) layout.findViewById(R.id.radiobutton_categorySettings_sortingAndVisibility_byuse);
                    RadioButton sortingAndVisibilityOwnRadioButton = (RadioButton) layout.findViewById(R.id.radiobutton_categorySettings_sortingAndVisibility_own);
                    Button applySortingAndVisibilityButton = (Button) layout.findViewById(R.id.button_categorySettings_sortingAndVisibility_setAll);

                    RecyclerView settingsUnitList = (RecyclerView) layout.findViewById(R.id.recyclerview_categorySettings_units);

                    // Relies on the declaration order of the source mode constants: ordinal 0
                    // checks by-use and 1 checks own, and any other ordinal leaves the group
                    // unchecked, so reordering the enum would check the wrong button.
                    switch (converter.getSourceMode().ordinal()) {
                        case 0:
                            sortingAndVisibilityRadioGroup.check(R.id.radiobutton_categorySettings_sortingAndVisibility_byuse);
                            break;
                        case 1:
                            sortingAndVisibilityRadioGroup.check(R.id.radiobutton_categorySettings_sortingAndVisibility_own);
                            break;
                    }

                    sortingAndVisibilityByUseRadioButton.setOnClickListener(new ByUseClickListener(this, applySortingAndVisibilityButton));
                    sortingAndVisibilityOwnRadioButton.setOnClickListener(new OwnClickListener(this, applySortingAndVisibilityButton));

                    applySortingAndVisibilityButton.setOnClickListener(new ApplyOrderClickListener(this, applySortingAndVisibilityButton));

                    settingsAdapter = new VisibilityAdapter(activity);
                    settingsUnitList.setHasFixedSize(true);
                    settingsUnitList.setAdapter(settingsAdapter);

                    LinearLayoutManager settingsLayoutManager = new LinearLayoutManager(layout.getContext());
                    settingsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    settingsUnitList.setLayoutManager(settingsLayoutManager);

                    VisibilityMoveCallback touchHelperCallback = new VisibilityMoveCallback(this);
                    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
                    itemTouchHelper.attachToRecyclerView(settingsUnitList);

                    // Unit display style settings.
                    RadioGroup selectionFormatRadioGroup = (RadioGroup) layout.findViewById(R.id.radiogroup_categorySettings_selectionformat);
                    RadioButton selectionFormatAbbreviationRB = (RadioButton) layout.findViewById(R.id.radiobutton_categorySettings_selectionformat_abbreviation);
                    RadioButton selectionFormatNameRB = (RadioButton) layout.findViewById(R.id.radiobutton_categorySettings_selectionformat_name);
                    RadioButton selectionFormatNameAndAbbreviationRB = (RadioButton) layout.findViewById(R.id.radiobutton_categorySettings_selectionformat_nameAndAbbreviation);
                    Button applySelectionFormatButton = (Button) layout.findViewById(R.id.button_categorySettings_selectionFormat_setAll);

                    // Ordinal 0 maps to abbreviation, 1 to name and 2 to name and abbreviation;
                    // any other value leaves no style checked.
                    switch (converter.getDisplayStyle().ordinal()) {
                        case 0:
                            selectionFormatRadioGroup.check(R.id.radiobutton_categorySettings_selectionformat_abbreviation);
                            break;
                        case 1:
                            selectionFormatRadioGroup.check(R.id.radiobutton_categorySettings_selectionformat_name);
                            break;
                        case 2:
                            selectionFormatRadioGroup.check(R.id.radiobutton_categorySettings_selectionformat_nameAndAbbreviation);
                            break;
                    }

                    // Picking a style sets it on this converter at once and shows the set-all
                    // button; that button copies the style to every unit and hides itself again.
                    selectionFormatAbbreviationRB.setOnClickListener(new AbbreviationClickListener(this, applySelectionFormatButton));
                    selectionFormatNameRB.setOnClickListener(new NameFormatClickListener(this, applySelectionFormatButton));
                    selectionFormatNameAndAbbreviationRB.setOnClickListener(new NameAndAbbrevFormatClickListener(this, applySelectionFormatButton));
                    applySelectionFormatButton.setOnClickListener(new SetAllFormatClickListener(this, applySelectionFormatButton));
                }

                drawerContainerLayout.addView(layout);
                settingsInflated = true;
            }
            unitsLayout.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.VISIBLE);
        }

        // Skipped while the drawer is already open, so switching states only swaps the visible
        // panel.
        if (!opened) {
            drawerLayout.openDrawer(Gravity.END);
        }

    }

    /**
     * Does nothing unless opened is set.
     */
    public void hide() {
        if (opened) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    public DrawerState getState() {
        return state;
    }


}
