/*
 * Walks the order screens: the order list and its VIP panel, order details with the cancel and
 * call dialogs, the full create-order path from city to submitted order, a stay that crosses into
 * the next year, and the contact list. The helpers check the next started activity without
 * building it. They also click dialog buttons and adapter rows while idling the main looper, and
 * gather a view tree's texts for the dialog checks.
 */
package cn.com.solroro.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.solroro.AppTestBase;
import cn.com.solroro.R;
import cn.com.solroro.mainfunction.Garden_Control;
import cn.com.solroro.mainfunction.Reserve_Control;
import cn.com.solroro.orderdetailss.ChoiceTime;
import cn.com.solroro.orderdetailss.Choicelinkman;
import cn.com.solroro.orderdetailss.ChoiceroomMessge;
import cn.com.solroro.orderdetailss.Choicetitle;
import cn.com.solroro.orderdetailss.CreateNewOrder;
import cn.com.solroro.orderdetailss.HelpActivity;
import cn.com.solroro.orderdetailss.OrderDetails;
import cn.com.solroro.orderdetailss.PictureViewPager;
import cn.com.solroro.orderdetailss.PictureViewPagerBig;
import cn.com.solroro.orderdetailss.TitleMessge;
import cn.com.solroro.orderdetailss.Titledetails;
import cn.com.solroro.orderdetailss.UpdateLinman;
import cn.com.solroro.orderdetailss.WriteOrder;
import cn.com.solroro.personalcenter.MyMusicBox;
import cn.com.solroro.personalcenter.MyOrder;
import cn.com.solroro.personalcenter.OpinionActivity;

/** Orders and the new-order flow: orders list, order details, VIP panel, create an order, contacts. */
public class OrdersTest extends AppTestBase {

	@Test
	public void ordersAndTheVipPanel() {
		checkedIn();
		MyOrder my = open(MyOrder.class);
		tap(my, R.id.allorderlayout);
		Reserve_Control orders = next(Reserve_Control.class);
		ListView list = orders.findViewById(R.id.orderlist);
		// The list shows five orders; the fifth row carries the number checked below.
		assertEquals(5, list.getChildCount());
		assertEquals("0123456789", text(list.getChildAt(4), R.id.subscribenumber));
		list.getChildAt(4).findViewById(R.id.selectdetails).performClick();
		// started only checks the intent; the details screen is not built here.
		started(OrderDetails.class);
		tap(orders, R.id.Createorder);
		started(CreateNewOrder.class);

		// Touching the vip tab swaps the order panel for the VIP panel, which carries an
		// animation.
		touch(orders.findViewById(R.id.vip));
		View vip = orders.findViewById(R.id.viplayout);
		assertEquals(View.VISIBLE, vip.getVisibility());
		assertEquals(View.GONE, orders.findViewById(R.id.orderlayout).getVisibility());
		assertNotNull(vip.getAnimation());
		tap(orders, R.id.managemusicbox);
		started(MyMusicBox.class);
		tap(orders, R.id.managelinkman);
		started(HelpActivity.class);

		tap(orders, R.id.quit);
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(texts(quit.getWindow().getDecorView()).contains("您确定要退出登录吗？"));
		// Cancel keeps the member's preferences; enter in the second dialog clears all of vipinfo.
		click(quit, R.id.cancel);
		assertEquals("1", vipinfo().getString("memberid", ""));
		tap(orders, R.id.quit);
		click(ShadowDialog.getLatestDialog(), R.id.enter);
		assertTrue(vipinfo().getAll().isEmpty());

		touch(orders.findViewById(R.id.order));
		assertEquals(View.VISIBLE, orders.findViewById(R.id.orderlayout).getVisibility());
		assertEquals(View.GONE, vip.getVisibility());
	}

	@Test
	public void orderDetailsCancelCallAndGarden() {
		// Opened without an intent or a log-in.
		OrderDetails details = open(OrderDetails.class);
		tap(details, R.id.cancelorder);
		// retainorder closes the dialog and keeps the order. The second try confirms the cancel,
		// which shows a notice dialog.
		click(ShadowDialog.getLatestDialog(), R.id.retainorder);
		tap(details, R.id.cancelorder);
		click(ShadowDialog.getLatestDialog(), R.id.cancelsubscribe);
		Dialog cancelled = ShadowDialog.getLatestDialog();
		assertTrue(cancelled.isShowing());
		assertTrue(texts(cancelled.getWindow().getDecorView()).contains("您的订单已取消"));
		click(cancelled, R.id.Iknow);

		tap(details, R.id.contacttitle);
		Dialog phone = ShadowDialog.getLatestDialog();
		assertTrue(phone.isShowing());
		assertTrue(texts(phone.getWindow().getDecorView()).contains("4000000000"));

		tap(details, R.id.opengarden);
		started(Garden_Control.class);
	}

