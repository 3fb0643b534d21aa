/*
 * Wraps a Umeng share controller in three steps that must run in order: construct, setShare, then
 * openShare. The constructor swaps in a controller for the given descriptor, turns off location
 * and calls getSupport to choose, remove and order the panel's platforms. setShare loads one image
 * plus text and links into generic, Sina, WeChat and WeChat Moments content. openShare then shows
 * the panel.
 */
package cn.com.solroro.MyClass;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMWXHandler;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;

public class BarShare {
    public static String    IMG_TYPE_WEB = "web";
    public static String    IMG_TYPE_RES = "res";
    public static String    IMG_TYPE_LOC = "loc";
    private Activity mAct = null;
    /**
     * Static, so every instance shares it. Each constructor call replaces it, and an older
     * instance's setShare or openShare then acts on the newest controller.
     */
    public static UMSocialService   mController = 
                                    UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
    public static String wwwUrl = "http://www/umeng.com/social";
    /**
     * Passed as the WeChat app id to both the WeChat and the Moments handler in setShare.
     */
    public String appID = "YOUR_WECHAT_APP_ID";

    public BarShare(Activity act,String type)
    {
        mAct = act;
        mController = UMServiceFactory.getUMSocialService(type, RequestType.SOCIAL);
        // 设置分享内容中不带地理位置
        mController.getConfig().setDefaultShareLocation(false);
        // Must follow the reassignment above, because getSupport configures whatever mController
        // currently holds.
        getSupport();
    }

    private Activity getActivity()
    {
        return mAct;
    }
    
    private void getSupport()
    {
        // 设置显示的新浪、微信、朋友圈、QQ、QQ空间
         mController.getConfig().setPlatforms(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                                              SHARE_MEDIA.QZONE);
        // 移除不显示的分享平台
         mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS,SHARE_MEDIA.DOUBAN,
                                               SHARE_MEDIA.TENCENT);
        // 重新排列位置
         mController.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,
                                    SHARE_MEDIA.QZONE);
        // QZone share permission and Sina SSO are switched on, and a Sina follow is added for the
        // listed account id.
        mController.getConfig().setQZoneAddSharePermission(true);

        // 开启新浪微博SSO
        mController.getConfig().openSinaSso();
        // 新浪微博添加关注
        mController.getConfig().addFollow(SHARE_MEDIA.SINA, new String[] {"1312616218"});
    }
    
    /**
     * imgurl is a resource id, not a URL; one UMImage built from it is reused by all four
     * contents. The generic content links to the static wwwUrl, while Sina, WeChat and Moments use
     * contentUrl. title is applied only to the two WeChat targets.
     */
    public void setShare(String types, String title, String content,int imgurl, String contentUrl)
    {
        // 设置要分享的内容 localImage
        UMImage localImage = new UMImage(getActivity(), imgurl);
        // 设置分享内容
        mController.setAppWebSite(wwwUrl);
        mController.setShareContent(content);
        mController.setShareMedia(localImage);
        // 新浪微博
        SinaShareContent sinaMedia = new SinaShareContent();
        sinaMedia.setAppWebSite(contentUrl);
        sinaMedia.setShareContent(content);
        sinaMedia.setShareImage(localImage);
        mController.setShareMedia(sinaMedia);

        // 微信分享
        UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(getActivity(), appID,contentUrl);
        wxHandler.setWXTitle(title);
        wxHandler.setContentURL(contentUrl);

        WeiXinShareContent weixinMedia = new WeiXinShareContent();
        weixinMedia.setAppWebSite(contentUrl);
        // 设置分享文字
        weixinMedia.setTitle(title);
        weixinMedia.setShareContent(content);
        // 设置分享图片及跳转URL
        weixinMedia.setShareImage(localImage);
        weixinMedia.setTargetUrl(contentUrl);
        mController.setShareMedia(weixinMedia);

        //微信朋友圈
        UMWXHandler wxCircleHandler = mController.getConfig().supportWXCirclePlatform(getActivity(), appID, contentUrl);
        wxCircleHandler.setCircleTitle(title);
        wxCircleHandler.setContentURL(contentUrl);

        // 设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setAppWebSite(contentUrl);
        circleMedia.setTitle(title);
        circleMedia.setShareContent(content);
        circleMedia.setShareImage(localImage);
        circleMedia.setTargetUrl(contentUrl);
        mController.setShareMedia(circleMedia);
        
    }

    /**
     * Shows the panel with whatever setShare last placed on the shared controller, so call
     * setShare first.
     */
    public void openShare()
    {
        // 打开分享面板
        mController.openShare(getActivity(),false);
    }
}
