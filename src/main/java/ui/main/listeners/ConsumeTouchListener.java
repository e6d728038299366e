/*
 * Returns true for every touch, so the view it is set on swallows all touch events and nothing
 * beneath it receives them.
 */
package ui.main.listeners;

import android.view.MotionEvent;
import android.view.View;

import develop.unitconverter.activities.main.MainActivity;

public class ConsumeTouchListener implements View.OnTouchListener {

	public ConsumeTouchListener(MainActivity activity) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consume every touch
		return true;
	}
}