	@Test
	public void anOrderIsCreatedStepByStep() {
		CreateNewOrder create = open(CreateNewOrder.class);
		ListView cities = create.findViewById(R.id.citylist);
		// Clicking through the ListView itself runs its item listener. Idling then lets the
		// highlight color change and the next screen start.
		cities.performItemClick(cities.getChildAt(2), 2, 2);
		ShadowLooper.idleMainLooper();
		assertEquals(Color.parseColor("#FF6100"), ((TextView) cities.getChildAt(2).findViewById(R.id.musicname)).getCurrentTextColor());

		ChoiceTime time = next(ChoiceTime.class);
		Calendar day = Calendar.getInstance();
		String thisMonth = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
		assertEquals(thisMonth, text(time, R.id.timer).trim());
		// firstCell(day) gives the grid index of day one. Adding the day minus one gives today's
		// cell, for example 3 + 15 - 1 = 17.
		int today = BookingTest.firstCell(day) + day.get(Calendar.DAY_OF_MONTH) - 1;
		click((AdapterView<?>) time.findViewById(R.id.timergridview), today);
		tap(time, R.id.rightbutton);
		assertNotEquals(thisMonth, text(time, R.id.timer).trim());
		day.add(Calendar.MONTH, 1);
		// The tenth day of next month ends the stay, which opens the hotel list.
		click((AdapterView<?>) time.findViewById(R.id.timergridview), BookingTest.firstCell(day) + 9);

		Choicetitle titles = next(Choicetitle.class);
		ListView hotels = titles.findViewById(R.id.choosetitlelist);
		assertEquals("示范旅馆西区", text(hotels.getChildAt(1), R.id.titlename));
		assertNotNull(hotels.getChildAt(1).findViewById(R.id.exterior).getBackground());
		hotels.getChildAt(0).findViewById(R.id.choose).performClick();

		TitleMessge hotel = next(TitleMessge.class);
		tap(hotel, R.id.atlas);
		PictureViewPager gallery = next(PictureViewPager.class);
		ViewPager pages = gallery.findViewById(R.id.pictureviewpager);
		ViewGroup page = (ViewGroup) pages.getChildAt(0);
		assertNotNull(page.getChildAt(0).getBackground());
		// A tap on a gallery page opens the full-size pager, and a tap there closes it.
		page.performClick();
		PictureViewPagerBig big = next(PictureViewPagerBig.class);
		((ViewGroup) big.findViewById(R.id.pictureviewpager)).getChildAt(0).performClick();
		assertTrue(big.isFinishing());
		tap(hotel, R.id.titledetails);
		next(Titledetails.class);
		AdapterView<?> rooms = hotel.findViewById(R.id.roomlist);
		// Three rooms are listed; the first one opens its booking page.
		assertEquals(3, rooms.getChildCount());
		click(rooms, 0);

		ChoiceroomMessge room = next(ChoiceroomMessge.class);
		tap(room, R.id.bookingimmediately);
		WriteOrder write = next(WriteOrder.class);
		ListView form = write.findViewById(R.id.writeorderlist);
		// The fifth form row holds the default contact's name.
		assertEquals("李四", text(form.getChildAt(4), R.id.right));
		tap(write, R.id.choiceuserman);
		started(Choicelinkman.class);
		tap(write, R.id.submitorder);
		Dialog submitted = ShadowDialog.getLatestDialog();
		assertTrue(submitted.isShowing());
		assertTrue(texts(submitted.getWindow().getDecorView()).contains("订单提交成功"));
	}

	@Test
	public void aDayInALaterYearStartsTheStay() throws Exception {
		// jumpMonth is static, so it keeps month shifts from earlier screens. It is zeroed before
		// this test, so the screen starts at the current month, and after it, so no shift is left
		// behind.
		Field jump = ChoiceTime.class.getDeclaredField("jumpMonth");
		jump.setAccessible(true);
		jump.set(null, 0);
		ChoiceTime time = open(ChoiceTime.class);
		Calendar january = Calendar.getInstance();
		// Taps right once per month from now through December, landing on January of next year. In
		// October, for example, that is three taps: November, December, January.
		for (int month = january.get(Calendar.MONTH); month < 12; month++) {
			tap(time, R.id.rightbutton);
		}
		january.add(Calendar.YEAR, 1);
		january.set(Calendar.MONTH, Calendar.JANUARY);
		assertEquals(january.get(Calendar.YEAR) + "年1月", text(time, R.id.timer).trim());
		AdapterView<?> grid = time.findViewById(R.id.timergridview);
		// Days 5 and 7 of January are picked as the two ends of the stay.
		click(grid, BookingTest.firstCell(january) + 4);
		click(grid, BookingTest.firstCell(january) + 6);
		started(Choicetitle.class);
		jump.set(null, 0);
	}

	@Test
	public void contactsListAndDelete() {
		Choicelinkman linkmen = open(Choicelinkman.class);
		ListView list = linkmen.findViewById(R.id.linkmanlist);
		assertEquals("张无忌", text(list.getChildAt(0), R.id.musicname));
		assertEquals("赵敏", text(list.getChildAt(1), R.id.musicname));
		tap(linkmen, R.id.newlinkman);
		started(OpinionActivity.class);

		// Built with the name extra, which the screen shows.
		UpdateLinman update = Robolectric.buildActivity(UpdateLinman.class, new Intent().putExtra("name", "赵敏")).setup().get();
		assertEquals("赵敏", text(update, R.id.roomtvs));
		tap(update, R.id.deletebutton);
		Dialog delete = ShadowDialog.getLatestDialog();
		assertTrue(delete.isShowing());
		// retain closes the delete dialog without deleting.
		click(delete, R.id.retain);
		assertFalse(delete.isShowing());
	}

	/** The next screen the app started, not built. */
	static void started(Class<? extends Activity> type) {
		// Pops the intent, so each call checks the next one in start order; no started activity
		// makes getComponent throw.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
	}

	static void touch(View view) {
		// Both events are at 0,0 with time 0, a bare down-up pair.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
		// Every dialog button clicked this way must close its dialog.
		assertFalse(dialog.isShowing());
	}

	static void click(AdapterView<?> grid, int position) {
		// Passes the position as the id too. The child index equals the position only while the
		// first visible position is 0.
		grid.performItemClick(grid.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper();
	}

	static String texts(View view) {
		// Depth-first: the view's own text, then each child's text joined by spaces; views without
		// text add an empty string.
		StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(' ').append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	/**
	 * Read again on each call, so the assertions see commits made by the app.
	 */
	static android.content.SharedPreferences vipinfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("vipinfo", Context.MODE_PRIVATE);
	}
}
