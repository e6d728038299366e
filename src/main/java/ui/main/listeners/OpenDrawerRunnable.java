package ui.main.listeners;

import android.view.Gravity;

import develop.unitconverter.activities.main.MainActivity;

/**
 * Calls the drawer layout's openDrawer with Gravity.END when run, so the call can be posted and run later.
 */
public class OpenDrawerRunnable implements Runnable {

	public final MainActivity activity;

	public OpenDrawerRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.drawerLayout.openDrawer(Gravity.END);
	}
}
