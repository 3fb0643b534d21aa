/*
 * Drives the garden screens through Robolectric the way a user reaches them. garden() opens the
 * lock screen and taps into Garden_Control, and doorMusic() goes one step further to
 * OpenDoorMusic. member() stores a logged-in member bound to an ID card, and it has to run before
 * garden(), because garden() uses the member id stored at that moment to decide whether to wait
 * for a check-in state. The tests cover the login and check-in gates on customising, choosing and
 * clearing a door-open track by row colour, the empty list's upload path, and the rose surprise's
 * dialogs and dial intent.
 */
package cn.com.solroro.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.solroro.AppTestBase;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.R;
import cn.com.solroro.doorlock.Door_Lock;
import cn.com.solroro.gardencontent.ChoiceOpenMusic;
import cn.com.solroro.gardencontent.OpenDoorMusic;
import cn.com.solroro.gardencontent.Rosesurprised;
import cn.com.solroro.mainfunction.Garden_Control;
import cn.com.solroro.orderdetailss.MusicSelectList;
import cn.com.solroro.stub.Media;
import cn.com.solroro.stub.Members;

/** The garden: door-open music chosen from the member's tracks, and the rose surprise's call to the hotel. */
public class GardenTest extends AppTestBase {

	/** ID cards: one the front desk checked in (hotel-data.json), one it did not. */
	private static final String CHECKED_IN = "110101199001011234", NOT_CHECKED_IN = "110101199202022345";

	/**
	 * This is the application Robolectric runs; member() writes its shared preferences and
	 * garden() reads them.
	 */
	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The garden, as a user reaches it: the lock screen (which asks the server about a stay) and its garden icon. */
	private static Garden_Control garden() {
		Door_Lock door = open(Door_Lock.class);
		// The wait runs only when a member id is stored. It holds the garden tap until the
		// check-in state is non-empty, so the gates tested later see a real state rather than an
		// empty one.
		if (!MySharedPreferences.getVipinfoUserID(app()).isEmpty()) {
			until(() -> !MySharedPreferences.getUserInfoHotelCheckState(app()).isEmpty());
		}
		tap(door, R.id.garden);
		return next(Garden_Control.class);
	}

	/** Logs in a member whose ID card is bound to the given card; returns the member id. */
	private static String member(String card) {
		// Members.add returns the new member's fields, and its memberid keys both the card binding
		// and the stored login.
		String id = Members.add("13900000009", "Abcdefg1").get("memberid");
		Members.BINDINGS.put(id, card);
		// landing=Y together with memberid in vipinfo is the logged-in state. commit() writes
		// synchronously, so the screen opened next already sees it.
		app().getSharedPreferences("vipinfo", 0).edit().putString("landing", "Y").putString("memberid", id).commit();
		return id;
	}

	private static OpenDoorMusic doorMusic() {
		tap(garden(), R.id.opendoormusic);
		return next(OpenDoorMusic.class);
	}

