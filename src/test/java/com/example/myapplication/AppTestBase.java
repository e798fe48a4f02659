package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

/**
 * Runs each test on a fresh app as the device would start it: the process lifecycle tracked, Glide
 * loading on the calling thread, and the static screen state the app keeps between screens reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startApp() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Constructor<GlideExecutor> constructor = GlideExecutor.class.getDeclaredConstructor(ExecutorService.class);
        constructor.setAccessible(true);
        GlideExecutor direct = constructor.newInstance(MoreExecutors.newDirectExecutorService());
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder()
                .setSourceExecutor(direct).setDiskCacheExecutor(direct).setAnimationExecutor(direct));
        Collections.fill(CustomView.layers, null);
        Collections.fill(CustomViewCopy.layers, null);
        HomeActivity.pref = null;
        ForegroundBackgroundListener.appIsRunning = false;
    }

    @After
    public void stopGlide() {
        Glide.tearDown();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and shows the screen the intent names, as the system would. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen that the activity started last, and checks it is the one expected. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the row at position of a strip, laid out first so the row exists. */
    static void tapRow(RecyclerView strip, int position) {
        strip.scrollToPosition(position);
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 56);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
