/*
 * Walks the personal centre and the screens it leads to: the member block after log-in and after
 * check-in, the screen each row starts, log-out, the profile with an avatar pick, feedback and
 * about, and the settings entries. Members supplies the account and collects the feedback. Started
 * screens are checked through Robolectric's record of started intents.
 */
package cn.com.solroro.member;

import static cn.com.solroro.member.DoorTest.logIn;
import static cn.com.solroro.member.DoorTest.prefs;
import static cn.com.solroro.member.DoorTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import cn.com.solroro.R;
import cn.com.solroro.doorlock.Door_Lock;
import cn.com.solroro.doorlock.ID_CardActivity;
import cn.com.solroro.landing.Find_Password;
import cn.com.solroro.mainfunction.Personal_CenterActivity;
import cn.com.solroro.orderdetailss.HelpActivity;
import cn.com.solroro.personalcenter.AboutActivity;
import cn.com.solroro.personalcenter.MyMusicBox;
import cn.com.solroro.personalcenter.MyOrder;
import cn.com.solroro.personalcenter.OpinionActivity;
import cn.com.solroro.personalcenter.Personal_Information;
import cn.com.solroro.personalcenter.Set_UpActivity;
import cn.com.solroro.personalcenter.VersionsUpdataActivity;
import cn.com.solroro.stub.Members;

/** The personal centre and its screens: member block, rows, log-out, profile and avatar, help, settings. */
public class PersonalCentreTest extends cn.com.solroro.AppTestBase {

	@Test
	public void centreShowsTheMemberOpensItsRowsAndLogsOut() {
		logIn(Members.add("13900000001", "Abcdefg1"));
		Door_Lock door = open(Door_Lock.class);
		// Waits until the door screen has stored "N" for HotelCheckState, so the centre first
		// opens with no hotel line.
		until(() -> "N".equals(prefs("userinfo").getString("HotelCheckState", "")));
		tap(door, R.id.personal_center);
		Personal_CenterActivity first = next(Personal_CenterActivity.class);
		assertEquals(View.GONE, first.findViewById(R.id.langingtext).getVisibility());
		assertEquals("会员名称：13900000001", text(first, R.id.username));
		// The card number shows the member id, which is "1" for the first seeded member.
		assertEquals("会员卡号：1", text(first, R.id.userid));
		assertEquals(View.GONE, first.findViewById(R.id.hotelinfo).getVisibility());
		checkedIn();
		// A newly opened centre is needed to show the check-in, because the first one was built
		// before it.
		Personal_CenterActivity centre = open(Personal_CenterActivity.class);
		assertEquals("入住酒店：海滨大酒店8808", text(centre, R.id.hotelinfo));

		// These are parallel arrays, so tapping the i-th row must start the i-th screen.
		// getNextStartedActivity removes the intent it returns, so each step sees only the screen
		// started by its own tap.
		int[] rows = { R.id.personalimglayout, R.id.myorderimglayout, R.id.music_boxslayout, R.id.helplayout, R.id.setlayout };
		Class<?>[] screens = { Personal_Information.class, MyOrder.class, MyMusicBox.class, HelpActivity.class, Set_UpActivity.class };
		for (int i = 0; i < rows.length; i++) {
			tap(centre, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
		}

		tap(centre, R.id.quitlayout);
		// Confirms the log-out through the dialog's button.
		ShadowDialog.getLatestDialog().findViewById(R.id.binding).performClick();
		until(() -> centre.findViewById(R.id.langingtext).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, centre.findViewById(R.id.userinfolayout).getVisibility());
		// Log-out clears every key in "vipinfo", not only the log-in flag.
		assertTrue(prefs("vipinfo").getAll().isEmpty());
		tap(centre, R.id.music_boxslayout);
		assertEquals("请先登录，谢谢!", toast());
		// The loop above already took every earlier intent, so a null here means this tap itself
		// started no screen.
		assertEquals(null, shadowOf(centre).getNextStartedActivity());
	}

	@Test
	public void profileShowsTheMemberAndSavesTheAvatar() {
		Map<String, String> member = Members.add("13900000001", "Abcdefg1");
		// Extra fields are put on the member's map before logging in, so the profile has a name
		// and an e-mail to show.
		member.put("username", "张三");
		member.put("email", "zhang@example.com");
		logIn(member);
		Personal_Information info = open(Personal_Information.class);
		assertEquals("张三", text(info, R.id.username));
		assertEquals("13900000001", text(info, R.id.telnumbertext));
		assertEquals("zhang@example.com", text(info, R.id.mailtext));
		assertEquals("1", text(info, R.id.userid));

		tap(info, R.id.head_portraitlayout);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// An 8×8 PNG made in memory is registered as the content behind this Uri, so the app reads
		// real image bytes when it opens the picked picture.
		Uri picture = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		// File.length gives 0 for a missing file, so this checks both that the app wrote
		// faceImage.jpeg and that the file is not empty.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "faceImage/faceImage.jpeg").length() > 0);
		assertNotNull(((ImageView) info.findViewById(R.id.face)).getDrawable());
	}

	@Test
	public void helpSendsFeedbackAndShowsAbout() {
		HelpActivity help = open(HelpActivity.class);
		tap(help, R.id.opinionlayout);
		OpinionActivity opinion = next(OpinionActivity.class);
		tap(opinion, R.id.opinionbutton);
		assertEquals("请输入您的意见", toast());
		ShadowToast.reset();
		type(opinion, R.id.opinioninfo, "空调有点吵");
		type(opinion, R.id.opinionphone, "13900000001");
		tap(opinion, R.id.opinionbutton);
		assertEquals("提交成功，谢谢您的意见！", toast());
		// Nobody is logged in here, so the entry's memberid is empty.
		assertEquals("[{memberid=, phone=13900000001, opinion=空调有点吵}]", Members.FEEDBACK.toString());

		// The same help screen is used again for the about entry.
		tap(help, R.id.aboutlayout);
		AboutActivity about = next(AboutActivity.class);
		assertEquals("智慧客房  V1.0", text(about, R.id.roomtv));
		tap(about, R.id.versionsupdata);
		next(VersionsUpdataActivity.class);
	}

	@Test
	public void settingsOpenTheIdCardAndThePasswordChange() {
		Set_UpActivity settings = open(Set_UpActivity.class);
		tap(settings, R.id.idnumberlayout);
		next(ID_CardActivity.class);
		tap(settings, R.id.account_securitylayout);
		// From settings, the same Find_Password screen opens with the change-password title
		// instead of the reset title.
		assertEquals("修改密码", text(next(Find_Password.class), R.id.pawtitel));
		tap(settings, R.id.setbutton);
		assertTrue(settings.isFinishing());
	}
}
