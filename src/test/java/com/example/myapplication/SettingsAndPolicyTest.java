/*
 * Checks that choosing a language stores it in MyPref and restarts Home in that language, and that
 * the privacy policy shows its text and closes on back. The more-apps dialog title is read as a
 * probe of which language's strings Home is using.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The language setting (J3) and the privacy policy (J4).
 */
public class SettingsAndPolicyTest extends AppTestBase {

    /**
     * Opens the more-apps dialog and returns its title, which comes from the string for Home's
     * current language.
     */
    private static String moreAppsTitle(HomeActivity home) {
        click(home, R.id.more_apps);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void chosenLanguageIsStoredAndANewHomeShowsIt() {
        HomeActivity home = launch();
        click(home, R.id.settings);
        SettingsActivity settings = follow(home, SettingsActivity.class);

        click(settings, R.id.portuguese);
        // Portuguese is stored as "por" under lang. Settings then finishes and starts Home on a
        // cleared task.
        assertEquals("por", home.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("lang", ""));
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // A Home built from that exact intent must show the Portuguese title, more_apps_por.
        HomeActivity portuguese = open(HomeActivity.class, next);
        assertEquals(portuguese.getString(R.string.more_apps_por), moreAppsTitle(portuguese));

        click(portuguese, R.id.settings);
        settings = follow(portuguese, SettingsActivity.class);
        click(settings, R.id.english);
        // English is stored as "en", read here through Home's static pref, and the next Home shows
        // the default title.
        assertEquals("en", HomeActivity.pref.getString("lang", ""));
        assertEquals(home.getString(R.string.more_apps), moreAppsTitle(follow(settings, HomeActivity.class)));
    }

    @Test
    public void privacyPolicyShowsItsTextAndGoesBack() {
        HomeActivity home = launch();
        click(home, R.id.privacy_policy);
        PrivacyPolicyActivity policy = follow(home, PrivacyPolicyActivity.class);
        assertEquals(policy.getString(R.string.privacy_policy_text), ((TextView) policy.findViewById(R.id.policy_text)).getText().toString());

        click(policy, R.id.back);
        assertTrue(policy.isFinishing());
    }
}
