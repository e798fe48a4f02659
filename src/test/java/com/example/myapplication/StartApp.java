/*
 * Boots the app as the launcher would: from the package's launch intent to LoadingActivity,
 * through the 12 s splash, into HomeActivity. It saves a PNG of each screen under target/start. It
 * builds its activities itself rather than through AppTestBase.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, as the launcher does: LoadingActivity, the 12 s
 * splash, then HomeActivity, and writes a picture of each screen to target/start/.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Sets up the androidx provider that initialises ProcessLifecycleOwner, as a real app
        // process does at start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher activity must be LoadingActivity.
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());

        Activity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
        picture(loading, "loading.png");
        // Twelve seconds of main looper time let the splash end and start its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        Intent next = shadowOf(loading).getNextStartedActivity();
        // Home is built from the splash's own intent, so it gets whatever extras the splash put
        // there.
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Lets posted layout and UI work run before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        picture(home, "home.png");
    }

    private static void picture(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File folder = new File("target/start");
        // mkdirs does nothing if the folder already exists.
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + new File(folder, name).getAbsolutePath());
    }
}
