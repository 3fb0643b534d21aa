/*
 * Shows a room's music box screen: it fetches the hotel's system track list, the member's own
 * track list and the box's on/off state from the server with xUtils POST requests, and lets the
 * user pick, play, delete and step through tracks. Each request carries a "verify" field that
 * encodefunction builds from the ids, a millisecond timestamp and Utiles_Info.keyid. Responses are
 * parsed with Params_HttpUtils and Gson and then passed to the Handler as a message number, which
 * swaps layouts, binds one of two adapters or starts MusicService. The current play choice lives
 * in the "vipinfo" SharedPreferences: url, list kind, track id, list position, name and duration.
 * nextMusic, the on/off toggle and the play-success path all read it back from there.
 */
package cn.com.solroro.personalcenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.solroro.MyClass.AES256Cipher;
import cn.com.solroro.MyClass.MsgReceiver;
import cn.com.solroro.MyClass.MusicService;
import cn.com.solroro.MyClass.MySharedPreferences;
import cn.com.solroro.MyClass.Params_HttpUtils;
import cn.com.solroro.MyClass.RequestParams_HttpUtils;
import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.MyClass.SwipeMenu;
import cn.com.solroro.MyClass.SwipeMenuCreator;
import cn.com.solroro.MyClass.SwipeMenuItem;
import cn.com.solroro.MyClass.SwipeMenuListView;
import cn.com.solroro.MyClass.Utiles_Info;
import cn.com.solroro.R;
import cn.com.solroro.attribute.AttributeClockMusicList;
import cn.com.solroro.attribute.Attribute_Code_Message;
import cn.com.solroro.attribute.Attribute_MusicState;
import cn.com.solroro.attribute.Attribute_MyMusic;
import cn.com.solroro.orderdetailss.MusicSelectList;
import cn.com.solroro.self_adaption_button.Return_Button;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The two lists share one layout area, and the Handler and the tab buttons keep only one of them
 * visible at a time. The system list is a plain ListView and the member list is a
 * SwipeMenuListView with a delete action.
 */
