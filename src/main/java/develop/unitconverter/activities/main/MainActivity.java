package develop.unitconverter.activities.main;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.locale.BaseActivity;
import app.locale.LanguageManager;
import app.locale.LocaleHelper;
import app.settings.AppSettings;
import app.settings.layout.ColumnLayout;
import app.dialogs.AboutDialog;
import app.dialogs.FacebookDialog;
import app.dialogs.SupportDialog;
import app.dialogs.TryItDialog;
import ui.main.categories.CategoryAdapter;
import ui.main.categories.SortingAdapter;
import ui.main.listeners.CategoryDragCallback;
import ui.main.listeners.ConsumeTouchListener;
import ui.main.listeners.CzechLanguageClickListener;
import ui.main.listeners.DefaultLanguageClickListener;
import ui.main.listeners.EnglishLanguageClickListener;
import ui.main.listeners.OneColumnClickListener;
import ui.main.listeners.OpenDrawerRunnable;
import ui.main.listeners.SlovakLanguageClickListener;
import ui.main.listeners.SortByUseClickListener;
import ui.main.listeners.SortOwnClickListener;
import ui.main.listeners.ThreeColumnsClickListener;
import ui.main.listeners.TwoColumnsClickListener;
import ui.main.listeners.DrawerStateListener;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;
import model.unit.option.SourceMode;

import develop.unitconverter.UnitConverter;

import uc.unitconverter.R;

/**
 * Home screen of the application
 *
 */
public class MainActivity extends BaseActivity {
    /**
     * This is assigned in onCreate. Every method that reaches the unit store or settings depends
     * on it being set.
     */
    public UnitConverter app;
    public MenuItem menuItem;
    /**
     * Marks that categories were reordered and the list in the settings drawer needs to be refreshed
     */
    public boolean categoriesChanged = false;
    public MenuItem closeDrawerItem;
    public RecyclerView categoryList;
    public AppSettings settings;
    /**
     * Remembers whether the settings drawer has already been built
     */
    public boolean settingsBuilt = false;

    /**
     * A category set here is detached and its source cleared on the next onResume.
     */
    public UnitItem pendingCategory;

    public DrawerLayout drawerLayout;

    /**
     * Returns the adapter associated with the category list
     */
    public RecyclerView.Adapter getCategoryAdapter() {
        return categoryList.getAdapter();
    }

    public AppSettings getSettings() {
        return settings;
    }

    public UnitConverter getApp() {
        return app;
    }


    public void setPendingCategory(UnitItem pendingCategory) {
        this.pendingCategory = pendingCategory;
    }


