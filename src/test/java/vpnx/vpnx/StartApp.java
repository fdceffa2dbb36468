/*
 * Robolectric test that wires the service binding, launches MainActivity, runs the service starts
 * and main-looper work queued during setup, then draws the window's decor view into a bitmap and
 * writes it as a PNG file.
 */
package vpnx.vpnx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import vpnx.vpnx.ui.activities.MainActivity;

/**
 * The start example: opens the launcher activity and saves a picture of its screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AndroidPart android = new AndroidPart();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Zero time handles posts that are already due but fires none of the stub's one-second
        // steps.
        android.run(0);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/vpnx.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }
}