public class MyMusicBox extends Activity {
	/**
	 * Plays the short button click sound. It is loaded once in onCreate and released in onDestroy.
	 */
	private SoundPool sp;
	private Return_Button  return_Button;
	Screen_Scale  scale;
	private Button  roombutton,sdcordmusic;
	private SwipeMenuListView mymusiclist;
	private ListView sysmusiclists;
	private ImageView music_on_off,systemmusicbut,mymusicbut;
	private TextView  musicnamenow;
	private Intent intentService;
	private View listlayout,notlayout;
	String playurl="",playflag="",playid="";
	private SharedPreferences  userinfoSp,vipSp;
	private SharedPreferences.Editor vipEditor;
	SwipeMenuItem deleteItem;
	public ProgressBar  progressBar;
	private String hotelid,roomnum,memberid,timestamp;
	/**
	 * System tracks from the last successful list response. It stays null until one arrives, and
	 * the system tab uses that null to decide whether to request the list again.
	 */
	ArrayList<AttributeClockMusicList> attribute_MusicLIst;
	Attribute_MusicState  attribute_MusicState;
	/**
	 * Scratch values for the request being built: decode is the plain string and encode is its
	 * encoded form. Each request method overwrites both and timestamp before it sends, so they
	 * only describe the most recent request.
	 */
	private String decode=null,encode=null;
	/**
	 * The member's own tracks from the last successful response. musicid and the stored "position"
	 * index into this list while playflag is "my".
	 */
	ArrayList<Attribute_MyMusic> attribute_MyMusic;
	private Attribute_Code_Message attribute_on_off;
	/**
	 * Local view of whether the box is playing. requestOn_Off uses it to decide which way a
	 * successful toggle goes, so it must match the box. It starts true, and gsonMusicState and the
	 * play-success message correct it.
	 */
	private boolean on_off_flags=true;
	/**
	 * Index of the current track in whichever list playflag names. The row taps, nextMusic and the
	 * Handler's play-success branch all read or write it.
	 */
	int musicid=0;
	private RequestParams_HttpUtils requestParams_HttpUtils;
	private MsgReceiver msgReceiver;
	/**
	 * Raw body of the last toggle or state response. It is kept only so the catch blocks can log
	 * it.
	 */
	private String responString=null;
	private int music;
	/**
	 * The Handler is created while the Activity is constructed on the main thread, so its messages
	 * run there and may touch views. What 0 shows the member list, 1 the system list, 2 the "no
	 * music" layout and 4 handles a confirmed play; any other value is ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					notlayout.setVisibility(View.GONE);
					listlayout.setVisibility(View.VISIBLE);	
					progressBar.setVisibility(View.GONE);
					mymusicbut.setBackgroundResource(R.drawable.mymusic_orange);
					systemmusicbut.setBackgroundResource(R.drawable.sysmusic);
					// An empty member list still switches to the list layout and tab colours, but
					// the previous adapter and visible list stay in place.
					if(attribute_MyMusic!=null&&attribute_MyMusic.size()>0){
						myMusicAdapter= new MyMusicAdapter(attribute_MyMusic, MyMusicBox.this);
						sysmusiclists.setVisibility(View.GONE);
						mymusiclist.setVisibility(View.VISIBLE);
						mymusiclist.setAdapter(myMusicAdapter);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			case 1:
				try {
					progressBar.setVisibility(View.GONE);
					notlayout.setVisibility(View.GONE);
					listlayout.setVisibility(View.VISIBLE);	
					systemmusicbut.setBackgroundResource(R.drawable.sysmusic_orange);
					mymusicbut.setBackgroundResource(R.drawable.mymusic);
					if(attribute_MusicLIst!=null){
						// A new adapter is built because it keeps its own reference to the list.
						// The parser replaces attribute_MusicLIst with a new object, so an old
						// adapter would still show the old tracks.
						adapter= new MusicBoxAdapter(attribute_MusicLIst,MyMusicBox.this);
						mymusiclist.setVisibility(View.GONE);
						sysmusiclists.setVisibility(View.VISIBLE);
						sysmusiclists.setAdapter(adapter);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2://没有音乐点播功能
				try {
					progressBar.setVisibility(View.GONE);
					notlayout.setVisibility(View.VISIBLE);
					listlayout.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4://点播成功
				try {
					music_on_off.setBackgroundResource(R.drawable.music_on_selector);
					musicnamenow.setVisibility(View.VISIBLE);
					on_off_flags=true;
					// Setting "timeflag" to "my" is what allows nextMusic to act later. Switching
					// the box off in requestOn_Off clears it again.
					editorsps("timeflag", "my");
					intentService = new Intent(MyMusicBox.this,MusicService.class);
					if(vipSp.getString("playflag", "").equals("my")){
						// musicid must be a valid index into attribute_MyMusic here. The row tap
						// and nextMusic keep it in step with "position".
						Log.i("lrf", "time  盒子 is   "+attribute_MyMusic.get(musicid).getTimes());
						Log.i("lrf", "name  盒子 is   "+attribute_MyMusic.get(musicid).getFilename());
						intentService.putExtra("musicflag", "my");
						intentService.putExtra("times", attribute_MyMusic.get(musicid).getTimes());
						startService(intentService);
					}else if(vipSp.getString("playflag", "").equals("sys")){
						intentService.putExtra("musicflag", "my");
						intentService.putExtra("times", "180");
						startService(intentService);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		};
	};
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);//第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
			// The returned sound id is stored in music and is what every sp.play call uses.
			// Loading is asynchronous, so a tap made right after start may play nothing.
			music = sp.load(this, R.raw.button, 1); //第2个参数即为资源文件，第3个为音乐的优先级
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			userinfoSp=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
			vipSp=getSharedPreferences("vipinfo", Context.MODE_PRIVATE);
			vipEditor=vipSp.edit();
			// An empty string is used when no hotel or room is stored. The requests then go out
			// with empty ids rather than failing here.
			hotelid=userinfoSp.getString("HotelID", "");
			memberid=MySharedPreferences.getVipinfoUserID(getApplicationContext());
			roomnum=userinfoSp.getString("RoomNumber","");
			setContentView(R.layout.managemusic);
			msgReceiver=new MsgReceiver(this);
			intentService = new Intent(this,MusicService.class);	
			initview();
			AlterImage();
			requestMusiclist();//请求音乐
			requestMusicBoxState();//请求音乐盒子状态
			click_listener();
			zuoHua();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Wires every tap on the screen. Each action except leaving the screen and opening the file
	 * picker first checks the hotel check state: "Y" allows the action and "N" shows the stored
	 * prompt as a toast. Any other value does nothing at all.
	 */
	private void click_listener(){
		roombutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The SoundPool.play arguments are left and right volume 1, priority 0, loop 0
				// (play once) and rate 1 (normal speed). The same call appears on the other
				// buttons.
				sp.play(music, 1, 1, 0, 0, 1);
				finish();
			}
		});
		sdcordmusic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					Intent intent=new Intent(MyMusicBox.this, MusicSelectList.class);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		systemmusicbut.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				try {
					sp.play(music, 1, 1, 0, 0, 1);
					if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("Y")){
						systemmusicbut.setBackgroundResource(R.drawable.sysmusic_orange);
						mymusicbut.setBackgroundResource(R.drawable.mymusic);
						// With a loaded, non-empty list, this tab makes the first system track the
						// stored play choice and builds a fresh adapter. With no list yet it only
						// starts a request, and Handler message 1 later binds the result.
						if(attribute_MusicLIst!=null){
							if(attribute_MusicLIst.size()>0){
								editorsps("playurl", Utiles_Info.musicPlay);
								editorsps("playflag", "sys");
								editorsps("playid", attribute_MusicLIst.get(0).getMid());
								editorsps("position", "0");
								editorsps("musicname", attribute_MusicLIst.get(0).getMname());
								progressBar.setVisibility(View.GONE);
								notlayout.setVisibility(View.GONE);
								listlayout.setVisibility(View.VISIBLE);	
								adapter= new MusicBoxAdapter(attribute_MusicLIst, MyMusicBox.this);
							}
						 }else{
						 	requestMusiclist();//请求音乐
						 }	
						sysmusiclists.setVisibility(View.VISIBLE);
						mymusiclist.setVisibility(View.GONE);
						// This binds whatever the adapter field holds at this moment. After a
						// fresh request, message 1 replaces it once the response is parsed.
						sysmusiclists.setAdapter(adapter);
				}else	if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("N")){
					Toast.makeText(getApplicationContext(), MySharedPreferences.getUserInfoHotelPrompt(MyMusicBox.this),Toast.LENGTH_LONG).show();
				}				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}				
		});
		mymusicbut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("Y")){
					mymusicbut.setBackgroundResource(R.drawable.mymusic_orange);
					systemmusicbut.setBackgroundResource(R.drawable.sysmusic);
					// The member list is fetched again on every tap, so deletions made elsewhere
					// show up here.
					requestMyMusic();//请求我的音乐
				}else	if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("N")){
						Toast.makeText(getApplicationContext(), MySharedPreferences.getUserInfoHotelPrompt(MyMusicBox.this),Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		mymusiclist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				try {
					if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("Y")){
						editorsps("playurl", Utiles_Info.musicCustomerPlay);
						editorsps("playflag", "my");
						// The play choice is saved before the request is sent. Later taps on the
						// on/off button, or a nextMusic call, resume from this track even if the
						// play request fails.
						editorsps("playid", attribute_MyMusic.get(position).getId());
						editorsps("position", String.valueOf(position));
						// musicid has to follow position here because Handler message 4 reads
						// attribute_MyMusic.get(musicid) to pass the track's duration to the
						// service.
						musicid=position;
						editorsps("musicname", attribute_MyMusic.get(position).getFilename());
						editorsps("musictime",attribute_MyMusic.get(position).getTimes() );
						musicnamenow.setText(attribute_MyMusic.get(position).getFilename());
						requestMyMusicPlay(Utiles_Info.musicCustomerPlay, "my", attribute_MyMusic.get(position).getId());
					}else	if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("N")){
						Toast.makeText(getApplicationContext(), MySharedPreferences.getUserInfoHotelPrompt(MyMusicBox.this),Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			
				
			}});
		
		sysmusiclists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				try {
					if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("Y")){
						editorsps("playurl", Utiles_Info.musicPlay);
						editorsps("playflag", "sys");
						// This stores "position" but, unlike the member-list tap, leaves musicid
						// alone. nextMusic reloads musicid from "position" before it uses it.
						editorsps("playid", attribute_MusicLIst.get(position).getMid());
						editorsps("position",String.valueOf(position));
						editorsps("musicname", attribute_MusicLIst.get(position).getMname());
						musicnamenow.setText(attribute_MusicLIst.get(position).getMname());
						requestMyMusicPlay(Utiles_Info.musicPlay, "sys", attribute_MusicLIst.get(position).getMid());
					}else	if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("N")){
						Toast.makeText(getApplicationContext(), MySharedPreferences.getUserInfoHotelPrompt(MyMusicBox.this),Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}});
		
		
		
		music_on_off.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					sp.play(music, 1, 1, 0, 0, 1);
					if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("Y")){
						// The server call comes first, and the icon and local flag only change
						// once it answers with code "1".
						requestOn_Off();
					}else	if(MySharedPreferences.getUserInfoHotelCheckState(MyMusicBox.this).equals("N")){
						Toast.makeText(getApplicationContext(), MySharedPreferences.getUserInfoHotelPrompt(MyMusicBox.this),Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		});
			}
	/**
	 * Looks up every view the screen uses. A lookup error is printed and the remaining fields stay
	 * null, which the later steps in onCreate would then meet.
	 */
	private void initview(){
		try {
			scale=new Screen_Scale(this);
			roombutton=(Button) findViewById(R.id.roombutton);
			sdcordmusic=(Button) findViewById(R.id.sdcordmusic);
			music_on_off=(ImageView) findViewById(R.id.music_on_off);
			systemmusicbut=(ImageView) findViewById(R.id.systemmusicbut);
			mymusicbut=(ImageView) findViewById(R.id.mymusicbut);
			mymusiclist=(SwipeMenuListView) findViewById(R.id.mymusiclists);
			sysmusiclists=(ListView) findViewById(R.id.sysmusiclists);
			listlayout=findViewById(R.id.mymusiclistlayout);
			notlayout=findViewById(R.id.mymusicnotlayout);
			progressBar=(ProgressBar) findViewById(R.id.dohome_Bar);
			musicnamenow=(TextView) findViewById(R.id.musicnamenow);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	/**
	 * Sizes the buttons and spinner from the window width using integer division. For example, a
	 * 1080 px wide window gives 1080/14 = 77 px for the file button, 1080/12 = 90 px for the
	 * on/off icon and 1080/6 = 180 px for the progress bar. The back button takes its size from
	 * Return_Button instead.
	 */
	private void AlterImage(){
		try {
			return_Button=new Return_Button(this);
			ViewGroup.LayoutParams roombuttonlayoutparams=roombutton.getLayoutParams();
			roombuttonlayoutparams.width=(int) return_Button.getWidth();
			roombuttonlayoutparams.height=(int) return_Button.getHeight();
			roombutton.setLayoutParams(roombuttonlayoutparams);
			ViewGroup.LayoutParams sdcordmusicparams=sdcordmusic.getLayoutParams();
			sdcordmusicparams.width=(int) scale.getWindowwidth()/14;
			sdcordmusicparams.height=(int) scale.getWindowwidth()/14;
			sdcordmusic.setLayoutParams(sdcordmusicparams);
			ViewGroup.LayoutParams music_on_offparams=music_on_off.getLayoutParams();
			music_on_offparams.width=(int) scale.getWindowwidth()/12;
			music_on_offparams.height=(int) scale.getWindowwidth()/12;
			music_on_off.setLayoutParams(music_on_offparams);
			ViewGroup.LayoutParams progressBarpatams=progressBar.getLayoutParams();
			progressBarpatams.width=(int) scale.getWindowwidth()/6;
			progressBarpatams.height=(int) scale.getWindowwidth()/6;
			progressBar.setLayoutParams(progressBarpatams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	/**
	 * Advances to the next track of the stored list kind and wraps around at the end. It only does
	 * this while "timeflag" is "my", which means playback was confirmed by message 4 and not
	 * switched off since. For example, with 3 member tracks a stored position "1" moves to 2,
	 * while "2" fails the check 2 < 3-1 and wraps to 0. The new position, name and duration are
	 * saved, and then the play request is sent with the stored url and flag.
	 */
	public void nextMusic() {
		Log.i("lrf", "timeflag  my     "+vipSp.getString("timeflag", ""));
		try {
			if(vipSp.getString("timeflag", "").equals("my")){
				if(vipSp.getString("position", "")!=null){
					Log.i("lrf", "vipSp.getString(position, )    "+vipSp.getString("position", ""));
					// getString never returns null here because the default is "", so this branch
					// always runs. If "position" was never stored, Integer.valueOf("") throws, and
					// the catch ends the method without playing anything.
					musicid =Integer.valueOf(vipSp.getString("position", ""));
				}else{
					musicid=0;
				}
				Log.i("lrf", "playflag  my ***    "+vipSp.getString("playflag", ""));
				Log.i("lrf", "musicid  my     "+musicid);
					if(vipSp.getString("playflag", "").equals("my")){
						// The check uses size()-1 so that only indices with a following item are
						// incremented. The last index and any out-of-range value fall through to a
						// restart at 0.
						if(musicid>=0&&musicid<attribute_MyMusic.size()-1){
							musicid++;
							editorsps("position", String.valueOf(musicid));
							musicnamenow.setText(attribute_MyMusic.get(musicid).getFilename());
							editorsps("musicname", attribute_MyMusic.get(musicid).getFilename());
							editorsps("musictime", attribute_MyMusic.get(musicid).getTimes());
							requestMyMusicPlay(vipSp.getString("playurl", ""), vipSp.getString("playflag", ""), attribute_MyMusic.get(musicid).getId());
						}else{
							musicid=0;
							editorsps("position", String.valueOf(musicid));
							musicnamenow.setText(attribute_MyMusic.get(musicid).getFilename());
							editorsps("musicname", attribute_MyMusic.get(musicid).getFilename());
							editorsps("musictime", attribute_MyMusic.get(musicid).getTimes());
							requestMyMusicPlay(vipSp.getString("playurl", ""), vipSp.getString("playflag", ""), attribute_MyMusic.get(musicid).getId());
						}
					}else if(vipSp.getString("playflag", "").equals("sys")){
						if(musicid>=0&&musicid<attribute_MusicLIst.size()-1){
							musicid++;
							editorsps("position", String.valueOf(musicid));
							musicnamenow.setText(attribute_MusicLIst.get(musicid).getMname());
							editorsps("musicname", attribute_MusicLIst.get(musicid).getMname());
							requestMyMusicPlay(vipSp.getString("playurl", ""), vipSp.getString("playflag", ""), attribute_MusicLIst.get(musicid).getMid());
						}else{
							musicid=0;
							editorsps("position", String.valueOf(musicid));
							musicnamenow.setText(attribute_MusicLIst.get(musicid).getMname());
							editorsps("musicname", attribute_MusicLIst.get(musicid).getMname());
							requestMyMusicPlay(vipSp.getString("playurl", ""), vipSp.getString("playflag", ""), attribute_MusicLIst.get(musicid).getMid());
						}
					}
				
					
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * The view fields are cleared and the SoundPool is released before the superclass call. Any
	 * click handler that ran after this would find sp released.
	 */
	@Override
	protected void onDestroy() {
		nullbutton(roombutton);
		mymusiclist=null;
		listlayout=null;
		notlayout=null;
		sp.release();
		super.onDestroy();
	}
	/**
	 * Setting resource 0 removes the button's background drawable.
	 */
	private void nullbutton(Button button){
		button.setBackgroundResource(0);
	}
	/**
	 * Gives each row of the member list a swipe menu with a single red delete item 90 dp wide. The
	 * menu item's index 0 maps to that delete action.
	 */
	private void zuoHua(){
		 SwipeMenuCreator creator = new SwipeMenuCreator() {

	            @Override
	            public void create(SwipeMenu menu) {
	                deleteItem = new SwipeMenuItem(getApplicationContext());
	                // Color.rgb takes red, green and blue in the range 0 to 255, written here in
	                // hex.
	                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
	                deleteItem.setWidth(dp2px(90));
	                deleteItem.setIcon(R.drawable.ic_delete);
	                menu.addMenuItem(deleteItem);
	            }

	            
	        };
	        mymusiclist.setMenuCreator(creator);
	        mymusiclist.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
	            @Override
	            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
	                switch (index) {	               
	                    case 0:
	                        // The server deletes the member's track; the list is then loaded again.
	                        requestDelMusic(attribute_MyMusic.get(position).getId());
	                        break;
	                   
	                }
	            }
	        });
	        mymusiclist.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
	            @Override
	            public void onSwipeStart(int position) {
	            }
	            @Override
	            public void onSwipeEnd(int position) {
	            }
	        });
	        // Returning false means the long press is not consumed, so the list's normal handling
	        // can still follow after the toast shows the row position.
	        mymusiclist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
						long id) {
					Toast.makeText(getApplicationContext(), position + " long click", Toast.LENGTH_SHORT).show();
					return false;
				}
			});
	}
	 /**
	  * Converts density-independent pixels to pixels for the current display. For example, 90 dp
	  * at a density of 3.0 gives 270 px. The float result is truncated by the int cast.
	  */
	 private int dp2px(int dp) {
	        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
	                getResources().getDisplayMetrics());
	    }
	 /**
	  * Both adapters are rebuilt whenever a new list arrives, because each one keeps the list
	  * object it was constructed with.
	  */
	 private MusicBoxAdapter adapter;
	 MyMusicAdapter myMusicAdapter; 
