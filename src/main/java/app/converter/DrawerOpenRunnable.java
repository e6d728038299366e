/*
 * When run, opens the end-side drawer of the given ConverterDrawer; showState posts it to the
 * drawer container.
 */
package app.converter;

import android.view.Gravity;

public class DrawerOpenRunnable implements Runnable {
    public final ConverterDrawer drawer;

    public DrawerOpenRunnable(ConverterDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        drawer.drawerLayout.openDrawer(Gravity.END);
    }
}
