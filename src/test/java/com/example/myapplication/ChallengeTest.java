/*
 * Drives the challenge screens end to end. Each helper taps a Home button, picks a level in the
 * dialog and follows the started intent. The tests then read the static layer lists: the names
 * treat CustomView as the target and CustomViewCopy as the player's build. Scores are checked as
 * the exact text of the percent view, leading spaces included. AppTestBase nulls both lists before
 * each test, so the counts here come only from screens opened within the test.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The male (J13) and female (J14) challenges, opened from Home with a level, and the layers that
 * each screen starts from.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeTest extends AppTestBase {

    /**
     * Launches the app from the splash on every call; tests that open several screens keep one
     * Home and use the other overload.
     */
    private static <T extends android.app.Activity> T openChallenge(int button, int level, Class<T> screen) {
        return openChallenge(launch(), button, level, screen);
    }

    private static <T extends android.app.Activity> T openChallenge(HomeActivity home, int button, int level, Class<T> screen) {
        click(home, button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(level).performClick();
        // Runs the work the dialog tap posted, so the challenge has been started before follow
        // looks for it.
        idle();
        // follow fails the test unless the last started screen is the expected class.
        return follow(home, screen);
    }

    /**
     * Slots are nulled rather than removed, so the number of filled slots comes from counting
     * non-null entries, not from size: [bitmap, null, bitmap] gives 2.
     */
    private static int filled(List<Bitmap> layers) {
        int count = 0;
        for (Bitmap layer : layers) {
            if (layer != null) {
                count++;
            }
        }
        return count;
    }

    private static String percent(android.app.Activity challenge) {
        return ((TextView) challenge.findViewById(R.id.percent_holder)).getText().toString();
    }

    @Test
    public void maleTargetsHaveThreeSixOrNineLayers() {
        // levels and sizes pair by index: easy gives 3 target layers, normal 6 and hard 9, and
        // each time the player starts with 2.
        int[] levels = {R.id.easy, R.id.normal, R.id.hard};
        int[] sizes = {3, 6, 9};
        for (int i = 0; i < levels.length; i++) {
            openChallenge(R.id.challenge, levels[i], ChallengeActivity.class);
            assertEquals(sizes[i], filled(CustomView.layers));
            assertEquals(2, filled(CustomViewCopy.layers));
        }
    }

    @Test
    public void malePlayerBuildsAndCalculateScoresIntoTheFinishScreen() {
        ChallengeActivity challenge = openChallenge(R.id.challenge, R.id.easy, ChallengeActivity.class);
        // Category row 0 then item row 1 adds one player layer to the starting two, making 3.
        tapRow(ChallengeActivity.categories, 0);
        tapRow(ChallengeActivity.items, 1);
        assertEquals(3, filled(CustomViewCopy.layers));

        click(challenge, R.id.calculate);
        // Two leading spaces are part of the expected text for a two-digit score.
        assertEquals("  70%", percent(challenge));
        assertTrue(challenge.isFinishing());
        Intent next = shadowOf(challenge).getNextStartedActivity();
        // Clearing the task means Back on the finish screen cannot return to this challenge.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        FinishChallengeActivity finish = open(FinishChallengeActivity.class, next);
        // assertSame requires the very Bitmap object handed over through the static field, not one
        // with equal pixels.
        assertSame(ChallengeActivity.finalBitmap, shown(finish, R.id.finalBitmap));
    }

    @Test
    public void hardScoresFollowTheFilledLayers() {
        // Paired by index: 2 layers give 20%, 5 give 35%, 8 give 49%, 9 give 70%, 10 give 85% and
        // 11 give 100%.
        int[] counts = {2, 5, 8, 9, 10, 11};
        String[] scores = {"  20%", "  35%", "  49%", "  70%", "  85%", "100%"};
        for (int i = 0; i < counts.length; i++) {
            ChallengeActivity challenge = openChallenge(R.id.challenge, R.id.hard, ChallengeActivity.class);
            // Overwrites all 15 player slots: the first counts[i] get a blank 1x1 bitmap and the
            // rest null, so the score is checked against the count alone, whatever the content.
            for (int layer = 0; layer < 15; layer++) {
                CustomViewCopy.layers.set(layer, layer < counts[i] ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : null);
            }
            click(challenge, R.id.calculate);
            assertEquals(scores[i], percent(challenge));
        }
    }

    @Test
    public void femaleScreensAndVSOpenWithOnlyTheirOwnLayers() {
        HomeActivity home = launch();
        openChallenge(home, R.id.challenge, R.id.hard, ChallengeActivity.class);
        // Category row 9, item 1 fills player slot 14, which the next line confirms.
        tapRow(ChallengeActivity.categories, 9);
        tapRow(ChallengeActivity.items, 1);
        assertTrue(CustomViewCopy.layers.get(14) != null);
        // The same Home stays live under the test, so its buttons can be clicked again after other
        // screens were opened.
        click(home, R.id.create);
        follow(home, EditorActivity.class);
        for (int category : new int[]{8, 9, 15}) {
            tapRow(EditorActivity.categories, category);
            tapRow(EditorActivity.items, 1);
        }
        // Three picks give exactly three layers, so the editor dropped the hard target's layers
        // when it opened.
        assertEquals(3, filled(CustomView.layers));

        click(home, R.id.vs_mode);
        follow(home, VSModeActivity.class);
        assertEquals(3, filled(CustomView.layers));
        assertEquals(3, filled(CustomViewCopy.layers));
        click(home, R.id.female);
        follow(home, FemaleActivity.class);
        // The female editor opens with six layers of its own, whatever the male screens had
        // filled.
        assertEquals(6, filled(CustomView.layers));
        openChallenge(home, R.id.female_challenge, R.id.easy, FemaleChallengeActivity.class);
        // Opening the easy female challenge replaces both lists with four layers each.
        assertEquals(4, filled(CustomView.layers));
        assertEquals(4, filled(CustomViewCopy.layers));
    }

    @Test
    public void femaleHardTargetsAlwaysHaveABody() {
        HomeActivity home = launch();
        // A body index past the end of its list left about one target in ten without a body.
        for (int i = 0; i < 60; i++) {
            openChallenge(home, R.id.female_challenge, R.id.hard, FemaleChallengeActivity.class);
            // Slot 12 holds the body.
            assertTrue(CustomView.layers.get(12) != null);
        }
    }

    @Test
    public void femaleChallengeTargetPlayerBodiesAndFinish() {
        FemaleChallengeActivity challenge = openChallenge(R.id.female_challenge, R.id.easy, FemaleChallengeActivity.class);
        for (int layer : new int[]{1, 3, 4, 6}) {
            // Target and player both start with slots 1, 3, 4 and 6 filled.
            assertTrue(CustomView.layers.get(layer) != null && CustomViewCopy.layers.get(layer) != null);
        }
        assertEquals(4, filled(CustomView.layers));

        tapRow(FemaleChallengeActivity.categories, 1);
        tapRow(FemaleChallengeActivity.items, 4);
        // Item row 4 in category 1 sets the skin colour to 4.
        assertEquals(4, FemaleChallengeActivity.skinColor);
        tapRow(FemaleChallengeActivity.categories, 12);
        assertEquals(12, FemaleChallengeActivity.current_layer);
        tapRow(FemaleChallengeActivity.items, 1);
        Bitmap body = CustomViewCopy.layers.get(12);
        Bitmap purple = BitmapFactory.decodeResource(challenge.getResources(), R.drawable.girl_body_purple_01);
        // The point is sampled in proportion, so a layer scaled from the drawable still matches:
        // for a layer 340 high, y is 340*143/170 = 286. With skin colour 4, the body must come out
        // purple.
        assertEquals(purple.getPixel(72, 143), body.getPixel(body.getWidth() / 2, body.getHeight() * 143 / 170));
        tapRow(FemaleChallengeActivity.items, 0);
        // Item 0 empties the current slot; the next tap refills it before scoring.
        assertEquals(null, CustomViewCopy.layers.get(12));
        tapRow(FemaleChallengeActivity.items, 1);

        click(challenge, R.id.calculate);
        assertEquals("  70%", percent(challenge));
        Intent next = shadowOf(challenge).getNextStartedActivity();
        assertEquals(FemaleChallengeFinishActivity.class.getName(), next.getComponent().getClassName());
        FemaleChallengeFinishActivity finish = open(FemaleChallengeFinishActivity.class, next);
        assertSame(FemaleChallengeActivity.finalBitmap, shown(finish, R.id.finalBitmap));
    }
}
