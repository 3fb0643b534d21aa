/*
 * Exercises the TV remote on the AV screen. Power, channel and volume taps reach the room record,
 * the channel list replaces the faceplate, and onoff in the tv preferences mirrors the power
 * state. The tests also check that an empty control-server answer leaves the screen open, and that
 * before log-in power shows a toast and later taps send nothing.
 */
package cn.com.solroro.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.solroro.AppTestBase;
import cn.com.solroro.R;
import cn.com.solroro.mainfunction.AV_Control;
import cn.com.solroro.stub.HotelServer;
import cn.com.solroro.stub.Media;

/** AV_Control's TV page: the room TV's remote, through the server. */
public class TvTest extends AppTestBase {

	@Test
	public void powerChannelsVolumeAndTheChannelList() {
		checkedIn();
		AV_Control av = open(AV_Control.class);
		SharedPreferences tv = av.getSharedPreferences("tv", 0);
		tap(av, R.id.clockonoff);
		until(() -> "on".equals(tv.getString("onoff", "")));
		Media.Room room = Media.ROOMS.get("1/8808");
		assertTrue(room.tv);
		tap(av, R.id.tvadd);
		// Channel starts at 1 and volume at 20 in the room record; the down taps below bring both
		// back to these values.
		until(() -> room.tvChannel == 2);
		tap(av, R.id.tvvolumeadd);
		until(() -> room.tvVolume == 21);
		tap(av, R.id.tvvolumeadsubtract);
		tap(av, R.id.tvsubtract);
		until(() -> room.tvChannel == 1 && room.tvVolume == 20);
		assertEquals("on", tv.getString("onoff", ""));

		tap(av, R.id.listbutton);
		assertEquals("频道列表", text(av, R.id.tvname));
		assertEquals(View.GONE, av.findViewById(R.id.faceplatelayout).getVisibility());
		ListView list = (ListView) av.findViewById(R.id.tvlist);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Clears earlier toasts, so the null check below sees only what the item click shows.
		ShadowToast.reset();
		shadowOf(list).performItemClick(2);
		ShadowLooper.idleMainLooper();
		// Lays the list out by hand so its row views exist to be read. The picked row's text takes
		// the highlight color.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		TextView channel = (TextView) list.getChildAt(2).findViewById(R.id.musicname);
		assertEquals("频道三", channel.getText().toString());
		assertEquals(0xFFFF6100, channel.getCurrentTextColor());
		assertNull(ShadowToast.getLatestToast());
		tap(av, R.id.faceplatebutton);
		assertEquals("电视控制", text(av, R.id.tvname));

		tap(av, R.id.clockonoff);
		until(() -> "off".equals(tv.getString("onoff", "")));
		assertFalse(room.tv);
	}

	@Test
	public void anEmptyControlServerAddressCrashesNothing() {
		HotelServer.on("checkinServer", (form, files) -> ""); // the lookup of the room's control server answers empty
		AV_Control av = open(AV_Control.class);
		settle();
		assertFalse(av.isFinishing());
	}

	@Test
	public void channelAndVolumeAreIgnoredWhileTheTvIsOff() {
		AV_Control av = open(AV_Control.class);
		tap(av, R.id.clockonoff);
		assertEquals("请先到个人中心登录，谢谢!", toast());
		checkedIn();
		tap(av, R.id.tvadd);
		tap(av, R.id.tvvolumeadd);
		long sent = System.currentTimeMillis() + 500;
		until(() -> System.currentTimeMillis() > sent);
		// No room record exists: the TV never powered on, so the channel and volume taps were
		// ignored.
		assertNull(Media.ROOMS.get("1/8808"));
	}
}
