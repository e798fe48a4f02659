/*
 * Checks that each editor's finish screen shows the bitmap the editor left in its static
 * finalBitmap. It also checks that save, share, the social buttons, rate and new project behave
 * alike on FinishActivity, FemaleFinishActivity and FinishVSActivity. Saving goes to
 * FakeMediaStore, registered under the media store authority, so its rows and temp files show what
 * was written. saveShareAndLeave grants the storage permissions and denies them again at its end,
 * so each screen begins at the permission request.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Finishing (J12): the editors' pictures on their finish screens, then save, share and leave.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishTest extends AppTestBase {

    @Test
    public void eachEditorsFinishShowsThePictureItCaptured() {
        HomeActivity home = launch();
        click(home, R.id.create);
        EditorActivity editor = follow(home, EditorActivity.class);
        // Row 2 of the male editor's list must give the picture the bgd_02 background: the centre
        // pixel is compared below with that drawable's corner colour.
        tapRow(EditorActivity.items, 2);
        click(editor, R.id.finish);
        FinishActivity finish = follow(editor, FinishActivity.class);
        Bitmap picture = shown(finish, R.id.finalBitmap);
        // The finish screen must show the very bitmap object the editor captured, as wide as the
        // editor's full picture.
        assertSame(EditorActivity.finalBitmap, picture);
        assertEquals(EditorActivity.full_picture.getWidth(), picture.getWidth());
        int background = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bgd_02).getPixel(0, 0);
        assertEquals(background, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        click(home, R.id.female);
        FemaleActivity female = follow(home, FemaleActivity.class);
        click(female, R.id.finish);
        assertSame(FemaleActivity.finalBitmap, shown(follow(female, FemaleFinishActivity.class), R.id.finalBitmap));
    }

    private static void saveShareAndLeave(Class<? extends Activity> screen, FakeMediaStore store) {
        Activity finish = open(screen);
        // No native ad loads here, so its holder is gone.
        assertEquals(View.GONE, finish.findViewById(R.id.nativeAdHolder).getVisibility());
        click(finish, R.id.save);
        // With no storage permission, save first starts the system permission request and leaves
        // the progress view hidden.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(finish).getNextStartedActivity().getAction());
        assertEquals(View.INVISIBLE, finish.findViewById(R.id.progressView).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The row count before saving is the index of the new row; its id will be saved + 1,
        // because FakeMediaStore ids follow the row count.
        int saved = store.rows.size();
        click(finish, R.id.save);
        assertEquals(View.VISIBLE, finish.findViewById(R.id.progressView).getVisibility());
        // Progress shows while the save runs and is hidden within 2 s of main looper time. The
        // saved mark then shows and is gone after one more second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, finish.findViewById(R.id.progressView).getVisibility());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.saved).getVisibility());
        assertEquals(saved + 1, store.rows.size());
        // IS_PENDING ends at 0, so the save finishes by updating the row it inserted.
        assertEquals(0, (int) store.rows.get(saved).getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        // Decoding the temp file proves that real image bytes of the final picture's width went
        // through openFile.
        Bitmap written = BitmapFactory.decodeFile(store.files.get(saved).getPath());
        assertEquals(EditorActivity.finalBitmap.getWidth(), written.getWidth());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, finish.findViewById(R.id.saved).getVisibility());

        click(finish, R.id.share);
        Intent chooser = shadowOf(finish).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("content://media/external/images/media/" + (saved + 1)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(saved + 1, store.rows.size());

        click(finish, R.id.facebook);
        Intent web = shadowOf(finish).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://www.facebook.com"), web.getData());
        click(finish, R.id.instagram);
        Intent app = shadowOf(finish).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, app.getAction());
        assertEquals("com.instagram.android", app.getPackage());

        click(finish, R.id.rate_app);
        assertEquals(Uri.parse(finish.getString(R.string.link_to_app)), shadowOf(finish).getNextStartedActivity().getData());

        click(finish, R.id.new_project);
        // No leaves the screen open; yes starts Home on a cleared task and finishes this screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(finish.isFinishing());
        click(finish, R.id.new_project);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.yes).performClick();
        Intent home = shadowOf(finish).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(finish.isFinishing());
        // Taking the permissions back makes the next screen's run start again at the permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void saveAsksPermissionThenStoresThePictureAndShareOffersIt() {
        ProviderInfo mediaStore = new ProviderInfo();
        mediaStore.authority = MediaStore.AUTHORITY;
        // Creating the provider with MediaStore.AUTHORITY routes the app's resolver calls for
        // media Uris to this fake.
        FakeMediaStore store = Robolectric.buildContentProvider(FakeMediaStore.class).create(mediaStore).get();
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Share");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(instagram, send);

        Bitmap picture = Bitmap.createBitmap(60, 70, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        // The same 60 x 70 blue bitmap serves all three finish screens, so each has a picture to
        // save; three runs leave three rows.
        EditorActivity.finalBitmap = FemaleActivity.finalBitmap = VSModeActivity.finalBitmap = picture;
        saveShareAndLeave(FinishActivity.class, store);
        saveShareAndLeave(FemaleFinishActivity.class, store);
        saveShareAndLeave(FinishVSActivity.class, store);
        assertEquals(3, store.rows.size());
    }
}
