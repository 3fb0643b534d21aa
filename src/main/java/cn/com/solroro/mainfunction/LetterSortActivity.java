/*
 * Shows a city picker for the booking flow: the city list is requested with this activity's
 * handler, and the reply is parsed into a hot list and a normal list. Message what 0 carries the
 * raw JSON into gsonCityList, which always ends in initData to bind the two grids and the search
 * suggestions. A city delivered as what 1 is sent back to Reserve_Controls, while a picked search
 * suggestion opens OrderListActivity with that city's id and Chinese name. initData uses views
 * found in initView, so initView must have run before the first what 0 is handled.
 */
package cn.com.solroro.mainfunction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;
import cn.com.solroro.attribute.Attribute_CityList;
import cn.com.solroro.reserve_controls.City;
import cn.com.solroro.reserve_controls.OrderListActivity;
import cn.com.solroro.reserve_controls.SearchCityAdapter;
import cn.com.solroro.user_defined_adapter.CityListAdapter;
import cn.com.solroro.user_defined_adapter.CitysAdapter;
import cn.com.solroro.user_defined_adapter.MyArrayAdapter;
import cn.com.solroro.view.NoScrollGridView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 按字母分类列出所有城市
 */
public class LetterSortActivity extends Activity implements View.OnClickListener
{
	// 0该控件的名字
	public static final String TAG = LetterSortActivity.class.getSimpleName();
	// 1声明View对象
	private NoScrollGridView listView;
	private ListView findcitylist;
	private View mCityContainer;
	private NoScrollGridView hotcitylist;
	private ImageView findcityimg;
	private ImageView lefttiao;
	private LinearLayout findcitylayout;
	private LinearLayout citylayout;
	private FrameLayout mSearchContainer;
	// 2此类的属性
	private ArrayList<Attribute_CityList> hotarrayList;
	/**
	 * Stays null until a reply parses with code "1"; initData passes it to CityListAdapter and
	 * loops over it unchanged.
	 */
	private ArrayList<Attribute_CityList> normalarrayList;
	private CityListAdapter mAdapter;
	private SearchCityAdapter mSearchCityAdapter;
	private InputMethodManager inputMethodManager;// 软键盘管理器
	private String[] arrs;// 搜索用的城市中英文名称
	private String[] arrss;
	private CitysAdapter adapter;// 热门城市适配器
	private List<City> mlist = new ArrayList<City>();
	// 6定义一个自动补全的View对象
	private AutoCompleteTextView CompleteText;
	// 7实例化获取屏幕工具类对象
	private Screen_Scale screen_Scale;

