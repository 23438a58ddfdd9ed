/*
 * Robolectric tests of the photo picker. Before each test, UnityPluginActivityTest.start sets up
 * fresh storage and the plug-in activity, and then three single-colour JPEGs are added to the
 * device's album. picker, grid, tap and result build a picker from extras, click grid positions
 * and read the returned path list after checking RESULT_OK. One test runs the whole album flow,
 * from the plug-in's OpenAlbum through commit and back into the plug-in, and compares the copied
 * bytes. The other checks the single, multiple and camera-tile rules.
 */
package net.alveria.gotosee;

import static net.alveria.gotosee.UnityPluginActivityTest.messages;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
	/**
	 * Supplies the plug-in activity, its filePath and the storage setup; its start() must run
	 * before the album is filled.
	 */
	UnityPluginActivityTest unity = new UnityPluginActivityTest();

	/** Starts UnityPluginActivity on fresh storage, with three images in the device's album. */
	@Before
	public void start() throws IOException {
		unity.start();
		// A different colour for each photo gives the three files different bytes, so the copy
		// comparison can tell them apart.
		int[] colors = { Color.RED, Color.GREEN, Color.BLUE };
		for (int i = 0; i < colors.length; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo" + i + ".jpg");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Album");
			// Inserting only records the row. The JPEG itself is then written to the path that the
			// row's DATA column reports.
			Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
				cursor.moveToFirst();
				UnityPluginActivityTest.writeImage(new File(cursor.getString(0)), Bitmap.CompressFormat.JPEG, colors[i]);
			}
		}
	}

	static PhotoPickerActivity picker(boolean showCamera, int selectMode, int maxNum) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
				.putExtra("is_show_camera", showCamera).putExtra("select_mode", selectMode).putExtra("max_num", maxNum);
		// setup() runs the activity through create, start and resume, so onCreate has already
		// queried the album.
		return Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
	}

	static GridView grid(PhotoPickerActivity picker) {
		return picker.findViewById(R.id.photo_gridview);
	}

	static void tap(PhotoPickerActivity picker, int position) {
		// The picker's listener uses only the position, so no item view is needed.
		grid(picker).performItemClick(null, position, position);
	}

	static ArrayList<String> result(PhotoPickerActivity picker) {
		// Checks RESULT_OK first; after that the result intent is read for the picker_result list.
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		return shadowOf(picker).getResultIntent().getStringArrayListExtra("picker_result");
	}

	/** Instrumented, the plug-in reads Robolectric's clock, which stands still: both copies share a millisecond. */
	@Test
	@Config(instrumentedPackages = "net.alveria.gotosee")
	public void albumCopiesTwoPickedPhotosIntoFilePath() throws IOException {
		// The asserts pin how the arguments reach the picker: max_num 2, select_mode 1 and no
		// camera tile.
		UnityPluginActivity.OpenAlbum("2", "False");
		Intent intent = shadowOf(unity.activity).getNextStartedActivity();
		assertFalse(intent.getBooleanExtra("is_show_camera", true));
		assertEquals(1, intent.getIntExtra("select_mode", 0));
		assertEquals(2, intent.getIntExtra("max_num", 0));

		// Built from the exact intent the plug-in started, so the picker sees the plug-in's own
		// extras.
		PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
		// With no camera tile, positions 0 and 1 are the two newest photos.
		tap(picker, 0);
		tap(picker, 1);
		picker.findViewById(R.id.commit).performClick();
		ArrayList<String> picked = result(picker);
		// Hands the picker's result back to the plug-in as the answer to its request, which makes
		// it copy the files and send PhotoPicked.
		shadowOf(unity.activity).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		// The message reads "UnityPlugin.PhotoPicked: " followed by names joined with ';', and
		// each name is relative to filePath.
		String[] names = messages().get(0).substring("UnityPlugin.PhotoPicked: ".length()).split(";");
		assertEquals(2, names.length);
		// Distinct names show that the second copy did not overwrite the first.
		assertNotEquals(names[0], names[1]);
		for (int i = 0; i < 2; i++) {
			assertArrayEquals(Files.readAllBytes(new File(picked.get(i)).toPath()),
					Files.readAllBytes(new File(unity.filePath + names[i]).toPath()));
		}
	}

	@Test
	public void pickerRules() {
		PhotoPickerActivity single = picker(false, 0, 1);
		// In single mode one tap finishes the picker and returns just that path.
		tap(single, 2);
		assertTrue(single.isFinishing());
		assertEquals(Arrays.asList(grid(single).getItemAtPosition(2)), result(single));

		PhotoPickerActivity several = picker(false, 1, 2);
		// Without a camera tile the count equals the three album photos.
		assertEquals(3, grid(several).getCount());
		// Disabled before any tap because multiple mode runs updateCommit with nothing chosen.
		assertFalse(several.findViewById(R.id.commit).isEnabled());
		// Positions 2 and 0 are chosen, and then 1 is refused with the max-capacity toast because
		// 2 are already chosen.
		tap(several, 2);
		tap(several, 0);
		tap(several, 1);
		assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());
		// Tapping 2 again removes it, and 1 now fits, leaving [0, 1] in tap order.
		tap(several, 2);
		tap(several, 1);
		several.findViewById(R.id.commit).performClick();
		assertEquals(Arrays.asList(grid(several).getItemAtPosition(0), grid(several).getItemAtPosition(1)), result(several));

		PhotoPickerActivity withCamera = picker(true, 1, 2);
		assertEquals(4, grid(withCamera).getCount());
		// No activity is registered for ACTION_IMAGE_CAPTURE here, so resolveActivity gives null
		// and the camera tile only shows the toast.
		tap(withCamera, 0);
		assertEquals(withCamera.getString(R.string.msg_no_camera), ShadowToast.getTextOfLatestToast());
	}
}
