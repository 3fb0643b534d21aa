package cn.com.solroro;

import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.solroro.stub.HotelServer;

/**
 * Runs each test with the hotel server stand-in up and a fresh state. All tests share one graphics mode, and so one
 * Robolectric sandbox and one stand-in; the native one draws the start's screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

	@Before
	public void startServer() throws Exception {
		HotelServer.start();
	}

	/** Lets the replies to this test's requests land in this test, and not in the next one. */
	@After
	public void settle() {
		// Done only when the main looper is idle and no thread named "HttpUtils …" is still alive.
		until(() -> {
			ShadowLooper.idleMainLooper();
			return shadowOf(Looper.getMainLooper()).isIdle() && Thread.getAllStackTraces().keySet().stream()
					.noneMatch(thread -> thread.getName().startsWith("HttpUtils "));
		});
	}

	/** Idles the main looper until the condition holds, for at most ten seconds (server replies land there). */
	public static void until(BooleanSupplier condition) {
		// A wall-clock deadline, since replies arrive on real background threads.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Runs the replies that have been posted so far before sleeping.
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a toast (ShadowToast.reset() forgets the earlier ones) and returns the latest one's text. */
	public static String toast() {
		// This waits for any toast at all. Callers that need a new one call ShadowToast.reset()
		// before it.
		until(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The activity the app started last, built and shown as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A null intent means nothing was started. The check compares only the component's class
		// name.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + ", started: " + intent);
		}
		// Built with the started intent, so the activity sees its extras.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** What log-in, the ID-card binding and the user info leave in the preferences of a checked-in member. */
	public static void checkedIn() {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("vipinfo", Context.MODE_PRIVATE).edit().putString("landing", "Y")
				.putString("memberid", "1").putString("mobilephone", "13800000000").putString("BindingState", "Y").commit();
		context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("HotelCheckState", "Y")
				.putString("HotelID", "1").putString("RoomNumber", "8808").putString("HotelName", "海滨大酒店").commit();
	}

	public static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	public static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		// Runs the work the click posted, so the caller sees its effect at once.
		ShadowLooper.idleMainLooper();
	}

	/** Swipes a list's row to the left, as a finger opens its swipe menu, and returns the row. */
	public static View swipeOpen(ListView list, int index) {
		// The index counts the visible rows, not the adapter positions.
		View row = list.getChildAt(index);
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Drags from x 300 to 100 in 20-px steps. The event times t+20 … t+200 and then t+250 keep
		// rising.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		for (int x = 280; x >= 100; x -= 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, y, 0));
		return row;
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