    /**
     * A new CategoryAdapter is created on every call. The layout follows the current column
     * setting, and drag handling is attached only when enableDraganddrop is true.
     */
    public void setupCategoryList(final boolean enableDraganddrop) {
        categoryList.setHasFixedSize(true);
        CategoryAdapter adapter = new CategoryAdapter(this);
        categoryList.setAdapter(adapter);

        // This stays null if the column setting's ordinal is outside 0..2, and that null is then
        // passed to setLayoutManager.
        LinearLayoutManager layoutManager = null;
        //column layouts by their order: one, two and three columns
        switch (settings.getColumns().ordinal()) {
            case 0:
                //Creates new linear layout manager, orientation is vertical
                layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                break;
            case 1:
                // GridLayoutManager extends LinearLayoutManager, so one variable serves all three
                // layouts.
                layoutManager = new GridLayoutManager(this, 2);
                break;
            case 2:
                layoutManager = new GridLayoutManager(this, 3);
                break;
        }
        categoryList.setLayoutManager(layoutManager);

        if (enableDraganddrop) {
            ItemTouchHelper.Callback touchHelperCallback = new ItemTouchHelper.Callback() {

                @Override
                public boolean isLongPressDragEnabled() {
                    // Outside OWN mode this shows the warning toast and returns false, so the
                    // toast appears every time this check runs in another mode.
                    if (app.getUnitManager().getMode() != SourceMode.OWN) {
                        //shows warning to user that the layout of menu can`t be changed
                        Toast.makeText(MainActivity.this, getString(R.string.main_categorynotmoved), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    return true;
                }

                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    //dragging up, down, to the start and to the end, no swiping
                    return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    //sets category at position target as next category for this category

                    UnitStore unitManager = app.getUnitManager();

                    // Both positions are read before the adapter is told about the move, so the
                    // linking loop below works on the indexes from before the drag.
                    int positionFrom = viewHolder.getAdapterPosition();
                    int positionTarget = target.getAdapterPosition();

                    recyclerView.getAdapter().notifyItemMoved(positionFrom, positionTarget);

                    //changes linking of categories
                    if (positionFrom < positionTarget) {
                        for (int i = positionFrom; i < positionTarget; i++) {
                            unitManager.getFilteredItems().get(i).swapPositions(unitManager.getFilteredItems().get(i + 1));
                        }
                    } else {
                        for (int i = positionFrom; i > positionTarget; i--) {
                            unitManager.getFilteredItems().get(i).swapPositions(unitManager.getFilteredItems().get(i - 1));
                        }
                    }

                    //informs an application that categories were changed
                    categoriesChanged = true;
                    return true;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    //intentionally nothing
                }
            };
            ItemTouchHelper touchHelper = new ItemTouchHelper(touchHelperCallback);

            //Attaches the touch helper to the category list
            touchHelper.attachToRecyclerView(categoryList);
        }
    }

    /**
     * The layout must be set before findViewById, and app and settings must be assigned before
     * setupCategoryList, which reads settings.getColumns().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        setTitle(R.string.app_name);
        app = ((UnitConverter) getApplication());

        settings = app.getSettings();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout_main);
        categoryList = (RecyclerView) findViewById(R.id.recyclerview_categories);

        //locks drawer because it will be opened only if user chooses Settings in main menu
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //on a fresh start occasionally shows one of the dialogs to the user
        if (isFreshStart()) {
            // The seed is reduced to 0..16, and each dialog is tied to one remainder, so at most
            // one dialog shows per fresh start. If that dialog's setting is off, nothing shows,
            // because the remainders differ and no later branch can match. For example, seed 22
            // gives 5, which shows the about dialog only if getShowAboutDialog() is true. A
            // negative seed gives a negative remainder in Java, which matches only 0.
            int dialog = app.getLaunchCount() % 17;
            if (settings.getShowAboutDialog() && dialog == 5) {
                AboutDialog aboutDialog = new AboutDialog();
                aboutDialog.show(getFragmentManager(), "aboutDialog");
            } else if (settings.getShowFacebookDialog() && dialog == 8) {
                FacebookDialog facebookDialog = new FacebookDialog();
                facebookDialog.show(getFragmentManager(), "facebookDialog");
            } else if (settings.getShowTryItDialog() && dialog == 12) {
                TryItDialog tryItDialog = new TryItDialog();
                tryItDialog.show(getFragmentManager(), "tryItDialog");
            } else if (settings.getShowSupportDialog() && dialog == 0) {
                SupportDialog supportDialog = new SupportDialog();
                supportDialog.show(getFragmentManager(), "supportDialog");
            }
        }
        // The home list is built with dragging enabled, so reordering is possible there subject to
        // the OWN-mode check.
        setupCategoryList(true);
    }

    /**
     * Back closes an open drawer; when the drawer is closed, super.onBackPressed() leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //releases the pending category if one was set
        if (pendingCategory != null) {
            pendingCategory.resetChildren();
            pendingCategory.source = null;
            pendingCategory = null;
        }

        //refreshes items in list for possible change of names and order
        if (settings.getColumns() == ColumnLayout.ONE_COLUMN) {
            categoryList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menuItem = menu.findItem(R.id.main_menu);
        closeDrawerItem = menu.findItem(R.id.main_closeDrawer);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        //recognizes clicked item and handles it
        switch (item.getItemId()) {
            //shows about dialog
            case R.id.main_menu_about:
                AboutDialog aboutFragment = new AboutDialog();
                aboutFragment.show(getFragmentManager(), "aboutDialog");
                return true;
            case R.id.main_menu_facebook:
                FacebookDialog facebookDialog = new FacebookDialog();
                facebookDialog.show(getFragmentManager(), "facebookDialog");
                return true;
            case R.id.main_menu_tryit:
                TryItDialog tryitDialog = new TryItDialog();
                tryitDialog.show(getFragmentManager(), "tryItDialog");
                return true;
            case R.id.main_menu_support:
                SupportDialog supportDialog = new SupportDialog();
                supportDialog.show(getFragmentManager(), "supportDialog");
                return true;
            case R.id.main_menu_settings:
                // The drawer content is built once, on the first tap. Later taps reuse it and only
                // refresh its category list when categoriesChanged is set.
                if (!settingsBuilt) {
                    settingsBuilt = true;
                    //Loads settings layout - creates it dynamically
                    RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout_main_drawer);

                    //creates layout params that depends on main categories layout
                    DrawerLayout.LayoutParams drawerParams;

                    // The drawer width is taken from the list's measured width at tap time. For a
                    // 1080 px list, portrait gives 918 px and landscape gives 648 px.
                    double listWidth = categoryList.getMeasuredWidth();
                    //If orientation is portrait then drawer will cover 85% of the container, otherwise 60%
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        drawerParams = new DrawerLayout.LayoutParams((int) (listWidth * 0.85), LayoutParams.MATCH_PARENT);
                    } else {
                        drawerParams = new DrawerLayout.LayoutParams((int) (listWidth * 0.6), LayoutParams.MATCH_PARENT);
                    }
                    // The drawer gravity must stay END, because every open and close check in this
                    // class tests the END side.
                    drawerParams.gravity = Gravity.END;
                    relativeLayout.setLayoutParams(drawerParams);

                    //Listens to touches to prevent passing clicks under the drawer
                    relativeLayout.setOnTouchListener(new ConsumeTouchListener(this));

                    // The view is inflated without a parent and attached later with
                    // relativeLayout.addView(rootView, MATCH_PARENT, MATCH_PARENT), so that it fills the drawer.
                    View rootView = View.inflate(this, R.layout.main_drawer_settings, null);

                    UnitStore unitManager = getApp().getUnitManager();

                    final RadioGroup categorySettingsGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup_mainSettings_sortingAndVisibility);
                    RadioButton byUseButton = (RadioButton) rootView.findViewById(R.id.radiobutton_mainSettings_sortingAndVisibility_byuse);
                    RadioButton ownButton = (RadioButton) rootView.findViewById(R.id.radiobutton_mainSettings_sortingAndVisibility_own);

                    //Prepares list of categories
                    final RecyclerView categoriesList = (RecyclerView) rootView.findViewById(R.id.recyclerview_mainSettings_categories);

                    //Selects the radio button that matches the current mode
                    switch (unitManager.getMode().ordinal()) {
                        case 0:
                            categorySettingsGroup.check(R.id.radiobutton_mainSettings_sortingAndVisibility_byuse);
                            break;
                        case 1:
                            categorySettingsGroup.check(R.id.radiobutton_mainSettings_sortingAndVisibility_own);
                            break;
                    }

                    byUseButton.setOnClickListener(new SortByUseClickListener(unitManager, categoriesList, this));
                    ownButton.setOnClickListener(new SortOwnClickListener(unitManager, categoriesList, this));

                    categoriesList.setHasFixedSize(true);
                    categoriesList.setAdapter(new SortingAdapter(MainActivity.this));

                    Context context = rootView.getContext();

                    //sets Layout Manager to list as vertical
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    categoriesList.setLayoutManager(layoutManager);

                    //creates TouchHelper for dragging items and associates it with the list defined above
                    CategoryDragCallback touchHelperCallback = new CategoryDragCallback(unitManager, this);
                    ItemTouchHelper touchHelper = new ItemTouchHelper(touchHelperCallback);
                    touchHelper.attachToRecyclerView(categoriesList);

                    //sets language radio buttons to selection by current settings and creates listeners
                    LocaleHelper localeHelper = getApp().getLocaleHelper();
                    // This local shadows the field but holds the same object that getSettings()
                    // returns.
                    AppSettings settings = getSettings();

                    final RadioGroup languageSettingsGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup_mainSettings_language);
                    RadioButton defaultButton = (RadioButton) rootView.findViewById(R.id.radiobutton_mainSettings_language_default);
                    RadioButton englishButton = (RadioButton) rootView.findViewById(R.id.radiobutton_mainSettings_language_english);
                    RadioButton czechButton = (RadioButton) rootView.findViewById(R.id.radiobutton_mainSettings_language_czech);
                    RadioButton slovakButton = (RadioButton) rootView.findViewById(R.id.radiobutton_mainSettings_language_slovak);

                    LanguageManager.restoreRadioGroup(localeHelper, languageSettingsGroup);

                    //defines listeners for settings radio buttons
                    defaultButton.setOnClickListener(new DefaultLanguageClickListener(localeHelper, this));
                    englishButton.setOnClickListener(new EnglishLanguageClickListener(localeHelper, this));
                    czechButton.setOnClickListener(new CzechLanguageClickListener(localeHelper, this));
                    slovakButton.setOnClickListener(new SlovakLanguageClickListener(localeHelper, this));

                    //sets column layout button for main menu according to current settings
                    final RadioGroup columnLayoutSettingsGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup_mainSettings_mainmenustyle);
                    RadioButton oneColumnButton = (RadioButton) rootView.findViewById(R.id.radiobutton_mainSettings_mainmenustyle_onecolumn);
                    RadioButton twoColumnButton = (RadioButton) rootView.findViewById(R.id.radiobutton_mainSettings_mainmenustyle_twocolumns);
                    RadioButton threeColumnButton = (RadioButton) rootView.findViewById(R.id.radiobutton_mainSettings_mainmenustyle_threecolumns);

                    // The ordinals follow the same order as in setupCategoryList: one, two, then
                    // three columns.
                    switch (settings.getColumns().ordinal()) {
                        case 0:
                            columnLayoutSettingsGroup.check(R.id.radiobutton_mainSettings_mainmenustyle_onecolumn);
                            break;
                        case 1:
                            columnLayoutSettingsGroup.check(R.id.radiobutton_mainSettings_mainmenustyle_twocolumns);
                            break;
                        case 2:
                            columnLayoutSettingsGroup.check(R.id.radiobutton_mainSettings_mainmenustyle_threecolumns);
                            break;
                    }

                    //defines actions that will be triggered when user selects column layout radio button
                    oneColumnButton.setOnClickListener(new OneColumnClickListener(settings, this));
                    twoColumnButton.setOnClickListener(new TwoColumnsClickListener(settings, this));
                    threeColumnButton.setOnClickListener(new ThreeColumnsClickListener(settings, this));

                    //adds settings to drawer constructed above
                    relativeLayout.addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                    //opens drawer after its content has been added
                    relativeLayout.post(new OpenDrawerRunnable(this));

                    //listens for changing drawers` states
                    drawerLayout.addDrawerListener(new DrawerStateListener(this));
                } else if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    //if categories were changed then the list in the drawer is refreshed
                    if (categoriesChanged) {
                        // This local shadows the categoryList field and refers to the drawer's
                        // list, not the home list.
                        RecyclerView categoryList = (RecyclerView) drawerLayout.findViewById(R.id.recyclerview_mainSettings_categories);
                        //updates position of categories
                        categoryList.getAdapter().notifyDataSetChanged();
                        // The flag is reset only after the drawer list has been refreshed, so a
                        // drag made while the drawer was closed is shown on the next open.
                        categoriesChanged = false;
                    }
                    drawerLayout.openDrawer(Gravity.END);
                }
                return true;
            case R.id.main_closeDrawer:
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                // Unlike the other cases this breaks instead of returning true, so the event also
                // goes to super.onOptionsItemSelected.
                break;
            case R.id.main_menu:
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
