/*
 * Drives the log-in, registration, terms-page and password-reset screens by typing and tapping,
 * with accounts and issued SMS codes seeded into and read from the Members maps. Most tests seed
 * one member, open a screen and assert on toasts, view visibility and the "vipinfo" preferences
 * the app writes. The private helpers carry the multi-step flows: smsCode and newPassword ask for
 * a code and wait for it, passwords fills both boxes and returns a reminder's text, and logIn
 * reports success as the landing screen finishing.
 */
package cn.com.solroro.member;

import static cn.com.solroro.member.DoorTest.nextAfterReply;
import static cn.com.solroro.member.DoorTest.prefs;
import static cn.com.solroro.member.DoorTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.webkit.WebView;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.doorlock.Door_Lock;
import cn.com.solroro.landing.Find_Password;
import cn.com.solroro.landing.LandingInterface;
import cn.com.solroro.landing.Register_Account;
import cn.com.solroro.mainfunction.Personal_CenterActivity;
import cn.com.solroro.stub.Members;

/** Log-in, registration (with its terms page) and the password reset, against the stand-in's members. */
public class LoginTest extends cn.com.solroro.AppTestBase {

	@Test
	public void logInFromThePersonalCentre() {
		Members.add("13900000001", "Abcdefg1");
		Personal_CenterActivity centre = open(Personal_CenterActivity.class);
		assertEquals("登录 / 注册", text(centre, R.id.langingtext));
		tap(centre, R.id.langingtext);
		LandingInterface landing = next(LandingInterface.class);

		// The password differs only in its last character, and logIn returns false because a toast
		// came before any finish.
		assertFalse(logIn(landing, "13900000001", "Abcdefg2"));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, landing.findViewById(R.id.tixing).getVisibility());
		// A failed attempt must store no log-in flag, and the "" default makes a missing key read
		// the same as an empty one.
		assertEquals("", prefs("vipinfo").getString("landing", ""));