//音乐列表请求
	private void requestMusiclist() {
		// The spinner is hidden again only by the Handler's messages 0, 1 and 2. A failed request,
		// or a code other than "1", leaves it visible.
		progressBar.setVisibility(View.VISIBLE);
		timestamp= String.valueOf(System.currentTimeMillis());
		// The signature input is the plain concatenation hotelid + roomnum + timestamp + keyid.
		// The same millisecond timestamp is sent in its own field so the server can rebuild the
		// string.
		decode=hotelid+roomnum+timestamp+Utiles_Info.keyid;
		encode=encodefunction(decode);
		RequestParams xutilsParams= new RequestParams();
		xutilsParams.addBodyParameter("hotelid",hotelid);
		xutilsParams.addBodyParameter("roomnum",roomnum);
		xutilsParams.addBodyParameter("timestamp",timestamp);
		xutilsParams.addBodyParameter("verify",encode);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.musiclistparam, xutilsParams,new RequestCallBack<String>() {
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(MyMusicBox.this,"连接服务器失败......", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

				try {
					Log.i("lrf", "系统音乐列表  is   "+responseInfo.result);
					// Only a non-empty body that passes isGoodJson and contains the text "code" is
					// parsed. Anything else is dropped without a message to the user.
					if(responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)&&responseInfo.result.indexOf("code")!=-1){
						gsonMusicLists(responseInfo.result);
					}
					
				} catch (Exception e) {
					BuglyLog.i("lrf",responseInfo.result);
					e.printStackTrace();					
				}
			
			};
		
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
				
			}
		});
	}