	// [1] onCreate()方法关注
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lettersortactivity);
		// 发请求直接获取数据
		Params_HttpUtils.letterSort_RequestDatas(this, handler);
		// 初始化控件
		initView();
		// 修改控件
		AlterImage();
		// 设置监听器
		setLinstener();
	}

	/**
	 * Handed to the HTTP request and to both city adapters, so network results and city taps both
	 * arrive here on the thread that created the activity.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// 获取数据全国城市列表
			case 0:
				// msg.obj must be non-null; its string form is the raw response JSON.
				gsonCityList(msg.obj.toString());
				break;
			// 点击城市（CityListAdapter、CitysAdapter）：带城市名和id回到预订首页
			case 1:
				Attribute_CityList city = (Attribute_CityList) msg.obj;
				// The booking page receives the city's Chinese name under "cityname" and its id
				// under "cityid".
				Intent intent = new Intent(LetterSortActivity.this, Reserve_Controls.class);
				intent.putExtra("cityname", city.getCityCName());
				intent.putExtra("cityid", city.getCityID());
				// 关掉下面原来的预订首页，让它按新的城市重新创建
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// This picker closes once the booking page has been started.
				finish();
				break;

			default:
				break;
			}

		}

	};

	// 解析全国城市列表
	private void gsonCityList(String cityResponString)
	{
		// 创建Gson对象
		Gson gson = new GsonBuilder().create();
		// The outer reply is a JSON array whose first element holds "code" and "message"; a null
		// result goes to the toast branch at the end.
		ArrayList<Map<String, String>> arrays = Params_HttpUtils.getListMapByJson(cityResponString);
		// 获取全国城市列表
		if (arrays != null)
		{
			// 逻辑判断，有数据
			if (arrays.size() > 0)
			{
				// Only the first element is read: for example, code "1" with a non-empty message
				// moves on to the city lists, and anything else shows the data-problem toast.
				Map<String, String> maps = arrays.get(0);
				// 获取最外层数据
				String codeJson = maps.get("code");
				String messageJson = maps.get("message");
				// 逻辑判断
				if (codeJson.equals("1") && !messageJson.equals(""))
				{
					// 获取城市列表数据
					ArrayList<Map<String, String>> array = Params_HttpUtils.getListMapByJson(messageJson);
					// message is itself JSON whose first element holds the "hot" and "normal"
					// arrays as strings.
					Map<String, String> map = array.get(0);
					// 再处理多余数据，获取最后数据
					String hotJson = map.get("hot");
					String normalJson = map.get("normal");
					// 获取Attribute_CityList数据集
					hotarrayList = (ArrayList<Attribute_CityList>) gson.fromJson(hotJson, new TypeToken<ArrayList<Attribute_CityList>>()
					{
					}.getType());
					// Gson maps each array element onto Attribute_CityList; a null JSON string
					// gives a null list.
					normalarrayList = (ArrayList<Attribute_CityList>) gson.fromJson(normalJson, new TypeToken<ArrayList<Attribute_CityList>>()
					{
					}.getType());

				} else
				{
					Toast.makeText(getApplicationContext(), "数据问题，通知程序员修改", Toast.LENGTH_LONG).show();
				}
			} else
			{
				// Each failure branch only shows a toast: both lists keep their earlier values
				// (null on first load) and initData still runs afterwards.
				Toast.makeText(getApplicationContext(), "没有数据返回", Toast.LENGTH_LONG).show();
			}
		} else
		{
			Toast.makeText(getApplicationContext(), "没有数据返回", Toast.LENGTH_LONG).show();
		}
		// 初始化数据
		initData();

	}

	// 刷新数据
	protected void initData()
	{
		// 空视图显示
		listView.setEmptyView(findViewById(R.id.citys_list_load));
		// 创建适配器
		mAdapter = new CityListAdapter(LetterSortActivity.this, normalarrayList, handler);
		// 设置Adapter
		listView.setAdapter(mAdapter);
		// Suggestions are built only from a non-empty normal list, each one the Chinese name
		// followed directly by the English name, e.g. "北京" and "Beijing" give "北京Beijing".
		if (normalarrayList != null && normalarrayList.size() > 0)
		{
			arrs = new String[normalarrayList.size()];
			for (int i = 0; i < normalarrayList.size(); i++)
			{
				arrs[i] = normalarrayList.get(i).getCityCName() + normalarrayList.get(i).getCityEname();

			}
			CompleteText.setAdapter(new MyArrayAdapter<String>(LetterSortActivity.this, R.layout.search_item, arrs));
			// A threshold of 1 shows suggestions after the first typed character.
			CompleteText.setThreshold(1);
		}
		CompleteText.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				TextView txt = (TextView) view;
				Intent intent = new Intent(LetterSortActivity.this, OrderListActivity.class);
				// The suggestion text is the Chinese name followed directly by the English name;
				// the hotel list wants that city's id and Chinese name.
				for (Attribute_CityList city : normalarrayList)
				{
					// Rebuilds the same concatenation as arrs to find the picked city; with
					// duplicates the last match wins, and with no match the intent is sent without
					// extras.
					if ((city.getCityCName() + city.getCityEname()).equals(txt.getText().toString()))
					{
						intent.putExtra("cityid", city.getCityID());
						intent.putExtra("ciTyNameStr", city.getCityCName());
					}
				}
				finish();
				startActivity(intent);
			}
		});
		// hotarrayList may still be null if the reply failed; the handler lets this grid report
		// taps back through handleMessage.
		adapter = new CitysAdapter(LetterSortActivity.this, hotarrayList, handler);
		hotcitylist.setAdapter(adapter);
	}

	// 初始化控件
	protected void initView()
	{
		// 初始化屏幕工具类
		screen_Scale = new Screen_Scale(this);
		// 获取输入法管理器
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		listView = (NoScrollGridView) findViewById(R.id.list);
		findcitylist = (ListView) findViewById(R.id.findcity);
		CompleteText = (AutoCompleteTextView) findViewById(R.id.CompleteText);
		/** 城市列表 */
		mCityContainer = findViewById(R.id.city_content_container);// 城市列表页面
		/** 搜索列表页面 */
		mSearchContainer = (FrameLayout) findViewById(R.id.search_content_container);// 城市搜索界面
		mSearchContainer.setVisibility(View.GONE);// 默认隐藏搜索页面
		// 初始化热点城市
		hotcitylist = (NoScrollGridView) findViewById(R.id.hotcitylist);
		// 初始化放大镜
		findcityimg = (ImageView) findViewById(R.id.findcityimg);
		// 初始化左边箭头
		lefttiao = (ImageView) findViewById(R.id.lefttiao);
		// 初始化顶部searc布局
		findcitylayout = (LinearLayout) findViewById(R.id.findcitylayout);
		// 初始化城市列表布局
		citylayout = (LinearLayout) findViewById(R.id.citylayout);

	}

	// 设置监听器
	protected void setLinstener()
	{
		// 全国城市列表监听器
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
			}
		});
		// 软键盘监听器
		listView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Any touch on the city grid hides the keyboard unless the window's soft-input
				// mode is exactly STATE_HIDDEN.
				if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
				{
					// hideSoftInputFromWindow needs a window token, and getCurrentFocus returns
					// null when no view has focus.
					if (getCurrentFocus() != null)
					{
						inputMethodManager.hideSoftInputFromWindow(LetterSortActivity.this.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
				// Returning false lets the grid go on handling the same touch.
				return false;
			}
		});

		// 设置监听事件
		findcityimg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});
		// 设置监听事件
		lefttiao.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The left arrow just closes the picker.
				finish();

			}
		});

	}

	private void filterData2(String filterStr)
	{
	}

	@Override
	public void onClick(View v)
	{
		v.getId();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed: the activity finishes, and returning true stops the default back
			// handling, while any other key returns false as unhandled.
			finish();
			intentActivity();
			return true;
		}
		return false;
	}

	private void intentActivity()
	{
	}

	/** 修改图片大小 */
	private void AlterImage()
	{
		// 修改放大镜图片大小
		ViewGroup.LayoutParams personalimgparams = findcityimg.getLayoutParams();
		// The magnifier is sized from the screen width, 8% wide and 10% tall, so a width of 1080
		// px gives 86 x 108.
		personalimgparams.width = (int) ((int) screen_Scale.getWindowwidth() * 0.08);
		personalimgparams.height = (int) ((int) screen_Scale.getWindowwidth() * 0.1);
		findcityimg.setLayoutParams(personalimgparams);
	}
}
