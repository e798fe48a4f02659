package com.example.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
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
        newProcessLifecycle();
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

    /**
     * ProcessLifecycleOwner is one per process and would carry the last test's started screens:
     * it starts from nothing, as in a new process.
     */
    private static void newProcessLifecycle() throws Exception {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        String[] fields = {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent", "mRegistry"};
        Object[] values = {0, 0, true, true, new LifecycleRegistry(owner)};
        for (int i = 0; i < fields.length; i++) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(fields[i]);
            field.setAccessible(true);
            field.set(owner, values[i]);
        }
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
        // What the screen started by itself, such as a permission request, is not a tap's.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Starts the app as the launcher does and lets the splash run to the main menu. */
    static HomeActivity launch() {
        LoadingActivity loading = open(LoadingActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        HomeActivity home = follow(loading, HomeActivity.class);
        while (shadowOf(home).getNextStartedActivity() != null) {
        }
        return home;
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

    /** The row at position of a strip, laid out first so that it exists. */
    static View row(RecyclerView strip, int position) {
        strip.scrollToPosition(position);
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 56);
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapRow(RecyclerView strip, int position) {
        row(strip, position).performClick();
        idle();
    }

    static boolean locked(RecyclerView strip, int position) {
        return row(strip, position).findViewById(R.id.locked).getVisibility() == View.VISIBLE;
    }

    /** Whether an alarm is set that broadcasts to the receiver. */
    static boolean alarmFor(Class<?> receiver) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The bitmap an image view shows. */
    static Bitmap shown(Activity screen, int id) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The tests' switch on the ad stand-in: a rewarded video that has loaded, and that rewards
     * once shown, after the screen has noted what it unlocks.
     */
    static class LoadedRewardedVideo implements RewardedVideoAd {
        private RewardedVideoAdListener listener;

        LoadedRewardedVideo(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onRewarded(new RewardItem() {
                    });
                    listener.onRewardedVideoAdClosed();
                }
            });
        }
    }
}
