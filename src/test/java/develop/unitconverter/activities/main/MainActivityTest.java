/*
 * Drives the real home-screen activity under Robolectric on a fixed 360×720 dp screen and checks
 * what the user sees and what gets stored. Each test changes settings or unit data through the
 * application object or the shared unit store, then starts the activity through start(). It then
 * acts through menu clicks, view clicks or synthetic touch drags. After each action it idles the
 * main looper, or draws frames for drawer slides, before it reads views, toasts, dialogs and
 * values in the prefs cache. The helpers hold the timing and gesture rules that every test depends
 * on.
 */
package develop.unitconverter.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.List;

import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;
import app.converter.unit.UnitValue;
import app.language.Language;
import app.settings.layout.ColumnLayout;
import develop.unitconverter.UnitConverter;
import develop.unitconverter.activities.converter.ConverterActivity;
import model.unit.option.SourceMode;
import uc.unitconverter.R;

/**
 * The home screen: category list, taps, menu dialogs, settings drawer, language, back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MainActivityTest {

    /** Records restartApp instead of ending the process. */
    public static class RestartRecordingApp extends UnitConverter {
        /**
         * Set by restartApp so a test can check that a restart was asked for, because the override
         * does nothing else.
         */
        public boolean restarted;

        @Override
        public void restartApp() {
            restarted = true;
        }
    }

    /**
     * Each test gets a fresh instance of this class, so these fields read the application
     * Robolectric created for that test, not one shared with other tests.
     */
    private final UnitConverter app = (UnitConverter) RuntimeEnvironment.getApplication();
    private final UnitStore store = app.getUnitManager();

    /**
     * setup() runs the activity through create, start and resume. The extra idle then runs work
     * the activity posted to the main looper, so lists are laid out before a test reads their
     * rows.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due in
     * that span, including delayed ones.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Idles through a second of frames, drawing the screen as the system does (drawer slides run on draw). */
    private static void frames(MainActivity activity) {
        // A 1×1 bitmap is enough because the draw pass is needed only for its side effects. Sixty
        // steps of 16 ms add up to 960 ms, about one second at 60 frames a second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            idle(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * Opening goes through the settings menu item, the path a user takes, and the assertion stops
     * any test whose setup failed to slide the drawer open.
     */
    private MainActivity startWithDrawer() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.main_menu_settings);
        frames(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.END));
        return activity;
    }

    /**
     * row is a child index among the views currently attached, not an adapter position, so it
     * holds only for rows on screen.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textview_main_title)).getText().toString();
    }

    /** The visibility checkbox of a drawer row, scrolled into view. */
    private static CheckBox checkBox(RecyclerView drawerList, int row) {
        // Scrolling first and then idling makes the holder at row exist and be bound, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        drawerList.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        return drawerList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.checkbox_settings_visibility_recyclerview_item);
    }

    /** Long press on a row, then drag it by (dx, dy), as a finger does. */
    private static void drag(RecyclerView list, int row, float dx, float dy) {
        // The gesture starts at the centre of the attached child and ends at centre plus (dx, dy).
        View v = list.getChildAt(row);
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waiting 100 ms past the system long-press timeout lets the long press fire before any
        // move, so the move is taken as a drag and not as a scroll or a tap.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        // The finger moves in three steps, to 10%, 50% and 100% of the distance, so the drag sees
        // a path and not a single jump.
        for (float f : new float[] {0.1f, 0.5f, 1f}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * f, y + dy * f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // The final idle lets the drop animation and any store update finish before the test reads
        // the order.
        idle(1000);
    }

    /**
     * Reads the order from the store's filtered list, not from views, so it holds whatever is on
     * screen.
     */
    private String shown(int position) {
        return store.getFilteredItems().get(position).title;
    }

    // A first launch shows all 16 categories in three columns
    @Test
    public void firstLaunchShowsSixteenCategoriesInThreeColumns() {
        // With no settings changed, the default layout is a three-span grid holding every
        // category.
        MainActivity activity = start();
        RecyclerView list = activity.categoryList;
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals("Length", title(list, 0));
        assertEquals("Weight", title(list, 1));
        assertEquals("Volume", title(list, 2));
    }

    // One column lists the visible categories with their units, most used first
    @Test
    public void oneColumnShowsVisibleCategoriesWithUnitsMostUsedFirst() {
        // The settings are changed before start(), so the activity reads them while it is created.
        app.getSettings().setColumns(ColumnLayout.ONE_COLUMN);
        // Hiding the category with code 16 leaves 15 rows, so the next visible one, Volume, moves
        // up to row 1.
        store.findItem(16).setVisible(false);
        List<UnitValue> units = store.findItem(0).getShownChildren();
        UnitValue used = units.get(3);
        // Giving the fourth unit a usage of 3 moves it to the front of the description. For
        // example, with units A, B, C, D where D has been used, the text reads "D, A, B, C",
        // because the others keep their order.
        used.addUsage(3);
        StringBuilder expected = new StringBuilder(used.label);
        for (UnitValue u : units) if (u != used) expected.append(", ").append(u.label);

        RecyclerView list = start().categoryList;
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("Length", title(list, 0));
        assertEquals("Volume", title(list, 1));
        assertEquals(expected.toString(), ((TextView) list.getChildAt(0).findViewById(R.id.textview_main_description)).getText().toString());
    }

    // A tap on a category starts the converter for its code
    @Test
    public void tapStartsConverterWithCategoryCode() {
        MainActivity activity = start();
        // Child 1 is the second cell, Weight, so the intent must carry code 16.
        activity.categoryList.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConverterActivity.class.getName(), intent.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(16, intent.getIntExtra("category", -1));
    }

    // Each menu dialog opens, and "do not show" stores its key as false
    @Test
    public void menuDialogsOpenAndDoNotShowStoresKey() {
        MainActivity activity = start();
        // Menu items, keys and title strings are matched to each other by index, so the three
        // arrays must stay in the same order.
        int[] items = {R.id.main_menu_about, R.id.main_menu_facebook, R.id.main_menu_tryit, R.id.main_menu_support};
        String[] keys = {"da", "df", "dt", "ds"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(new int[] {R.string.main_menu_about, R.string.main_menu_facebook,
                    R.string.main_menu_tryit, R.string.main_menu_support}[i]), shadowOf(dialog).getTitle().toString());
            // The key is absent before the button is pressed, so the later FALSE comes from the
            // negative button and not from the dialog opening.
            assertNull(app.getPrefsCache().getValue(keys[i]));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(Boolean.FALSE, app.getPrefsCache().getValue(keys[i]));
        }
    }

    // The support dialog's ad items tell that the ad has not loaded
    @Test
    public void supportAdItemsToastAdNotLoaded() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.main_menu_support);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.relativelayout_dialog_support_item_2, R.id.relativelayout_dialog_support_item_3}) {
            // The toast record is reset for each item so that the text read comes from that click
            // alone.
            ShadowToast.reset();
            dialog.findViewById(id).performClick();
            assertEquals(activity.getString(R.string.main_dialog_support_adnotload), ShadowToast.getTextOfLatestToast());
        }
    }

    // On a fresh start, launch count % 17 picks the dialog that comes by itself
    @Test
    public void freshStartShowsDialogByLaunchCount() {
        // Following the rule "count % 17", 5, 8, 12 and 17 (17 % 17 = 0) each choose one dialog,
        // and 6 chooses none. The tags array gives the expected dialog for each count at the same
        // index.
        int[] counts = {5, 8, 12, 17, 6};
        String[] tags = {"aboutDialog", "facebookDialog", "tryItDialog", "supportDialog", null};
        for (int i = 0; i < counts.length; i++) {
            app.getPrefsCache().putValue("#ns", counts[i]);
            // Clearing the cached count makes the next start use the value just put under "#ns"
            // instead of one kept from the start before it.
            app.launchCount = null;
            MainActivity activity = start();
            for (String tag : new String[] {"aboutDialog", "facebookDialog", "tryItDialog", "supportDialog"}) {
                // Every loop checks all four tags, so a second dialog shown by mistake fails just
                // as a missing one does.
                assertEquals(counts[i] + " " + tag, tag.equals(tags[i]), activity.getFragmentManager().findFragmentByTag(tag) != null);
            }
        }
        // After "do not show", the about dialog no longer comes on its launch
        app.getSettings().store.putValue("da", false);
        // Both the stored key and the in-memory flag are set, so the start sees "do not show"
        // whichever of the two it reads. The count of 22 gives 22 % 17 = 5, the about dialog's
        // slot, so only that setting keeps the dialog away.
        app.getSettings().showAboutDialog = false;
        app.getPrefsCache().putValue("#ns", 22);
        app.launchCount = null;
        assertNull(start().getFragmentManager().findFragmentByTag("aboutDialog"));
    }

    // Sort by use / own order, stored under "sc"; by use refuses a drag in the main list
    @Test
    public void sortByUseAndOwnOrder() {
        // A use count of one on code 32 is enough to bring Volume ahead of Length once sorting is
        // by use.
        store.findItem(32).incrementUseCount();
        MainActivity activity = startWithDrawer();
        RadioGroup group = activity.findViewById(R.id.radiogroup_mainSettings_sortingAndVisibility);
        assertEquals(R.id.radiobutton_mainSettings_sortingAndVisibility_own, group.getCheckedRadioButtonId());

        // Clicking the radio button goes through the group's listener. The idle lets the list
        // re-sort before its rows are read.
        activity.findViewById(R.id.radiobutton_mainSettings_sortingAndVisibility_byuse).performClick();
        idle(1000);
        assertEquals(SourceMode.BY_USE, app.getPrefsCache().getValue("sc"));
        assertEquals("Volume", title(activity.categoryList, 0));
        assertEquals("Length", title(activity.categoryList, 1));

        // Moving 1.3 cell widths to the right carries row 0 past the next cell in the grid, which
        // would swap them if drags were allowed.
        drag(activity.categoryList, 0, activity.categoryList.getChildAt(0).getWidth() * 1.3f, 0);
        // The refusal is shown as a toast, and the order stays with Volume first.
        assertEquals(activity.getString(R.string.main_categorynotmoved), ShadowToast.getTextOfLatestToast());
        assertEquals("Volume", title(activity.categoryList, 0));

        // Switching back to own order restores Length first, so the drag attempt above did not
        // change the own order either.
        activity.findViewById(R.id.radiobutton_mainSettings_sortingAndVisibility_own).performClick();
        idle(1000);
        assertEquals(SourceMode.OWN, app.getPrefsCache().getValue("sc"));
        assertEquals("Length", title(activity.categoryList, 0));
    }

    // Hiding categories; the last visible one is refused and stays checked
    @Test
    public void hideCategoriesButNotTheLast() {
        MainActivity activity = startWithDrawer();
        RecyclerView drawerList = activity.findViewById(R.id.recyclerview_mainSettings_categories);
        // Unchecking row by row lowers the count from 15 down to 1 after row 14. The click on row
        // 15 is then refused, so the expected value stays 1 (row < 15 ? 15 - row : 1).
        for (int row = 0; row < 16; row++) {
            checkBox(drawerList, row).performClick();
            idle(500);
            assertEquals(row < 15 ? 15 - row : 1, activity.getCategoryAdapter().getItemCount());
        }
        // The refused box is still checked, so the checkbox follows the refusal and not just the
        // tap.
        assertTrue(checkBox(drawerList, 15).isChecked());
        assertEquals(Boolean.FALSE, app.getPrefsCache().getValue("0ed"));
        // The one category left is the last one in the catalogue, code 211, and the main grid
        // shows a single cell for it.
        UnitItem kept = store.getFilteredItems().get(0);
        assertEquals(211, kept.getCode());
        assertEquals(1, activity.categoryList.getChildCount());
    }

    // A drag in the drawer's list in own order reorders the categories
    @Test
    public void dragInDrawerReordersInOwnOrder() {
        MainActivity activity = startWithDrawer();
        RecyclerView drawerList = activity.findViewById(R.id.recyclerview_mainSettings_categories);
        // Moving down by 1.3 row heights carries the first drawer row past the second, so Weight
        // and Length trade places.
        drag(drawerList, 0, 0, drawerList.getChildAt(0).getHeight() * 1.3f);
        assertEquals("Weight", shown(0));
        assertEquals("Length", shown(1));
        // The stored value equals 16, the code of Weight, the category now first, and the main
        // grid shows the same order at once.
        assertEquals(Integer.valueOf(16), app.getPrefsCache().getValue("0pn"));
        assertEquals("Weight", title(activity.categoryList, 0));
    }

    // A drag in the main list in own order reorders; the drawer's list follows on its next opening
    @Test
    public void dragInMainListReordersInOwnOrder() {
        MainActivity activity = startWithDrawer();
        // The drawer is closed first so that the drag below goes to the main grid and not to the
        // drawer's list.
        shadowOf(activity).clickMenuItem(R.id.main_closeDrawer);
        frames(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.END));

        RecyclerView list = activity.categoryList;
        drag(list, 0, list.getChildAt(0).getWidth() * 1.3f, 0);
        assertEquals("Weight", shown(0));
        assertEquals("Length", shown(1));
        // A reorder made in the main list sets categoriesChanged. No toast appears, unlike the
        // refused drag in by-use order.
        assertTrue(activity.categoriesChanged);
        assertNull(ShadowToast.getTextOfLatestToast());

        // Reopening the drawer clears the flag and rebinds the drawer's list, which now shows
        // Weight first.
        shadowOf(activity).clickMenuItem(R.id.main_menu_settings);
        frames(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.END));
        assertFalse(activity.categoriesChanged);
        RecyclerView drawerList = activity.findViewById(R.id.recyclerview_mainSettings_categories);
        assertEquals("Weight", ((TextView) drawerList.getChildAt(0).findViewById(R.id.textview_settings_visibility_recyclerview_item)).getText().toString());
    }

    // The drawer's settings fill its width, a category name on one line; all 16 rows, columns and language are reached by scrolling it
    @Test
    public void drawerContentFillsDrawerAndScrolls() {
        MainActivity activity = startWithDrawer();
        ViewGroup drawer = activity.findViewById(R.id.relativelayout_main_drawer);
        // The scrolling container is taken as the drawer's first child, and it must span the
        // drawer's whole width.
        NestedScrollView content = (NestedScrollView) drawer.getChildAt(0);
        assertEquals(drawer.getWidth(), content.getWidth());
        RecyclerView drawerList = activity.findViewById(R.id.recyclerview_mainSettings_categories);
        // Position 3 is Temperature. A line count of 1 shows that the name is not wrapped at this
        // width.
        TextView temperature = drawerList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.textview_settings_visibility_recyclerview_item);
        assertEquals("Temperature", temperature.getText().toString());
        assertEquals(1, temperature.getLineCount());
        // The inner list cannot scroll, so all 16 rows are laid out at full height and are reached
        // by scrolling the outer container.
        assertFalse(drawerList.canScrollVertically(1));
        View language = activity.findViewById(R.id.radiogroup_mainSettings_language);
        // After scrolling to the language group's bottom edge, that edge lies within the visible
        // height, so the last settings can be reached.
        content.scrollTo(0, language.getBottom());
        assertTrue(language.getBottom() - content.getScrollY() <= content.getHeight());
    }

    // Columns 1, 2 and 3 from the drawer, stored under "ms"
    @Test
    public void columnSwitch() {
        MainActivity activity = startWithDrawer();
        int[] buttons = {R.id.radiobutton_mainSettings_mainmenustyle_onecolumn,
                R.id.radiobutton_mainSettings_mainmenustyle_twocolumns, R.id.radiobutton_mainSettings_mainmenustyle_threecolumns};
        // The buttons are in the same order as ColumnLayout.values(), so index i expects layout i
        // and i + 1 columns. A layout that is not a grid counts as one column.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            idle(500);
            assertEquals(ColumnLayout.values()[i], app.getPrefsCache().getValue("ms"));
            RecyclerView.LayoutManager lm = activity.categoryList.getLayoutManager();
            // Changing columns must keep all 16 categories in the adapter.
            assertEquals(i + 1, lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1);
            assertEquals(16, activity.categoryList.getAdapter().getItemCount());
        }
    }

    // A language pick asks through RestartDialog; "No" puts the radio group back
    @Test
    public void languagePickNoPutsGroupBack() {
        MainActivity activity = startWithDrawer();
        RadioGroup group = activity.findViewById(R.id.radiogroup_mainSettings_language);
        assertEquals(R.id.radiobutton_mainSettings_language_default, group.getCheckedRadioButtonId());
        // The new button stays checked while the restart dialog is open, and nothing is stored
        // yet.
        activity.findViewById(R.id.radiobutton_mainSettings_language_czech).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.radiobutton_mainSettings_language_czech, group.getCheckedRadioButtonId());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.settings_general_restartdialog_title), shadowOf(dialog).getTitle().toString());
        // Pressing "No" sets the group back to default, and "#le" stays null, so the choice is
        // stored only on "Yes".
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.radiobutton_mainSettings_language_default, group.getCheckedRadioButtonId());
        assertNull(app.getPrefsCache().getValue("#le"));
    }

    // "Yes" stores the language and restarts
    @Test
    @Config(application = RestartRecordingApp.class)
    public void languagePickYesStoresAndRestarts() {
        // The class-level @Config gives this test a RestartRecordingApp, so the cast below holds
        // for it alone.
        MainActivity activity = startWithDrawer();
        activity.findViewById(R.id.radiobutton_mainSettings_language_slovak).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // "Yes" both stores the language and makes the locale helper report it before restartApp
        // runs.
        assertEquals(Language.SLOVAK, app.getPrefsCache().getValue("#le"));
        assertEquals(Language.SLOVAK, app.getLocaleHelper().getSelectedLanguage());
        assertTrue(((RestartRecordingApp) app).restarted);
    }

    // Back closes the drawer, then leaves
    @Test
    public void backClosesDrawerThenFinishes() {
        MainActivity activity = startWithDrawer();
        // While the drawer is open, the close item is shown in place of the menu item.
        assertTrue(activity.closeDrawerItem.isVisible());
        assertFalse(activity.menuItem.isVisible());
        // The first back press only slides the drawer shut and swaps the two menu items back, and
        // the activity keeps running.
        activity.onBackPressed();
        frames(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.END));
        assertFalse(activity.closeDrawerItem.isVisible());
        assertTrue(activity.menuItem.isVisible());
        assertFalse(activity.isFinishing());
        // With the drawer closed, back goes on to the default handling, which finishes the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
