/*
 * Drives the converter activity through its views as a user would. open() builds the activity for
 * a category code and drains the main looper, keys() clicks keypad buttons, and out() reads the
 * result field. Drawer and list tests need frames() to settle the drawer by hand and row() to lay
 * the list out so every row has a view holder. touch() sends raw motion events for presses and
 * drags.
 */
package develop.unitconverter.activities.converter;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import app.converter.ConverterDrawer;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitValue;
import develop.unitconverter.UnitConverter;
import model.unit.option.DisplayStyle;
import model.unit.option.SourceMode;
import ui.mode.InputMode;
import uc.unitconverter.R;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The converter screen as a user drives it. On a first launch, length (0) lists nm, µm,
 * mm, cm, dm, m, km, in, ... with nm → µm chosen and precision 10.
 */
@RunWith(RobolectricTestRunner.class)
public class ConverterActivityTest {

    /**
     * Keypad resource ids. DOT is the minus-and-dot key: on an empty field it types a minus, and
     * on a second press it types a dot.
     */
    static final int K1 = R.id.button_keyboard_one_1, K2 = R.id.button_keyboard_two_2, K3 = R.id.button_keyboard_three_3,
            K5 = R.id.button_keyboard_five_5, K0 = R.id.button_keyboard_zero_0, DOT = R.id.button_keyboard_minus_dot,
            LEFT = R.id.button_keyboard_left, RIGHT = R.id.button_keyboard_right,
            DEL = R.id.imagebutton_keyboard_delete, OK = R.id.imagebutton_keyboard_ok;

    @Before
    public void forgetLastConversion() {
        // Static on the activity class, so it outlives a test
        ConverterActivity.lastFromUnitData = null;
        ConverterActivity.lastToUnitData = null;
    }

