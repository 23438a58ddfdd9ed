package net.alveria.gotosee;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Example start: Android (Robolectric) starts UnityPluginActivity, then this does Unity's part. It
 * calls the static methods named in -Dcalls, each with its string arguments, as a script's
 * AndroidJavaClass.CallStatic does, and prints every UnitySendMessage, toast and started activity.
 * -Dstorage=DIR is the phone's external storage. Not a test: run it by name,
 * mvn -q test -Dtest=UnityHost -Dstorage=target/phone -Dcalls="StartRecord a;StopRecord;SavePng shot"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		if (System.getProperty("storage") != null) {
			ShadowEnvironment.setExternalStorageDirectory(new File(System.getProperty("storage")).getAbsoluteFile().toPath());
		}
		// The device's player: calls in a wrong state fail as they do on a phone.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
		// The device's decoder: a missing or broken image decodes to null.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		UnityPluginActivity activity = Robolectric.buildActivity(UnityPluginActivity.class).setup().get();
		String filePath = ReflectionHelpers.getStaticField(UnityPluginActivity.class, "filePath");
		int messages = 0;
		int toasts = 0;
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isBlank()) {
				continue;
			}
			String[] words = call.trim().split(" +");
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			if (words[0].equals("PlayRecord")) {
				// The device's decoder: a recording that exists plays for a second, a missing one fails.
				File voice = new File(filePath + args[0] + ".amr");
				if (voice.exists()) {
					ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new MediaInfo(1000, 0));
				} else {
					ShadowMediaPlayer.addException(DataSource.toDataSource(voice.getPath()), new IOException(voice + " not found"));
				}
			}
			Class<?>[] types = new Class<?>[args.length];
			Arrays.fill(types, String.class);
			// Unity reaches private methods such as Photo through JNI.
			Method method = UnityPluginActivity.class.getDeclaredMethod(words[0], types);
			method.setAccessible(true);
			System.out.println("> " + call.trim());
			method.invoke(activity, (Object[]) args);
			ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

			List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag(UnityPlayer.TAG);
			for (; messages < sent.size(); messages++) {
				System.out.println("UnitySendMessage " + sent.get(messages).msg);
			}
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast " + ShadowToast.getTextOfLatestToast());
			}
			for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("started " + started + " " + started.getExtras());
			}
		}
	}
}