//我的音乐列表请求
	private void requestMyMusic() {
		progressBar.setVisibility(View.VISIBLE);
		timestamp= String.valueOf(System.currentTimeMillis());	
		// Member-scoped requests sign memberid + timestamp + keyid instead of the hotel and room
		// ids.
		decode=memberid+timestamp+Utiles_Info.keyid;
		encode=encodefunction(decode);
		Log.i("lrf", "yinyue   is   "+memberid);
		RequestParams xutilsParams= new RequestParams();
		xutilsParams.addBodyParameter("memberid",memberid);
		xutilsParams.addBodyParameter("timestamp",timestamp);
		xutilsParams.addBodyParameter("verify",encode);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.mymusic, xutilsParams,new RequestCallBack<String>() {
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(MyMusicBox.this,"连接服务器失败......", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					Log.i("lrf", "我的音乐列表  is   "+responseInfo.result);
					if(responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)&&responseInfo.result.indexOf("code")!=-1){
						
						gsonMyMusicLists(responseInfo.result);
						
					}
					
				} catch (Exception e) {
					BuglyLog.i("lrf",responseInfo.result);
					e.printStackTrace();	
					
				}
			
			};
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}
			@Override
			public void onStart() {
				super.onStart();
				
			}
		});
	}
	//删除我的音乐
	private void requestDelMusic(String id) {
		timestamp= String.valueOf(System.currentTimeMillis());
		decode=memberid+timestamp+Utiles_Info.keyid;
		encode=encodefunction(decode);
		RequestParams xutilsParams= new RequestParams();
		xutilsParams.addBodyParameter("memberid",memberid);
		xutilsParams.addBodyParameter("id",id);
		xutilsParams.addBodyParameter("timestamp",timestamp);
		xutilsParams.addBodyParameter("verify",encode);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.delMusic, xutilsParams,new RequestCallBack<String>() {
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(MyMusicBox.this,"连接服务器失败......", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					if(responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)&&responseInfo.result.indexOf("code")!=-1){
						Attribute_Code_Message deleted=new GsonBuilder().create().fromJson(responseInfo.result, Attribute_Code_Message.class);
						if("1".equals(deleted.getCode())){
							requestMyMusic();//请求我的音乐
						}else{
							Toast.makeText(MyMusicBox.this,"删除失败", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					BuglyLog.i("lrf",responseInfo.result);
					e.printStackTrace();
				}
			};
		});
	}
	//音乐播放
		private void requestMyMusicPlay(String url,String flag,String id) {
			editorsps("playid", id); // 开关再打开时播放这一首
			timestamp= String.valueOf(System.currentTimeMillis());
			decode=hotelid+roomnum+timestamp+Utiles_Info.keyid;
			encode=encodefunction(decode);
			RequestParams xutilsParams= new RequestParams();
			if(flag.equals("sys")){
				xutilsParams.addBodyParameter("hotelid",hotelid);
				xutilsParams.addBodyParameter("roomnum",roomnum);
				xutilsParams.addBodyParameter("id",id);
				xutilsParams.addBodyParameter("timestamp",timestamp);
				xutilsParams.addBodyParameter("verify",encode);
			}else	if(flag.equals("my")){
				xutilsParams.addBodyParameter("hotelid",hotelid);
				xutilsParams.addBodyParameter("roomnum",roomnum);
				xutilsParams.addBodyParameter("memberid",memberid);
				xutilsParams.addBodyParameter("id",id);
				xutilsParams.addBodyParameter("timestamp",timestamp);
				xutilsParams.addBodyParameter("verify",encode);
			}

			HttpUtils httpUtils=new HttpUtils();
			httpUtils.send(HttpRequest.HttpMethod.POST, url, xutilsParams,new RequestCallBack<String>() {
				public void onFailure(HttpException error, String msg) {
					Toast.makeText(MyMusicBox.this,"连接服务器失败......", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						Log.i("lrf", "播放音乐  is   "+responseInfo.result);
						if(responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)&&responseInfo.result.indexOf("code")!=-1){
							gsonMusicPlay(responseInfo.result);
						}
						
					} catch (Exception e) {
						BuglyLog.i("lrf",responseInfo.result);
						e.printStackTrace();	
						
					}
					
				
				};

				@Override
				public void onLoading(long total, long current, boolean isUploading) {
					super.onLoading(total, current, isUploading);
				}
				@Override
				public void onStart() {
					super.onStart();
					
				}
			});
		}

		/**
		 * The response is read as a list of maps and only the first entry is used. Its "message"
		 * value is itself the JSON array of system tracks when "code" is "1". For "-1" or "0" the
		 * message text is shown as a toast, and any other code is ignored.
		 */
		private void gsonMusicLists(String responString) {
			
			Gson gson=new GsonBuilder().create();
			String	codeJson;
			String messageJson;
			ArrayList<Map<String,String>>  array=Params_HttpUtils.getListMapByJson(responString);
			if(array.size()>0){
				Map<String,String>map=array.get(0);
				codeJson=map.get("code");
				messageJson=map.get("message");
				try {
					if(codeJson.equals("1")){
						attribute_MusicLIst=gson.fromJson(messageJson, new TypeToken<ArrayList<AttributeClockMusicList>>() {
							}.getType());
						if(attribute_MusicLIst!=null){
							// The first track becomes the default only when no play choice is
							// found and the list has one.
							if(attribute_MusicLIst.size()>0&&vipSp.getString("playurl", "").equals("")&&vipSp.getString("playflag", "").equals("")&&vipSp.getString("playid", "").equals("")){
								editorsps("playurl", Utiles_Info.musicPlay);
								editorsps("playflag", "sys");
								editorsps("playid", attribute_MusicLIst.get(0).getMid());
								editorsps("position", "0");
								editorsps("musicname", attribute_MusicLIst.get(0).getMname());
								musicnamenow.setText(attribute_MusicLIst.get(0).getMname());
							}
							// The message is sent from here instead of updating the list directly,
							// so the list is bound in the same place as the tab colours and
							// layouts are set.
							handler.sendEmptyMessage(1);//系统音乐列表
						}else{
							handler.sendEmptyMessage(2);							
						}						
					}else	if(codeJson.equals("-1")||codeJson.equals("0")){
						Toast.makeText(this, messageJson, Toast.LENGTH_LONG).show();// 0 参数错误
						
					}
				} catch (Exception e) {
					BuglyLog.i("lrf",String.valueOf(attribute_MusicLIst.size()));
					e.printStackTrace();
				}
			}				
			
		}
		/**
		 * The member list response nests its data: "message" holds an object with "count",
		 * "maxCount" and "musicList", and "musicList" holds the track array. A count of "0" shows
		 * the "no music" layout. Any other count parses the tracks and, when nothing is stored
		 * yet, makes item 0 the default "my" play choice before message 0 binds the list.
		 */
		private void gsonMyMusicLists(String responString) {
			ArrayList<Map<String,String>>messagearray;
			String	codeJson;
			String messageJson;
			String countJson;
			String max;
			String musicListJson;
			Gson gson=new GsonBuilder().create();
			ArrayList<Map<String,String>>  array=Params_HttpUtils.getListMapByJson(responString);
			if(array.size()>0){
				Map<String,String>map=array.get(0);
				codeJson=map.get("code");
				messageJson=map.get("message");
				try {
					if(codeJson.equals("1")){
						messagearray=Params_HttpUtils.getListMapByJson(messageJson);
						if(messagearray.size()>0){
							Map<String,String>messagemap=messagearray.get(0);
							countJson=messagemap.get("count");
							max=messagemap.get("maxCount");
							musicListJson=messagemap.get("musicList");		
							// count is compared as a string, so only the exact text "0" counts as
							// empty. A missing "count" key leaves countJson null and the call
							// throws into the catch below.
							if(countJson.equals("0")){								
								handler.sendEmptyMessage(2);
							}else {
								attribute_MyMusic=gson.fromJson(musicListJson,new TypeToken<ArrayList<Attribute_MyMusic>>(){}.getType());
								if(attribute_MyMusic!=null){
									if(vipSp.getString("playurl", "").equals("")&&vipSp.getString("playflag", "").equals("")&&vipSp.getString("playid", "").equals("")){
										Log.i("lrf", "my");
										editorsps("playurl", Utiles_Info.musicCustomerPlay);
										editorsps("playflag", "my");
										editorsps("playid", attribute_MyMusic.get(0).getId());
										editorsps("position", "0");
										editorsps("musicname", attribute_MyMusic.get(0).getFilename());
										editorsps("musictime",attribute_MyMusic.get(0).getTimes() );
										musicnamenow.setText(attribute_MyMusic.get(0).getFilename());
									}
									handler.sendEmptyMessage(0);									
								}
							}
							
						}
						
						
					
					}else	if(codeJson.equals("-1")){
						
					}else	if(codeJson.equals("0")){
						
					}
				} catch (Exception e) {
					BuglyLog.i("lrf",String.valueOf(attribute_MusicLIst.size()));
					e.printStackTrace();
				}
			}				
			
		}

	
	
	//音响开关
	private void requestOn_Off(){
		timestamp= String.valueOf(System.currentTimeMillis());
		decode=hotelid+roomnum+timestamp+Utiles_Info.keyid;
		encode=encodefunction(decode);
		requestParams_HttpUtils=new RequestParams_HttpUtils(MyMusicBox.this);
		RequestParams xutilsParams= new RequestParams();
		xutilsParams.addBodyParameter("hotelid",hotelid);
		xutilsParams.addBodyParameter("roomnum",roomnum);
		xutilsParams.addBodyParameter("timestamp",timestamp);
		xutilsParams.addBodyParameter("verify",encode);
		
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.soundoffparam, xutilsParams,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(MyMusicBox.this,"连接服务器失败......", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				responString=responseInfo.result;
							
				
				try {
					Log.i("lrf", "responString 音响开关 is   "+responString);
					if(responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)&&responseInfo.result.indexOf("code")!=-1){
						Gson gson=new GsonBuilder().create();
						attribute_on_off=gson.fromJson(responString, Attribute_Code_Message.class);						
						if(attribute_on_off.getCode().equals("1")){
							 if(on_off_flags){
								 Log.i("lrf", "music_off");
								 editorsps("timeflag", "");
								 stopService(intentService);//关闭后台音响
								 music_on_off.setBackgroundResource(R.drawable.music_off_selector);
								 on_off_flags=false;
							 }else{
								 Log.i("lrf", "music_on");
								 requestMyMusicPlay(vipSp.getString("playurl", ""), vipSp.getString("playflag", ""), vipSp.getString("playid", ""));
								 music_on_off.setBackgroundResource(R.drawable.music_on_selector);
								 on_off_flags=true;
							 }						
						}	
					}
				
				} catch (Exception e) {
					BuglyLog.i("lrf",responString);
					e.printStackTrace();
				}	
			
			}
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}
			@Override
			public void onStart() {
				super.onStart();				
			}
		});
	}
	//音乐盒子状态请求
    private void requestMusicBoxState(){
    	timestamp= String.valueOf(System.currentTimeMillis());
    	decode=hotelid+roomnum+timestamp+Utiles_Info.keyid;
    	encode=encodefunction(decode);
		RequestParams xutilsParams= new RequestParams();
		xutilsParams.addBodyParameter("hotelid",hotelid);
		xutilsParams.addBodyParameter("roomnum",roomnum);
		xutilsParams.addBodyParameter("timestamp",timestamp);
		xutilsParams.addBodyParameter("verify",encode);
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, Utiles_Info.offstateparam, xutilsParams,new RequestCallBack<String>() {
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(MyMusicBox.this,"连接服务器失败......", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
					responString=responseInfo.result;
						
				try {
					Log.i("lrf", "音乐状态  is   "+responString);
					if(responseInfo.result!=null&&responseInfo.result.length()>0&&Params_HttpUtils.isGoodJson(responseInfo.result)&&responseInfo.result.indexOf("code")!=-1){
						gsonMusicState(responString);
					}
					
				} catch (Exception e) {
					BuglyLog.i("lrf",responString);
					e.printStackTrace();	
					
				}
				
			
			};
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
			}
			@Override
			public void onStart() {
				super.onStart();				
			}
		});
	}
    /**
     * Only the exact state "playing" counts as on, and every other value sets the off icon and
     * hides the track name. On code "1" the device fields model, version, stbid, hw, state, uptime
     * and dev_mac are copied into "vipinfo" under the same names. Codes "-1" and "0" change
     * nothing.
     */
    private void gsonMusicState(String responString) {
 		Gson gson;
 		String	codeJson;
 		String messageJson;
 		ArrayList<Map<String,String>> array;
 		gson=new GsonBuilder().create();
 		array=Params_HttpUtils.getListMapByJson(responString);
 		if(array.size()>0){
 			Map<String,String> map=array.get(0);
 			codeJson=map.get("code");
 			messageJson=map.get("message");
 			if(codeJson.equals("1")){
 				attribute_MusicState=	gson.fromJson(messageJson, Attribute_MusicState.class);
 				// The shown name comes from the stored "musicname" rather than from the server, so
 				// it is whatever this app last chose.
 				if(attribute_MusicState.getState().equals("playing")){
 					 music_on_off.setBackgroundResource(R.drawable.music_on_selector);
 					 musicnamenow.setText(vipSp.getString("musicname", ""));
 					 musicnamenow.setVisibility(View.VISIBLE);
 					 on_off_flags=true;
 				}else{
 					musicnamenow.setVisibility(View.INVISIBLE);
 					on_off_flags=false;
 					 music_on_off.setBackgroundResource(R.drawable.music_off_selector);
 				}
 				editorsps("model",attribute_MusicState.getModel());
 				editorsps("version",attribute_MusicState.getVersion());
 				editorsps("stbid",attribute_MusicState.getStbid());
 				editorsps("hw",attribute_MusicState.getHw());
 				editorsps("state",attribute_MusicState.getState());
 				editorsps("uptime",attribute_MusicState.getUptime());
 				editorsps("dev_mac",attribute_MusicState.getDev_mac());
 			}else	if(codeJson.equals("-1")||codeJson.equals("0")){
 				
 			} 				
 			}
 	
 		
 	}
    /**
     * The play response is only checked for code "1", which leads to Handler message 4. The
     * message text is read but not used, and other codes leave the screen unchanged.
     */
    private void gsonMusicPlay(String responString) {
 		Gson gson;
 		String	codeJson;
 		String messageJson;
 		ArrayList<Map<String,String>> array;
 		gson=new GsonBuilder().create();
 		array=Params_HttpUtils.getListMapByJson(responString);
 		if(array.size()>0){
 			Map<String,String> map=array.get(0);
 			codeJson=map.get("code");
 			messageJson=map.get("message");
 			try {
 				if(codeJson.equals("1")){
 						handler.sendEmptyMessage(4);
 				}else	if(codeJson.equals("-1")||codeJson.equals("0")){
 					
 				}
 			} catch (Exception e) {
 				BuglyLog.i("lrf",String.valueOf(attribute_MusicLIst.size()));
 				e.printStackTrace();
 			}
 		}				
 		
 	}
	/**
	 * Every key goes to the "vipinfo" file through the shared editor. commit writes synchronously
	 * on the calling thread, so a value is readable right after the call, and each call saves only
	 * the keys put so far.
	 */
	private void editorsps(String key,String value) {
		vipEditor.putString(key, value);
		vipEditor.commit();
	}
	/**
	 * Encodes the given string with AES256Cipher.AES_Encode and its key, then removes newline
	 * characters so the value fits on one line as a form field. Any listed crypto or encoding
	 * exception is printed and null is returned, which is then sent as the verify value.
	 */
	private String encodefunction(String decode) {
		String edcodeString=null;
		try {	
			edcodeString= AES256Cipher.AES_Encode(decode, AES256Cipher.key).replaceAll("\n","");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		return edcodeString;			
	}
	 /**
	  * Builds system track rows from the list given to the constructor. getItem returns the
	  * position itself rather than the track, and getCount returns 0 for a null list.
	  */
	 public class MusicBoxAdapter extends BaseAdapter {	    
	    	View view=null;
	    	ArrayList<AttributeClockMusicList> attribute_MusicLIst;
	        private Context context;
	        private ViewHolder holder;
			private LayoutInflater inflater;
	        public MusicBoxAdapter(ArrayList<AttributeClockMusicList>  attribute_MusicLIst, Context context)
	        {
	        	  this.attribute_MusicLIst=attribute_MusicLIst;
	        	  this.context=context;
	        }
	        @Override
	        public int getCount() {
	        	try {
	        	if(attribute_MusicLIst!=null){
	        		return attribute_MusicLIst.size();
	        	}
	        	} catch (Exception e) {
				e.printStackTrace();
	        	}
	        	return 0;
	        }
	        @Override
	      public Object getItem(int position) {
	        	return position;
	        }

	        @Override
	      public long getItemId(int position) {
	        	return position;
	        }

	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
		        	// Rows are reused: a new view and holder are made only when none is passed in.
		        	// Otherwise the holder stored in the view's tag is taken back, so only the
		        	// name text is set for each position.
		        	if (convertView==null) {
		                 holder = new ViewHolder();
		                 inflater = LayoutInflater.from(context);
		                 convertView = inflater.inflate(R.layout.musicbox, null);
		                 holder.musicname = (TextView) convertView
		                         .findViewById(R.id.musicname);
		                 convertView.setTag(holder);
					}else{
						holder=(ViewHolder)convertView.getTag();	
					}
	        		 holder.musicname.setText(attribute_MusicLIst.get(position).getMname());
	             return convertView;
	            
	        }

	        private final class ViewHolder {
	            private TextView  musicname;
	            private Button btnDel;
	            private ImageView topline;
	            private ImageView buttomline;
	        }
	        }
	 
	 

	 /**
	  * The same row layout and reuse pattern as MusicBoxAdapter, but for the member's tracks. Here
	  * getItem returns the track object itself, and rows show the file name.
	  */
	 public class MyMusicAdapter extends BaseAdapter {
		    
		    	View view=null;
		    	private ArrayList<Attribute_MyMusic> attribute_MyMusic;
		        private Context context;
		        private ViewHolder holder;
				private LayoutInflater inflater;
		        public MyMusicAdapter(ArrayList<Attribute_MyMusic> attribute_MyMusic, Context context)
		        {
		        	  this.attribute_MyMusic=attribute_MyMusic;
		        	  this.context=context;
		        }
		        @Override
		        public int getCount() {
		        	try {
		        	if(attribute_MyMusic!=null){
		        		return attribute_MyMusic.size();
		        	}
		        	} catch (Exception e) {
					e.printStackTrace();
		        	}
		        	return 0;
		        }
		        @Override
		      public Object getItem(int position) {
		        	return attribute_MyMusic.get(position);
		        }

		        @Override
		      public long getItemId(int position) {
		        	return position;
		        }

		        @Override
		        public View getView(int position, View view, ViewGroup parent) {
			        	if (view==null) {
			                 holder = new ViewHolder();
			                 inflater = LayoutInflater.from(context);
			                 view = inflater.inflate(R.layout.musicbox, null);
			                 holder.musicname = (TextView) view
			                         .findViewById(R.id.musicname);
			                 view.setTag(holder);
						}else{
							holder=(ViewHolder)view.getTag();	
						}
		        		 holder.musicname.setText(attribute_MyMusic.get(position).getFilename());
		        		 
		             return view;
		            
		        }

		        private final class ViewHolder {
		            private TextView  musicname;
		            private Button btnDel;
		            private ImageView topline;
		            private ImageView buttomline;
		        }
		        }
}