    static ConverterActivity open(int category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConverterActivity.class).putExtra("category", category);
        ConverterActivity a = Robolectric.buildActivity(ConverterActivity.class, intent).setup().get();
        // Drains work the activity posted during setup, so the screen is in its settled state.
        ShadowLooper.idleMainLooper();
        return a;
    }

    static void keys(ConverterActivity a, int... ids) {
        // Each click goes through the button's listener as a tap would; the keys type only while
        // the from field has focus.
        for (int id : ids) a.findViewById(id).performClick();
    }

    static String out(ConverterActivity a) {
        return a.toUnitInput.getText().toString();
    }

    /** Robolectric draws no frames: run the drawer's settling as the frames of its animation would. */
    static void frames(ConverterActivity a) {
        // Forty steps of 16 ms give the drawer about 640 ms of frames, each advancing its settle
        // through computeScroll.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, MILLISECONDS);
            a.navigator.drawerLayout.computeScroll();
        }
    }

    /** The row at a position, with the list laid out tall enough for all its rows. */
    static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        // A fixed 480 × 8000 px layout is tall enough to bind every row; without it,
        // findViewHolderForAdapterPosition returns null for rows off screen.
        list.forceLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void touch(View view, int action) {
        touch(view, action, 5);
    }

    static void touch(View view, int action, float y) {
        // Down and event times are equal and x is 5, so only the action and y matter; y picks
        // which row a list touch lands on.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0));
    }

    static boolean bold(TextView view) {
        // A null typeface counts as not bold.
        return view.getTypeface() != null && view.getTypeface().getStyle() == Typeface.BOLD;
    }

    static RecyclerView unitList(ConverterActivity a) {
        return a.findViewById(R.id.recyclerview_selectionUnits_units);
    }

    static void settings(ConverterActivity a) {
        // Selecting the settings menu item opens the drawer; frames lets it finish opening.
        shadowOf(a).clickMenuItem(R.id.converter_settings);
        frames(a);
    }

    static String clip(ConverterActivity a) {
        // Reads the first item of the primary clip, which the copy actions fill.
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void typedDigitsConvertWithPrecisionAndPowersOfTen() {
        ConverterActivity a = open(0);
        assertEquals("Convert from nm:", a.fromUnitLabel.getText().toString());
        assertEquals("Convert to µm:", a.toUnitLabel.getText().toString());
        keys(a, K1, K2, K3);
        // 123 nm / 1000 = 0.123 µm.
        assertEquals("0.123", out(a));
        keys(a, K0, K0, K0, K0, K0, K0, K0);
        // 1 230 000 000 nm is 1 230 000 µm, shown as a mantissa times a power of ten with hair
        // spaces and superscript digits.
        assertEquals("123\u200a×\u200a10⁴", out(a));
        a.fromUnitInput.setText("");
        keys(a, K0, DOT, K0, K0, K0, K1, K2, K3);
        // 0.000123 nm = 0.000000123 µm = 123 × 10⁻⁹.
        assertEquals("123\u200a×\u200a10⁻⁹", out(a));
        // Rounded to the category's 10 places: 0.00012345 nm = 0.00000012345 µm
        keys(a, R.id.button_keyboard_four_4, K5);
        // The rounded value is 0.0000001235, shown as 1235 × 10⁻¹⁰.
        assertEquals("1235\u200a×\u200a10⁻¹⁰", out(a));
        a.fromUnitInput.setText("0.001");
        // 0.001 nm = 0.000001 µm; a mantissa of 1 is left out.
        assertEquals("10⁻⁶", out(a));
    }

    // An empty or non-number input empties the result
    @Test
    public void emptyOrMinusInputEmptiesTheResult() {
        ConverterActivity a = open(0);
        keys(a, K5, DEL);
        assertEquals("", out(a));
        // Without a number, the converter has no source value.
        assertNull(a.converter.source);
        keys(a, DOT);
        // On an empty field the key types a minus; a lone minus is no number, so the result stays
        // empty.
        assertEquals("-", a.fromUnitInput.getText().toString());
        assertEquals("", out(a));
        keys(a, DOT, K5);
        // The second press types the dot, and -0.5 nm = -0.0005 µm.
        assertEquals("-.5", a.fromUnitInput.getText().toString());
        assertEquals("-0.0005", out(a));
        // A text that is no number is refused and the last one stays
        a.fromUnitInput.setText("5x");
        assertEquals("-.5", a.fromUnitInput.getText().toString());
    }

    @Test
    public void keyboardEditsAtTheCursorAndOkSwitchesToTheUnits() {
        ConverterActivity a = open(0);
        assertEquals(InputMode.KEYBOARD, a.getMode());
        keys(a, K1, K2, LEFT, K5);
        // LEFT moves the cursor between the 1 and the 2, so the 5 goes in there, giving 152.
        assertEquals("152", a.fromUnitInput.getText().toString());
        // RIGHT returns the cursor to the end, and DEL removes the 2.
        keys(a, RIGHT, DEL);
        assertEquals("15", a.fromUnitInput.getText().toString());
        // Three LEFTs reach the start and stay at 0; the first DOT adds the minus and the second
        // adds the dot.
        keys(a, LEFT, LEFT, LEFT, DOT, DOT);
        assertEquals("-.15", a.fromUnitInput.getText().toString());
        keys(a, DOT);
        // A third press changes nothing, as the text already has both a minus and a dot.
        assertEquals("-.15", a.fromUnitInput.getText().toString());
        a.fromUnitInput.setSelection(1, 3);
        keys(a, DEL);
        // Deleting a selection removes it whole: taking ".1" out of "-.15" leaves -5, and -5 nm =
        // -0.005 µm.
        assertEquals("-5", a.fromUnitInput.getText().toString());
        assertEquals("-0.005", out(a));
        keys(a, OK);
        // OK leaves keyboard mode: focus goes, the keypad hides, the units list shows and the menu
        // offers the units item.
        assertEquals(InputMode.UNITS, a.getMode());
        assertFalse(a.fromUnitInput.hasFocus());
        assertEquals(View.GONE, a.keyboardLayout.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerview_converter_units).getVisibility());
        assertTrue(a.unitsItem.isVisible());
        // Without focus the keys type nothing
        keys(a, K3, DEL);
        assertEquals("-5", a.fromUnitInput.getText().toString());
        // Focus back on the input brings the keyboard back
        a.fromUnitInput.requestFocus();
        assertEquals(InputMode.KEYBOARD, a.getMode());
        assertTrue(a.keyboardItem.isVisible());
        assertFalse(a.unitsItem.isVisible());
    }

    @Test
    public void fromAndToLinesChooseUnitsInTheDrawer() {
        ConverterActivity a = open(0);
        keys(a, K5);
        a.fromSelectionLayout.performClick();
        frames(a);
        // The from line opens the drawer on the from list.
        assertTrue(a.navigator.opened);
        assertEquals(ConverterDrawer.DrawerState.FROM_UNIT, a.navigator.state);
        assertEquals("Convert:", ((TextView) a.findViewById(R.id.textview_selectionUnits_title)).getText().toString());
        // Row 2 is mm; choosing a from unit moves the drawer on to the to list, with mm in its
        // title.
        row(unitList(a), 2).performClick();
        assertEquals(ConverterDrawer.DrawerState.TO_UNIT, a.navigator.state);
        assertEquals("millimetre to:", ((TextView) a.findViewById(R.id.textview_selectionUnits_title)).getText().toString());
        // Row 5 is m; the second choice closes the drawer, and 5 mm = 0.005 m.
        row(unitList(a), 5).performClick();
        frames(a);
        assertFalse(a.navigator.opened);
        assertEquals("Convert from mm:", a.fromUnitLabel.getText().toString());
        assertEquals("Convert to m:", a.toUnitLabel.getText().toString());
        assertEquals("m", a.toSelectionText.getText().toString());
        assertEquals("0.005", out(a));
        // The to line goes straight to the to list
        a.toSelectionLayout.performClick();
        frames(a);
        assertEquals(ConverterDrawer.DrawerState.TO_UNIT, a.navigator.state);
        row(unitList(a), 6).performClick();
        // Row 6 is km: 5 mm = 0.000005 km.
        assertEquals("5\u200a×\u200a10⁻⁶", out(a));
        // The from choice is stored under 0lf in category 0's namespace as mm's icon, 3.
        assertEquals(Integer.valueOf(3), a.converter.store.prefs.getNamespaceValue("0", "0lf"));
    }

    @Test
    public void swapAndClear() {
        ConverterActivity a = open(0);
        keys(a, K1, K2, K3);
        // Swapping exchanges the units and moves the result into the input, so 0.123 µm converts
        // back to 123 nm.
        a.swapButton.performClick();
        assertEquals("Convert from µm:", a.fromUnitLabel.getText().toString());
        assertEquals("Convert to nm:", a.toUnitLabel.getText().toString());
        assertEquals("0.123", a.fromUnitInput.getText().toString());
        assertEquals("123", out(a));
        // Clear empties both fields.
        a.clearButton.performClick();
        assertEquals("", a.fromUnitInput.getText().toString());
        assertEquals("", out(a));
    }

    // A tap steps the precision once, a hold repeats after 690 ms every 200 ms, within 1..30
    @Test
    public void precisionStepsAndRepeatsWithinItsBoundsPerCategory() {
        ConverterActivity a = open(0);
        keys(a, K1, K2, K3);
        // A tap takes precision 10 down to 9.
        touch(a.minusButton, MotionEvent.ACTION_DOWN);
        touch(a.minusButton, MotionEvent.ACTION_UP);
        assertEquals("9", a.roundingText.getText().toString());
        // A press that the system cancels makes no step
        touch(a.minusButton, MotionEvent.ACTION_DOWN);
        touch(a.minusButton, MotionEvent.ACTION_CANCEL);
        assertEquals("9", a.roundingText.getText().toString());
        touch(a.minusButton, MotionEvent.ACTION_DOWN);
        // At 689 ms, just before the 690 ms delay, no repeat has run.
        ShadowLooper.idleMainLooper(689, MILLISECONDS);
        assertEquals("9", a.roundingText.getText().toString());
        // By 1090 ms, repeats have run at 690, 890 and 1090, taking 9 down to 6.
        ShadowLooper.idleMainLooper(1 + 400, MILLISECONDS);
        touch(a.minusButton, MotionEvent.ACTION_UP);
        // Three repeats, and no step for the release
        assertEquals("6", a.roundingText.getText().toString());
        touch(a.minusButton, MotionEvent.ACTION_DOWN);
        // 690 + 2000 ms gives eleven repeats, which would go below 1 and so stop at 1; 0.123
        // rounded to one place is 0.1.
        ShadowLooper.idleMainLooper(690 + 200 * 10, MILLISECONDS);
        touch(a.minusButton, MotionEvent.ACTION_UP);
        assertEquals("1", a.roundingText.getText().toString());
        assertEquals("0.1", out(a));
        touch(a.plusButton, MotionEvent.ACTION_DOWN);
        // Forty-one repeats from 1 stop at 30.
        ShadowLooper.idleMainLooper(690 + 200 * 40, MILLISECONDS);
        touch(a.plusButton, MotionEvent.ACTION_UP);
        assertEquals("30", a.roundingText.getText().toString());
        touch(a.plusButton, MotionEvent.ACTION_DOWN);
        // A tap at the upper bound makes no step.
        touch(a.plusButton, MotionEvent.ACTION_UP);
        assertEquals("30", a.roundingText.getText().toString());
        // Precision is kept per category: weight (16) still has 10, and length (0) keeps 30.
        assertEquals("10", open(16).roundingText.getText().toString());
        assertEquals("30", open(0).roundingText.getText().toString());
    }

    @Test
    public void unitsListShowsEveryVisibleUnitWithFromAndToInBold() {
        ConverterActivity a = open(0);
        keys(a, K5, OK);
        RecyclerView list = a.findViewById(R.id.recyclerview_converter_units);
        List<UnitValue> units = a.converter.getVisibleChildren();
        // Length has 15 units, all visible on a first launch.
        assertEquals(15, list.getAdapter().getItemCount());
        for (int i = 0; i < units.size(); i++) {
            View row = row(list, i);
            TextView value = row.findViewById(R.id.textview_converter_conversion_value);
            TextView unit = row.findViewById(R.id.textview_converter_conversion_unit);
            assertEquals(units.get(i).description, unit.getText().toString());
            assertEquals(units.get(i).getFormatted(), value.getText().toString());
            // Rows 0 and 1 hold the from and to units, and only they are bold.
            assertEquals(i < 2, bold(value));
            assertEquals(i < 2, bold(unit));
        }
        assertEquals("nm", ((TextView) row(list, 0).findViewById(R.id.textview_converter_conversion_unit)).getText().toString());
        // Row 0 shows 5 nm, and row 2 shows 5 nm = 0.000005 mm.
        assertEquals("5", ((TextView) row(list, 0).findViewById(R.id.textview_converter_conversion_value)).getText().toString());
        assertEquals("5\u200a×\u200a10⁻⁶", ((TextView) row(list, 2).findViewById(R.id.textview_converter_conversion_value)).getText().toString());
        // The list follows the input while it shows, and is empty without a number
        a.fromUnitInput.setText("7");
        // 7 nm in row 5 (m) is 7 × 10⁻⁹ m, updated as soon as the input changes.
        assertEquals("7\u200a×\u200a10⁻⁹", ((TextView) row(list, 5).findViewById(R.id.textview_converter_conversion_value)).getText().toString());
        a.clearButton.performClick();
        // Clearing leaves the list with no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // The action mode of the result field
    @Test
    public void copyNumberTextAndSelection() {
        ConverterActivity a = open(0);
        keys(a, K0, DOT, K0, K0, K0, K1, K2, K3);
        ActionMode.Callback callback = a.toUnitInput.getCustomSelectionActionModeCallback();
        ActionMode mode = a.toUnitInput.startActionMode(callback);
        Menu menu = mode.getMenu();
        // The system copy item is removed, and with nothing selected the selection copy (71) is
        // absent too.
        assertNull(menu.findItem(android.R.id.copy));
        assertNull(menu.findItem(71));
        // Item 69 copies the plain number 0.000000123, not the superscript form.
        assertEquals("Copy number", menu.findItem(69).getTitle().toString());
        menu.performIdentifierAction(69, 0);
        assertEquals("0.000000123", clip(a));

        mode = a.toUnitInput.startActionMode(callback);
        assertEquals("Copy text", mode.getMenu().findItem(70).getTitle().toString());
        mode.getMenu().performIdentifierAction(70, 0);
        // Item 70 copies the text as shown.
        assertEquals("123\u200a×\u200a10⁻⁹", clip(a));

        mode = a.toUnitInput.startActionMode(callback);
        a.toUnitInput.setSelection(0, 3);
        // invalidate rebuilds the menu for the new selection: with text selected, 69 and 70 give
        // way to 71, which copies only 123.
        mode.invalidate();
        assertNull(mode.getMenu().findItem(69));
        assertNull(mode.getMenu().findItem(70));
        mode.getMenu().performIdentifierAction(71, 0);
        assertEquals("123", clip(a));

        // A result shown as its number offers the plain copy of the selection
        a.fromUnitInput.setText("12");
        mode = a.toUnitInput.startActionMode(callback);
        // 12 nm = 0.012 µm needs no power of ten, so there is no separate number copy.
        assertNull(mode.getMenu().findItem(69));
        mode.getMenu().performIdentifierAction(71, 0);
        assertEquals("0.012", clip(a));
    }

    // Sorting, and applying it to all categories
    @Test
    public void settingsSortByUseOrOwnAndApplyToAll() {
        ConverterActivity a = open(0);
        settings(a);
        assertTrue(a.navigator.opened);
        // The menu's settings item opens the drawer in its settings state.
        assertEquals(ConverterDrawer.DrawerState.SETTINGS, a.navigator.state);
        View setAll = a.findViewById(R.id.button_categorySettings_sortingAndVisibility_setAll);
        // The set-all button appears only after the category's setting changes.
        assertEquals(View.GONE, setAll.getVisibility());
        a.findViewById(R.id.radiobutton_categorySettings_sortingAndVisibility_byuse).performClick();
        assertEquals(SourceMode.BY_USE, a.converter.getSourceMode());
        assertEquals(View.VISIBLE, setAll.getVisibility());
        UnitItem weight = ((UnitConverter) a.getApplication()).getUnitManager().findItem(16);
        // Weight is still in its own order before set-all is clicked.
        assertEquals(SourceMode.OWN, weight.getSourceMode());
        setAll.performClick();
        // Set-all hides its button once it has been applied.
        assertEquals(View.GONE, setAll.getVisibility());
        for (UnitItem item : ((UnitConverter) a.getApplication()).getUnitManager().getAllItems())
            assertEquals(SourceMode.BY_USE, item.getSourceMode());
        a.findViewById(R.id.radiobutton_categorySettings_sortingAndVisibility_own).performClick();
        assertEquals(SourceMode.OWN, a.converter.getSourceMode());
        // Switching length back alone leaves weight in by-use order.
        assertEquals(SourceMode.BY_USE, weight.getSourceMode());
        // Closing the drawer hides the set-all buttons again
        a.onBackPressed();
        frames(a);
        assertEquals(View.GONE, setAll.getVisibility());
    }

    // Hiding units
    @Test
    public void hidingUnitsKeepsTwoAndReplacesTheChosenOnes() {
        ConverterActivity a = open(0);
        keys(a, K5);
        settings(a);
        RecyclerView settingsList = a.findViewById(R.id.recyclerview_categorySettings_units);
        // Unchecking row 0 hides nm.
        row(settingsList, 0).findViewById(R.id.checkbox_settings_visibility_recyclerview_item).performClick();
        // nm was the from unit: the first visible one (µm) takes its place
        assertEquals("Convert from µm:", a.fromUnitLabel.getText().toString());
        // 15 − 1 = 14 visible units.
        assertEquals(14, a.converter.getVisibleChildren().size());
        row(settingsList, 1).findViewById(R.id.checkbox_settings_visibility_recyclerview_item).performClick();
        // After the first step both lines were on µm; hiding µm moves both to mm, the first
        // visible unit.
        assertEquals("Convert from mm:", a.fromUnitLabel.getText().toString());
        assertEquals("Convert to mm:", a.toUnitLabel.getText().toString());
        // Clicks on rows 2 to 12 hide them; the clicks on rows 13 and 14 are refused, since two
        // units must stay visible.
        for (int i = 2; i < 15; i++)
            row(settingsList, i).findViewById(R.id.checkbox_settings_visibility_recyclerview_item).performClick();
        List<UnitValue> visible = a.converter.getVisibleChildren();
        assertEquals(2, visible.size());
        // The two units left are rows 13 and 14, with icons 14 and 15, and row 14's box stays
        // checked.
        assertEquals(14, visible.get(0).getIcon());
        assertEquals(15, visible.get(1).getIcon());
        assertTrue(((android.widget.CheckBox) row(settingsList, 14).findViewById(R.id.checkbox_settings_visibility_recyclerview_item)).isChecked());
        // au is row 13's abbreviation, now the from unit.
        assertEquals("au", a.fromSelectionText.getText().toString());
        // Shown again, a unit comes back into the lists
        row(settingsList, 0).findViewById(R.id.checkbox_settings_visibility_recyclerview_item).performClick();
        // The visible units are now nm, au and the last unit.
        assertEquals(3, a.converter.getVisibleChildren().size());
        // Hiding the last unit removes the last row of the units list
        final int[] removed = {-1};
        a.getUnitsAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] = positionStart;
            }
        });
        row(settingsList, 14).findViewById(R.id.checkbox_settings_visibility_recyclerview_item).performClick();
        // The last unit sat at position 2 of the units list, which is the position removed.
        assertEquals(2, removed[0]);
    }

    // Drag to reorder, in own order only
    @Test
    public void dragReordersOnlyInOwnOrder() {
        ConverterActivity a = open(0);
        // The to line shows the unit list in the drawer.
        a.toSelectionLayout.performClick();
        frames(a);
        RecyclerView list = unitList(a);
        int h = row(list, 0).getHeight();
        // A long press on nm, then a move past µm
        touch(list, MotionEvent.ACTION_DOWN, h / 2);
        // Holding for 1000 ms passes the long-press timeout and starts a drag on nm.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // The first move hands the touches to the drag, the second moves
        touch(list, MotionEvent.ACTION_MOVE, h);
        touch(list, MotionEvent.ACTION_MOVE, h * 2);
        touch(list, MotionEvent.ACTION_UP, h * 2);
        assertNull(ShadowToast.getLatestToast());
        // nm (icon 1) now follows µm (icon 2).
        assertEquals(2, a.converter.getVisibleChildren().get(0).getIcon());
        assertEquals(1, a.converter.getVisibleChildren().get(1).getIcon());
        settings(a);
        a.findViewById(R.id.radiobutton_categorySettings_sortingAndVisibility_byuse).performClick();
        a.toSelectionLayout.performClick();
        touch(list, MotionEvent.ACTION_DOWN, h / 2);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // In by-use order, a long press only shows this toast.
        assertEquals("Units can be moved only in your own order.", ShadowToast.getTextOfLatestToast());
    }

    // Display style
    @Test
    public void displayStyleShowsInTheUnitListAndAppliesToAll() {
        ConverterActivity a = open(0);
        a.fromSelectionLayout.performClick();
        frames(a);
        // The default style is the name, two spaces, then the abbreviation in brackets.
        assertEquals("nanometre  [ nm ]", ((TextView) row(unitList(a), 0)).getText().toString());
        settings(a);
        View setAll = a.findViewById(R.id.button_categorySettings_selectionFormat_setAll);
        a.findViewById(R.id.radiobutton_categorySettings_selectionformat_name).performClick();
        assertEquals(View.VISIBLE, setAll.getVisibility());
        a.fromSelectionLayout.performClick();
        // After choosing NAME, the rows show names only.
        assertEquals("nanometre", ((TextView) row(unitList(a), 0)).getText().toString());
        assertEquals("millimetre", ((TextView) row(unitList(a), 2)).getText().toString());
        settings(a);
        a.findViewById(R.id.radiobutton_categorySettings_selectionformat_abbreviation).performClick();
        a.fromSelectionLayout.performClick();
        assertEquals("nm", ((TextView) row(unitList(a), 0)).getText().toString());
        settings(a);
        setAll.performClick();
        assertEquals(View.GONE, setAll.getVisibility());
        // Set-all copies ABBREVIATION to every category.
        for (UnitItem item : ((UnitConverter) a.getApplication()).getUnitManager().getAllItems())
            assertEquals(DisplayStyle.ABBREVIATION, item.getDisplayStyle());
    }

    @Test
    public void eachConversionCountsUsesWhichTheByUseOrdersFollow() {
        ConverterActivity a = open(16);
        UnitItem weight = a.converter;
        // Typing 1 and then 12 converts twice on the same pair.
        keys(a, K1);
        keys(a, K2);
        UnitValue from = weight.getFirst(), to = weight.getSecond();
        // The pair count lives in namespace 16 under the from unit's icon plus fp, keyed by the to
        // unit's icon; one pair is recorded, with unit counts of 3 and 2 and a category count of
        // 1.
        HashMap<Integer, Integer> counts = weight.store.prefs.getNamespaceValue("16", from.getIcon() + "fp");
        assertEquals(Integer.valueOf(1), counts.get(to.getIcon()));
        assertEquals(3L, from.getUseCount());
        assertEquals(2L, to.getUseCount());
        assertEquals(1L, weight.getUseCount());
        // Another pair counts again
        a.swapButton.performClick();
        // The swap converts the reversed pair: both units reach 5, the category reaches 2, and the
        // new direction gets a pair count of 1.
        assertEquals(5L, from.getUseCount());
        assertEquals(5L, to.getUseCount());
        assertEquals(2L, weight.getUseCount());
        assertEquals(Integer.valueOf(1), weight.store.prefs.<HashMap<Integer, Integer>>getNamespaceValue("16", to.getIcon() + "fp").get(from.getIcon()));
        // The same unit on both sides counts the from unit once
        a.toSelectionLayout.performClick();
        frames(a);
        // Row 1 is mg, the from unit after the swap, so both sides now hold the same unit.
        row(unitList(a), 1).performClick();
        assertEquals("Convert to mg:", a.toUnitLabel.getText().toString());
        keys(a, K3);
        // Typing 3 raises mg from 5 to 8 and the category from 2 to 3.
        assertEquals(8L, to.getUseCount());
        assertEquals(3L, weight.getUseCount());
        // By use: the used units lead the lists, the used category leads the categories
        settings(a);
        a.findViewById(R.id.radiobutton_categorySettings_sortingAndVisibility_byuse).performClick();
        // In by-use order, the unit used 8 times leads the one used 5 times.
        assertSame(to, weight.getVisibleChildren().get(0));
        assertSame(from, weight.getVisibleChildren().get(1));
        // Weight, whose uses were counted here, comes first among categories sorted by use.
        assertEquals(16, weight.store.getAllItems(SourceMode.BY_USE).get(0).getCode());
    }

    @Test
    public void equationModeShowsItsDialogThenTheMenuGoesBack() {
        ConverterActivity a = open(0);
        // OK comes first so the units item shows in the menu.
        keys(a, OK);
        assertTrue(a.unitsItem.isVisible());
        shadowOf(a).clickMenuItem(R.id.converter_mode_units);
        ShadowLooper.idleMainLooper();
        // The dialog under test is the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(a.equationItem.isVisible());
        assertFalse(a.unitsItem.isVisible());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button opens another app's store page but leaves the dialog open.
        assertEquals("market://details?id=uc.unitconverter.ce", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button closes the dialog, and the menu goes back to the units item.
        assertFalse(dialog.isShowing());
        assertFalse(a.equationItem.isVisible());
        assertTrue(a.unitsItem.isVisible());
    }

    @Test
    public void backClosesTheDrawerFirstThenBackAndUpLeave() {
        ConverterActivity a = open(0);
        settings(a);
        assertTrue(a.navigator.opened);
        // The first back closes the open drawer and leaves the activity running.
        a.onBackPressed();
        frames(a);
        assertFalse(a.navigator.opened);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // With the drawer closed, back finishes the activity.
        assertTrue(a.isFinishing());
        ConverterActivity b = open(0);
        // The up button in the action bar also finishes the activity.
        shadowOf(b).clickMenuItem(android.R.id.home);
        assertTrue(b.isFinishing());
    }
}
