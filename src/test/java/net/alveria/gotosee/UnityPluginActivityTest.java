/*
 * Robolectric tests of UnityPluginActivity's static plug-in calls. Before each test, start() wipes
 * a fixed folder, makes it external storage and creates the activity, so every test begins on
 * empty storage. Messages for Unity are read back from the log through messages(), where
 * UnityPlayer.UnitySendMessage writes each as "object.method: text". Tests that need them opt into
 * ShadowMicrophone or ShadowNoScanner with @Config. writeImage and readJpeg create images and
 * check that outputs are decodable JPEGs, and PhotoPickerActivityTest reuses them along with
 * start().
 */
package net.alveria.gotosee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginActivityTest {
	/**
	 * One folder shared by all tests; start() wipes it so no test sees another's files.
	 */
	static final File STORAGE = new File("target/storage").getAbsoluteFile();

	/** A microphone whose peak amplitude the test sets; as on a device, prepare opens the output file. */
	@Implements(MediaRecorder.class)
	public static class ShadowMicrophone extends ShadowMediaRecorder {
		/**
		 * Static, so tests set it before recording and change it in between; the recording test
		 * moves it from 1000 to 0.
		 */
		static int amplitude;

		@Implementation
		protected int getMaxAmplitude() {
			return amplitude;
		}

		/**
		 * Replaces MediaRecorder.prepare. A path in a missing folder makes the open fail with an
		 * IOException, which is the nofolder case in the recording test.
		 */
		@Implementation(methodName = "prepare")
		protected void openOutputAndPrepare() throws IOException {
			new RandomAccessFile(getOutputPath(), "rw").close();
			// Runs the shadow's own prepare; the differently named method avoids calling itself.
			prepare();
		}
	}

	/** No media scanner here: the camera's file Uri stays as the plug-in gave it. */
	@Implements(MediaStore.class)
	public static class ShadowNoScanner extends ShadowMediaStore {
		@Implementation
		protected static Uri scanFile(ContentResolver resolver, File file) {
			// Returns a file Uri of the same path, so the capture output can be compared by path.
			return Uri.fromFile(file);
		}
	}

	UnityPluginActivity activity;
	String filePath;

	/** Starts UnityPluginActivity on fresh, empty storage. */
	@Before
	public void start() throws IOException {
		// Reverse order deletes children before their folders, so each folder is empty when it is
		// deleted.
		if (STORAGE.exists()) {
			Files.walk(STORAGE.toPath()).sorted(Comparator.reverseOrder()).map(p -> p.toFile()).forEach(File::delete);
		}
		ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
		// As on a device, a missing or broken image decodes to null.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		activity = Robolectric.buildActivity(UnityPluginActivity.class).setup().get();
		// A private static field read by reflection; tests append file names straight to it.
		filePath = ReflectionHelpers.getStaticField(UnityPluginActivity.class, "filePath");
	}

	/**
	 * Entries come out in the order they were sent.
	 */
	static List<String> messages() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * mkdirs lets nested names such as marks/one.jpg be written. The image is a solid 30 by 20
	 * colour at quality 100.
	 */
	static void writeImage(File file, Bitmap.CompressFormat format, int color) throws IOException {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(format, 100, out);
		}
	}

	static Bitmap readJpeg(File file) throws IOException {
		byte[] bytes = Files.readAllBytes(file.toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker, so a PNG saved under a .jpg name fails
		// here.
		assertEquals((byte) 0xFF, bytes[0]);
		assertEquals((byte) 0xD8, bytes[1]);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	@Test
	public void startMakesBothFoldersOnFreshStorage() {
		assertTrue(new File(STORAGE, "Android/data/net.alveria.gotosee/files").isDirectory());
		assertTrue(new File(STORAGE, "DCIM/Camera").isDirectory());
	}

	@Test
	@Config(shadows = ShadowMicrophone.class)
	public void recordingReportsDecibelsUntilStopped() throws IOException {
		// Recording into a folder that doesn't exist sends nothing to Unity, and stopping
		// afterwards sends nothing either.
		UnityPluginActivity.StartRecord("nofolder/voice");
		UnityPluginActivity.StopRecord();
		assertTrue(messages().isEmpty());

		File earlier = new File(filePath + "voice.amr");
		// A one-byte file left from before; its length of 0 after StartRecord shows that recording
		// starts the file over.
		Files.write(earlier.toPath(), new byte[] { 1 });
		ShadowMicrophone.amplitude = 1000;
		UnityPluginActivity.StartRecord("voice");
		assertEquals(0, earlier.length());
		// StartRecord sends the first level report at once: an amplitude of 1000 reads 60.0.
		assertEquals("UnityPlugin.RecordDB: 60.0", messages().get(0));

		ShadowMicrophone.amplitude = 0;
		// Advancing the clock 100 ms lets more reports run, and the third one already reads the
		// new amplitude 0 as 0.0.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals("UnityPlugin.RecordDB: 0.0", messages().get(2));

		UnityPluginActivity.StopRecord();
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		List<String> messages = messages();
		// Stopping adds one last message with the recording time in digits, for five in all.
		assertEquals(5, messages.size());
		assertTrue(messages.get(4).matches("UnityPlugin\\.RecordTime: \\d+"));
	}

	@Test
	public void playbackPlaysPausesAndStops() throws IOException {
		new File(filePath + "voice.amr").createNewFile();
		// The existing recording gets one second of media; the missing one is set to throw when
		// opened.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(filePath + "voice.amr"), new MediaInfo(1000, 0));
		ShadowMediaPlayer.addException(DataSource.toDataSource(filePath + "missing.amr"), new IOException("no such file"));
		// EMULATE makes calls in a wrong player state fail as they do on a device, so the state
		// checks below are meaningful.
		ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
		// A missing recording must not throw out of PlayRecord; the test goes on to play the
		// existing one.
		UnityPluginActivity.PlayRecord("missing");

		UnityPluginActivity.PlayRecord("voice");
		ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getStaticField(UnityPluginActivity.class, "player"));
		assertEquals(State.STARTED, player.getState());
		// Each PauseOrPlayRecord flips between STARTED and PAUSED, and StopPlayRecord releases the
		// player into END.
		UnityPluginActivity.PauseOrPlayRecord();
		assertEquals(State.PAUSED, player.getState());
		UnityPluginActivity.PauseOrPlayRecord();
		assertEquals(State.STARTED, player.getState());
		UnityPluginActivity.StopPlayRecord();
		assertEquals(State.END, player.getState());
	}

	@Test
	public void savePngWritesAJpegToTheAlbum() throws IOException {
		writeImage(new File(filePath + "shot.png"), Bitmap.CompressFormat.PNG, Color.RED);
		// The PNG is saved into the album as a JPEG of the same 30 by 20 size, with a toast.
		UnityPluginActivity.SavePng("shot");
		Bitmap saved = readJpeg(new File(STORAGE, "DCIM/Camera/shot.jpg"));
		assertEquals(30, saved.getWidth());
		assertEquals(20, saved.getHeight());
		assertEquals("照片已保存到相册", ShadowToast.getTextOfLatestToast());

		// A folder in the way makes saving "taken" fail, and "missing" has no source. Neither
		// shows a toast, so the count stays at the first one.
		new File(STORAGE, "DCIM/Camera/taken.jpg").mkdir();
		writeImage(new File(filePath + "taken.png"), Bitmap.CompressFormat.PNG, Color.RED);
		UnityPluginActivity.SavePng("taken");
		UnityPluginActivity.SavePng("missing");
		assertFalse(new File(STORAGE, "DCIM/Camera/missing.jpg").exists());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void saveJpgWritesEachNameToTheAlbum() throws IOException {
		writeImage(new File(filePath + "marks/one.jpg"), Bitmap.CompressFormat.JPEG, Color.RED);
		writeImage(new File(filePath + "two.jpg"), Bitmap.CompressFormat.JPEG, Color.BLUE);
		writeImage(new File(filePath + "taken.jpg"), Bitmap.CompressFormat.JPEG, Color.GREEN);
		new File(STORAGE, "DCIM/Camera/taken.jpg").mkdir();
		// Names are comma separated, and only the last path segment names the output: marks/one
		// gives one.jpg. The failing names are skipped while the others are still saved.
		UnityPluginActivity.SaveJpg("marks/one,missing,taken,two");
		assertFalse(new File(STORAGE, "DCIM/Camera/missing.jpg").exists());
		readJpeg(new File(STORAGE, "DCIM/Camera/one.jpg"));
		readJpeg(new File(STORAGE, "DCIM/Camera/two.jpg"));
		// The whole batch shows one toast.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("识别图已保存到相册", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = ShadowNoScanner.class)
	public void photoReportsTheCameraShotOnce() throws Exception {
		// Photo is private, so it is called by reflection with no instance.
		Method photo = UnityPluginActivity.class.getDeclaredMethod("Photo");
		photo.setAccessible(true);
		photo.invoke(null);
		assertEquals(activity.getString(R.string.msg_no_camera), ShadowToast.getTextOfLatestToast());

		// Registers a camera that answers ACTION_IMAGE_CAPTURE, so the second call starts the
		// capture.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "camera.Capture";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		photo.invoke(null);
		Intent capture = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File output = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The camera writes straight into the plug-in's folder.
		assertEquals(new File(filePath), output.getParentFile());

		// Two OK results give only one message, so a shot is reported once, by file name only.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList("UnityPlugin.PhotoPicked: " + output.getName()), messages());
	}
}
