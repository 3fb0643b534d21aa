/*
 * Drives a checked-in member's room controls through Robolectric and checks both the screen and
 * the state the Rooms stub holds for hotel 1, room 8808. checkedInHome() stores a member bound to
 * a checked-in card and clears HomeParms' two static state flags. It then opens the lock screen,
 * waits until both flags are set again, and only then taps into Home_Control. page() switches to a
 * sub-page and waits for xUtils request threads to finish; image() and background() map a view's
 * drawable back to the resource it came from. Each test taps controls, waits for the icon or text
 * to change, and compares keys(), air(), dimmer() or alarm() with fixed values.
 */
package cn.com.solroro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import cn.com.solroro.AppTestBase;
import cn.com.solroro.R;
import cn.com.solroro.doorlock.Door_Lock;
import cn.com.solroro.homecontent.HomeParms;
import cn.com.solroro.mainfunction.Home_Control;
import cn.com.solroro.orderdetailss.MusicSelectList;
import cn.com.solroro.stub.Media;
import cn.com.solroro.stub.Members;
import cn.com.solroro.stub.Rooms;

/** The home controls (Home_Control, Door_Lock's home icon) of a checked-in member in hotel 1, room 8808. */
public class HomeControlTest extends AppTestBase {

	/** A member checked in by the front desk (hotel-data.json), from the lock screen, which fetches the stay and the room's state. */
	private static Home_Control checkedInHome() {
		String id = Members.add("13900000001", "Abcdefg1").get("memberid");
		Members.BINDINGS.put(id, "110101199001011234");
		// This is the stored login: landing=Y plus the new member id, committed before any screen
		// opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("vipinfo", Context.MODE_PRIVATE).edit()
				.putString("landing", "Y").putString("memberid", id).commit();
		// The flags are static, so a true value left by an earlier test would let the wait below
		// pass before this lock screen has fetched anything.
		HomeParms.homestatebool = false;
		HomeParms.homestatebools = false;
		Door_Lock door = open(Door_Lock.class);
		until(() -> HomeParms.homestatebool && HomeParms.homestatebools);
		tap(door, R.id.home);
		return next(Home_Control.class);
	}