	@Test
	public void customisingAsksForLoginThenCheckIn() {
		OpenDoorMusic music = doorMusic();
		// With no member stored, the customise button answers only with the login toast.
		tap(music, R.id.customizationmusic);
		assertEquals("请先到个人中心登录，谢谢!", toast());
		// Finishing this screen lets a fresh OpenDoorMusic open once a member is stored.
		music.finish();
		member(NOT_CHECKED_IN);
		tap(doorMusic(), R.id.customizationmusic);
		assertEquals("您还没有入住酒店", toast());
		// Nothing is left queued, so the refused tap opened no track list.
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void aTrackIsSetAndClearedAsDoorOpenMusic() {
		String id = member(CHECKED_IN);
		// Two tracks are added under this member's id, and the adapter must list exactly these
		// two.
		Media.add(id, "晨曲.mp3", "200");
		Media.add(id, "夜曲.mp3", "200");
		OpenDoorMusic music = doorMusic();
		tap(music, R.id.customizationmusic);
		ChoiceOpenMusic choice = next(ChoiceOpenMusic.class);
		ListView list = (ListView) choice.findViewById(R.id.musiclist);
		// The adapter is set only after the tracks arrive, so the condition checks for null before
		// it checks the count.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("夜曲.mp3", row(list, 1).getText().toString());
		// Rows that are not chosen are drawn white.
		assertEquals(Color.WHITE, row(list, 1).getCurrentTextColor());

		choose(list, 1, "您确定要定制 “ 夜曲.mp3 ” 为开门音乐吗", "定制");
		// Confirming turns the chosen row orange (#FF6100), while row 0 keeps white.
		until(() -> row(list, 1).getCurrentTextColor() == Color.parseColor("#FF6100"));
		assertEquals(Color.WHITE, row(list, 0).getCurrentTextColor());

		// Tapping the chosen row again asks to cancel and shows a different confirm word;
		// confirming returns the row to white.
		choose(list, 1, "您确定要取消 “ 夜曲.mp3 ” 为开门音乐吗", "取消定制");
		until(() -> row(list, 1).getCurrentTextColor() == Color.WHITE);
	}

	@Test
	public void noTracksShowsTheEmptyListAndOffersAnUpload() {
		member(CHECKED_IN);
		tap(doorMusic(), R.id.customizationmusic);
		ChoiceOpenMusic choice = next(ChoiceOpenMusic.class);
		// With no tracks, notlayout is shown and listlayout is hidden.
		until(() -> choice.findViewById(R.id.notlayout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, choice.findViewById(R.id.listlayout).getVisibility());
		// The upload button opens the music picker, MusicSelectList.
		tap(choice, R.id.newmusics);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MusicSelectList.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void roseSurpriseFirstSaysNotOrderedThenCallsTheHotel() {
		Garden_Control garden = garden();
		ArrayList<View> rose = new ArrayList<View>();
		// The rose entry is found by its visible text, and the last matching view is clicked.
		garden.getWindow().getDecorView().findViewsWithText(rose, "玫瑰惊喜", View.FIND_VIEWS_WITH_TEXT);
		rose.get(rose.size() - 1).performClick();
		Rosesurprised surprise = next(Rosesurprised.class);

		// The first tap on the contact button shows the floating not-ordered dialog, and Iknow
		// dismisses it.
		tap(surprise, R.id.contacttitlecustomization);
		Dialog notOrdered = ShadowDialog.getLatestDialog();
		assertEquals(app().getString(R.string.notorder), text(notOrdered, R.id.ruzhutishi));
		assertTrue(notOrdered.getWindow().isFloating());
		notOrdered.findViewById(R.id.Iknow).performClick();
		assertFalse(notOrdered.isShowing());

		// The second tap shows the hotel's number exactly once. Cancel closes that dialog and
		// starts nothing.
		tap(surprise, R.id.contacttitlecustomization);
		Dialog phone = ShadowDialog.getLatestDialog();
		String number = app().getString(R.string.orangehotelhomenumber);
		ArrayList<View> shown = new ArrayList<View>();
		phone.getWindow().getDecorView().findViewsWithText(shown, number, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
		phone.findViewById(R.id.cancel).performClick();
		assertFalse(phone.isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Confirming on the third tap opens the dialler (ACTION_DIAL) with a tel: URI for the
		// shown number; it does not place the call.
		tap(surprise, R.id.contacttitlecustomization);
		ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + number, dial.getDataString());

		// The room button leaves the screen.
		tap(surprise, R.id.roombutton);
		assertTrue(surprise.isFinishing());
	}

	/** Taps a row, checks the question and the confirm button's word, and confirms. */
	private static void choose(ListView list, int position, String question, String confirm) {
		// The view is passed as null, and the position serves as both position and row id.
		list.performItemClick(null, position, position);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(question, text(dialog, R.id.textinfo));
		assertEquals(confirm, text(dialog, R.id.binding));
		dialog.findViewById(R.id.binding).performClick();
	}

	private static TextView row(ListView list, int position) {
		// A fresh row view is built from the adapter rather than read from the ListView's
		// children. The colour it shows therefore follows the adapter's current choice even before
		// the list is laid out.
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.musicname);
	}
}
