/*
 * Keeps the drawer's opened flag current and picks which toolbar item is visible from the drawer's
 * state changes and slide offsets. When an open drawer starts settling right after a drag,
 * onDrawerStateChanged only sets pendingSwitch, and the next onDrawerSlide picks the item from
 * whether the offset grew. Showing the settings item locks the drawer closed until onDrawerOpened
 * unlocks it.
 */
package app.converter;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.converter.unit.PrecisionItem;

import uc.unitconverter.R;

/**
 * Switches the toolbar between the settings item and the close-drawer item from drawer motion, and
 * clears unit highlights in onDrawerClosed.
 */
public class ConverterDrawerListener implements DrawerLayout.DrawerListener {

    public final ConverterDrawer drawer;
    /**
     * Offset from the previous onDrawerSlide, starting at -1.
     */
    public float lastSlideOffset;
    /**
     * State from the previous onDrawerStateChanged; -1 matches none of DrawerLayout's state
     * constants.
     */
    public int lastState;
    public boolean pendingSwitch;

    public ConverterDrawerListener(ConverterDrawer drawer) {
        this.drawer = drawer;
        lastSlideOffset = -1;
        lastState = -1;
        pendingSwitch = false;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawer.opened = false;
        if (drawer.state == ConverterDrawer.DrawerState.FROM_UNIT
                || drawer.state == ConverterDrawer.DrawerState.TO_UNIT) {
            // Turns highlighting off and rebinds the from-unit row. In TO_UNIT it rebinds the
            // to-unit row as well.
            int index = drawer.converter.getVisibleChildren().indexOf(drawer.converter.getFirst());
            drawer.unitsAdapter.refreshSelection(index, false);
            if (drawer.state == ConverterDrawer.DrawerState.TO_UNIT) {
                index = drawer.converter.getVisibleChildren().indexOf(drawer.converter.getSecond());
                drawer.unitsAdapter.refreshSelection(index, false);
            }
        } else if (drawer.state == ConverterDrawer.DrawerState.SETTINGS
                && drawer.converter instanceof PrecisionItem) {
            // For a PrecisionItem converter, closing from the settings state hides both set-all
            // buttons.
            drawer.activity.findViewById(R.id.button_categorySettings_sortingAndVisibility_setAll)
                    .setVisibility(View.GONE);
            drawer.activity.findViewById(R.id.button_categorySettings_selectionFormat_setAll)
                    .setVisibility(View.GONE);

        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Undoes the closed lock that showSettingsItem sets.
        drawer.opened = true;
        drawer.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // When the drawer is not open, any drag or settle shows the close item. When it is open, a
        // settle after a drag waits for the slide direction, and any other settle shows the
        // settings item at once.
        if (drawer.drawerLayout.isDrawerOpen(Gravity.END)) {
            if (newState == DrawerLayout.STATE_SETTLING) {
                // After a drag the slide direction decides which items to show
                if (lastState == DrawerLayout.STATE_DRAGGING) {
                    pendingSwitch = true;
                } else {
                    showSettingsItem();
                }
            }
        } else {
            if (newState != DrawerLayout.STATE_IDLE) {
                showCloseDrawerItem();
            }
        }
        lastState = newState;

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (pendingSwitch) {
            // For example, 0.4 after 0.3 means the drawer is opening and shows the close item; an
            // equal or smaller offset shows the settings item.
            if (slideOffset > lastSlideOffset) {
                showCloseDrawerItem();
            } else {
                showSettingsItem();
            }
            pendingSwitch = false;
        }
        lastSlideOffset = slideOffset;
    }

    public final void showCloseDrawerItem() {
        drawer.activity.getSettingsItem().setVisible(false);
        drawer.activity.getCloseDrawerItem().setVisible(true);
    }

    public final void showSettingsItem() {
        drawer.activity.getCloseDrawerItem().setVisible(false);
        drawer.activity.getSettingsItem().setVisible(true);
        // Stays locked until onDrawerOpened unlocks it.
        drawer.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

}
