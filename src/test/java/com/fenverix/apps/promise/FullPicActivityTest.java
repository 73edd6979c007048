/*
 * Drives the full-picture activity under Robolectric against a real PNG that is written to the
 * cache directory before each test. Each test starts the activity through start, which passes the
 * image path plus a request code of 7 and a grid position of 3. It then clicks the activity's
 * views and checks the shadow for the shown image, the result, finishing and started intents. The
 * delete tests cover both the success path, which reports the position back, and the failure path
 * when the file is already gone. The share tests read the stream Uri out of the chooser through
 * sharedStream.
 */
package com.fenverix.apps.promise;

import static com.fenverix.apps.promise.Start.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;

import com.lft.storetop.apps.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullPicActivityTest {

	private File image;

	@Before
	public void writeImage() throws Exception {
		image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// An encoded 8 by 8 PNG, so the activity has a decodable file to show, delete and
			// share.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private FullPicActivity start(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullPicActivity.class)
				.putExtra("imgPath", path).putExtra("requestCode", 7).putExtra("gridPosition", 3);
		return Robolectric.buildActivity(FullPicActivity.class, intent).setup().get();
	}

	private Uri sharedStream(String path) {
		FullPicActivity activity = start(path);
		activity.findViewById(R.id.imgShare).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		return share.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	@Test
	public void showsImageWithUpButton() throws Exception {
		FullPicActivity activity = start(image.getPath());
		ImageView view = (ImageView) activity.findViewById(R.id.imgProfilePic);
		// The drawable may arrive after setup. Each round sleeps 20 ms of real time for background
		// work and advances the main looper 100 ms so posted results run, giving up after 100
		// rounds.
		for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
			Thread.sleep(20);
			idle(100);
		}
		assertNotNull(view.getDrawable());
		// A nonzero masked value means the home-as-up flag is set in the action bar's display
		// options.
		assertNotEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deleteRemovesFileAndReturnsPosition() {
		FullPicActivity activity = start(image.getPath());
		activity.findViewById(R.id.imgDelete).performClick();
		assertFalse(image.exists());
		assertTrue(activity.isFinishing());
		// The result code is the request code 7 from start, and the position 3 comes back
		// unchanged in the result intent.
		assertEquals(7, shadowOf(activity).getResultCode());
		assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("gridPosition", -1));
	}

	@Test
	public void failedDeleteShowsToastAndStays() {
		// Removing the file first makes the activity's delete fail, so it must toast and keep
		// running.
		image.delete();
		FullPicActivity activity = start(image.getPath());
		activity.findViewById(R.id.imgDelete).performClick();
		assertEquals("Unable to delete,please try later", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void shareSendsFileOrResourceUri() {
		assertEquals(Uri.fromFile(image), sharedStream(image.getPath()));
		// A resource Uri string is not a file path, so the share must pass it through parsed
		// rather than wrap it as a file Uri.
		String resource = "android.resource://com.lft.storetop.apps/drawable/list";
		assertEquals(Uri.parse(resource), sharedStream(resource));
	}
}
