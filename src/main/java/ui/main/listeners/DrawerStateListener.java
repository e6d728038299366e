package ui.main.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import develop.unitconverter.activities.main.MainActivity;

public class DrawerStateListener implements DrawerLayout.DrawerListener {

	// Last reported slide offset
	public float lastSlideOffset;
	// Last reported drawer state
	public int lastState;
	// Panel switch deferred to the next slide event
	public boolean pendingSwitch;
	public final MainActivity activity;

	public DrawerStateListener(MainActivity activity) {
		this.activity = activity;
		// -1 means no event yet. The first slide, at any offset of 0 or more, counts as a rise.
		lastSlideOffset = -1.0f;
		lastState = -1;
		pendingSwitch = false;
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		// Swaps the menu items when the drawer starts to move
		if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
			// Settling right after a drag defers the switch.
			if (newState == DrawerLayout.STATE_SETTLING) {
				if (lastState == DrawerLayout.STATE_DRAGGING) {
					// Dragged by the user, the direction is known only from the next slide
					pendingSwitch = true;
				}
				else {
					showMenuItem();
				}
			}
		}
		else if (newState != DrawerLayout.STATE_IDLE){
			showCloseDrawerItem();
		}
		// Saved after the checks, so the next call compares against the previous state.
		lastState = newState;
	}

	@Override
	public void onDrawerSlide(View drawer, float offset) {
		if (pendingSwitch) {
			// Decide the deferred switch from the slide direction
			if (offset > lastSlideOffset) {
				showCloseDrawerItem();
			}
			else {
				showMenuItem();
			}
			pendingSwitch = false;
		}
		lastSlideOffset = offset;
	}

	@Override
	public void onDrawerClosed(View drawer) {
	}

	@Override
	public void onDrawerOpened(View drawer) {
		// Undoes the LOCKED_CLOSED set by showMenuItem.
		activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	public final void showMenuItem() {
		activity.closeDrawerItem.setVisible(false);
		activity.menuItem.setVisible(true);
		activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	public final void showCloseDrawerItem() {
		activity.menuItem.setVisible(false);
		activity.closeDrawerItem.setVisible(true);
	}
}
