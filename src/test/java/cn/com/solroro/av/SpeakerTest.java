/*
 * Checks the speaker controls on the AV screen. Each test opens the screen for a checked-in
 * member, then watches the room record and the vipinfo preferences the app updates. The tests
 * cover next and previous track, volume and power, the timer that advances to the next track,
 * going on in a hotel list preset in preferences, and the toast shown when the member has no
 * uploads.
 */
package cn.com.solroro.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import cn.com.solroro.AppTestBase;
import cn.com.solroro.MyClass.MusicService;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.mainfunction.AV_Control;
import cn.com.solroro.stub.Media;

/** AV_Control's music page: the room speaker, through the server. */
public class SpeakerTest extends AppTestBase {

	/**
	 * Set by open() and read by each test after it.
	 */
	private AV_Control av;
	private SharedPreferences vip;

	/** Opens the page for a checked-in member with two uploaded tracks; the speaker is off. */
	private Media.Room open() {
		checkedIn();
		Media.add("1", "海边.mp3", "1");
		Media.add("1", "夜曲.mp3", "1");
		av = open(AV_Control.class);
		vip = av.getSharedPreferences("vipinfo", 0);
		// The opening is done when state is stop and playflag is "my", the member's list.
		until(() -> "stop".equals(vip.getString("state", "")) && "my".equals(vip.getString("playflag", "")));
		assertEquals("海边.mp3", text(av, R.id.musicnamestr));
		return Media.ROOMS.get("1/8808");
	}

	@Test
	public void switchesTracksVolumeAndPower() {
		Media.Room room = open();
		tap(av, R.id.musicadd);
		until(() -> "yx".equals(vip.getString("timeflag", "")));
		assertEquals(View.VISIBLE, av.findViewById(R.id.musicnamestr).getVisibility());
		assertEquals("夜曲.mp3", text(av, R.id.musicnamestr));
		assertEquals("夜曲.mp3", room.name);
		assertTrue(room.box);
		tap(av, R.id.musicsubtract);
		assertEquals("海边.mp3", text(av, R.id.musicnamestr));
		until(() -> "海边.mp3".equals(room.name));
		tap(av, R.id.volumeadd);
		// One volumeadd press moves the room volume to 9.
		until(() -> room.volume == 9);
		tap(av, R.id.on_off);
		until(() -> "".equals(vip.getString("timeflag", "")));
		assertFalse(room.box);
		tap(av, R.id.on_off);
		until(() -> "yx".equals(vip.getString("timeflag", "")));
		assertTrue(room.box);
		assertEquals(View.VISIBLE, av.findViewById(R.id.musicnamestr).getVisibility());
	}

	@Test
	public void playsTheNextTrackWhenTheTimeIsUp() {
		Media.Room room = open();
		tap(av, R.id.musicadd);
		until(() -> "夜曲.mp3".equals(room.name));
		tap(av, R.id.musicadd);
		until(() -> "海边.mp3".equals(room.name) && shadowOf(av.getApplication()).peekNextStartedService() != null);
		Intent timer = null;
		// Drains every started service and keeps the last one, the timer for the track now
		// playing.
		for (Intent next; (next = shadowOf(av.getApplication()).getNextStartedService()) != null;) {
			timer = next;
		}
		assertEquals("1", timer.getStringExtra("times"));
		Robolectric.buildService(MusicService.class, timer).create().startCommand(0, 1);
		until(() -> "夜曲.mp3".equals(room.name));
		assertEquals("夜曲.mp3", text(av, R.id.musicnamestr));
		// position 1 is the index of the second track in the member's list.
		assertEquals("1", vip.getString("position", ""));
	}

	@Test
	public void goesOnInTheHotelListChosenOnTheMusicBox() {
		checkedIn();
		Media.add("1", "海边.mp3", "1");
		// Preset as if the music box had left playback in a hotel list, at id 3 and position 2.
		RuntimeEnvironment.getApplication().getSharedPreferences("vipinfo", 0).edit().putString("playflag", "sys")
				.putString("playurl", Utiles_Info.musicPlay).putString("playid", "3").putString("position", "2").commit();
		av = open(AV_Control.class);
		// Waits a fixed second because no preference marks when the opening replies are in, and
		// musicadd must act on loaded lists.
		long loaded = System.currentTimeMillis() + 1000; // all three replies of the opening are in
		until(() -> System.currentTimeMillis() > loaded);
		tap(av, R.id.musicadd);
		until(() -> "平湖秋月".equals(text(av, R.id.musicnamestr)));
		// Next in the hotel list sends id 4 after the preset id 3, with flag "sys".
		until(() -> "4".equals(Media.ROOMS.get("1/8808").id));
		assertEquals("sys", Media.ROOMS.get("1/8808").flag);
	}

	@Test
	public void aMemberWithNoUploadsIsToldToUpload() {
		checkedIn();
		av = open(AV_Control.class);
		assertEquals("您需要到“个人中心”的“我的音乐”中上传音乐", toast());
		// With nothing to play, the speaker stays off in the room record.
		assertFalse(Media.ROOMS.get("1/8808").box);
	}
}
