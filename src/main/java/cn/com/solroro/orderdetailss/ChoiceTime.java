/*
 * Shows a month calendar inside a ViewFlipper and lets the user tap a first date and then a later
 * one, which opens Choicetitle. onCreate reads today's date, builds a CalendarViewAdapter for the
 * current month offset and puts one inflated grid page in the flipper. Each arrow button builds a
 * fresh page and adapter for the month before or after, animates to it and drops the old page.
 * Taps are handled by each page's own listener. That listener reads the adapter field and the
 * shared year, month, graytext and flags state, so the field must always hold the adapter of the
 * page on screen.
 */
package cn.com.solroro.orderdetailss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.self_adaption_button.Return_Button;
import cn.com.solroro.user_defined_adapter.CalendarViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChoiceTime extends Activity {
    private Button leftbutton;
    private Button rightbutton;
    private Button roombutton;
    private TextView timer;
    private SimpleDateFormat sdf;
    private String currentDate = "";
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private Screen_Scale scale;
    private LayoutInflater inflater;
    private View gridViewlayout;
    private GridView gridView = null;
    private CalendarViewAdapter adapter = null;
    private ViewFlipper flipper = null;
    /**
     * Static, so the month offset is kept across instances of this activity in the same process,
     * and a reopened calendar starts from the last month shown.
     */
    private static int jumpMonth = 0;      //每次滑动，增加或减去一个月,默认为0（即显示当前月）
    private static int jumpYear = 0;       //滑动跨越一年，则增加或者减去一年,默认为0(即当前年)
    /**
     * Index for the new page in the flipper. The arrow handlers reset it to 0 and raise it to 1,
     * so the new page goes after the page still showing.
     */
    private int gvFlag = 0;         //每次添加gridview到viewflipper中时给的标记
    private boolean flags = true;   //选择日期控制开关
    private Return_Button return_Button;
    /**
     * Position of the first tapped cell, compared with the position of the second tap.
     */
    private int graytext; //记住被点击灰色为的标志
    /**
     * Year and month of the first tap, set only on the branches that accept it; the second-tap
     * checks compare against them.
     */
    private int year, month, day;
    /**
     * Rebuilt on each in-range tap as four strings: year, month, day and weekday name.
     */
    private ArrayList<String> scheduleDate; //选择的日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_layout);
        // Must run before the adapter is built, since the adapter takes year_c, month_c and day_c.
        nowtime();
        adapter = new CalendarViewAdapter(this, getResources(), jumpMonth,
                jumpYear, year_c, month_c, day_c);
        // Inflates the first page and sets gridView; the grid gets its adapter below, once the
        // flipper has been found.
        addGridView(); // 添加一个gridView
        initview();
        // Clears any children the layout declares, so the flipper holds only the page added next.
        flipper.removeAllViews();
        gridView.setAdapter(adapter);
        flipper.addView(gridViewlayout, 0);
        // Reads year and month back from the adapter, so it must follow the adapter's creation.
        addTextToTopTextView(timer);
        Click_listener();
        // Uses roombutton, so it depends on initview having run.
        AlterImage();
    }

    private void nowtime() {
        Date date = new Date();
        // The unpadded pattern gives month and day without leading zeros, e.g. "3" rather than
        // "03"; the result is split on "-" into year, month and day, and each part is parsed to an
        // int.
        sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date); // 当期日期
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
    }

    private void initview() {
        timer = (TextView) findViewById(R.id.timer);
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        leftbutton = (Button) findViewById(R.id.leftbutton);
        rightbutton = (Button) findViewById(R.id.rightbutton);
        roombutton = (Button) findViewById(R.id.roombutton);
    }

    private void Click_listener() {
        leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The steps are: inflate a new page, shift the offset, give the new page a new
                // adapter, update the title, insert the page at index 1 after the visible one,
                // then animate. With two children, showPrevious from index 0 wraps to index 1, so
                // this arrow also lands on the new page.
                gvFlag = 0;
                addGridView();      // 添加一个gridView
                jumpMonth = jumpMonth - 1;
                adapter = new CalendarViewAdapter(ChoiceTime.this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
                gridView.setAdapter(adapter);
                gvFlag++;
                addTextToTopTextView(timer);
                flipper.addView(gridViewlayout, gvFlag);
                flipper.setInAnimation(AnimationUtils.loadAnimation(
                        ChoiceTime.this, R.anim.push_right_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(
                        ChoiceTime.this, R.anim.push_right_out));
                flipper.showPrevious();
                // Removing index 0 after the switch leaves the new page as the only child, now at
                // index 0, so gvFlag can restart at 0 on the next press.
                flipper.removeViewAt(0);
            }
        });

        rightbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the left arrow, except that the offset grows and showNext moves
                // from index 0 to the new page at 1.
                gvFlag = 0;
                addGridView();      // 添加一个gridView
                jumpMonth = jumpMonth + 1;
                adapter = new CalendarViewAdapter(ChoiceTime.this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c);
                gridView.setAdapter(adapter);
                addTextToTopTextView(timer);
                gvFlag++;
                flipper.addView(gridViewlayout, gvFlag);
                flipper.setInAnimation(AnimationUtils.loadAnimation(ChoiceTime.this, R.anim.push_left_in));
                flipper.setOutAnimation(AnimationUtils.loadAnimation(ChoiceTime.this, R.anim.push_left_out));
                flipper.showNext();
                flipper.removeViewAt(0);
            }
        });

        roombutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Writes the year, 年, the month, 月 and a tab, taken from whichever adapter the field holds, in
     * bold white.
     */
    public void addTextToTopTextView(TextView view) {
        StringBuffer textDate = new StringBuffer();
        textDate.append(adapter.getShowYear()).append("年").append(
                adapter.getShowMonth()).append("月").append("\t");
        view.setText(textDate);
        view.setTextColor(Color.WHITE);
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 添加GridView
     */
    private void addGridView() {
        // Each call inflates a new page and replaces gridView, so the previous grid is reachable
        // only through the flipper until it is removed.
        inflater = LayoutInflater.from(this);
        gridViewlayout = inflater.inflate(R.layout.gridview_layout, null);
        gridView = (GridView) gridViewlayout.findViewById(R.id.timergridview);
        scale = new Screen_Scale(this);
        int Width = (int) scale.getWindowwidth();
        int Height = (int) scale.getWindowheight();
        // A column width of 69 px is set only for a window of exactly 480 by 800; any other size
        // keeps the layout's width.
        if (Width == 480 && Height == 800) {
            gridView.setColumnWidth(69);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 日期点击事件处理
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells outside the adapter's start and end positions are ignored, so taps there
                // change nothing.
                int startPos = adapter.getStartPositon();
                int endPos = adapter.getEndPosition();
                if ((startPos <= position) && (position <= endPos)) {
                    // Keeps the text before the first dot of the cell's date string as the day.
                    String scheduleDay = adapter.getDateByClickItem(position)
                            .split("\\.")[0]; // 这一天的阳历
                    String scheduleYear = adapter.getShowYear();
                    String scheduleMonth = adapter.getShowMonth();
                    int ischedulemonth = Integer.parseInt(adapter.getShowMonth());
                    int ischeduleyear = Integer.parseInt(adapter.getShowYear());
                    String week = "";
                    // The weekday comes from the column, position modulo 7, with column 0 as
                    // Sunday; e.g. position 10 gives 3, Wednesday.
                    switch (position % 7) {
                        case 0:
                            week = "星期日";
                            break;
                        case 1:
                            week = "星期一";
                            break;
                        case 2:
                            week = "星期二";
                            break;
                        case 3:
                            week = "星期三";
                            break;
                        case 4:
                            week = "星期四";
                            break;
                        case 5:
                            week = "星期五";
                            break;
                        case 6:
                            week = "星期六";
                            break;
                    }
                    // First stage: record the tapped cell. flags turns false only when the date is
                    // not before today, in this month at or past the current-day cell or in a
                    // later month or year, so a past day can be tapped again.
                    if (flags) {
                        adapter.setCurPosition(position);
                        graytext = position;
                        // A date in an earlier year than today leaves year, month and flags
                        // untouched. In a later year whose month number equals month_c, the first
                        // inner branch runs, so the current-day cell check still decides.
                        if (ischeduleyear >= year_c) {
                            year = ischeduleyear;
                            if (ischedulemonth == month_c) {
                                month = ischedulemonth;
                                if (position >= adapter.getCurrentFlag()) {
                                    flags = false;
                                }
                            } else if (ischedulemonth > month_c || ischeduleyear > year_c) {
                                month = ischedulemonth;
                                flags = false;
                            }
                        }
                    } else {
                        // The second stage opens Choicetitle only for a date after the first one:
                        // a later year, a later month in the same or a later year, or a cell past
                        // both the first tap and the current-day cell. E.g. a first tap at 12 in
                        // this month followed by 15, with 15 beyond getCurrentFlag, opens it; a
                        // tap at 10 does nothing, and flags stays false.
                        if (ischeduleyear > year) {
                            Intent intent_choicetime = new Intent(ChoiceTime.this, Choicetitle.class);
                            startActivity(intent_choicetime);
                        } else if (ischedulemonth > month && ischeduleyear >= year) {
                            Intent intent_choicetime = new Intent(ChoiceTime.this, Choicetitle.class);
                            startActivity(intent_choicetime);
                        } else if (position > graytext && position > adapter.getCurrentFlag() && ischedulemonth >= month && ischeduleyear >= year) {
                            Intent intent_choicetime = new Intent(ChoiceTime.this, Choicetitle.class);
                            startActivity(intent_choicetime);
                        }
                    }
                    // Recorded on every in-range tap, whichever stage ran.
                    scheduleDate = new ArrayList<String>();
                    scheduleDate.add(scheduleYear);
                    scheduleDate.add(scheduleMonth);
                    scheduleDate.add(scheduleDay);
                    scheduleDate.add(week);
                }
            }
        });
    }

    private void AlterImage() {
        return_Button = new Return_Button(this);
        ViewGroup.LayoutParams roombuttonlayoutparams = roombutton
                .getLayoutParams();
        // Copies Return_Button's width and height into roombutton's layout params; initview must
        // have found the button first.
        roombuttonlayoutparams.width = (int) return_Button.getWidth();
        roombuttonlayoutparams.height = (int) return_Button.getHeight();
        roombutton.setLayoutParams(roombuttonlayoutparams);
    }

    @Override
    protected void onDestroy() {
        // The click item and month on the adapter are static and outlive this activity; both are
        // set to -1 on teardown.
        CalendarViewAdapter.setClickitem(-1);
        CalendarViewAdapter.setClickmonth(-1);
        nullbutton(leftbutton);
        nullbutton(rightbutton);
        nullbutton(roombutton);
        gridViewlayout = null;
        timer = null;
        flipper = null;
        gridView = null;
        super.onDestroy();
    }

    private void nullbutton(Button button) {
        // Resource id 0 clears the button's background drawable.
        button.setBackgroundResource(0);
    }

}
