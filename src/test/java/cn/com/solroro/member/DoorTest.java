/*
 * Tests the lock screen's gates, ID-card binding, door opening and update prompt against the
 * HotelServer and Members stubs. Package-level static helpers do the gestures and storage. slide()
 * drags the unlock bar end to end, logIn() writes a member's fields plus landing=Y into vipinfo,
 * prefs() opens a named preferences file, type() fills an EditText, and nextAfterReply() waits for
 * a started activity before taking it. Each test stores its login, or none, before opening
 * Door_Lock, because which gate a slide reaches depends on what is stored then.
 */
package cn.com.solroro.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonPrimitive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import cn.com.solroro.AppTestBase;
import cn.com.solroro.R;
import cn.com.solroro.doorlock.Door_Lock;
import cn.com.solroro.doorlock.ID_CardActivity;
import cn.com.solroro.landing.LandingInterface;
import cn.com.solroro.stub.HotelServer;
import cn.com.solroro.stub.Members;

/** The door: each unlock gate, binding an ID card, opening the door, and the update check at start. */
public class DoorTest extends AppTestBase {

	static final String CARD = "110101199001011234"; // checked in at hotel 1, room 8808 (hotel-data.json)

	@Test
	public void bindTheCardThenOpenTheDoor() {
		Door_Lock door = open(Door_Lock.class);
		slide(door);
		// With no login, sliding gives only the login toast.
		assertEquals("请先到个人中心登录，谢谢!", toast());

		logIn(Members.add("13900000001", "Abcdefg1"));
		door = open(Door_Lock.class);
		// After login the lock screen asks about the binding, and "N" means no card is bound yet.
		until(() -> "N".equals(prefs("vipinfo").getString("BindingState", "")));
		slide(door);
		// Sliding while unbound shows the bind prompt, and its button opens the ID-card screen.
		Dialog remind = ShadowDialog.getLatestDialog();
		assertTrue(remind.isShowing());
		assertEquals(door.getString(R.string.doorprompt), text(remind, R.id.textinfo));
		remind.findViewById(R.id.binding).performClick();
		ID_CardActivity card = next(ID_CardActivity.class);

		tap(card, R.id.langingbutton);
		until(() -> card.findViewById(R.id.tishi).getVisibility() == View.VISIBLE);
		// An empty number is refused on screen, and nothing is bound.
		assertEquals("身份证号不能为空", text(card, R.id.tishi));
		assertTrue(Members.BINDINGS.isEmpty());

		type(card, R.id.bindingedittext, CARD);
		tap(card, R.id.langingbutton);
		Door_Lock bound = nextAfterReply(Door_Lock.class);
		// The new member's id is "1", and the card is bound under it.
		assertEquals(CARD, Members.BINDINGS.get("1"));
		// Binding also leads to the stay being fetched, which fills in the check-in state, hotel
		// and room.
		until(() -> "Y".equals(prefs("userinfo").getString("HotelCheckState", "")));
		assertEquals("Y", prefs("vipinfo").getString("BindingState", ""));
		assertEquals("海滨大酒店", prefs("userinfo").getString("HotelName", ""));
		assertEquals("8808", prefs("userinfo").getString("RoomNumber", ""));
		// Earlier toasts are cleared, so toast() reads the one the unlock raises.
		ShadowToast.reset();
		slide(bound);
		assertEquals("开门成功", toast());
		// DOORS records one opening: member 1 at hotel 1, room 8808.
		assertEquals("[1 1/8808]", Members.DOORS.toString());
	}

	@Test
	public void boundButNotCheckedInGetsTheServersPrompt() {
		logIn(Members.add("13900000002", "Abcdefg1"));
		Members.BINDINGS.put("1", "110101199202022345");
		Door_Lock door = open(Door_Lock.class);
		// The server marks this card as not checked in.
		until(() -> "N".equals(prefs("userinfo").getString("HotelCheckState", "")));
		ShadowToast.reset();
		slide(door);
		// Sliding then shows the server's prompt and opens no door.
		assertEquals("您还没有入住酒店", toast());
		assertTrue(Members.DOORS.isEmpty());
	}

	@Test
	public void updatePromptOnlyForANewerVersion() {
		open(Door_Lock.class);
		open(LandingInterface.class);
		// With the stub's default version, there is nothing to wait for, so the main looper is
		// idled for 1.5 s of real time before asserting that no dialog appeared.
		long end = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
		}
		assertNull(ShadowDialog.getLatestDialog());

		// The stub now reports version code 2, and reopening the lock screen brings up the prompt
		// naming 1.1.
		HotelServer.data.getAsJsonObject("version").add("versionCode", new JsonPrimitive("2"));
		HotelServer.data.getAsJsonObject("version").add("versionName", new JsonPrimitive("1.1"));
		open(Door_Lock.class);
		until(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("发现新版本 1.1，是否现在更新？", text(ShadowDialog.getLatestDialog(), R.id.updataprompt));
	}

	/** Drags the unlock block from its start to the end of the bar. */
	static void slide(Door_Lock door) {
		View bar = door.findViewById(R.id.SlideUnlockView);
		// All three events share one timestamp at half the bar's height. The drag goes down at x=1
		// and moves and lifts at the bar's full width.
		long now = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
		// Idling runs whatever the gesture posted to the main thread, such as the toast or the
		// dialog.
		ShadowLooper.idleMainLooper();
	}

	/** What LandingInterface keeps after a log-in. */
	static void logIn(Map<String, String> member) {
		SharedPreferences.Editor vip = prefs("vipinfo").edit();
		for (Map.Entry<String, String> field : member.entrySet()) {
			vip.putString(field.getKey(), field.getValue());
		}
		// landing=Y is added last, and one commit writes every field together.
		vip.putString("landing", "Y").commit();
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The screen the app opens once a server reply has arrived. */
	static <T extends Activity> T nextAfterReply(Class<T> type) {
		// peek leaves the started activity queued, so next() can still take it.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next(type);
	}
}
