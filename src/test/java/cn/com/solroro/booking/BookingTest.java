package cn.com.solroro.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.solroro.AppTestBase;
import cn.com.solroro.R;
import cn.com.solroro.MyClass.LunarCalendar;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.mainfunction.LetterSortActivity;
import cn.com.solroro.mainfunction.Reserve_Controls;
import cn.com.solroro.personalcenter.MyOrder;
import cn.com.solroro.reserve_controls.CalendarActivity;
import cn.com.solroro.reserve_controls.DetailsAcitivity;
import cn.com.solroro.reserve_controls.FindActivity;
import cn.com.solroro.reserve_controls.HotelFacilitiesActivity;
import cn.com.solroro.reserve_controls.OrderListActivity;
import cn.com.solroro.reserve_controls.RoomDetailsActivity;
import cn.com.solroro.reserve_controls.RoomInfoActivity;

/** Hotel booking: my orders -> booking home, dates, city, quick find, hotel list, hotel details. */
public class BookingTest extends AppTestBase {

	/** The booking home keeps its dates in statics: each test starts as a fresh app does. */
	@Before
	public void freshDates() throws Exception {
		// The names must match Reserve_Controls' static fields exactly. A rename fails here with
		// NoSuchFieldException.
		for (String name : new String[] { "in_day", "out_day", "in_month", "out_month", "in_datas", "out_datas", "in_years",
				"out_years", "ciTyNameStr", "ciTyIdStr" }) {
			Field field = Reserve_Controls.class.getDeclaredField(name);
			field.setAccessible(true);
			// Dates are reset to "-1" and the city fields to null.
			field.set(null, name.startsWith("ciTy") ? null : "-1");
		}
	}

	@Test
	public void bookingHomeShowsTodayAndTomorrowAndTurnsItsPictures() {
		MyOrder order = open(MyOrder.class);
		tap(order, R.id.myreservelayout);
		Reserve_Controls home = next(Reserve_Controls.class);
		Calendar day = Calendar.getInstance();
		assertEquals(monthDay(day), text(home, R.id.in_data));
		day.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(monthDay(day), text(home, R.id.out_data));
		assertEquals("1晚", text(home, R.id.times));
		assertEquals("北京", text(home, R.id.addrss));
		assertEquals("商务大床房", text(home, R.id.tv_title));
		// The picture titles turn by themselves, so the title changes without a tap.
		until(() -> text(home, R.id.tv_title).equals("情侣爱心房"));
	}

	@Test
	public void pickedDatesComeBackToTheBookingHome() {
		Reserve_Controls home = Robolectric.buildActivity(Reserve_Controls.class,
				new Intent().putExtra("cityname", "上海").putExtra("cityid", "2")).setup().get();
		tap(home, R.id.calendarlayout);
		CalendarActivity calendar = next(CalendarActivity.class);
		Calendar day = Calendar.getInstance();
		assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月", text(calendar, R.id.ymd00));
		GridView thisMonth = calendar.findViewById(R.id.gridview00);
		int first = firstCell(day);
		// The cell is the month's first cell plus the day minus 1. A month starting on a Wednesday
		// puts its 15th at cell 3 + 14 = 17.
		TextView today = (TextView) thisMonth.getChildAt(first + day.get(Calendar.DAY_OF_MONTH) - 1).findViewById(R.id.tvtext);
		// The day number, a newline, then the lunar day.
		assertTrue(today.getText().toString().matches(day.get(Calendar.DAY_OF_MONTH) + "\\n\\S+"));
		// Only a month already past its 1st has an earlier, grey day.
		if (day.get(Calendar.DAY_OF_MONTH) > 1) {
			TextView past = (TextView) thisMonth.getChildAt(first).findViewById(R.id.tvtext);
			assertEquals(Color.GRAY, past.getCurrentTextColor());
		}
		// The cells' lunar days: the lunar year 2026 has six long months, and 2027 begins on 2027-02-06.
		assertEquals("正月", new LunarCalendar().getLunarDate(2027, 2, 6, false));
		day.add(Calendar.MONTH, 1);
		GridView nextMonth = calendar.findViewById(R.id.gridview01);
		first = firstCell(day);
		// The cell first + 9 is the 10th and first + 11 the 12th, which makes two nights.
		nextMonth.performItemClick(nextMonth.getChildAt(first + 9), first + 9, first + 9);
		ShadowLooper.idleMainLooper();
		nextMonth.performItemClick(nextMonth.getChildAt(first + 11), first + 11, first + 11);
		ShadowLooper.idleMainLooper();
		tap(calendar, R.id.lefttiao);
		home = next(Reserve_Controls.class);
		int month = day.get(Calendar.MONTH) + 1;
		assertEquals(month + "月10日", text(home, R.id.in_data));
		assertEquals(month + "月12日", text(home, R.id.out_data));
		assertEquals("2晚", text(home, R.id.times));
		assertEquals("上海", text(home, R.id.addrss));
	}