	/** Opens a page by its icon and lets the state request the page sends be answered (xUtils' request threads end). */
	private static void page(Activity home, int icon) {
		tap(home, icon);
		// Request threads are recognised by the HttpUtils name prefix. Once none remain, idling
		// the main looper delivers the replies they posted.
		until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("HttpUtils")));
		ShadowLooper.idleMainLooper();
	}

	private static int image(Activity home, int id) {
		// getCreatedFromResId returns the drawable's source resource, so the tests can tell which
		// icon variant is shown.
		return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static int background(Activity home, int id) {
		return shadowOf(home.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String keys() {
		// This is the room's key states for hotel 1, room 8808, as one string from the Rooms stub.
		return Rooms.keys("1", "8808");
	}

	@Test
	public void lightsScenesSwitchesAndDimmer() {
		Home_Control home = checkedInHome();
		// The dimmer row is visible on the lights page as it opens.
		assertEquals(View.VISIBLE, home.findViewById(R.id.liangdulayout).getVisibility());
		tap(home, R.id.newyorke);
		until(() -> image(home, R.id.newyorke) == R.drawable.blacknewyorke);
		// Choosing paris turns newyorke back to white, so only one of the two scenes stays
		// selected.
		tap(home, R.id.paris);
		until(() -> image(home, R.id.paris) == R.drawable.blackparis);
		assertEquals(R.drawable.whitenewyorke, image(home, R.id.newyorke));
		// read toggles: the first tap blackens it and the second whitens it.
		tap(home, R.id.read);
		until(() -> image(home, R.id.read) == R.drawable.blackread);
		tap(home, R.id.read);
		until(() -> image(home, R.id.read) == R.drawable.whiteread);
		tap(home, R.id.health);
		until(() -> image(home, R.id.health) == R.drawable.blackhealth);
		// Turning on sleep shows the night-light notice.
		tap(home, R.id.sleepview);
		until(() -> home.findViewById(R.id.nightlight).getVisibility() == View.VISIBLE);
		assertEquals("夜灯已开启", text(home, R.id.nightlight));
		// This is the stub's key string after exactly these taps.
		assertEquals("100011000000", keys());
		tap(home, R.id.read);
		until(() -> image(home, R.id.read) == R.drawable.blackread);
		// Threads are counted by a stack frame in the sleep thread class. Re-selecting read while
		// sleep is on must leave exactly one such thread.
		assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
				.anyMatch(f -> f.getClassName().endsWith("LightInterface$sleepThread"))).count()); // one night-light blinker
		tap(home, R.id.sleepview);
		until(() -> image(home, R.id.sleepview) == R.drawable.whitesleep);
		// Switching sleep off hides the notice again.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.nightlight).getVisibility());

		SeekBar seekbar = (SeekBar) home.findViewById(R.id.seekbar);
		seekbar.setProgress(51);
		// setProgress does not call onStopTrackingTouch, so the listener is called directly. That
		// call is what sends the level, which the stub then holds as "20".
		shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
		until(() -> "20".equals(Rooms.dimmer("1", "8808")));
	}

	@Test
	public void airConditioner() {
		Home_Control home = checkedInHome();
		page(home, R.id.aircondition);
		assertEquals("空调控制", text(home, R.id.home_titlename));
		// The mode button is disabled while the air conditioner is off.
		assertFalse(home.findViewById(R.id.pattern).isEnabled());
		tap(home, R.id.alr_onoff);
		// Switching on fills temperature, mode and fan text from the room's state.
		until(() -> text(home, R.id.T).equals("26"));
		assertEquals("制冷", text(home, R.id.W));
		assertEquals("自动", text(home, R.id.F));
		assertTrue(home.findViewById(R.id.pattern).isEnabled());
		tap(home, R.id.pattern);
		until(() -> text(home, R.id.W).equals("制热"));
		tap(home, R.id.wind_speed);
		until(() -> text(home, R.id.F).equals("低速"));
		// The low fan speed also swaps the fan icon.
		assertEquals(R.drawable.one, image(home, R.id.F_img));
		tap(home, R.id.temperaturadd);
		until(() -> text(home, R.id.T).equals("27"));
		Map<String, String> air = Rooms.air("1", "8808");
		// The stub's four fields after on, heat, low fan and one step up.
		assertEquals("1 2 27 1", air.get("SP") + " " + air.get("SM") + " " + air.get("ST") + " " + air.get("SS"));
		tap(home, R.id.alr_onoff);
		// Switching off empties the temperature and disables the + button. The map fetched above
		// is read again, which relies on it following the stub's state.
		until(() -> text(home, R.id.T).isEmpty());
		assertFalse(home.findViewById(R.id.temperaturadd).isEnabled());
		assertEquals("0", air.get("SP"));
	}

	@Test
	public void temperatureStaysWithin17And30() {
		Map<String, String> air = Rooms.air("1", "8808");
		// The room is seeded as on at 30 before login, so the page loads that state.
		air.put("SP", "1");
		air.put("ST", "30");
		Home_Control home = checkedInHome();
		page(home, R.id.aircondition);
		TextView shown = (TextView) home.findViewById(R.id.T);
		// Clearing the field means the wait sees a value written after the tap rather than the old
		// text.
		shown.setText("");
		tap(home, R.id.temperaturadd);
		// + at 30 leaves both the screen and the stub at 30.
		until(() -> text(home, R.id.T).equals("30"));
		assertEquals("30", air.get("ST"));
		air.put("ST", "17");
		HomeParms.homestatebools = false;
		// The state is reseeded at 17 and fetched again by hand, and the wait holds until that
		// reply has set the flag.
		HomeParms.requestDatas("空调", "1", "8808");
		until(() -> HomeParms.homestatebools);
		shown.setText("");
		tap(home, R.id.temperaturdown);
		until(() -> text(home, R.id.T).equals("17"));
		// − at 17 leaves the value at 17.
		assertEquals("17", air.get("ST"));
	}

	@Test
	public void curtainsOpenAndClose() {
		Home_Control home = checkedInHome();
		page(home, R.id.curtain);
		tap(home, R.id.outeropen);
		until(() -> background(home, R.id.outeropen) == R.drawable.blackwaicengkaiqi);
		tap(home, R.id.outerclose);
		// Closing the outer curtain whitens its open button, so open and close exclude each other.
		until(() -> background(home, R.id.outerclose) == R.drawable.blackwaicengguanbi);
		assertEquals(R.drawable.whitewaicengkaiqi, background(home, R.id.outeropen));
		tap(home, R.id.coreopen);
		until(() -> background(home, R.id.coreopen) == R.drawable.blackneicengkaiqi);
		assertEquals(R.drawable.whiteneicengguanbi, background(home, R.id.coreclose));
		// Characters 8 to 11 of the key string after these curtain taps.
		assertEquals("1001", keys().substring(8));
	}

	@Test
	public void roomServiceDoNotDisturbAndCleanRoom() {
		Home_Control home = checkedInHome();
		page(home, R.id.roomservice);
		assertEquals("客房服务", text(home, R.id.home_titlename));
		tap(home, R.id.disturbone);
		until(() -> background(home, R.id.disturbone) == R.drawable.blackdisturb);
		// Do-not-disturb sets character 6, and a second tap clears its icon.
		assertEquals('1', keys().charAt(6));
		tap(home, R.id.disturbone);
		until(() -> background(home, R.id.disturbone) == R.drawable.whitedisturb);
		tap(home, R.id.clear);
		until(() -> background(home, R.id.clear) == R.drawable.blackclear);
		// After clean room, characters 6 and 7 read 01.
		assertEquals("01", keys().substring(6, 8));
	}

	@Test
	public void alarmClockTimeMusicAndSwitch() {
		Home_Control home = checkedInHome();
		tap(home, R.id.alarmclock);
		until(() -> home.findViewById(R.id.notlayouts).getVisibility() == View.VISIBLE);
		TimePicker picker = (TimePicker) home.findViewById(R.id.timePicker);
		picker.setCurrentHour(7);
		picker.setCurrentMinute(30);
		// The picker's change shows up straight away in the clock text as 7:30.
		assertEquals("7:30", text(home, R.id.automatic_opening_curtainclock));
		tap(home, R.id.openclock);
		until(() -> image(home, R.id.openclock) == R.drawable.clock_openclock_selector);
		// The stub holds "0" for the alarm once the switch is tapped.
		assertEquals("0", Rooms.alarm("1", "8808"));

		// Two tracks are added under id "1", and the music list must show exactly these.
		Media.add("1", "morning.mp3", "200");
		Media.add("1", "rain.mp3", "200");
		// Going to the lights page and back keeps the chosen time and the switch state.
		tap(home, R.id.light);
		tap(home, R.id.alarmclock);
		assertEquals("7:30", text(home, R.id.automatic_opening_curtainclock));
		assertEquals(R.drawable.clock_openclock_selector, image(home, R.id.openclock));
		tap(home, R.id.beatbutton);
		assertEquals("闹钟音乐", text(home, R.id.home_titlename));
		assertEquals(View.VISIBLE, home.findViewById(R.id.heisebeijing).getVisibility());
		ListView list = (ListView) home.findViewById(R.id.clockmusiclists);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// settle() runs before the colour is read from the adapter.
		settle();
		assertEquals(0xFFFFFFFF, row(list, 1).getCurrentTextColor());
		list.performItemClick(null, 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("您确定要定制 “ rain.mp3 ” 为闹钟音乐吗", ((TextView) dialog.findViewById(R.id.textinfo)).getText().toString());
		assertEquals("定制", ((TextView) dialog.findViewById(R.id.binding)).getText().toString());
		dialog.findViewById(R.id.binding).performClick();
		// Confirming turns the chosen row orange (0xFFFF6100).
		until(() -> row(list, 1).getCurrentTextColor() == 0xFFFF6100);
		assertEquals("rain.mp3", row(list, 1).getText().toString());

		// The upload button opens the music picker, MusicSelectList.
		tap(home, R.id.upmusic);
		assertEquals(MusicSelectList.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// Back on the music list closes it and its dark overlay and returns to the clock page,
		// instead of leaving the screen.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, home.findViewById(R.id.musiclistlayout).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.heisebeijing).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.alamclock_layout).getVisibility());
	}

	@Test
	public void commandsNeedLogInAndCheckIn() {
		Home_Control home = open(Home_Control.class);
		tap(home, R.id.newyorke);
		// With no login, a command answers only with the login toast.
		assertEquals("请先到个人中心登录，谢谢!", toast());
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("vipinfo", Context.MODE_PRIVATE).edit().putString("landing", "Y").commit();
		// Logged in but marked not checked in, the toast shows the stored HotelPrompt text.
		app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("HotelCheckState", "N")
				.putString("HotelPrompt", "您还没有入住本酒店").commit();
		tap(home, R.id.newyorke);
		assertEquals("您还没有入住本酒店", toast());
		// Neither refused tap changed any key in the stub.
		assertEquals("000000000000", keys());
	}

	private static TextView row(ListView list, int position) {
		// A fresh row view is built from the adapter, so its colour follows the current choice
		// without any layout.
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.musicname);
	}
}
