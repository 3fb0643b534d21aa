/*
 * Drives the music box screen and checks the room record in Media.ROOMS, which reflects what the
 * app sent. The vipinfo preferences the screen writes (state, timeflag) mark when a reply has
 * landed. The tests cover playing from both lists, the timer that advances tracks, deleting a
 * swiped track, destroying the screen mid-request, and switching with an empty control-server
 * answer.
 */
package cn.com.solroro.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import cn.com.solroro.AppTestBase;
import cn.com.solroro.MyClass.MusicService;
import cn.com.solroro.R;
import cn.com.solroro.personalcenter.MyMusicBox;
import cn.com.solroro.stub.HotelServer;
import cn.com.solroro.stub.Media;

/** MyMusicBox: the room's music box, with the hotel's list and the member's own tracks. */
public class MusicBoxTest extends AppTestBase {

	@Test
	public void playsFromBothListsAndSwitchesTheBox() {
		checkedIn();
		Media.add("1", "海边.mp3", "1");
		Media.add("1", "夜曲.mp3", "2");
		MyMusicBox box = open(MyMusicBox.class);
		SharedPreferences vip = box.getSharedPreferences("vipinfo", 0);
		ListView hotel = (ListView) box.findViewById(R.id.sysmusiclists);
		// The hotel list shows four rows. Media.add fills only the member's list. state becomes
		// stop once the opening replies are in.
		until(() -> hotel.getAdapter() != null && hotel.getAdapter().getCount() == 4
				&& "stop".equals(vip.getString("state", "")));
		assertEquals("高山流水", text(box, R.id.musicnamenow));
		Media.Room room = Media.ROOMS.get("1/8808");

		shadowOf(hotel).performItemClick(1);
		assertEquals("春江花月夜", text(box, R.id.musicnamenow));
		// timeflag "my" marks the box playing; the switch clears it to empty.
		until(() -> "my".equals(vip.getString("timeflag", "")));
		assertEquals(View.VISIBLE, box.findViewById(R.id.musicnamenow).getVisibility());
		assertTrue(room.box);
		assertEquals("春江花月夜", room.name);
		tap(box, R.id.music_on_off);
		until(() -> "".equals(vip.getString("timeflag", "")));
		assertFalse(room.box);
		tap(box, R.id.music_on_off);
		until(() -> "my".equals(vip.getString("timeflag", "")));
		assertTrue(room.box);
		assertEquals("春江花月夜", room.name);

		tap(box, R.id.mymusicbut);
		ListView mine = (ListView) box.findViewById(R.id.mymusiclists);
		until(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
		assertEquals("春江花月夜", text(box, R.id.musicnamenow));
		// Holds the two timer intents MusicService is started with, one per played track. They are
		// filled inside the until lambdas.
		Intent[] timer = new Intent[2];
		shadowOf(mine).performItemClick(0);
		// times carries the track's stored time value, 1 for the first added track.
		until(() -> (timer[0] = shadowOf(box.getApplication()).getNextStartedService()) != null
				&& "1".equals(timer[0].getStringExtra("times")));
		shadowOf(mine).performItemClick(1);
		assertEquals("夜曲.mp3", text(box, R.id.musicnamenow));
		until(() -> "夜曲.mp3".equals(room.name));
		assertEquals("my", room.flag);

		// the track's time is up: the next one plays; the first track's earlier timer plays nothing
		until(() -> (timer[1] = shadowOf(box.getApplication()).getNextStartedService()) != null
				&& "2".equals(timer[1].getStringExtra("times")));
		assertEquals("my", timer[1].getStringExtra("musicflag"));
		// Runs the service with the first track's older timer as start 1, then with the second
		// track's timer as start 2. Only the later timer may advance the box.
		Robolectric.buildService(MusicService.class, timer[0]).create().startCommand(0, 1).withIntent(timer[1])
				.startCommand(0, 2);
		// Waits a fixed 1.5 seconds to show that the older timer changed nothing before the real
		// advance is awaited.
		long late = System.currentTimeMillis() + 1500;
		until(() -> System.currentTimeMillis() > late);
		assertEquals("夜曲.mp3", room.name);
		// After the second track's time is up, play goes on with the first added track.
		until(() -> "海边.mp3".equals(room.name));
		assertEquals("海边.mp3", text(box, R.id.musicnamenow));
		tap(box, R.id.music_on_off); // off and on again: the box goes on with that track
		until(() -> "".equals(vip.getString("timeflag", "")));
		tap(box, R.id.music_on_off);
		until(() -> "my".equals(vip.getString("timeflag", "")));
		assertEquals("海边.mp3", room.name);
	}

	@Test
	public void aSwipedTrackIsDeleted() {
		checkedIn();
		Media.add("1", "海边.mp3", "1");
		Media.add("1", "夜曲.mp3", "2");
		MyMusicBox box = open(MyMusicBox.class);
		tap(box, R.id.mymusicbut);
		ListView mine = (ListView) box.findViewById(R.id.mymusiclists);
		// Waits for both rows to be laid out as children, since swipeOpen reads the row's
		// position.
		until(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2 && mine.getChildCount() == 2);
		View row = swipeOpen(mine, 0);
		((ViewGroup) row).getChildAt(1).performClick();
		until(() -> mine.getAdapter().getCount() == 1);
		// Deleting the first row leaves only the second added track.
		assertEquals("夜曲.mp3", Media.tracks("1").get(0).get("filename"));
		assertEquals(1, Media.tracks("1").size());
	}

	@Test
	public void leavingBeforeTheListArrivesIsSafe() {
		checkedIn();
		ActivityController<MyMusicBox> box = Robolectric.buildActivity(MyMusicBox.class).setup();
		tap(box.get(), R.id.mymusicbut);
		// Destroys the screen while the member-list request may still be in flight. settle then
		// lets its reply arrive after destroy, which must not throw.
		box.pause().stop().destroy();
		settle();
	}

	@Test
	public void switchesTheBoxWithAnEmptyControlServerAddress() {
		checkedIn();
		HotelServer.on("checkinServer", (form, files) -> ""); // the lookup of the room's control server answers empty
		MyMusicBox box = open(MyMusicBox.class);
		until(() -> "stop".equals(box.getSharedPreferences("vipinfo", 0).getString("state", "")));
		tap(box, R.id.music_on_off);
		settle();
		// Even with the empty answer, the switch still reaches the room record.
		assertTrue(Media.ROOMS.get("1/8808").box);
	}
}