	@Test
	public void aTapAfterAStayAcrossMonthsStartsANewStay() {
		Reserve_Controls home = open(Reserve_Controls.class);
		tap(home, R.id.calendarlayout);
		CalendarActivity calendar = next(CalendarActivity.class);
		Calendar day = Calendar.getInstance();
		// Today's cell in the current month.
		int today = firstCell(day) + day.get(Calendar.DAY_OF_MONTH) - 1;
		OrdersTest.click((GridView) calendar.findViewById(R.id.gridview00), today);
		day.add(Calendar.MONTH, 1);
		GridView nextMonth = calendar.findViewById(R.id.gridview01);
		int first = firstCell(day);
		OrdersTest.click(nextMonth, first + 9);
		day.add(Calendar.MONTH, 1);
		GridView third = calendar.findViewById(R.id.gridview02);
		// The cell of the 5th in the month after next.
		int fifth = firstCell(day) + 4;
		OrdersTest.click(third, fifth);
		// The stay ending on the 10th is let go: the third month's 5th starts a new one.
		assertEquals(Color.BLACK, dayColour(nextMonth, first));
		// So does the next month's 20th, and then a day of the fourth month.
		OrdersTest.click(nextMonth, first + 19);
		day.add(Calendar.MONTH, 1);
		// The first cell of this month is its 1st.
		OrdersTest.click((GridView) calendar.findViewById(R.id.gridview03), firstCell(day));
		assertEquals(Color.BLACK, dayColour(third, fifth));
		// A stay from the next month's 20th to the third month's 8th, then the 8th alone starts a new one.
		OrdersTest.click(nextMonth, first + 19);
		OrdersTest.click(third, fifth + 3);
		OrdersTest.click(third, fifth + 3);
		assertEquals(Color.BLACK, dayColour(third, fifth));
		// A check-in alone: the booking home leaves the day after it.
		OrdersTest.click(nextMonth, first + 19);
		tap(calendar, R.id.lefttiao);
		home = next(Reserve_Controls.class);
		day = Calendar.getInstance();
		day.add(Calendar.MONTH, 1);
		day.set(Calendar.DAY_OF_MONTH, 20);
		assertEquals(monthDay(day), text(home, R.id.in_data));
		day.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(monthDay(day), text(home, R.id.out_data));
		assertEquals("1晚", text(home, R.id.times));
	}

	@Test
	public void aHotCityComesBackToTheBookingHome() {
		Reserve_Controls home = open(Reserve_Controls.class);
		tap(home, R.id.locationlayout);
		LetterSortActivity cities = next(LetterSortActivity.class);
		GridView hot = cities.findViewById(R.id.hotcitylist);
		GridView all = cities.findViewById(R.id.list);
		until(() -> hot.getChildCount() == 3 && all.getChildCount() == 6);
		assertEquals("上海", text(hot.getChildAt(1), R.id.citys));
		assertEquals("大连", text(all.getChildAt(5), R.id.citylists));
		hot.getChildAt(1).findViewById(R.id.citys).performClick();
		ShadowLooper.idleMainLooper();
		home = next(Reserve_Controls.class);
		assertEquals("上海", text(home, R.id.addrss));
		tap(home, R.id.titlefind);
		Intent find = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("2", find.getStringExtra("cityid"));
		assertEquals("上海", find.getStringExtra("ciTyNameStr"));
	}

