/*
 * Exercises the voice-memo screen LuYinActivity and the comment screen, each launched by an
 * explicit intent. The @Before step mounts external storage and creates myAudio holding one
 * one-byte memo. It also registers a MediaPlayer create listener that makes each player throw on
 * calls its state forbids and records it in players. record() names a memo through the dialog and
 * then writes the file itself; names() and row() read the rows the ListView currently shows;
 * idle() moves the main looper's clock forward so timers and playback progress run. Every test
 * starts from that one seeded memo.
 */
package cn.com.solroro.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import cn.com.solroro.AppTestBase;
import cn.com.solroro.R;
import cn.com.solroro.comment.Comment_Activity;
import cn.com.solroro.luyin.LuYinActivity;

/** The voice memos, and the comment screen: both started by their own intent, as another app would. */
public class VoiceMemoTest extends AppTestBase {

	/**
	 * This is myAudio on the emulated external storage, and each test begins with 早安.mp3 in it.
	 */
	private File memos;
	/**
	 * Players are kept in creation order, so the last entry is the most recent one the app made.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void sdCard() throws Exception {
		// Storage is mounted before any screen starts; the test without an SD card overrides this
		// with the removed state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		memos = new File(Environment.getExternalStorageDirectory(), "myAudio");
		memos.mkdirs();
		// One byte is enough for the file to exist and be listed.
		Files.write(new File(memos, "早安.mp3").toPath(), new byte[] { 1 });
		// As on a phone, a call the player's state does not allow throws IllegalStateException (onPrepared's prepare()).
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
			players.add(player);
		});
	}

	private static <T extends Activity> T start(Class<T> type) {
		// The explicit component in the app's package mirrors a launch from another app. setup()
		// takes the activity through create, start and resume.
		Intent intent = new Intent().setClassName("cn.com.solroro", type.getName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void aMemoIsRecordedListedAndPlayed() throws Exception {
		// An 8×8 JPEG at faceImage/faceImage.jpeg makes the avatar show a BitmapDrawable.
		File faces = new File(Environment.getExternalStorageDirectory(), "faceImage");
		faces.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(faces, "faceImage.jpeg"))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		LuYinActivity memo = start(LuYinActivity.class);
		assertTrue(((ImageView) memo.findViewById(R.id.touxiang)).getDrawable() instanceof BitmapDrawable);
		// At this point only the seeded memo is listed.
		assertEquals(1, names(memo).size());

		tap(memo, R.id.luyinbutton);
		assertEquals(View.VISIBLE, memo.findViewById(R.id.luyinlayouts).getVisibility());
		record(memo, "会议");
		// Three seconds of looper time make the seconds field read 03.
		idle(3000);
		assertEquals("03", text(memo, R.id.sec));
		// A second tap on record stops recording, and the new memo joins the list as the second
		// row.
		tap(memo, R.id.luyin);
		idle(10);
		assertEquals(2, names(memo).size());
		assertTrue(names(memo).contains("会议.mp3"));

		String played = names(memo).get(1); // row 0's name is the title only while nothing plays
		// The file is registered with a 2000 ms duration, so the shadow player can prepare it and
		// play it to the end.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(memos, played).getPath()),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		View listen = row(memo, played).findViewById(R.id.shiting);
		listen.performClick();
		idle(500);
		assertEquals(View.VISIBLE, memo.findViewById(R.id.bofanglayout).getVisibility());
		assertEquals(played.replace(".mp3", ""), text(memo, R.id.photonums));
		ProgressBar progress = (ProgressBar) memo.findViewById(R.id.progressbar);
		// The bar's maximum is the track's duration in milliseconds, and progress is above zero
		// after 500 ms.
		assertEquals(2000, progress.getMax());
		assertTrue(progress.getProgress() > 0);
		// While the track plays, the listen button shows the stop icon.
		assertEquals(R.drawable.stopmusic, shadowOf(listen.getBackground()).getCreatedFromResId());
		idle(2000); // played to the end
		assertEquals(R.drawable.audition, shadowOf(listen.getBackground()).getCreatedFromResId());
		listen.performClick(); // the next tap plays it again
		idle(500);
		assertTrue(progress.getProgress() > 0);
		listen.performClick(); // and a tap stops it
		idle(10);
		// Stopping resets progress to 0 and takes the latest player to END, which means it was
		// released.
		assertEquals(0, progress.getProgress());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
		assertEquals(R.drawable.audition, shadowOf(listen.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aSwipedMemoIsDeleted() {
		LuYinActivity memo = start(LuYinActivity.class);
		ListView list = (ListView) memo.findViewById(R.id.luyinlist);
		// The swipe scrolls the row to reveal its second child, and clicking that child deletes
		// both the file and the row.
		View row = swipeOpen(list, 0);
		assertTrue(row.getScrollX() > 0);
		((ViewGroup) row).getChildAt(1).performClick();
		idle(10);
		assertFalse(new File(memos, "早安.mp3").exists());
		assertEquals(0, names(memo).size());
	}

	@Test
	public void leavingWhileRecordingAsksWhetherToSave() throws Exception {
		LuYinActivity memo = start(LuYinActivity.class);
		tap(memo, R.id.luyinbutton);
		record(memo, "草稿");
		// Leaving while recording opens a save dialog.
		tap(memo, R.id.returebutton);
		// Saving keeps the memo and keeps the screen open.
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
		idle(10);
		assertTrue(names(memo).contains("草稿.mp3"));
		assertFalse(memo.isFinishing());
		String time = text(memo, R.id.sec);
		idle(2000);
		// The seconds field stays the same over two more seconds, so the timer stopped with the
		// recording.
		assertEquals(time, text(memo, R.id.sec));

		tap(memo, R.id.luyinbutton);
		record(memo, "废稿");
		// The back key opens the same dialog. Choosing cancelss deletes the file that record()
		// wrote.
		memo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.cancelss).performClick();
		idle(10);
		assertFalse(new File(memos, "废稿.mp3").exists());
	}

	@Test
	public void aMemoBeingRecordedWhenTheScreenIsLeftIsListedOnReturn() throws Exception {
		ActivityController<LuYinActivity> screen = Robolectric.buildActivity(LuYinActivity.class,
				new Intent().setClassName("cn.com.solroro", LuYinActivity.class.getName())).setup();
		LuYinActivity memo = screen.get();
		tap(memo, R.id.luyinbutton);
		record(memo, "路上");
		// Leaving and returning mid-recording still lists the memo once the screen resumes.
		screen.pause().stop().restart().resume();
		idle(10);
		assertTrue(names(memo).contains("路上.mp3"));
	}

	@Test
	public void withoutAnSdCardTheScreenOpensAndRecords() throws Exception {
		// With storage removed, the screen warns by toast but still opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		LuYinActivity memo = start(LuYinActivity.class);
		assertEquals("请插入SD卡以便存储录音", toast());
		tap(memo, R.id.luyinbutton);
		record(memo, "草稿");
		tap(memo, R.id.luyin);
		idle(10);
		// Recording still toggles: after the stop tap the button is back to its record-stop icon.
		assertEquals(R.drawable.recordstop, shadowOf(memo.findViewById(R.id.luyin).getBackground()).getCreatedFromResId());
	}

	@Test
	public void playingAMemoWhoseFileIsGoneSaysSo() {
		LuYinActivity memo = start(LuYinActivity.class);
		// The file is deleted after the list was built, so its row stays, and playing it gives the
		// missing-file toast.
		new File(memos, "早安.mp3").delete();
		row(memo, "早安.mp3").findViewById(R.id.shiting).performClick();
		assertEquals("文件不存在", toast());
	}

	@Test
	public void theCommentScreenOpensWithItsLayout() {
		Comment_Activity comment = start(Comment_Activity.class);
		ArrayList<View> title = new ArrayList<View>();
		comment.getWindow().getDecorView().findViewsWithText(title, "评论", View.FIND_VIEWS_WITH_TEXT);
		// The comment title text appears exactly once in the layout.
		assertEquals(1, title.size());
	}

	/** Taps record and names the memo; Robolectric's recorder writes nothing, so the test puts the bytes it would. */
	private void record(LuYinActivity memo, String name) throws Exception {
		tap(memo, R.id.luyin);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The name dialog must be floating, that is, a real dialog window.
		assertTrue(dialog.getWindow().isFloating());
		((EditText) dialog.findViewById(R.id.luyinname)).setText(name);
		dialog.findViewById(R.id.queding).performClick();
		Files.write(new File(memos, name + ".mp3").toPath(), new byte[] { 1, 2 });
		// The stop icon on the record button shows that recording is now running.
		assertEquals(R.drawable.stopmusic, shadowOf(memo.findViewById(R.id.luyin).getBackground()).getCreatedFromResId());
	}

	private static void idle(long millis) {
		// Runs every main-looper task that falls due within the given virtual time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The memo names the list shows. */
	private static List<String> names(LuYinActivity memo) {
		ListView list = (ListView) memo.findViewById(R.id.luyinlist);
		List<String> names = new ArrayList<String>();
		// Only rows attached as children are read, so the list reflects what is laid out, not the
		// adapter's full count.
		for (int i = 0; i < list.getChildCount(); i++) {
			names.add(((TextView) list.getChildAt(i).findViewById(R.id.musicnames)).getText().toString());
		}
		return names;
	}

	private static View row(LuYinActivity memo, String name) {
		ListView list = (ListView) memo.findViewById(R.id.luyinlist);
		// For a name that is not shown, indexOf gives -1 and getChildAt returns null.
		return list.getChildAt(names(memo).indexOf(name));
	}
}
