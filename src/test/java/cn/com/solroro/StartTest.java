/*
 * Launches the splash activity, waits until it finishes itself, then builds the door-lock screen
 * it started. Prints every visible text, checks that the four navigation buttons and the slider
 * are visible, and writes a PNG of the whole window.
 */
package cn.com.solroro;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.com.solroro.doorlock.Door_Lock;

/**
 * The start, as a phone runs it: the launcher opens Logo, which opens Door_Lock after its two-second splash.
 * Prints the screen that shows and its texts, and saves a screenshot in target/start.png (the README's start command).
 */
public class StartTest extends AppTestBase {

	@Test
	public void logoLeadsToTheDoorLock() throws Exception {
		Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
		System.out.println("Screen: " + logo.getClass().getSimpleName());
		// until idles the main looper, so the splash's delayed start can run within the ten-second
		// limit.
		until(() -> logo.isFinishing());
		Door_Lock door = next(Door_Lock.class);
		View root = door.getWindow().getDecorView();
		System.out.println("Screen: " + door.getClass().getSimpleName());
		print(root);
		for (int id : new int[] { R.id.home, R.id.recreation, R.id.garden, R.id.personal_center, R.id.SlideUnlockView }) {
			assertEquals(View.VISIBLE, door.findViewById(id).getVisibility());
		}
		// The bitmap takes the decor view's laid-out size. The native graphics mode makes draw
		// produce real pixels.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + file.getAbsolutePath());
	}

	private static void print(View view) {
		// Hidden subtrees are skipped whole, including visible children of a hidden parent; empty
		// texts are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
