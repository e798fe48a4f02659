/*
 * Covers the splash countdown, Home's menu buttons, its dialogs, the ad holders and reformatText.
 * Each click is followed by reading the next started intent from the activity's shadow. That read
 * consumes the intent, so every button is checked against its own start.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The splash (J1), the main menu (J2) and the ads on it (J16).
 */
public class HomeTest extends AppTestBase {

    @Test
    public void splashOpensHomeWhenTheCountdownEndsWithoutAStartAd() {
        LoadingActivity loading = open(LoadingActivity.class);
        // After 11 s nothing has started. The twelfth second opens Home and finishes the splash,
        // since no start ad ever loads here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(loading).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow(loading, HomeActivity.class);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        HomeActivity home = launch();
        // Buttons and screens are paired by index.
        int[] buttons = {R.id.create, R.id.female, R.id.vs_mode, R.id.settings, R.id.privacy_policy};
        Class<?>[] screens = {EditorActivity.class, FemaleActivity.class, VSModeActivity.class, SettingsActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        click(home, R.id.rate_app);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(home.getString(R.string.link_to_app)), rate.getData());

        // Back on Home finishes it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void challengeDialogsSetTheLevelAndOpenTheirChallenge() {
        HomeActivity home = launch();
        int[] buttons = {R.id.challenge, R.id.female_challenge};
        Class<?>[] screens = {ChallengeActivity.class, FemaleChallengeActivity.class};
        int[] levels = {R.id.easy, R.id.normal, R.id.hard};
        // Every challenge button is tried with every level. Idle lets the dialog's dismissal run.
        // Exactly one level flag may be true afterwards, so choosing a level must also clear the
        // flags of the others.
        for (int b = 0; b < buttons.length; b++) {
            for (int level = 0; level < levels.length; level++) {
                click(home, buttons[b]);
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                dialog.findViewById(levels[level]).performClick();
                idle();
                assertFalse(dialog.isShowing());
                assertEquals(screens[b].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
                assertEquals(level == 0, HomeActivity.FLAG_EASY);
                assertEquals(level == 1, HomeActivity.FLAG_NORMAL);
                assertEquals(level == 2, HomeActivity.FLAG_HARD);
            }
        }
    }

    @Test
    public void moreAppsAsksFirst() {
        HomeActivity home = launch();
        click(home, R.id.more_apps);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.more_apps), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // No closes the dialog without starting anything; yes opens link_to_google_acc.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        click(home, R.id.more_apps);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(home.getString(R.string.link_to_google_acc)), more.getData());
    }

    @Test
    public void noNativeAdComesSoItsHolderHides() {
        HomeActivity home = launch();
        // With no native ad the holder hides while the banner stays visible.
        assertEquals(View.GONE, home.findViewById(R.id.nativeAdHolder).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void reformatTextTrimsLongTextToTheLimitPlusAnEllipsis() {
        HomeActivity home = launch();
        // With a limit of 10, the 13-character text keeps its first 10 characters plus "..."; text
        // of exactly 10 is unchanged, and null gives an empty result.
        assertEquals("0123456789...", home.reformatText("0123456789abc", 10).toString());
        assertEquals("0123456789", home.reformatText("0123456789", 10).toString());
        assertEquals("", home.reformatText(null, 10).toString());
    }
}