	@Test
	public void aSearchedCityOpensItsHotels() {
		// Window focus lets the text view filter and drop down.
		LetterSortActivity cities = Robolectric.buildActivity(LetterSortActivity.class).setup().windowFocusChanged(true).get();
		AutoCompleteTextView search = cities.findViewById(R.id.CompleteText);
		until(() -> search.getAdapter() != null);
		search.requestFocus();
		// A pinyin prefix that matches exactly one city.
		search.setText("hangz");
		// Robolectric's window stays GONE, where the list would drop down by itself.
		until(() -> search.getAdapter().getCount() == 1);
		search.showDropDown();
		ListView suggestions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		until(() -> suggestions.getChildCount() == 1);
		assertEquals("杭州Hangzhou", ((TextView) suggestions.getChildAt(0)).getText().toString());
		suggestions.performItemClick(suggestions.getChildAt(0), 0, 0);
		OrderListActivity hotels = next(OrderListActivity.class);
		assertEquals("杭州", text(hotels, R.id.cityname));
		ListView list = hotels.findViewById(R.id.orderlist);
		until(() -> list.getChildCount() == 1);
		assertEquals("西湖宾馆", text(list.getChildAt(0), R.id.titlenames));
	}

	@Test
	public void quickFindTabsFillTheList() {
		Reserve_Controls home = open(Reserve_Controls.class);
		tap(home, R.id.findlayout);
		FindActivity find = next(FindActivity.class);
		ListView list = find.findViewById(R.id.findlist);
		assertEquals("10号线(新江湾城-虹桥火车站)", firstRow(list));
		tap(find, R.id.business);
		assertEquals("安亭汽车站", firstRow(list));
		tap(find, R.id.barrio);
		assertEquals("昌平区", firstRow(list));
		// The district tab holds 28 rows.
		assertEquals(28, list.getAdapter().getCount());
	}

