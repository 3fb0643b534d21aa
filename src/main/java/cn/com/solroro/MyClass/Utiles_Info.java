package cn.com.solroro.MyClass;

/**
 * 服务器接口地址：每个接口都是 index.php?m=Orange&a=<接口名>，keyid 是签名(verify)用的密钥号。
 */
public class Utiles_Info {

	private static final String HOST = "http://app.roomctl.example:82/index.php?m=Orange&a=";

	public static String keyid = "YOUR_KEY_ID";

	public static String landingparams = HOST + "landingparams";
	public static String phoneparams = HOST + "phoneparams";
	public static String smsparams = HOST + "smsparams";
	public static String addUser = HOST + "addUser";
	public static String renewPW = HOST + "renewPW";
	public static String statement = HOST + "statement";
	public static String checkBind = HOST + "checkBind";
	public static String userinfoparam = HOST + "userinfoparam";
	public static String open_doorparam = HOST + "open_doorparam";
	public static String bandinparams = HOST + "bandinparams";
	public static String movieparam = HOST + "movieparam";
	public static String homestateparams = HOST + "homestateparams";
	public static String homeparams = HOST + "homeparams";
	public static String dimmer = HOST + "dimmer";
	public static String airconditionparams = HOST + "airconditionparams";
	public static String mymusic = HOST + "mymusic";
	public static String setMusic = HOST + "setMusic";
	public static String delMusic = HOST + "delMusic";
	public static String uploadfiledata = HOST + "uploadfiledata";
	public static String musiclistparam = HOST + "musiclistparam";
	public static String musicPlay = HOST + "musicPlay";
	public static String musicCustomerPlay = HOST + "musicCustomerPlay";
	public static String offstateparam = HOST + "offstateparam";
	public static String soundoffparam = HOST + "soundoffparam";
	public static String soundparam = HOST + "soundparam";
	public static String qiehuanparams = HOST + "qiehuanparams";
	public static String tv = HOST + "tv";
	public static String doorlock_selectparamss = HOST + "doorlock_selectparamss";
	public static String letterSort_selectparams = HOST + "letterSort_selectparams";
	public static String orderList_selectparams = HOST + "orderList_selectparams";
	public static String details_selecturl = HOST + "details_selecturl";
}
