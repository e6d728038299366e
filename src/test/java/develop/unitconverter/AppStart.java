/*
 * Runs as a single Robolectric test so the app can be rendered without a device. Native graphics
 * mode makes the draw produce real pixels, and the qualifier fixes the window at 360 × 720 dp.
 * Control runs straight through one method: it resolves the launcher, optionally stacks the
 * converter on top of it, draws the frontmost window and writes the file.
 */
package develop.unitconverter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import develop.unitconverter.activities.converter.ConverterActivity;

/**
 * The start command (see README): Robolectric hosts the app, creates the application and the
 * launcher activity that the manifest names, optionally opens the converter for the category given
 * by -Dcategory, and writes a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the package manager's launch intent; setup() takes it
        // through create, start and resume, so its window is laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        String category = System.getProperty("category");
        if (category != null) {
            // As a tap on a category does
            Intent intent = new Intent(activity, ConverterActivity.class).putExtra("category", Integer.parseInt(category));
            activity = Robolectric.buildActivity(ConverterActivity.class, intent).setup().get();
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out width and height; ARGB_8888 keeps full colour
        // and alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is made absolute so the printed location is unambiguous whatever the working
        // directory.
        File png = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}