	@Test
	public void aCitysHotelsAreListedAndOpenTheirDetails() {
		OrderListActivity hotels = hotels("1", "北京");
		ListView list = hotels.findViewById(R.id.orderlist);
		until(() -> list.getChildCount() == 2);
		assertEquals("北京", text(hotels, R.id.cityname));
		View row = list.getChildAt(0);
		assertEquals("云岭宾馆", text(row, R.id.titlenames));
		assertEquals("北京市东城区北三环东路36号", text(row, R.id.hoteladdrss));
		assertEquals("010-80000002", text(row, R.id.hotelphone));
		assertEquals("示范旅馆", text(list.getChildAt(1), R.id.titlenames));
		row.performClick();
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DetailsAcitivity.class.getName(), details.getComponent().getClassName());
		assertEquals("2", details.getStringExtra("HotelIdStr"));
	}

	@Test
	public void hotelDetailsShowTheHotelAndItsRooms() throws InterruptedException {
		DetailsAcitivity details = Robolectric
				.buildActivity(DetailsAcitivity.class, new Intent().putExtra("HotelIdStr", "1")).setup().get();
		// The details come after the carousel's first turn (1 s), as on a slow network.
		Thread.sleep(1500);
		until(() -> !text(details, R.id.homeaddress).isEmpty());
		assertEquals("青岛市市南区海滨路8号", text(details, R.id.homeaddress).trim());
		assertEquals("0532-80000001", text(details, R.id.homephone).trim());
		assertTrue(text(details, R.id.homeintroduce).contains("海滨大酒店面朝大海"));
		// The hotel's three pictures turn by themselves, the dot under them following.
		ViewPager pictures = details.findViewById(R.id.vps);
		assertEquals(3, pictures.getAdapter().getCount());
		until(() -> pictures.getChildAt(0).getBackground() != null);
		until(() -> pictures.getCurrentItem() == 1);
		ViewGroup dots = details.findViewById(R.id.v_dot);
		assertEquals(3, dots.getChildCount());
		// The dots for pictures 0 and 2 share a drawable, and the current picture's dot differs.
		assertEquals(dots.getChildAt(0).getBackground().getConstantState(), dots.getChildAt(2).getBackground().getConstantState());
		assertNotEquals(dots.getChildAt(1).getBackground().getConstantState(), dots.getChildAt(2).getBackground().getConstantState());
		ListView rooms = details.findViewById(R.id.homelist);
		assertEquals(15, rooms.getAdapter().getCount());
		rooms.getChildAt(0).findViewById(R.id.homestate).performClick();
		next(RoomDetailsActivity.class);
	}

	@Test
	public void hotelFacilitiesAreListed() {
		RoomInfoActivity info = Robolectric.buildActivity(RoomInfoActivity.class, new Intent()
				.putExtra("HotelName", "海滨大酒店").putExtra("Address", "青岛市市南区海滨路8号").putExtra("Telephone", "0532-80000001")
				.putExtra("HotelDescript", "智慧客房酒店").putExtra("facilities", "[{\"Name\":\"免费无线网络\"},{\"Name\":\"停车场\"}]"))
				.setup().get();
		assertEquals("海滨大酒店", text(info, R.id.titlenamess));
		assertEquals("0532-80000001", text(info, R.id.hotelphone));
		tap(info, R.id.hotelfacilities);
		HotelFacilitiesActivity facilities = next(HotelFacilitiesActivity.class);
		ListView list = facilities.findViewById(R.id.facilitieslist);
		assertEquals(2, list.getChildCount());
		assertEquals("停车场", text(list.getChildAt(1), R.id.name));
	}

	@Test
	public void aCityWithNoHotelsListsNone() {
		// Only created here, so the adapter in place before the request can be kept for
		// comparison.
		ActivityController<OrderListActivity> hotels = Robolectric.buildActivity(OrderListActivity.class,
				new Intent().putExtra("cityid", "6").putExtra("ciTyNameStr", "大连")).create();
		ListView list = hotels.get().findViewById(R.id.orderlist);
		ListAdapter before = list.getAdapter();
		hotels.start().resume().visible();
		// Identity shows that the reply put a new adapter in, even an empty one.
		until(() -> list.getAdapter() != before);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void anUnreachableServerIsToldOnce() {
		String url = Utiles_Info.orderList_selectparams;
		// Port 1 on the loopback refuses the connection.
		Utiles_Info.orderList_selectparams = "http://127.0.0.1:1/index.php?m=Orange&a=orderList_selectparams";
		try {
			hotels("1", "北京");
			assertEquals("连接服务器失败......", toast());
		} finally {
			// Restored because the field is static and the next tests in the same sandbox read it.
			Utiles_Info.orderList_selectparams = url;
		}
	}

	/** The hotel list, as the booking home's 找房查询 opens it. */
	static OrderListActivity hotels(String cityId, String cityName) {
		return Robolectric.buildActivity(OrderListActivity.class,
				new Intent().putExtra("cityid", cityId).putExtra("ciTyNameStr", cityName)).setup().get();
	}

	static String firstRow(ListView list) {
		ShadowLooper.idleMainLooper();
		return text(list.getChildAt(0), R.id.text);
	}

	/** The grid cell of the month's first day: Sunday is column 0. */
	static int firstCell(Calendar day) {
		Calendar first = (Calendar) day.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK is 1 for Sunday, so this gives columns 0 to 6.
		return first.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** A day's text colour: white on a marked day, black on an unmarked one. */
	static int dayColour(GridView month, int cell) {
		return ((TextView) month.getChildAt(cell).findViewById(R.id.tvtext)).getCurrentTextColor();
	}

	static String monthDay(Calendar day) {
		// Calendar.MONTH is zero-based, hence the + 1.
		return (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
	}
}