		assertTrue(logIn(landing, "13900000001", "Abcdefg1"));
		assertEquals("Y", prefs("vipinfo").getString("landing", ""));
		assertEquals("1", prefs("vipinfo").getString("memberid", ""));
		assertEquals("13900000001", prefs("vipinfo").getString("mobilephone", ""));
		nextAfterReply(Door_Lock.class);
	}

	@Test
	public void registerThenLogIn() {
		Members.add("13900000001", "Abcdefg1");
		LandingInterface landing = open(LandingInterface.class);
		tap(landing, R.id.registerbutton);
		Register_Account register = next(Register_Account.class);
		type(register, R.id.inphonenumber, "13900000001");
		tap(register, R.id.regsteracountbutton);
		assertEquals("您的手机号已注册", toast());

		String code = smsCode(register, "13900000002");
		// Picks whichever six-digit string differs from the issued code, so the typed code is
		// always wrong: issued "123456" gives "654321", and anything else gives "123456".
		type(register, R.id.insmsnumber, code.equals("123456") ? "654321" : "123456");
		tap(register, R.id.regsteracountbutton);
		// The password step opens even with a wrong code, so the code is only judged at the final
		// submit below.
		assertEquals(View.VISIBLE, register.findViewById(R.id.setpassword_layout).getVisibility());

		// "Abc1" has 4 characters, under the 8 to 30 that the length rule asks.
		assertEquals("您需要输入8~30位之间的密码", passwords(register, "Abc1", "Abc1", R.id.passwordremind));
		assertEquals("您需要输入包含大小写字母和数字的密码", passwords(register, "abcdefg1", "abcdefg1", R.id.passwordremind));
		assertEquals("您需要输入密码不匹配", passwords(register, "Abcdefg1", "Abcdefg2", R.id.passwordsremind));
		// Clears earlier toasts so the next toast check sees only the reply to this submit.
		ShadowToast.reset();
		passwords(register, "Hotel2016", "Hotel2016", R.id.passwordsremind);
		assertEquals("验证码不正确", toast());
		assertEquals(1, Members.MEMBERS.size());

		Register_Account retry = open(Register_Account.class);
		type(retry, R.id.insmsnumber, smsCode(retry, "13900000002"));
		tap(retry, R.id.regsteracountbutton);
		passwords(retry, "Hotel2016", "Hotel2016", R.id.passwordsremind);
		LandingInterface again = nextAfterReply(LandingInterface.class);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertTrue(logIn(again, "13900000002", "Hotel2016"));
		assertEquals("2", prefs("vipinfo").getString("memberid", ""));
	}

	@Test
	public void termsPageSpinnerHidesWhenLoaded() {
		Register_Account register = open(Register_Account.class);
		tap(register, R.id.xieyi);
		WebView page = (WebView) register.findViewById(R.id.xieyiwebView);
		assertEquals(View.VISIBLE, page.getVisibility());
		assertEquals(Utiles_Info.statement, shadowOf(page).getLastLoadedUrl());
		View spinner = register.findViewById(R.id.progressBar2);
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 30);
		// The condition is already true, so the spinner check below comes after the same wait the
		// 100% case uses, not straight after the callback.
		until(() -> true);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		until(() -> spinner.getVisibility() == View.GONE);
	}

	@Test
	public void resetThePassword() {
		Members.add("13900000001", "Abcdefg1");
		LandingInterface landing = open(LandingInterface.class);
		tap(landing, R.id.selecttext);
		Find_Password reset = next(Find_Password.class);
		assertEquals("找回密码", text(reset, R.id.pawtitel));
		type(reset, R.id.inphonenum, "13900000009");
		tap(reset, R.id.outverification);
		until(() -> reset.findViewById(R.id.findphoneremind).getVisibility() == View.VISIBLE);
		assertEquals("此手机号没有注册过", text(reset, R.id.findphoneremind));
		assertTrue(reset.findViewById(R.id.outverification).isEnabled());

		newPassword(reset, false);
		assertEquals("验证码不正确", toast());
		assertFalse(reset.isFinishing());
		Find_Password again = open(Find_Password.class);
		newPassword(again, true);
		until(again::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		// Each attempt uses a new landing screen, and after the reset the old password must fail
		// and Newpass99 must succeed.
		assertFalse(logIn(open(LandingInterface.class), "13900000001", "Abcdefg1"));
		assertTrue(logIn(open(LandingInterface.class), "13900000001", "Newpass99"));
	}

	/** Asks for an SMS code for this phone on the register screen; returns the code the phone got. */
	private static String smsCode(Register_Account register, String phone) {
		type(register, R.id.inphonenumber, phone);
		tap(register, R.id.regsteracountbutton);
		// Waits for the SMS step before reading, so the code has been issued; get gives null for a
		// phone that never got one.
		until(() -> register.findViewById(R.id.sms_proving_layout).getVisibility() == View.VISIBLE);
		return Members.SMS.get(phone);
	}

	/** Asks for an SMS code for 13900000001 on the reset screen, types it (or a wrong one) and Newpass99, and sends. */
	private static void newPassword(Find_Password reset, boolean rightCode) {
		// Dropping any earlier code means the wait below passes only for a newly issued one.
		Members.SMS.remove("13900000001");
		type(reset, R.id.inphonenum, "13900000001");
		tap(reset, R.id.outverification);
		until(() -> Members.SMS.containsKey("13900000001"));
		String code = Members.SMS.get("13900000001");
		type(reset, R.id.findinputsmsnumber, rightCode ? code : code.equals("123456") ? "654321" : "123456");
		// The click sits inside the condition, so the button is pressed again on each check until
		// the password step shows; with a wrong code the step still opens.
		until(() -> {
			reset.findViewById(R.id.pwdenterbutton).performClick();
			return reset.findViewById(R.id.setpasswordlayout).getVisibility() == View.VISIBLE;
		});
		type(reset, R.id.passwords, "Newpass99");
		type(reset, R.id.passwordss, "Newpass99");
		// Clears old toasts so the caller's check sees only the reply to the final tap.
		ShadowToast.reset();
		tap(reset, R.id.pwdenterbutton);
	}

	/** Types both passwords and taps the register button; returns the reminder's text. */
	private static String passwords(Register_Account register, String one, String two, int remind) {
		type(register, R.id.passwords, one);
		type(register, R.id.passwordss, two);
		tap(register, R.id.regsteracountbutton);
		return text(register, remind);
	}

	/** Logs in on the landing screen; true when it succeeded (the screen closes). */
	static boolean logIn(LandingInterface landing, String user, String password) {
		// Without this reset, an older toast would end the wait below at once.
		ShadowToast.reset();
		type(landing, R.id.lindinguser, user);
		type(landing, R.id.lindingpassword, password);
		tap(landing, R.id.langingbutton);
		// Waits for either outcome, and the result is read only from the screen finishing, so a
		// toast alone means failure.
		until(() -> landing.isFinishing() || ShadowToast.getLatestToast() != null);
		return landing.isFinishing();
	}
}
