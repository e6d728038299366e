/*
 * Consumes every touch it receives by returning true, so nothing is passed on.
 */
package app.converter;

import android.view.MotionEvent;
import android.view.View;

public class NoTouchListener implements View.OnTouchListener {
    public NoTouchListener(ConverterDrawer drawer) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
