/*
 * Walks the running app from SplashActivity one screen at a time. On each pass it lets 4 s of
 * main-looper time go by so that delayed tasks and server answers can be handled. It then saves
 * the window to a PNG and builds the next activity from the intent the current one started. It
 * stops after five screens or when a screen starts nothing.
 */
package com.ixtania.kalyanjewellers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.ixtania.kalyanjewellers.Activity.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import standin.backend.Backend;

/** The start command (README): the backend stand-in, then the launcher and each screen it opens, drawn to target/screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; activity != null && i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + draw(activity));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // The started intent is passed on, so its extras reach the next screen.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static File draw(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 pixel, because createBitmap throws for a zero width or height,
        // as a window that is not laid out may have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are named by class, so a screen that is reached twice overwrites its earlier
        // picture.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
