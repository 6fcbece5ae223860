/*
 * Runs a Cocos2d-x game activity and lays web-based ad and promotion views, plus interstitials
 * from the AdMob, Unity Ads and nend SDKs, over its GL surface. Native game code drives it through
 * static entry points, mainly change_stage, which calls change_stage_internal to count scenes and
 * pick at most one interstitial or overlay to show. Settings come from a hidden data WebView:
 * load_data creates it, getAdIdTask fetches the advertising ID and then loads the page with a
 * device query, and onPageFinished feeds page values into MyJavaScriptInterface. Its setParams
 * method fills the static settings, scales view sizes, starts the SDKs and replays the current
 * stage. All state lives in static fields reached through myActivity, and view work is always
 * posted to the UI thread with runOnUiThread.
 */
package net.peldavio.kaimono;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.nend.android.NendAdInterstitialVideo;
import net.nend.android.NendAdVideo;
import net.nend.android.NendAdVideoListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * State is kept in static fields and reached through the static myActivity, so the static methods
 * called from native code and the JavaScript bridge can act on the current instance without
 * holding a reference to it.
 */
public class kaimono extends Cocos2dxActivity {

    
    //C++ API
    private native int AgeConfirmed();
    /**
     * AgeOver12 and the AgeConfirmed declaration above return ints that load_data compares with 1;
     * any other value counts as "no".
     */
    private native int AgeOver12();
    private native void directorEnd();
    private native void nativeBackAction();
    private native void nativeCloseWebView();
    /**
     * Only setLocalizacionLanguage calls this, always with the arguments 1 and 2, and it throws
     * away the result.
     */
    private native int nativeAdd(int h,int w);
    private native void nativeStopSound();
    private native void nativeResume();
    private native void nativePause();
    private native void nativefadeInSound();
    private native void nativefadeOutSound();
    private native void nativePlaySound();
    /**
     * load_nativeVideo_view and the AdMob volume code both treat a return value of 1 as muted game
     * sound and any other value as sound on.
     */
    private native int mute();
    //C++ API終わり
    
    private String TAG="tag";
    
    /**
     * Set in onCreate before anything else. Every static method dereferences it, so none of them
     * may run before the activity has been created.
     */
    private static kaimono myActivity;//メインアクティビティの格納　staticでどこからでもたどれるようにしてある。いろいろ便利。
    
    
    /**
     * Only load_data ever sets this to true, and only onCreate sets it back to false. get_query
     * adds the advertising ID to outgoing queries only while it is true.
     */
    private static Boolean age_over_12;
    /**
     * Stays empty until getAdIdTask finishes, and stays empty for good if the ID lookup throws one
     * of the exceptions that task catches.
     */
    private static String ADID;//ＧＯＯＧＬＥ広告のＩＤ
    /**
     * Comma-separated package names copied from the data page. get_installed_app checks each one
     * against the device to build the installedApp parameter.
     */
    private static String all_app_list;
    /**
     * Holds the last stage passed to change_stage, so setParams can replay the decision for the
     * scene that is on screen when new settings arrive.
     */
    private static String nowstage;//現在どのステージにいるのかを保持しておく。
    
    /**
     * Chooses how setParams turns configured sizes into pixels: true scales by screen width, false
     * by display density. True also adds htmlzoom to every query.
     */
    private static Boolean scalefit;
    /**
     * tabletScale and phoneScale are multipliers. setParams picks one by comparing the screen
     * diagonal from getInch with targetTabletInch.
     */
    private static double tabletScale;
    private static double phoneScale;
    private static double targetTabletInch;//ディバイスのインチ
    /**
     * Written by setParams as the width scale times the device multiplier, then sent as the
     * htmlzoom query parameter while scalefit is true.
     */
    private static double htmlzoom;//webviewのzoom率をGETパラメータとしてWEB側に送る
    
    //広告を表示するシーンを一覧化
    private static String start_scene_ad;
    /**
     * These five values say what change_stage_internal shows for the stages start, how, game, more
     * and end. icon, icon_r, ad, ad_r, ad_top, ad_top_r and adicon show something; any other
     * value, including the default "none", hides every overlay.
     */
    private static String help_scene_ad;
    private static String game_scene_ad;
    private static String end_scene_ad;
    private static String more_scene_ad;
    
    /**
     * Set true by invokeNativeStopSound and false by invokeNativePlaySound, just before the
     * matching native call.
     */
    private static Boolean stop_sound;//cocos2d-xのサウンドの状態を保持する。trueの時はサウンドを止めている時。
    
    
    // FOR ADD
    private static Boolean AD_already_showed; // 広告を表示したら立てる。次切り替わるシーンでは広告を表示しない。
    /**
     * Raw string from the useAdBack setting. It is only handed back unchanged by get_useAdBack.
     */
    private static String useAdBack;
    
    // FOR AD (nend)
    private static int nend_cap;
    /**
     * When true, stages named "end" advance nend_count. Once nend_count reaches nend_timming,
     * show_nend is tried, unless nend_cap is non-zero and nend_showed_count has reached it.
     */
    private static Boolean active_nend;
    private static int nend_timming;
    private static int nend_count;
    private static int nend_showed_count;
    /**
     * The spot/key pairs are passed to NendAdInterstitialVideo and to its fallback fullboard in
     * init_nend. Both come from setParams (n_itv_* and n_fb_*).
     */
    static private String NEND_INT_VIDEO_KEY;
    static private int NEND_INT_VIDEO_SPOT;
    static private String NEND_FULLBOARD_KEY;
    static private int NEND_FULLBOARD_SPOT;
    /**
     * A single shared interstitial. init_nend releases the previous instance before it builds a
     * new one, so repeated settings loads do not keep old ads alive.
     */
    static private NendAdInterstitialVideo mNendAdInterstitialVideo;

    // FOR ADMOB (google)
    private static boolean active_admob;
    /**
     * Same counting scheme as nend: admob_count counts "end" stages up to admob_timming, and
     * admob_cap limits the number of shows, where 0 means no limit.
     */
    private static int admob_timming;
    private static int admob_cap;
    private static String ADMOB_INTERSTITIAL_ID;
    /**
     * Created by init_admob only. show_admob reads it without a null check, so it must be
     * initialised first, which setParams does whenever active_admob is true.
     */
    static private com.google.android.gms.ads.InterstitialAd admob_interstitial;
    private static int admob_count;
    private static int admob_showed_count;
    
    
    // FOR Unity (unity)
    private static boolean active_unity;
    
    /**
     * Counting fields for Unity Ads, which work the same way as the AdMob and nend counters in
     * change_stage_internal. UNITY_ID is the game ID passed to UnityAds.initialize.
     */
    private static int unity_timming;
    private static int unity_cap;
    private static int unity_count;
    private static int unity_showed_count;
    static private String UNITY_ID;
    
    
    // FOR DATA VIEW
    private static String dataview_url;
    /**
     * The hidden settings view. It is never added to the layout; it only loads the data page and
     * calls into MyJavaScriptInterface.
     */
    private static WebView dataWebView;
    
    
    // FOR ICON VIEW
    private static String iconview_url;
    /**
     * Loaded from iconview_height in settings units, then turned into pixels by setParams.
     * show_icon_view uses it as both the height and the distance from the bottom edge.
     */
    private static int iconViewHeight;
    /**
     * Set by the icon_r scene value. From then on, every later show_icon_view on an existing icon
     * view also reloads its page.
     */
    private static Boolean reload_icon;
    
    /**
     * The icon layout and its WebView are created together on the first show_icon_view and then
     * reused for the life of the activity.
     */
    private static WebView iconWebView;
    private static LinearLayout iconLayout;
    
    
    
    // FOR AD VIEW
    private static String adview_url;
    /**
     * Height of the cross-button banner, scaled to pixels in setParams. isAdPosiTop is set by
     * change_stage_internal just before showAdView and picks the top or the bottom edge.
     */
    private static int adViewHeight;
    private static Boolean isAdPosiTop;
    /**
     * The name of the stage on which change_stage_internal calls reload_ad_view. The default
     * "none" matches no stage name used by the scene table.
     */
    private static String ad_reload_timming;
    /**
     * Set by show_ad_view and cleared by reload_ad_view after a reload, so the banner is only
     * reloaded if it has been shown since the last reload.
     */
    private static Boolean ad_showed;
    
    private static WebView adWebView;
    private static LinearLayout adLayout;
    
    
    // FOR MORE VIEW
    private static String moreview_url;
    private static WebView moreWebView;
    /**
     * Container for middleWebView, filled in by make_middle_view. hide_middle_view and
     * show_middle_view test it to know whether the middle view exists yet.
     */
    private static LinearLayout middleLayout;
    
    
    // FOR MY AD VIEW
    private static String MYAD_view_url;
    /**
     * MYAD settings: the page URL, the height and bottom margin in pixels after setParams, and the
     * stage counter MYAD_count, which starts at 1.
     */
    private static int MYADViewHeight;
    private static int MYAD_count;
    private static float MYADViewBottomMargin;
    /**
     * Matched with check_string, which searches for the stage name inside this string, so a list
     * such as "start,end" matches both stages.
     */
    private static String MYAD_ad_scene;
    private static String MYAD_reload_timming;
    /**
     * MYAD_ad_view_timming is N in "show on every Nth matching stage". MYAD_showed records a show
     * so the next reload_MYAD_view reloads the page.
     */
    private static int MYAD_ad_view_timming;
    private static Boolean MYAD_showed;

    private static WebView MYADWebView;
    private static LinearLayout MYADLayout;
    
    /**
     * Once MYAD_showed_count reaches a non-zero MYAD_cap, MYAD_active becomes false and
     * change_stage_internal never shows this view again.
     */
    private static int MYAD_cap;
    private static int MYAD_showed_count;
    private static Boolean MYAD_active;
    
    
    // FOR BIG AD VIEW
    private static String big_view_url;
    /**
     * The big, middle and small overlays each use the same set of fields as MYAD: a URL, a margin,
     * a height, a counter starting at 1, a scene list, a reload stage, a timing, a shown flag, a
     * cap and an active flag.
     */
    private static float bigViewBottomMargin;
    private static int bigViewHeight;
    private static int big_cap;
    private static int big_count;
    private static int big_showed_count;
    private static String big_ad_scene;
    private static String big_reload_timming;
    private static int big_ad_view_timming;
    private static Boolean big_showed;
    
    private static WebView bigWebView;
    private static LinearLayout bigLayout;
    
    /**
     * Cleared in change_stage_internal when big_cap is reached. Only onCreate sets it back to
     * true.
     */
    private static Boolean big_active;
    
    
    // FOR MIDDLE AD VIEW
    private static String middle_view_url;
    private static float middleViewBottomMargin;
    private static int middleViewHeight;
    private static int middle_count;
    private static String middle_ad_scene;
    private static String middle_reload_timming;
    private static int middle_ad_view_timming;
    private static Boolean middle_showed;
    private static WebView middleWebView;
    private static int middle_cap;
    private static int middle_showed_count;
    /**
     * Same role as big_active, for the middle overlay.
     */
    private static Boolean middle_active;
    
    //　FOR SMALL AD VIEW
    private static String small_view_url;
    private static float smallViewBottomMargin;
    private static int smallViewHeight;
    private static int small_count;
    private static String small_ad_scene;
    private static String small_reload_timming;
    private static int small_ad_view_timming;
    private static Boolean small_showed;
    private static WebView smallWebView;
    private static LinearLayout smallLayout;
    private static int small_cap;
    private static int small_showed_count;
    /**
     * Same role as big_active, for the small overlay.
     */
    private static Boolean small_active;

    
    // FOR NATIVE VIDEO
    private static String nativeVideo_url;
    /**
     * The native video overlay uses the same scheme. nativeVideo_timming sets how often the
     * overlay appears, and nativeVideo_video_timming sets on which shows the page is told
     * showVideo=true.
     */
    private static String nativeVideo_scene;
    /**
     * When true, load_nativeVideo_view always sends mute=true, whatever the game's own mute state
     * is.
     */
    private static Boolean nativeVideo_mute;
    private static Boolean nativeVideo_loop;
    private static int nativeVideo_timming;
    private static int nativeVideoHeight;
    private static int nativeVideoBottomMargin;
    private static String nativeVideo_reload_timming;
    private static int nativeVideo_count;
    private static int nativeVideo_showed_count;
    private static Boolean nativeVideo_showed;
    private static WebView nativeVideoView;
    private static LinearLayout nativeVideoLayout;
    /**
     * Cleared once nativeVideo_showed_count reaches a non-zero nativeVideo_cap. After that, both
     * change_stage_internal and load_nativeVideo_view skip the video.
     */
    private static Boolean nativeVideo_active;

    private static int nativeVideo_cap;
    /**
     * Used as a modulus in load_nativeVideo_view. With 3, shows 3, 6, 9 and so on get
     * showVideo=true, and 0 means every show does.
     */
    private static int nativeVideo_video_timming;
    
    
    
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
        // super.onCreate runs first so the Cocos2d-x surface exists before any static state is set
        // up.
        super.onCreate(savedInstanceState);
        
        // Stored before the other fields are reset, so static helpers reached during or after
        // creation can find this instance.
        myActivity=this;//自分自身のオブジェクトを静的変数へ
        
        // Static fields outlive an activity instance, so each is reset here. A re-created activity
        // then starts with fresh counters, default settings and null view references instead of
        // the old ones.
        age_over_12=false;//初期値、１２歳以下
        ADID="";
        all_app_list="";
        nowstage="start";//最初はstartステージから始まる。
        
        // These defaults apply until the data page sends scalefit, tabletScale, phoneScale or
        // targetTabletInch.
        scalefit=true;
        tabletScale=0.7;
        phoneScale=0.9;
        targetTabletInch=6.0;
        htmlzoom=1.0;
        
        start_scene_ad="none";
        help_scene_ad="none";
        game_scene_ad="none";
        end_scene_ad="none";
        more_scene_ad="none";
        
        stop_sound=false;
        AD_already_showed=false;
        useAdBack="false";
        
        nend_cap=0;
        active_nend=false;
        // By default an interstitial becomes due on every fifth "end" stage, counted separately
        // for nend, AdMob and Unity Ads.
        nend_timming=5;
        nend_count=0;
        nend_showed_count=0;
        NEND_INT_VIDEO_KEY="";
        NEND_INT_VIDEO_SPOT=0;
        NEND_FULLBOARD_KEY="";
        NEND_FULLBOARD_SPOT=0;
        
        active_admob=false;
        admob_timming=5;
        admob_cap=0;
        ADMOB_INTERSTITIAL_ID="";
        admob_count=0;
        admob_showed_count=0;
        
        active_unity=false;
        unity_timming=5;
        unity_cap=0;
        unity_count=0;
        unity_showed_count=0;
        
        // The only built-in settings address. Every other URL and setting reaches the app through
        // the page loaded from here.
        dataview_url="https://maker.example/mini_ad_page/data_android_kaimono.htm";
        dataWebView=null;
        
        iconview_url="";
        iconViewHeight=0;
        reload_icon=false;
        iconWebView=null;
        iconLayout=null;
        
        adview_url="";
        adViewHeight=0;
        ad_reload_timming="none";
        ad_showed=false;
        adWebView=null;
        adLayout=null;
        
        moreview_url="";
        moreWebView=null;
        middleLayout=null;
        
        MYAD_view_url="";
        MYAD_ad_scene="";
        MYADViewHeight=0;
        // With the counter starting at 1 and the test count > timing, a timing of N first shows on
        // the Nth matching stage, and a timing of 0 or 1 shows on every match.
        MYAD_count=1;
        MYADViewBottomMargin=0;
        MYAD_ad_scene="none";
        MYAD_reload_timming="none";
        MYAD_showed=false;
        MYADWebView=null;
        MYADLayout=null;
        MYAD_cap=0;
        MYAD_showed_count=0;
        // Overlays start active. Only reaching their cap turns them off.
        MYAD_active=true;
        
        big_view_url="";
        big_ad_scene="";
        bigViewBottomMargin=0;
        bigViewHeight=0;
        big_cap=0;
        big_count=1;
        big_showed_count=0;
        big_ad_scene="none";
        big_reload_timming="none";
        big_showed=false;
        bigWebView=null;
        bigLayout=null;
        big_active=true;
        
        middle_view_url="";
        middle_ad_scene="";
        middleViewBottomMargin=0;
        middleViewHeight=0;
        middle_ad_scene="none";
        middle_reload_timming="none";
        middle_showed=false;
        middleWebView=null;
        middle_cap=0;
        middle_count=1;
        middle_showed_count=0;
        middle_active=true;
        
        small_view_url="";
        small_ad_scene="";
        smallViewBottomMargin=0;
        smallViewHeight=0;
        small_cap=0;
        small_count=1;
        small_showed_count=0;
        small_ad_scene="none";
        small_reload_timming="none";
        small_showed=false;
        smallWebView=null;
        smallLayout=null;
        small_active=true;
        
        nativeVideo_url="";
        nativeVideo_scene="none";
        nativeVideo_mute=false;
        nativeVideo_loop=false;
        // A timing of 0 with a counter starting at 1 means the first matching stage already passes
        // nativeVideo_count > nativeVideo_timming.
        nativeVideo_timming=0;
        nativeVideoHeight=0;
        nativeVideoBottomMargin=0;
        nativeVideo_reload_timming="none";
        nativeVideo_count=1;
        nativeVideo_showed_count=0;
        nativeVideo_showed=false;
        nativeVideoView=null;
        nativeVideoLayout=null;
        nativeVideo_active=true;
        nativeVideo_cap=0;
        // With a modulus of 1, (showed_count+1) % 1 is always 0, so every video show sends
        // showVideo=true until settings change it.
        nativeVideo_video_timming=1;
        
    }
    
    
    // APPが終了された時呼ばれるらしい
    @Override
    public void onDestroy() {
        
        // WebViewを全てデストローイ
        if(iconWebView!=null){iconWebView.destroy();}
        // Each WebView is destroyed only if it was created. The static fields keep pointing at the
        // destroyed views until the next onCreate sets them back to null.
        if(adWebView!=null){adWebView.destroy();}
        if(MYADWebView!=null){MYADWebView.destroy();}
        if(bigWebView!=null){bigWebView.destroy();}
        if(middleWebView!=null){middleWebView.destroy();}
        if(smallWebView!=null){smallWebView.destroy();}
        if(nativeVideoView!=null){nativeVideoView.destroy();}
        if(dataWebView!=null){dataWebView.destroy();}
        
        // The parent's onDestroy is called last, after all overlay and data WebViews are gone.
        super.onDestroy();
    }
    
    
    /**
     * The invoke* wrappers expose the private native methods to other code, such as the AdMob
     * listener, which pauses and resumes the game through them.
     */
    public void invokedirectorEnd() {
        directorEnd();
    }
    public void invokenativeBackAction() {
        nativeBackAction();
    }
    public void invokenativeCloseWebView() {
        nativeCloseWebView();
    }
    public void invokeNativeStopSound() {
        // The Java-side flag is updated before the native call, so stop_sound already reads true
        // while the native sound stop runs.
        stop_sound=true;
        nativeStopSound();
    }
    public void invokeNativePlaySound() {
        stop_sound=false;
        nativePlaySound();
    }
    public void invokeNativePause() {
        nativePause();
    }
    public void invokeNativeResume() {
        nativeResume();
    }
    
    /**
     * Calls nativeAdd with fixed arguments and ignores its result. Nothing else happens here.
     */
    public void setLocalizacionLanguage() {
        nativeAdd(1, 2);
    }
    
    
    
    private final int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT; // サイズ自動設定用変数
    
    @Override
    public void onResume() {
        // Runs again on every resume, including the manual call from resume_from_cocos.
        super.onResume();
        
        // Reloads the settings page on each resume. load_data returns early until the age check
        // has been confirmed.
        myActivity.load_data();
        
        // Views that already exist get freshly built URLs, so the installed-app list and showed
        // counts are sent again. Views that have not been created yet are left for their reload
        // stage to create.
        if(MYADWebView!=null){load_MYAD_view();}
        if(bigWebView!=null){load_big_view();}
        if(middleWebView!=null){load_middle_view();}
        if(smallWebView!=null){load_small_view();}
    }
    
    
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // setEGLConfigChooser takes red, green, blue, alpha, depth and stencil sizes, so this asks
        // for an RGB565 surface with no alpha channel, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // アルファ値8を使うならば以下を追加しなければならない
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }
    

    
    @Override
    public void onBackPressed(){
        
        // Only hands off to the default Activity back handling. The native back action is not
        // called from here.
        super.onBackPressed();
        
    }
    
    
    
    
    
    /**
     * Reads the current thread's stack trace. Element 0 is normally getStackTrace and element 1
     * this method, so element 2 names the calling class.
     */
    public static String getClassName(){
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        return stacks[2].getClassName();
    }
    /**
     * Shortcut for get_query(true), so the result starts with "?" and can begin a URL's query
     * string.
     */
    public static String get_query_option(){
        return get_query(true);
    }
    
    
    
    /**
     * Builds the device query sent to every web view: package id, age flag, app version,
     * advertising ID (only when over 12), locale, density, pixel sizes, dpi, diagonal inches and,
     * with scalefit on, htmlzoom at the end. It assumes ADID has been fetched; before that, gaid
     * is sent empty.
     */
    public static String get_query(boolean first){
        
        // ADIDは取得済みの前提
        String version = "";
        String packagename = "";
        String lang = "";
        
        // Metrics are copied into doubles, so they print with a decimal point, for example
        // wp=1080.0.
        PackageManager pm = myActivity.getPackageManager();
        
        Display disp = myActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        disp.getMetrics(dm);
        
        double wp=dm.widthPixels;
        double xdpi=dm.xdpi;
        double hp=dm.heightPixels;
        double ydpi=dm.ydpi;
        double den=dm.density;
        
        // packagename is set before the lookup and lang after it, so if NameNotFoundException is
        // thrown, version and lang stay empty while id is still sent.
        try{
            packagename = myActivity.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            version = packageInfo.versionName;
            lang = Locale.getDefault().toString();
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        
        String str="";
        
        // The htmlzoom fragment is built first and then appended, because both branches below end
        // with +str. It therefore lands at the very end of the query.
        if(scalefit){
            str+="&htmlzoom="+String.valueOf(htmlzoom);
        }
        
        // The advertising ID is only added when age_over_12 is true. Otherwise the query has no
        // gaid key at all.
        if(age_over_12){
            str = "id="+packagename+"&ageover12=true"+"&version="+version+"&gaid="+ADID+"&lang="+lang+"&den="+String.valueOf(den)+"&wp="+String.valueOf(wp)+"&xdpi="+String.valueOf(xdpi)+"&hp="+String.valueOf(hp)+"&ydpi="+String.valueOf(ydpi)+"&inch="+getInch()+str;
        }else{
            str = "id="+packagename+"&ageover12=false"+"&version="+version+"&lang="+lang+"&den="+String.valueOf(den)+"&wp="+String.valueOf(wp)+"&xdpi="+String.valueOf(xdpi)+"&hp="+String.valueOf(hp)+"&ydpi="+String.valueOf(ydpi)+"&inch="+getInch()+str;
        }
        
        // Every built query is written to the error-level log under the get_query tag.
        Log.e("get_query", str);
        
        // true gives "?id=...", which starts a query string; false gives "&id=...", which extends
        // one. _showMoreView uses the second form.
        if(first){
            return "?"+str;
        }else{
            return "&"+str;
        }
        
    }
    
    
    public static String get_useAdBack(){
        return useAdBack;
    }
    
    /**
     * Diagonal in inches from physical width and height. For example, 1080/420 = 2.571 and
     * 1920/420 = 4.571, and sqrt(6.61 + 20.90) = 5.245, which setParams compares with
     * targetTabletInch.
     */
    public static String getInch(){
        
        Display disp = myActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm=new DisplayMetrics();
        disp.getMetrics(dm);
        
        double w = dm.widthPixels/dm.xdpi;
        double h = dm.heightPixels/dm.ydpi;
        w = w*w;
        h = h*h;
        return String.valueOf(Math.sqrt(w+h));
    }
    
    /**
     * widthPixels and heightPixels return the default display's pixel size as decimal strings, for
     * example "1080".
     */
    public static String widthPixels(){
        
        Display disp = myActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm=new DisplayMetrics();
        disp.getMetrics(dm);
        
        return String.valueOf(dm.widthPixels);
    }
    
    public static String heightPixels(){
        
        Display disp = myActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm=new DisplayMetrics();
        disp.getMetrics(dm);
        
        return String.valueOf(dm.heightPixels);
    }
    
    
    // 有効なパラメータ等を読み込むメソッド
    public void load_data(){//ステージが変わる度に読み込むメソッド。cocos2dからのインターバルはGETパラメータで行う。
        // Posted to the UI thread because WebViews may only be created and driven there. This
        // method is reached from onResume and could also be called from other threads.
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      //確認する
                      int b= AgeConfirmed();
                      // Until the native side reports a confirmed age, nothing loads: no settings,
                      // no SDK start and no ad views.
                      if(b!=1){
                      return;//まだ未確認の場合はここで終了
                      }else{
                      int c = AgeOver12();
                      // Only a result of exactly 1 marks the user as over 12. A later 0 does not
                      // reset the flag.
                      if(c==1){
                      age_over_12=true;//trueの時は１２歳以上
                      }
                      }
                      
                      
                      // After the first call, the data page is only reloaded. reload repeats the
                      // URL built on the first load, so that query, including gaid, is not rebuilt
                      // here.
                      if (dataWebView != null){
                      dataWebView.reload();
                      }else{//第一回目はまだwebviewを生成していないのでここでwebviewを開く
                      
                      dataWebView = new WebView(myActivity);
                      // No caching, so each reload fetches current settings rather than a stored
                      // copy.
                      dataWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                      dataWebView.getSettings().setAppCacheEnabled(false);
                      dataWebView.getSettings().setJavaScriptEnabled(true);
                      // Exposed as HtmlViewer so the page's injected scripts can call
                      // window.HtmlViewer methods. The enclosing Runnable is passed in, and the
                      // interface only stores it.
                      dataWebView.addJavascriptInterface(new MyJavaScriptInterface(this), "HtmlViewer");
                      // The data page is not loaded here. getAdIdTask loads it in onPostExecute,
                      // once ADID is known, so the first query already carries the ID.
                      new getAdIdTask(myActivity).execute();
                      
                      dataWebView.setWebViewClient(new WebViewClient() {
                                                   @Override
                                                   public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                   // Returning true stops the data view from following
                                                   // any navigation, so it stays on the settings page.
                                                   return true;
                                                   }
                                                   
                                                   
                                                   
                                                   @Override
                                                   public void onPageFinished(WebView view, String url) {
                                                   Log.e("data onPageFinished", url);
                                                   // Each script reads the content attribute of the
                                                   // first element with the given name and passes it to
                                                   // the matching interface method. If that element is
                                                   // missing, the script fails inside the page and the
                                                   // matching setting keeps its old value.
                                                   view.loadUrl("javascript:window.HtmlViewer.loadurl_icon(document.getElementsByName('url_icon')[0].content);");
                                                   view.loadUrl("javascript:window.HtmlViewer.loadurl_ad(document.getElementsByName('url_ad')[0].content);");
                                                   view.loadUrl("javascript:window.HtmlViewer.loadurl_more(document.getElementsByName('url_more')[0].content);");
                                                   
                                                   view.loadUrl("javascript:window.HtmlViewer.load_app_list(document.getElementsByName('app_list')[0].content);");
                                                   view.loadUrl("javascript:window.HtmlViewer.loadurl_MYAD(document.getElementsByName('url_MYAD')[0].content);");
                                                   view.loadUrl("javascript:window.HtmlViewer.loadurl_big(document.getElementsByName('url_big')[0].content);");
                                                   view.loadUrl("javascript:window.HtmlViewer.loadurl_middle(document.getElementsByName('url_middle')[0].content);");
                                                   view.loadUrl("javascript:window.HtmlViewer.loadurl_small(document.getElementsByName('url_small')[0].content);");
                                                   view.loadUrl("javascript:window.HtmlViewer.loadurl_native_video(document.getElementsByName('url_native_video')[0].content);");
                                                   // The settings string is looked up under an element
                                                   // named after this app's package name. It is issued
                                                   // after the URL setters because setParams replays
                                                   // the current stage, which can create views that
                                                   // load those URLs.
                                                   view.loadUrl("javascript:window.HtmlViewer.setParams(document.getElementsByName('"+myActivity.getPackageName()+"')[0].content);");
                                                   }
                                                   
                                                   
                                                   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
                                                   // A failed settings load only hides the view, which
                                                   // was never on screen anyway. All settings keep
                                                   // their previous or default values.
                                                   view.setVisibility(View.INVISIBLE);
                                                   }
                                                   
                                                   });
                      
                      
                      }
                      
                      }
                      });
    }
    
    
    // アイコン広告を隠すメソッド
    public void hide_icon_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      // Hiding a view that does not exist yet does nothing. The same guard is used
                      // in every hide_* method, because views are created lazily.
                      if(iconLayout==null){
                      return;
                      }
                      
                      iconLayout.setVisibility(View.INVISIBLE);
                      
                      }
                      });
        
    }
    
    
    
    
    // 十字ボタン広告を隠すメソッド
    public void hide_ad_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      if(adLayout==null){
                      return;
                      }
                      
                      // Only the container is hidden. The page stays loaded, so show_ad_view can
                      // bring it back without a reload.
                      adLayout.setVisibility(View.INVISIBLE);
                      
                      }
                      });
        
    }
    
    
    
    // MY広告を隠すメソッド
    public void hide_MYAD_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      if(MYADLayout==null){
                      return;
                      }
                      
                      MYADLayout.setVisibility(View.INVISIBLE);
                      
                      }
                      });
        
    }
    
    
    // NATIVE VIDEO広告を隠すメソッド
    public void hide_nativeVideo_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      if(nativeVideoLayout==null){
                      return;
                      }
                      
                      nativeVideoLayout.setVisibility(View.INVISIBLE);
                      // Besides hiding the container, the page's stopVideo function is called so
                      // playback stops while the view is hidden.
                      nativeVideoView.loadUrl("javascript:stopVideo();");
                      
                      }
                      });
        
    }
    
    
    // 大広告を隠すメソッド
    public void hide_big_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      if(bigLayout==null){
                      return;
                      }
                      
                      bigLayout.setVisibility(View.INVISIBLE);
                      
                      }
                      });
        
    }
    
    
    
    // 中広告を隠すメソッド
    public void hide_middle_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      if(middleLayout==null){
                      return;
                      }
                      
                      middleLayout.setVisibility(View.INVISIBLE);
                      
                      }
                      });
        
    }
    
    
    // 小広告を隠すメソッド
    public void hide_small_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      if(smallLayout==null){
                      return;
                      }
                      
                      smallLayout.setVisibility(View.INVISIBLE);
                      
                      }
                      });
        
    }
    
    
    
    
    
    
    
    // 多くの広告を隠すメソッド
    public void hideAllView() {
        
        
        // Each hide posts its own UI task. Since the show* helpers call hideAllView before posting
        // their show task, the hides always run before the show on the UI queue.
        hide_ad_view();//下から出てくるボタンの場合は反応しないように最初から非表示にする。
        hide_icon_view();
        
        // 全画面表示のもの
        hide_MYAD_view();
        hide_big_view();
        hide_middle_view();
        hide_small_view();
        hide_nativeVideo_view();
        
    }
    
    
    /**
     * what is compiled as a regular expression and searched anywhere in str. For example,
     * check_string("start,end", "end") is true and check_string("ja_JP", "zh_CN") is false. Stage
     * names with regex characters would act as patterns.
     */
    public boolean check_string(String str,String what){
        Pattern pattern = Pattern.compile(what);
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }
    
    
    /**
     * Adds the installed subset of all_app_list to a URL. For example, with "a.b,c.d" where only
     * a.b is installed, it returns "&installedApp=a.b,", trailing comma included.
     */
    public static String get_installed_app(){
        
        String ins = "&installedApp="+check_app_installation(all_app_list);
        return ins;
        
    }
    
    
    
    /**
     * Math.random gives a value in [0,1), so each call yields a different rnd parameter, such as
     * "&rnd=0.4213...".
     */
    public static String get_random_string(){
        
        String rnd = "&rnd="+Math.random();
        return rnd;
        
    }
    
    
    // 1,2,3,4,のリストのappが端末にインストールされているか確認し、is installedのものを1,3と表にするメソッド
    private static String check_app_installation(String app_ids) {
        
        // split with limit 0 drops trailing empty strings, so "a,b," gives two entries. Every
        // entry is checked with the package manager.
        String[] array = app_ids.split(",", 0);
        String str = "";
        
        for(int i = 0; i < array.length; i++) {
            if(appInstalledOrNot(array[i])){
                str += array[i]+",";
            }
        }
        
        return str;
    }
    
    /**
     * Reports installed when the package manager finds info for the name. NameNotFoundException is
     * the not-installed case and ends in false.
     */
    private static boolean appInstalledOrNot(String uri) {
        PackageManager pm = myActivity.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }
    
    
    /**
     * Default locale as text, for example "ja_JP". Same value get_query sends as lang.
     */
    public static String get_language(){
        String lang = Locale.getDefault().toString();
        return lang;
    }
    
    
    /**
     * Returns the versionName of this package, or an empty string if the lookup throws
     * NameNotFoundException.
     */
    public static String get_version(){
        PackageManager pm = myActivity.getPackageManager();
        String packagename = "";
        String version = "";
        try{
            packagename = myActivity.getPackageName();
            PackageInfo packageInfo = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            version = packageInfo.versionName;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return version;
    }
    
    
    
    
    
    public void load_nativeVideo_view(){
        
        // Once the video cap has switched the feature off, no URL is built or loaded at all.
        if(!nativeVideo_active){return;}
        
        
        
        
        String m="";
        
        // The game's own mute state is the starting point: mute=true when the native mute()
        // returns 1.
        if(mute()==1){
            m=m+"&mute=true";
        }else{
            m=m+"&mute=false";
        }
        
        // The setting replaces the whole string rather than appending, so the game-based mute flag
        // is discarded and only "&mute=true" remains.
        if(nativeVideo_mute){
            m="&mute=true";
        }
        
        if(nativeVideo_loop){
            m=m+"&loop=true";
        }
        
        // For example, with video timing 3 and showed count 2, (2+1) % 3 == 0, so showVideo=true.
        // With showed count 3, 4 % 3 = 1 gives false. Timing 0 always gives true and so avoids a
        // modulus of zero.
        if(nativeVideo_video_timming==0 || (nativeVideo_showed_count+1)%nativeVideo_video_timming==0){
            m=m+"&showVideo=true";
        }else{
            m=m+"&showVideo=false";
        }
        
        
        // ロジックここまで
        
        
        
        if(nativeVideoView == null) {
            // The flags are worked out first, but nothing loads until make_nativeVideo_view has
            // created the view.
            return;
        }
        
        
        // URL order: base URL, device query starting with "?", mute/loop/showVideo flags,
        // installed apps, and the show count the page can use.
        String str = nativeVideo_url + get_query(true)+m+get_installed_app()+"&showed_count="+String.valueOf(nativeVideo_showed_count);
        nativeVideoView.loadUrl(str);
        
        
    }
    
    
    /**
     * Expects MYADWebView to exist. Every caller either checks it for null first or has just
     * created it in make_MYAD_view.
     */
    public void load_MYAD_view(){
        
        // The show count is sent so the page knows how often MYAD has been displayed in this
        // session.
        String str = MYAD_view_url + get_query(true)+get_installed_app()+"&showed_count="+String.valueOf(MYAD_showed_count);
        MYADWebView.loadUrl(str);
        
    }
    
    
    // FOR BIG VIEW
    public void load_big_view(){
        
        // Same URL shape as load_MYAD_view, with the big view's URL and show count. Callers
        // guarantee bigWebView exists.
        String str = big_view_url + get_query(true)+get_installed_app()+"&showed_count="+String.valueOf(big_showed_count);
        bigWebView.loadUrl(str);
        
    }
    
    
    // FOR Middle VIEW
    public void load_middle_view(){
        
        // Same shape, for the middle view. Only called after a null check on middleWebView or
        // right after make_middle_view creates it.
        String str = middle_view_url + get_query(true)+get_installed_app()+"&showed_count="+String.valueOf(middle_showed_count);
        
        middleWebView.loadUrl(str);
        
    }
    
    // FOR Small VIEW
    public void load_small_view(){
        
        // Same shape, for the small view. Only called after a null check on smallWebView or right
        // after make_small_view creates it.
        String str = small_view_url + get_query(true)+get_installed_app()+"&showed_count="+String.valueOf(small_showed_count);
        smallWebView.loadUrl(str);
        
    }
    
    
    // 「playvideo=true」という文字列が含まれていれば動画再生専用として通す。
    public void make_intent(String url){
        
        
        if(url.contains("playvideo=true")){//動画再生ボタンの場合
            
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            // The new-task and clear-top flags are set on both branches. The outside app is
            // started as a separate task from the game.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myActivity.startActivity(intent);
            
        }else{
            
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Uses this activity directly. The video branch goes through myActivity, which is the
            // same instance once onCreate has run.
            startActivity(intent);
            
        }
        
        
    }
    
    
    
    
    public void make_nativeVideo_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      // Creation happens once. Later calls return here, so reload_nativeVideo_view
                      // can safely route to this method more than once.
                      if(nativeVideoLayout!=null){
                      return;//既にwebviewを作っている場合は、ここで終了
                      }
                      
                      
                      // The container fills the whole content area and is added on top of the game
                      // surface. The WebView inside it is sized later by show_nativeVideo_view.
                      nativeVideoLayout = new LinearLayout(myActivity);
                      
                      //LayoutParamsを作る
                      myActivity.addContentView(nativeVideoLayout,
                                         new LinearLayout.LayoutParams(
                                                              LinearLayout.LayoutParams.FILL_PARENT,
                                                              LinearLayout.LayoutParams.FILL_PARENT));
                      
                      nativeVideoView = new WebView(myActivity);
                      // The custom chrome client hands fullscreen video in the page to an outside
                      // player. See MyWebChromeClient.
                      nativeVideoView.setWebChromeClient(new MyWebChromeClient());
                      
                      
                      
                      nativeVideoLayout.addView(nativeVideoView);
                      nativeVideoView.setVerticalScrollBarEnabled(false);
                      nativeVideoView.setScrollContainer(false);
                      nativeVideoView.getSettings().setJavaScriptEnabled(true);
                      // The video page gets the same HtmlViewer bridge as the data view, so it can
                      // call the same setters.
                      nativeVideoView.addJavascriptInterface(new MyJavaScriptInterface(this), "HtmlViewer");
                      
                      nativeVideoView.setWebViewClient(new WebViewClient() {
                                                    /*
                                                     * ページ読み込み後、動画を再生する
                                                     * url ロードしたページのURL
                                                     */
                                                    public void onPageFinished(WebView view, String url) {
                                                    // Every finished page load calls the page's
                                                    // playVideo with true. show_nativeVideo_view calls
                                                    // it with false.
                                                    nativeVideoView.loadUrl("javascript:playVideo(true);");
                                                    }
                                                    
                                                    /*
                                                     * リクエスト読み込み中にエラーが起きた場合にコールバックされる
                                                     */
                                                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                                    // A load error hides the whole container, so a
                                                    // broken page never covers the game.
                                                    nativeVideoLayout.setVisibility(View.INVISIBLE);
                                                    }
                                                    
                                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                    
                                                    // Any navigation from the ad page becomes an outside
                                                    // intent. Returning true keeps the WebView on the ad
                                                    // itself.
                                                    myActivity.make_intent(url);//make intent
                                                    return true;//true is do not open inner
                                                    }
                                                    });
                      
                      // The first load runs here, so the video page is fetched at creation time,
                      // before it is ever shown.
                      load_nativeVideo_view();// ロードする
                      
                      // 背景を透明にする
                      nativeVideoView.setBackgroundColor(Color.TRANSPARENT);
                      
                      nativeVideoView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//キャッシュさせないようにするメソッド
                      nativeVideoView.getSettings().setAppCacheEnabled(false);
                      
                      
                      
                      }
                      });
        
        
    }
    
    
    
    // NATIVE VIDEOを表示するメソッド
    public void show_nativeVideo_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      // Showing before the view exists does nothing. The view is created by
                      // reload_nativeVideo_view on the configured reload stage.
                      if(nativeVideoLayout==null){
                      return;
                      }
                      
                      //表示しているかトラッキングする
                      nativeVideo_showed=true;
                      
                      
                      int h=nativeVideoHeight;
                      int bb=nativeVideoBottomMargin;
                      
                      // アドバナーの表示　位置の調整
                      WindowManager wm=(WindowManager)getSystemService(WINDOW_SERVICE);
                      
                      // Every show_* method makes the container visible before resizing the view
                      // inside it.
                      nativeVideoLayout.setVisibility(View.VISIBLE);
                      
                      
                      // addView gave the WebView default LinearLayout.LayoutParams, which is why
                      // this cast holds.
                      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nativeVideoView.getLayoutParams();
                      
                      params.leftMargin = 0;
                      // In a horizontal LinearLayout, CENTER_VERTICAL centres the child and the
                      // bottom margin then shifts it up. For example, a 600px view in 1920px
                      // starts at 660px, and with a 100px margin at 560px.
                      params.bottomMargin = bb;
                      
                      params.gravity=Gravity.CENTER_VERTICAL;//縦の情報の上のみを中央にするときはこの設定
                      // The width always spans the full default display. Only the height and
                      // margin come from settings.
                      params.width = wm.getDefaultDisplay().getWidth();
                      params.height = h;

                      
                      nativeVideoView.setLayoutParams(params);
                      
                      // Tells the page it is being shown. The argument differs from the true sent
                      // after each page load.
                      nativeVideoView.loadUrl("javascript:playVideo(false);");
                      
                      
                      
                      }
                      });
        
    }
    
    
    
    
    // NATIVE VIDEOをリロード（読み込み直す）するメソッド
    public void reload_nativeVideo_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      // If the view exists, it is reloaded only when it has been shown since the
                      // last reload, and then the flag is cleared. If it does not exist, this is
                      // where it first gets created.
                      if (nativeVideoView != null){
                      if(nativeVideo_showed){//もし今表示されているbannerだったら
                      load_nativeVideo_view();
                      nativeVideo_showed=false;
                      }
                      }else{//make not loaded banner
                      myActivity.make_nativeVideo_view();
                      }
                      
                      
                      }
                      });
    }
    
    
    
    
    
    
    
    
    
    
    
    
    
    public void make_big_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      // One-time creation, as with the native video. reload_big_view calls this
                      // while bigWebView is still null.
                      if(bigLayout!=null){
                      return;//既にwebviewを作っている場合は、ここで終了
                      }
                      
                      
                      bigLayout = new LinearLayout(myActivity);
                      
                      //LayoutParamsを作る
                      myActivity.addContentView(bigLayout,
                                         new LinearLayout.LayoutParams(
                                                              LinearLayout.LayoutParams.FILL_PARENT,
                                                              LinearLayout.LayoutParams.FILL_PARENT));
                      // Same setup as the video view, without the JavaScript bridge and without a
                      // play call after loading.
                      bigWebView = new WebView(myActivity);
                      bigWebView.setWebChromeClient(new MyWebChromeClient());
                      
                      
                      
                      bigLayout.addView(bigWebView);
                      bigWebView.setVerticalScrollBarEnabled(false);
                      bigWebView.setScrollContainer(false);
                      bigWebView.getSettings().setJavaScriptEnabled(true);
                      
                      // The page load is issued before the WebViewClient and cache settings below
                      // are applied.
                      load_big_view();// ロードする
                      
                      bigWebView.setWebViewClient(new WebViewClient() {
                                                    
                                               
                                                    /*
                                                     * リクエスト読み込み中にエラーが起きた場合にコールバックされる
                                                     */
                                                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                                    // A load error hides the big overlay's container, so
                                                    // no broken page stays over the game.
                                                    bigLayout.setVisibility(View.INVISIBLE);
                                                    }
                                                    
                                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                    
                                                    myActivity.make_intent(url);//make intent
                                                    // Same outside-intent handling as the other ad
                                                    // views. The WebView itself never navigates away.
                                                    return true;
                                                    }
                                                    });
                      
                      // 背景を透明にする
                      bigWebView.setBackgroundColor(Color.TRANSPARENT);
                      
                      bigWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//キャッシュさせないようにするメソッド
                      bigWebView.getSettings().setAppCacheEnabled(false);
                      
                      
                      }
                      });
        
        
    }
    
    
    
    // 大広告を表示するメソッド
    public void show_big_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      // Does nothing before make_big_view has run, which happens through
                      // reload_big_view on big_reload_timming.
                      if(bigLayout==null){
                      return;
                      }
                      
                      //表示しているかトラッキングする
                      big_showed=true;
                      
                      
                      int h=bigViewHeight;
                      // The margin is stored as a float but was truncated to whole pixels in
                      // setParams, so this cast loses nothing more.
                      int bb=(int)bigViewBottomMargin;
                      
                      // アドバナーの表示　位置の調整
                      WindowManager wm=(WindowManager)getSystemService(WINDOW_SERVICE);
                      
                      bigLayout.setVisibility(View.VISIBLE);
                      
                      
                      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bigWebView.getLayoutParams();
                      
                      
                      params.leftMargin = 0;
                      // Same vertical placement as the video view: centred, then lifted by the
                      // bottom margin.
                      params.bottomMargin = bb;
                      
                      params.gravity=Gravity.CENTER_VERTICAL;//縦の情報の上のみを中央にするときはこの設定
                      params.width = wm.getDefaultDisplay().getWidth();
                      params.height = h;
                      
                      bigWebView.setLayoutParams(params);
                      
                      
                      
                      }
                      });
        
    }
    
    
    
    
    // 大広告をリロード（読み込み直す）するメソッド
    public void reload_big_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      // The big view is created on its first reload stage, and after that reloaded
                      // only when it has been shown in between.
                      if (bigWebView != null){
                      if(big_showed){//もし今表示されているbannerだったら
                      load_big_view();
                      big_showed=false;
                      }
                      }else{//make not loaded banner
                      myActivity.make_big_view();
                      }
                      
                      
                      }
                      });
    }
    
    
    
    
    
    
    // 次にmiddle広告
    public void make_middle_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      // One-time creation for the middle overlay, reached through
                      // reload_middle_view while middleWebView is null.
                      if(middleLayout!=null){
                      return;//既にwebviewを作っている場合は、ここで終了
                      }
                      
                      
                      middleLayout = new LinearLayout(myActivity);
                      
                      //LayoutParamsを作る
                      myActivity.addContentView(middleLayout,
                                         new LinearLayout.LayoutParams(
                                                              LinearLayout.LayoutParams.FILL_PARENT,
                                                              LinearLayout.LayoutParams.FILL_PARENT));
                      
                      
                      
                      middleWebView = new WebView(myActivity);
                      middleWebView.setWebChromeClient(new MyWebChromeClient());
                      
                      
                      
                      middleLayout.addView(middleWebView);
                      middleWebView.setVerticalScrollBarEnabled(false);
                      middleWebView.setScrollContainer(false);
                      middleWebView.getSettings().setJavaScriptEnabled(true);
                      
                      // Loads right away with the current query and show count, before the client
                      // and cache settings are attached.
                      load_middle_view();// ロードする
                      
                      middleWebView.setWebViewClient(new WebViewClient() {
                                               
                                                    
                                                    /*
                                                     * リクエスト読み込み中にエラーが起きた場合にコールバックされる
                                                     */
                                                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                                    // A load error hides middleLayout, the container
                                                    // that show_middle_view makes visible again.
                                                    middleLayout.setVisibility(View.INVISIBLE);
                                                    }
                                                    
                                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                    
                                                    myActivity.make_intent(url);
                                                    return true;
                                                    }
                                                    });
                      
                      // 背景を透明にする
                      middleWebView.setBackgroundColor(Color.TRANSPARENT);
                      
                      middleWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//キャッシュさせないようにするメソッド
                      middleWebView.getSettings().setAppCacheEnabled(false);
                      
                      
                      }
                      });
        
        
    }
    
    
    
    // 中広告を表示するメソッド
    public void show_middle_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      // A missing container means the middle overlay has never been created, so
                      // nothing is shown.
                      if(middleLayout==null){
                      return;
                      }
                      
                      //表示しているかトラッキングする
                      middle_showed=true;
                      
                      
                      int h=middleViewHeight;
                      int bb=(int)middleViewBottomMargin;
                      
                      // アドバナーの表示　位置の調整
                      WindowManager wm=(WindowManager)getSystemService(WINDOW_SERVICE);
                      
                      middleLayout.setVisibility(View.VISIBLE);
                      
                      
                      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) middleWebView.getLayoutParams();
                      
                      
                      params.leftMargin = 0;
                      // Same centred layout as the other overlays, using the middle height and
                      // margin from settings.
                      params.bottomMargin = bb;
                      
                      params.gravity=Gravity.CENTER_VERTICAL;//縦の情報の上のみを中央にするときはこの設定
                      params.width = wm.getDefaultDisplay().getWidth();
                      params.height = h;
                      
                      middleWebView.setLayoutParams(params);
                      
                      
                      
                      }
                      });
        
    }
    
    
    
    
    // 中広告をリロード（読み込み直す）するメソッド
    public void reload_middle_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      // Same rule as the other reloads: create if missing, otherwise reload only
                      // after it has been shown.
                      if (middleWebView != null){
                      if(middle_showed){//もし今表示されているbannerだったら
                      load_middle_view();
                      middle_showed=false;
                      }
                      }else{//make not loaded banner
                      myActivity.make_middle_view();
                      }
                      
                      
                      }
                      });
    }
    
    
    
    
    // 次にSMALL広告
    public void make_small_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      // One-time creation for the small overlay, reached through reload_small_view
                      // while smallWebView is null.
                      if(smallLayout!=null){
                      return;//既にwebviewを作っている場合は、ここで終了
                      }
                      
                      
                      smallLayout = new LinearLayout(myActivity);
                      
                      //LayoutParamsを作る
                      myActivity.addContentView(smallLayout,
                                         new LinearLayout.LayoutParams(
                                                              LinearLayout.LayoutParams.FILL_PARENT,
                                                              LinearLayout.LayoutParams.FILL_PARENT));
                      
                      
                      smallWebView = new WebView(myActivity);
                      smallWebView.setWebChromeClient(new MyWebChromeClient());
                      
                      
                      
                      smallLayout.addView(smallWebView);
                      smallWebView.setVerticalScrollBarEnabled(false);
                      smallWebView.setScrollContainer(false);
                      smallWebView.getSettings().setJavaScriptEnabled(true);
                      
                      // Initial load with the small view's URL, current query and show count.
                      load_small_view();// ロードする
                      
                      smallWebView.setWebViewClient(new WebViewClient() {
                                               
                                                    /*
                                                     * リクエスト読み込み中にエラーが起きた場合にコールバックされる
                                                     */
                                                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                                    // A load error hides smallLayout until the next
                                                    // show_small_view.
                                                    smallLayout.setVisibility(View.INVISIBLE);
                                                    }
                                                    
                                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                    myActivity.make_intent(url);//make intent
                                                    return true;
                                                    }
                                                    });
                      
                      // 背景を透明にする
                      smallWebView.setBackgroundColor(Color.TRANSPARENT);
                      
                      smallWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//キャッシュさせないようにするメソッド
                      smallWebView.getSettings().setAppCacheEnabled(false);
                      
                      
                      }
                      });
        
        
    }
    
    
    
    // SMALL広告を表示するメソッド
    public void show_small_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      // Does nothing until make_small_view has created the small container.
                      if(smallLayout==null){
                      return;
                      }
                      
                      //表示しているかトラッキングする
                      small_showed=true;
                      
                      
                      int h=smallViewHeight;
                      int bb=(int)smallViewBottomMargin;
                      
                      // アドバナーの表示　位置の調整
                      WindowManager wm=(WindowManager)getSystemService(WINDOW_SERVICE);
                      
                      smallLayout.setVisibility(View.VISIBLE);
                      
                      
                      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) smallWebView.getLayoutParams();
                      
                      
                      params.leftMargin = 0;
                      // Same centred layout as the other overlays, using the small height and
                      // margin from settings.
                      params.bottomMargin = bb;
                      
                      params.gravity=Gravity.CENTER_VERTICAL;//縦の情報の上のみを中央にするときはこの設定
                      params.width = wm.getDefaultDisplay().getWidth();
                      params.height = h;
                      
                      smallWebView.setLayoutParams(params);
                      
                      
                      
                      }
                      });
        
    }
    
    
    
    
    // small広告をリロード（読み込み直す）するメソッド
    public void reload_small_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      // Creates the small view on its first reload stage, then reloads it only
                      // after it has been shown.
                      if (smallWebView != null){
                      if(small_showed){//もし今表示されているbannerだったら
                      load_small_view();
                      small_showed=false;
                      }
                      }else{//make not loaded banner
                      myActivity.make_small_view();
                      }
                      
                      
                      }
                      });
    }
    
    
    
    
    
    
    
    // MYADバナーを新しくMake
    public void make_MYAD_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      // Unlike the other make_* methods, there is no early return here. Its only
                      // caller, reload_MYAD_view, calls it only while MYADWebView is null.
                      MYADLayout = new LinearLayout(myActivity);
                      
                      //LayoutParamsを作る
                      myActivity.addContentView(MYADLayout,
                                         new LinearLayout.LayoutParams(
                                                              LinearLayout.LayoutParams.FILL_PARENT,
                                                              LinearLayout.LayoutParams.FILL_PARENT));
                      
                      MYADWebView = new WebView(myActivity);
                      MYADWebView.setWebChromeClient(new MyWebChromeClient());
                      
                      
                      
                      MYADLayout.addView(MYADWebView);
                      MYADWebView.setVerticalScrollBarEnabled(false);
                      MYADWebView.setScrollContainer(false);
                      MYADWebView.getSettings().setJavaScriptEnabled(true);
                      
                      // Loads at creation, so the MYAD page is ready before change_stage_internal
                      // first shows it.
                      load_MYAD_view();// ロードする
                      
                      MYADWebView.setWebViewClient(new WebViewClient() {
                                                    /*
                                                     * リクエスト読み込み中にエラーが起きた場合にコールバックされる
                                                     */
                                                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                                    // A load error hides MYADLayout. show_MYAD_view
                                                    // makes it visible again on the next show.
                                                    MYADLayout.setVisibility(View.INVISIBLE);
                                                    }
                                                    
                                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                    myActivity.make_intent(url);//make intent
                                                    return true;
                                                    }
                                                    });
                      
                      // 背景を透明にする
                      MYADWebView.setBackgroundColor(Color.TRANSPARENT);
                      
                      MYADWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//キャッシュさせないようにするメソッド
                      MYADWebView.getSettings().setAppCacheEnabled(false);
                      
                      
                      
                      
                      
                      }
                      });
        
        
    }
    
    
    
    // MYバナーを表示するメソッド
    public void show_MYAD_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      // Without a container there is nothing to show. MYAD is created through
                      // reload_MYAD_view on MYAD_reload_timming.
                      if(MYADLayout==null){
                      return;
                      }
                      
                      //表示しているかトラッキングする
                      MYAD_showed=true;
                      
                      
                      int h=MYADViewHeight;
                      int bb=(int)MYADViewBottomMargin;
                      
                      // アドバナーの表示　位置の調整
                      WindowManager wm=(WindowManager)getSystemService(WINDOW_SERVICE);
                      
                      MYADLayout.setVisibility(View.VISIBLE);
                      
                      
                      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) MYADWebView.getLayoutParams();
                      
                      
                      params.leftMargin = 0;
                      // Same centred layout as the other overlays, using the MYAD height and
                      // margin.
                      params.bottomMargin = bb;
                      
                      params.gravity=Gravity.CENTER_VERTICAL;//縦の情報の上のみを中央にするときはこの設定
                      params.width = wm.getDefaultDisplay().getWidth();
                      params.height = h;
                      
                      MYADWebView.setLayoutParams(params);
                      
                      
                      }
                      });
        
    }
    
    
    
    // MYADバナーはもうあるのでリロード（読み込み直す）するメソッド
    public void reload_MYAD_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      // Creates MYAD if missing. Otherwise reloads with a freshly built URL only
                      // if it has been shown since the last reload.
                      if (MYADWebView != null){
                      if(MYAD_showed){//もし今表示されているbannerだったら
                      load_MYAD_view();
                      MYAD_showed=false;
                      }
                      }else{//make not loaded banner
                      myActivity.make_MYAD_view();
                      }
                      
                      
                      }
                      });
    }
    
    
    
    
    // アイコンViewを表示する場合のメソッド
    public void show_icon_view() {
        
        // Unlike the other overlays, the icon view is created the first time it is shown rather
        // than on a reload stage.
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      WindowManager wm=(WindowManager)getSystemService(WINDOW_SERVICE);
                      
                      int h=iconViewHeight;
                      // Existing view: make it visible, pin it to the bottom edge and reload only
                      // if an icon_r scene has set reload_icon.
                      if(iconLayout!=null){//once made
                      
                      iconLayout.setVisibility(View.VISIBLE);
                      
                      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconWebView.getLayoutParams();
                      
                      params.leftMargin = 0;
                      // The top margin is screen height minus view height, which pins the view to
                      // the bottom. For example, 1920 - 151 = 1769.
                      params.topMargin = wm.getDefaultDisplay().getHeight() - h;
                      
                      params.width = wm.getDefaultDisplay().getWidth();
                      params.height = h;
                      iconWebView.setLayoutParams(params);
                      
                      
                      // reload_icon is never cleared here, so once set, every later show reloads
                      // the icon page.
                      if(reload_icon){
                      iconWebView.reload();
                      }
                      
                      return;
                      }
                      
                      iconLayout = new LinearLayout(myActivity);
                      
                      //LayoutParamsを作る
                      myActivity.addContentView(iconLayout,
                                         new LinearLayout.LayoutParams(
                                                              LinearLayout.LayoutParams.FILL_PARENT,
                                                              LinearLayout.LayoutParams.FILL_PARENT));
                      
                      iconWebView = new WebView(myActivity);
                      iconWebView.setWebChromeClient(new MyWebChromeClient());
                      
                      iconLayout.addView(iconWebView);
                      iconWebView.setVerticalScrollBarEnabled(false);
                      iconWebView.setScrollContainer(false);
                      iconWebView.getSettings().setJavaScriptEnabled(true);
                      // The icon URL uses the device query and installed apps but no show count.
                      iconWebView.loadUrl(iconview_url + get_query(true)+get_installed_app());
                      
                      iconWebView.setWebViewClient(new WebViewClient() {
                                                   /*
                                                    * ページ読み込み後に呼ばれる
                                                    * url ロードしたページのURL
                                                    */
                                                   public void onPageFinished(WebView webView, String url) {
                                                   
                                                   }
                                                   
                                                   /*
                                                    * リクエスト読み込み中にエラーが起きた場合にコールバックされる
                                                    */
                                                   public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                                                   // A load error hides iconLayout until the next show
                                                   // makes it visible.
                                                   iconLayout.setVisibility(View.INVISIBLE);
                                                   }
                                                   
                                                   public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                   myActivity.make_intent(url);//make intent
                                                   return true;
                                                   }
                                                   });
                      
                      // Placement is applied right after creation, because the early-return path
                      // above only runs on later calls.
                      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconWebView.getLayoutParams();
                      
                      params.leftMargin = 0;
                      params.topMargin = wm.getDefaultDisplay().getHeight() - h;
                      
                      params.width = wm.getDefaultDisplay().getWidth();
                      params.height = h;
                      iconWebView.setLayoutParams(params);
                      
                      // 背景を透明にする
                      iconWebView.setBackgroundColor(Color.TRANSPARENT);
                      
                      iconWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//キャッシュさせないようにするメソッド
                      iconWebView.getSettings().setAppCacheEnabled(false);
                      
                      
                      
                      
                      }
                      });
    }
    
    
    
    // 十字ボタン広告を新しくMake
    public void make_ad_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      // One-time creation. reload_ad_view calls this while adWebView is null.
                      if(adLayout!=null){//once made
                      return;
                      }
                      
                      adLayout = new LinearLayout(myActivity);
                      
                      //LayoutParamsを作る
                      myActivity.addContentView(adLayout,
                                         new LinearLayout.LayoutParams(
                                                              LinearLayout.LayoutParams.FILL_PARENT,
                                                              LinearLayout.LayoutParams.FILL_PARENT));
                      
                      adWebView = new WebView(myActivity);
                      adWebView.setWebChromeClient(new MyWebChromeClient());
                      
                      adLayout.addView(adWebView);
                      adWebView.setVerticalScrollBarEnabled(false);
                      
                      adWebView.getSettings().setJavaScriptEnabled(true);
                      
                      // The URL is built only once, here. reload_ad_view later calls
                      // WebView.reload, which repeats this same URL.
                      adWebView.loadUrl(adview_url + get_query(true)+get_installed_app());
                      
                      adWebView.setOnTouchListener(new View.OnTouchListener() {
                                                   @Override
                                                   public boolean onTouch(View v, MotionEvent event) {
                                                   
                                                   // Returning false leaves every touch to the
                                                   // WebView's own handling, so the listener observes
                                                   // touches without consuming them.
                                                   return false;
                                                   }
                                                   });
                      
                      adWebView.setWebViewClient(new WebViewClient() {
                                                 /*
                                                  * ページ読み込み後に呼ばれる
                                                  * url ロードしたページのURL
                                                  */
                                                 public void onPageFinished(WebView webView, String url) {
                                                 }
                                                 
                                                 /*
                                                  * リクエスト読み込み中にエラーが起きた場合にコールバックされる
                                                  */
                                                 public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                                                 // A load error hides adLayout until show_ad_view
                                                 // makes it visible again.
                                                 adLayout.setVisibility(View.INVISIBLE);
                                                 }
                                                 
                                                 public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                 myActivity.make_intent(url);//make intent
                                                 return true;
                                                 }
                                                 });
                      
                      // 背景を透明にする
                      adWebView.setBackgroundColor(Color.TRANSPARENT);
                      adWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//キャッシュさせないようにするメソッド
                      adWebView.getSettings().setAppCacheEnabled(false);
                      
                      
                      
                      }
                      });
        
        
    }
    
    
    
    
    // 十字ボタン広告を表示するメソッド
    public void show_ad_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      //表示の設定は既にされている前提である。
                      
                      //表示しているかトラッキングする
                      ad_showed=true;
                      
                      WindowManager wm=(WindowManager)getSystemService(WINDOW_SERVICE);
                      
                      int h=adViewHeight;
                      if(adLayout!=null){//once made
                      
                      adLayout.setVisibility(View.VISIBLE);
                      
                      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adWebView.getLayoutParams();
                      
                      // Top placement uses a zero top margin. Bottom placement uses screen height
                      // minus banner height, as the icon view does.
                      if(isAdPosiTop){
                      params.topMargin = 0;
                      }else{
                      params.topMargin = wm.getDefaultDisplay().getHeight()-h;
                      }
                      
                      params.width = wm.getDefaultDisplay().getWidth();
                      params.height = h;
                      adWebView.setLayoutParams(params);
                      
                      }
                      
                      }
                      });
    }
    
    
    
    // 十字ボタンで白いバナーの部分をリロード（読み込み直す）するメソッド
    public void reload_ad_view() {
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      if (adWebView != null){
                      if(ad_showed){//もし今表示されているbannerだったら
                      // The page is reloaded with its original URL. The query, installed apps and
                      // show state are not rebuilt for this view.
                      adWebView.reload();
                      ad_showed=false;
                      }
                      }else{//make not loaded banner
                      myActivity.make_ad_view();
                      }
                      
                      
                      }
                      });
    }
    
    
    
    
    
    //FOR DATA REFRESH
    class getAdIdTask extends AsyncTask<Void, Void, String> {
        /**
         * Kept only to reach the application context for the advertising-ID lookup.
         */
        private Activity mActivity;
        
        getAdIdTask(Activity activity) {
            mActivity = activity;
        }
        
        @Override
        protected String doInBackground(Void... voids) {
            String id = "";
            
            try {
                id = AdvertisingIdClient.getAdvertisingIdInfo(mActivity.getApplicationContext()).getId();
            } catch (GooglePlayServicesNotAvailableException e1) {
            } catch (GooglePlayServicesRepairableException e1) {
            } catch (IOException e1) {
            }
            return id;
        }
        
        @Override
        protected void onPostExecute(String id) {
            // onPostExecute runs on the UI thread, so the data WebView can be loaded here. This is
            // the only place its first load happens, and ADID is set just before get_query reads
            // it.
            ADID = id;
            dataWebView.loadUrl(dataview_url  + get_query(true));
            
        }
    }
    
    
    /**
     * Each combined show helper hides every overlay first and then posts its own show. Both go
     * through the UI queue, so the hide takes effect before the show.
     */
    public void shownativeVideoView(){
        hideAllView();
        show_nativeVideo_view();
    }
    
    public void showBigAdView(){
        hideAllView();
        show_big_view();
    }
    
    public void showMiddleAdView(){
        hideAllView();
        show_middle_view();
    }
    
    public void showSmallAdView(){
        hideAllView();
        show_small_view();
    }
    
 
    public void showMYADAdView(){
        hideAllView();
        show_MYAD_view();
    }
    
    
    public void showIconView(){
        hideAllView();
        show_icon_view();
    }
    
    /**
     * The only helper that shows two views at once: the banner at the position isAdPosiTop gives
     * and the icon strip at the bottom.
     */
    public void showIconAndAdView(){
        hideAllView();
        show_ad_view();
        show_icon_view();
    }
    
    
    public void showAdView(){
        hideAllView();
        show_ad_view();
    }

    
    
    // FOR ADMOB
    public static void init_admob(){
        // setParams calls this each time settings arrive with active_admob true, so every settings
        // load builds and loads a new interstitial.
        myActivity.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                 
                                 
                                 MobileAds.initialize(myActivity, new OnInitializationCompleteListener() {
                                                      @Override
                                                      public void onInitializationComplete(InitializationStatus initializationStatus) {
                                                      }
                                                      });
                                 
                                 
                                 // Volume for ad audio: 0.01 when the game reports muted, 0.5
                                 // otherwise. The same choice is made again when an ad closes.
                                 if(myActivity.mute()==1){
                                 MobileAds.setAppVolume(0.01f);
                                 
                                 }else{
                                 MobileAds.setAppVolume(0.5f);
                                 
                                 }
                                 
                                 
                                 
                                 // Create the InterstitialAd and set it up.
                                 admob_interstitial = new com.google.android.gms.ads.InterstitialAd(myActivity);
 
 
                                 // The unit ID comes from the admob_id setting and must be set
                                 // before loadAd below.
                                 admob_interstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);
                                 
                                 
                                 admob_interstitial.setAdListener(new AdListener() {
                                                                  @Override
                                                                  public void onAdLoaded() {
                                                                  }
                                                                  
                                                                  @Override
                                                                  public void onAdFailedToLoad(int errorCode) {
                                                               
                                                                  }
                                                                  
                                                                  @Override
                                                                  public void onAdClicked() {
                                                                  
                                                                  }
                                                                  
                                                                  @Override
                                                                  public void onAdOpened() {
                                                                  
                                                                  
                                                                  // The game is paused while the interstitial covers
                                                                  // it and resumed in onAdClosed.
                                                                  myActivity.invokeNativePause();
                                                                  
                                                                  }
                                                                  
                                                                  @Override
                                                                  public void onAdLeftApplication() {
                                                                  
                                                                  }
                                                                  
                                                                  @Override
                                                                  public void onAdClosed() {
                                                                  
                                                                  // The game resumes first, then the ad volume is set
                                                                  // again from the current mute state, which may have
                                                                  // changed while the ad was open.
                                                                  myActivity.invokeNativeResume();
                                                                  
                                                                  
                                                                  if(myActivity.mute()==1){
                                                                  MobileAds.setAppVolume(0.01f);
                                                                  
                                                                  }else{
                                                                  MobileAds.setAppVolume(0.5f);
                                                                  
                                                                  }
                                                                  
                                                                  
                                                                  
                                                                  }
                                                                  });
 
                                 AdRequest adRequest = new AdRequest.Builder().build();

                                 // Loading is asynchronous. show_admob only shows once isLoaded
                                 // reports true.
                                 admob_interstitial.loadAd(adRequest);
                                 
                                
                                 
                                 }
                                 });
        
    }
    
    
    // FOR ADMOB
    public static void show_admob(){
        
        myActivity.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                 
                                 
                                 
                                 // If no ad is loaded, nothing happens, no counter is reset and
                                 // AD_already_showed stays false.
                                 if (admob_interstitial.isLoaded()) {
                                 admob_interstitial.show();
                                 
                                 // Resets the AdMob and nend counters, so the next interstitial is
                                 // counted again from zero.
                                 admob_count = 0;// カウンターリセット
                                 nend_count = 0;
                                 
                                 admob_showed_count += 1;
                                 // Makes the next change_stage_internal call do nothing but clear
                                 // this flag, so no overlay follows the stage change caused by the
                                 // ad.
                                 AD_already_showed = true;
                                 }
                                 
                                 
                                 }
                                 });
        
    }
    
    
    // FOR NEND
    public static void init_nend(){
        myActivity.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                 

                                 
                                 
                                 // Any earlier interstitial is released before the new one
                                 // replaces it, since settings can arrive more than once.
                                 if(mNendAdInterstitialVideo!=null){mNendAdInterstitialVideo.releaseAd();}// 前の広告を破棄
                                 mNendAdInterstitialVideo = new NendAdInterstitialVideo(myActivity, NEND_INT_VIDEO_SPOT, NEND_INT_VIDEO_KEY);
                                 // The fullboard spot and key act as a fallback for the same
                                 // instance.
                                 mNendAdInterstitialVideo.addFallbackFullboard(NEND_FULLBOARD_SPOT, NEND_FULLBOARD_KEY);
                                 // The load is started here. show_nend only shows once isLoaded is
                                 // true.
                                 mNendAdInterstitialVideo.loadAd();
                                 
                                 mNendAdInterstitialVideo.setAdListener(new NendAdVideoListener() {
                                                                        
                                                                        
                                                                        @Override
                                                                        public void onLoaded(NendAdVideo ad) {
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onFailedToLoad(NendAdVideo ad, int errorCode) {
                                                                        // 広告のロードに失敗した場合。
                                                                        
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onClosed(final NendAdVideo ad) {
                                                                        
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onShown(NendAdVideo ad) {
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onFailedToPlay(NendAdVideo ad) {
                                                                        // 広告の再生に失敗した場合。
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onInformationClicked(NendAdVideo ad) {
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onStarted(NendAdVideo ad) {
                                                                        // 動画再生を開始した場合。
                                                                        
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onStopped(NendAdVideo ad) {
                                                                        
                                                                        // 動画再生が停止（完了、インタラプト問わず）された場合。
                                                                        
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onCompleted(NendAdVideo ad) {
                                                                        // 動画の再生が完了された場合。
                                                                        
                                                                        }
                                                                        
                                                                        @Override
                                                                        public void onAdClicked(NendAdVideo ad) {
                                                                        
                                                                        }
                                                                        
                                                                        });
                                 
                                 
                                 
                                 }
                                 });
        
        
    }
    
    
    // FOR NEND
    public static void show_nend(){
        myActivity.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                 
                                 // Like show_admob, nothing changes if the video is not loaded
                                 // yet.
                                 if (mNendAdInterstitialVideo.isLoaded()) {
                                 
                                 mNendAdInterstitialVideo.showAd(myActivity);
                                 AD_already_showed = true;
                                 
                                 // Only the nend counter is reset here, unlike show_admob and
                                 // show_unity, which also reset another network's counter.
                                 nend_count = 0;// カウンターリセット
                                 
                                 nend_showed_count += 1;
                                 }
                                 
                                 }
                                 });
        
    }
    public void init_unity(){
        myActivity.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                 
                                 UnityAdsListener listener = new UnityAdsListener();
                                 // The last argument turns Unity Ads test mode off. The listener's
                                 // callbacks are all empty.
                                 UnityAds.initialize(myActivity, UNITY_ID, listener, false);

                                 
                                 
                                 
                                 }
                                 });
        
    }
    public void show_unity(){
        myActivity.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                 
                                 
                                 
                                 // Only the placement named "video" is checked and shown.
                                 if (UnityAds.isReady("video")) {
                                 UnityAds.show(myActivity, "video");
                                 AD_already_showed = true;
                                 
                                 // Resets the Unity and AdMob counters after a shown ad and raises
                                 // the Unity show count used against unity_cap.
                                 unity_count = 0;// カウンターリセット
                                 admob_count = 0;// カウンターリセット
                                 
                                 unity_showed_count += 1;
                                 }
                                 
                                 }
                                 });
        
    }
    
    public static void change_stage_internal(String stage, Boolean wallch){ //内部用　シーンが変わったことを知らせる。
        // The first stage change after an interstitial only clears the flag. No counter moves and
        // nothing is shown or hidden.
        if(AD_already_showed){// 広告を表示し終わったシーンから帰って来た場合は何もしないので、何も表示しない。
            AD_already_showed=false;//リセットしてオシマイ
            return;
        }
        
        //end_node
        if(stage.equals("end")){
            
            // Interstitials are only considered on "end" stages, in the order AdMob, Unity Ads,
            // nend. The first one due returns at once, even if its show call then finds no loaded
            // ad.
            if(active_admob){
                // wallch is true for the replay after settings arrive. That replay must not count
                // as another "end" stage.
                if(!wallch){
                    admob_count+=1;
                }
                
                // For example, with timing 3 and cap 2: the third "end" tries AdMob, and after two
                // successful shows admob_showed_count equals the cap, so AdMob is skipped.
                if(admob_count>=admob_timming){// タイミング回数以上なら表示
                    if(admob_cap>admob_showed_count || admob_cap==0){
                        // Overlays are hidden first, so no banner stays on screen under the
                        // interstitial.
                        myActivity.hideAllView();
                        myActivity.show_admob();
                        // Returning here skips the overlay checks and the scene table for this
                        // stage.
                        return;
                    }
                }
                
            }
            // Unity Ads is only reached when AdMob was not due or is over its cap, with the same
            // counting rules.
            if(active_unity){
                if(!wallch){
                    unity_count+=1;
                }
                
                if(unity_count>=unity_timming){// タイミング回数以上なら表示
                    if(unity_cap>unity_showed_count || unity_cap==0){
                        myActivity.hideAllView();
                        myActivity.show_unity();
                        return;
                    }
                }
                
            }
            // nend comes last among the interstitials, with the same counting and cap rules as
            // AdMob and Unity Ads.
            if(active_nend){
                
                if(!wallch){ // もしウォールのコールバックでなければ、カウンターを増やす
                    
                    nend_count+=1;
                }
                
                if(nend_count>=nend_timming){// タイミング回数以上なら表示
                    if(nend_cap>nend_showed_count || nend_cap==0){ // capの範囲内だったら表示
                        myActivity.hideAllView();
                        myActivity.show_nend();
                        return;
                        
                    }
                    
                    
                }
            }
            
        }
        
        
        
        
        
        // MYコンテンツ表示判定
        if(myActivity.check_string(MYAD_ad_scene, stage)){//混在型広告を表示する場合
            
            // On a settings replay, the counter jumps past the timing, so a matching, still-active
            // MYAD shows at once.
            if(wallch){//もしウォール広告のコールバックだったら次に必ず表示する
                MYAD_count=MYAD_ad_view_timming+1;
            }else{//フラグがfalseの時は通常のフロー
                MYAD_count+=1;// MY広告のカウンターを進める
            }
            
            // MY広告のシーンが一致していて、タイミングカウントを満たしたら表示
            if(MYAD_count>MYAD_ad_view_timming && MYAD_active){
                // Only one overlay is shown per stage. The first one that is due wins, in the
                // order MYAD, native video, big, middle, small, and then returns.
                myActivity.hideAllView();//アドの表示場所が競合するので
                myActivity.showMYADAdView();
                MYAD_count=1;//リセットしておわり
                MYAD_showed_count+=1;
                // For example, with cap 3, the third show sets MYAD_active to false for the rest
                // of the session. A cap of 0 never deactivates it.
                if(MYAD_showed_count>=MYAD_cap && MYAD_cap!=0){
                    MYAD_active=false;
                }
                // Returning here means reload stages and the scene table below are skipped for
                // this stage.
                return;
            }
            
        }
        
        
       // nativeビデオ表示判定
        if(myActivity.check_string(nativeVideo_scene, stage)){//混在型広告を表示する場合
            
            // Same replay rule as MYAD: a settings load forces the native video on its next
            // matching check.
            if(wallch){//もしウォール広告のコールバックだったら次に必ず表示する
                nativeVideo_count=nativeVideo_timming+1;
            }else{//フラグがfalseの時は通常のフロー
                nativeVideo_count+=1;// nativeビデオのカウンターを進める
            }
            
            // nativeビデオのシーンが一致していて、タイミングカウントを満たしたら表示
            if(nativeVideo_count>nativeVideo_timming && nativeVideo_active){
                myActivity.hideAllView();//アドの表示場所が競合するので
                // shownativeVideoView hides everything again before showing, so the hideAllView
                // just above it is repeated.
                myActivity.shownativeVideoView();
                nativeVideo_count=1;//リセットしておわり
                
                nativeVideo_showed_count+=1;
                // Reaching a non-zero nativeVideo_cap turns the video off both here and in
                // load_nativeVideo_view.
                if(nativeVideo_showed_count>=nativeVideo_cap && nativeVideo_cap!=0){
                    nativeVideo_active=false;
                }
                
                return;
            }
            
        }
        
        
                // big表示判定
        if(myActivity.check_string(big_ad_scene, stage)){//混在型広告を表示する場合
            
            // Big overlay: the counter is forced past the timing on replay and advanced by one
            // otherwise. It shows when the counter exceeds the timing and big_active is true.
            if(wallch){//もしウォール広告のコールバックだったら次に必ず表示する
                big_count=big_ad_view_timming+1;
            }else{//フラグがfalseの時は通常のフロー
                big_count+=1;// big広告のカウンターを進める
            }
            
            // big広告のシーンが一致していて、タイミングカウントを満たしたら表示
            if(big_count > big_ad_view_timming && big_active){
                myActivity.hideAllView();//アドの表示場所が競合するので
                myActivity.showBigAdView();
                big_count=1;//リセットしておわり
                big_showed_count+=1;
                // Reaching a non-zero big_cap stops the big overlay for the session.
                if(big_showed_count>=big_cap && big_cap!=0){
                    big_active=false;
                }
                return;
            }
            
        }
        
        
        
        
        
        
    // middle表示判定
        if(myActivity.check_string(middle_ad_scene, stage)){//混在型広告を表示する場合
            
            // Middle overlay: same counter rules, checked only when no earlier overlay was shown
            // for this stage.
            if(wallch){//もしウォール広告のコールバックだったら次に必ず表示する
                middle_count=middle_ad_view_timming+1;
            }else{//フラグがfalseの時は通常のフロー
                middle_count+=1;// middle広告のカウンターを進める
            }
            
            // middle広告のシーンが一致していて、タイミングカウントを満たしたら表示
            if(middle_count > middle_ad_view_timming && middle_active){
                myActivity.hideAllView();//アドの表示場所が競合するので
                myActivity.showMiddleAdView();
                middle_count=1;//リセットしておわり
                middle_showed_count+=1;
                // Reaching a non-zero middle_cap stops the middle overlay for the session.
                if(middle_showed_count>=middle_cap && middle_cap!=0){
                    middle_active=false;
                }
                return;
            }
            
        }
        
        
        
      
        // small表示判定
        if(myActivity.check_string(small_ad_scene, stage)){//混在型広告を表示する場合
            
            // Small overlay: last in the order, same counter rules.
            if(wallch){//もしウォール広告のコールバックだったら次に必ず表示する
                small_count=small_ad_view_timming+1;
            }else{//フラグがfalseの時は通常のフロー
                small_count+=1;// small広告のカウンターを進める
            }
            
            // small広告のシーンが一致していて、タイミングカウントを満たしたら表示
            if(small_count > small_ad_view_timming && small_active){
                myActivity.hideAllView();//アドの表示場所が競合するので
                myActivity.showSmallAdView();
                small_count=1;//リセットしておわり
                small_showed_count+=1;
                // Reaching a non-zero small_cap stops the small overlay for the session.
                if(small_showed_count>=small_cap && small_cap!=0){
                    small_active=false;
                }
                return;
            }
            
        }
        
        
        
     
        
        
        // Only reached when no interstitial or overlay was shown. The stage name picks one of the
        // five scene settings, and unknown stages leave it empty, which ends in hideAllView.
        String adscene="";//広告を表示すべきか否か、その種類はなんなのか取得用変数
        if(stage.equals("start")){
            adscene=start_scene_ad;
        }else if(stage.equals("game")){
            adscene=game_scene_ad;
        }else if(stage.equals("how")){
            adscene=help_scene_ad;
        }else if(stage.equals("more")){
            adscene=more_scene_ad;
        }else if(stage.equals("end")){
            adscene=end_scene_ad;
        }
        
        //広告のリロードタイミングならリロードする
        if(stage.equals(ad_reload_timming)){
            // Reload stages are compared by exact name, unlike scene lists, which use
            // check_string. A view that does not exist yet is created by its reload call.
            myActivity.reload_ad_view();
        }
        
        
        // The native video, big, middle, small and MYAD views each have their own reload stage, so
        // they can be refreshed on different scenes.
        if(stage.equals(nativeVideo_reload_timming)){
            myActivity.reload_nativeVideo_view();
        }
        
        if(stage.equals(big_reload_timming)){
            myActivity.reload_big_view();
        }
        
        if(stage.equals(middle_reload_timming)){
            myActivity.reload_middle_view();
        }
        
        
        if(stage.equals(small_reload_timming)){
            myActivity.reload_small_view();
        }
        
        if(stage.equals(MYAD_reload_timming)){
            myActivity.reload_MYAD_view();
        }
        
        
        
        // Scene values: icon and icon_r show the bottom icon strip, and icon_r also turns on icon
        // reloads. ad and ad_r put the banner at the bottom, ad_top and ad_top_r at the top.
        // adicon shows a top banner plus icons. Anything else hides every overlay.
        if(adscene.equals("icon") || adscene.equals("icon_r")){
            
            if(adscene.equals("icon_r")){
                reload_icon=true;// iconはキャッシュ更新のみを通知する
            }
            myActivity.showIconView();
        }else if(adscene.equals("ad") || adscene.equals("ad_r")){
            
            // The position is set before showAdView, because show_ad_view reads isAdPosiTop when
            // it runs on the UI thread.
            isAdPosiTop=false;
            myActivity.showAdView();
            
        }else if(adscene.equals("ad_top") || adscene.equals("ad_top_r")){
            
            isAdPosiTop=true;
            myActivity.showAdView();
            
        }
        else if(adscene.equals("adicon")){
            
            // adicon always puts the banner at the top, so it does not cover the icon strip at the
            // bottom.
            isAdPosiTop=true;
            myActivity.showIconAndAdView();
        }
        else{
            
            
            // None を続けている場合は全て非表示にする
            myActivity.hideAllView(); // 下から出てくる系の広告を全て非表示にする
        }
        
        
        
        
        
    }
    
    // STAGEのSCENEが変わったことを通知するリスナー
    public static void change_stage(String stage){
        
        // The stage is stored before the decision runs, so setParams can replay the latest stage
        // when settings arrive.
        nowstage=stage;
        // false marks a real stage change, so interstitial counters advance and overlay counters
        // go up by one.
        change_stage_internal(stage,false); //ウォールの通知によるメソッド呼び出しでない場合はfalseを渡す。
        
    }
    
    
    
    public static void showMoreView(){
        // The static entry point forwards to the instance method on myActivity.
        myActivity._showMoreView();
    }
    
    public void _showMoreView(){
        
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      // An empty URL means the settings page has not supplied a more URL, so a
                      // network-error toast is shown instead.
                      if("".equals(moreview_url)){
                      Toast toast = Toast.makeText(myActivity, R.string.networkerror, Toast.LENGTH_LONG);
                      toast.show();
                      }else{
                      // get_query(false) begins with "&", so the query extends whatever query
                      // moreview_url already has. The random suffix makes every URL different.
                      myActivity.make_intent(moreview_url+get_query(false)+get_installed_app()+get_random_string());
                      }
                      
                      }
                      });
    }
    
    
    public void show_tweet(String msg) {
        runOnUiThread(new Runnable() {
              @Override
              public void run() {
              
              
              String lang = Locale.getDefault().toString();
              // Locale to link language: ja_JP gives jp, simplified Chinese locales give cn,
              // traditional ones give tw, and all others, including the listed European ones, give
              // en.
              boolean b = check_string(lang,"ja_JP");
              String urlLang="en";
              if(b){
                urlLang="jp";
              }else if(check_string(lang,"zh_CN") || check_string(lang,"zh_SG") || check_string(lang,"zh_Hans")){
                urlLang="cn";
              }else if(check_string(lang,"zh_TW") || check_string(lang,"zh_HK") || check_string(lang,"zh_MO") || check_string(lang,"zh_Hant")){
                urlLang="tw";
              }else if(check_string(lang,"fr_") || check_string(lang,"es_") || check_string(lang,"de_") || check_string(lang,"it_")){
                urlLang="en";
              }
              
              String pkg = myActivity.getPackageName();
              // The package name is split on literal dots. Only a three-part name gives a game ID,
              // its last part, for example "kaimono"; other names leave it empty.
              String[] str = pkg.split("\\.");
              String gameID = "";
              if (str.length == 3) {
                gameID = str[2];
              }
              
              String msgstr = msg+" http://maker.example/app/"+gameID+"/"+urlLang+"/ \n";
              
              // A plain-text send intent opened through the system chooser. The subject is empty
              // and the message plus link is the body.
              Intent intent = new Intent(Intent.ACTION_SEND);
              intent.setType("text/plain");
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
              intent.putExtra(Intent.EXTRA_SUBJECT, "");
              intent.putExtra(Intent.EXTRA_TEXT,msgstr);
              myActivity.startActivity(Intent.createChooser(intent, ""));
              
              }
              });
    }
    
    // Jsでサウンドを出すメソッド
    public static void videoSoundOn(){
        // Static bridges forward to the instance methods, which post the page calls to the UI
        // thread.
        myActivity._videoSoundOn();
    }
    
    // Jsでサウンド消すメソッド
    public static void videoSoundOff(){
        myActivity._videoSoundOff();
    }
    
    
    public void _videoSoundOff(){
        
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      // Without a native video view there is no page to call, so the request is
                      // dropped.
                      if(nativeVideoView != null) {
                      nativeVideoView.loadUrl("javascript:soundOff();");
                      }
                      }
                      });
        
    }
    
    public void _videoSoundOn(){
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      if(nativeVideoView != null) {
                      nativeVideoView.loadUrl("javascript:soundOn();");
                      }
                      }
                      });
        
    }
    
    
    
    
    
    // ask review 評価をユーザに促す
    public void ask_review() {
        runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                      
                      
                      
                      // A yes/no dialog using string resources. Yes opens the store listing for
                      // this package, and no just closes the dialog.
                      AlertDialog.Builder alertDialog = new AlertDialog.Builder(myActivity);
                      
                      alertDialog.setMessage(R.string.askreview);
                      
                      alertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    // The store link is built from the package name, so
                                                    // it always points at the running app's own listing.
                                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + myActivity.getPackageName());
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    startActivity(intent);
                                                    }
                                                    });
                      
                      alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                    // nothing to do
                                                    }
                                                    });
                      alertDialog.show();
                      
                      
                      }
                      
                      });
        
        
    }
    
    
    // tweet シェアのテキストを引数にする
    public static void tweet(String msg) {
        // tweet and askReview are static entry points that only forward to myActivity.
        myActivity.show_tweet(msg);
    }
    
    // ask review 評価をユーザに促す
    public static void askReview() {
        myActivity.ask_review();
    }
    
    
    // 再生再開をするイベント
    public static void resume_from_cocos() {
        // Calls the lifecycle method directly on the UI thread, so settings reload and existing
        // overlays rebuild their URLs without the system resuming the activity.
        myActivity.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                 myActivity.onResume();
                                 }
                                 });
    }
    
    
 
    
    // ジャバスクリプトインターフェイス
    class MyJavaScriptInterface {
        
        
        /**
         * The Runnable is only stored. In this class the methods write the static settings the
         * rest of the activity reads, and WebView calls them on its own JavaScript thread, not the
         * UI thread.
         */
        MyJavaScriptInterface(Runnable runnable) {
            super();
            set_runnable(runnable);
        }
        
        private Runnable _runnable = null;
        
        @JavascriptInterface
        public void loadurl_icon(String _url) {
            // Each URL setter only stores its value. The views pick it up the next time they build
            // a URL.
            iconview_url=_url;
        }
        
        @JavascriptInterface
        public void loadurl_ad(String _url) {
            adview_url=_url;
        }
        
        
        
        @JavascriptInterface
        public void loadurl_native_video(String _url) {
            nativeVideo_url=_url;
        }
        
        
        
        @JavascriptInterface
        public void loadurl_MYAD(String _url) {
            MYAD_view_url=_url;
        }
        
        
        
        @JavascriptInterface
        public void loadurl_big(String _url) {
            big_view_url=_url;
        }
        
        
        
        
        @JavascriptInterface
        public void loadurl_middle(String _url) {
            middle_view_url=_url;
        }
        
        
        @JavascriptInterface
        public void loadurl_small(String _url) {
            small_view_url=_url;
        }
        
        
        
        @JavascriptInterface
        public void loadurl_more(String _url){
            moreview_url=_url;
        }
        
        
        @JavascriptInterface
        public void load_app_list(String str) {
            // Stored as it comes. check_app_installation splits it on commas when
            // get_installed_app is called.
            all_app_list = str;
        }
        
        
        @JavascriptInterface
        public void setParams(String params) {
            // Parses "key=value&key=value". For example, "admob_timming=3&admob_cap=" sets the
            // timing to 3 and skips the cap, because splitting "admob_cap=" gives a single part.
            String[] a = params.split("&",0);
            for(int i = 0;i < a.length;i++){
                String[] b = a[i].split("=",0);
                // Entries with no value are skipped, so their settings keep their current or
                // default values.
                if(b.length<2){continue;}// 値のない項目は飛ばす
                
                if(b[0].equals("start_scene_ad")){
                    start_scene_ad=b[1];
                }
                if(b[0].equals("game_scene_ad")){
                    game_scene_ad=b[1];
                }
                if(b[0].equals("ad_reload_timming")){
                    ad_reload_timming=b[1];
                }
                if(b[0].equals("big_reload_timming")){
                    big_reload_timming=b[1];
                }
                if(b[0].equals("help_scene_ad")){
                    help_scene_ad=b[1];
                }
                if(b[0].equals("end_scene_ad")){
                    end_scene_ad=b[1];
                }
                if(b[0].equals("more_scene_ad")){
                    more_scene_ad=b[1];
                }
                if(b[0].equals("scalefit")){
                    // Boolean.valueOf treats only "true", ignoring case, as true, so any other
                    // text switches scalefit off.
                    scalefit = Boolean.valueOf(b[1]).booleanValue();
                }
                
                if(b[0].equals("tabletScale")){
                    // Numbers that fail to parse are ignored, and the previous value stays. Every
                    // numeric setting below follows this rule.
                    try{
                        tabletScale = Double.valueOf(b[1]).doubleValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                if(b[0].equals("phoneScale")){
                    try{
                        phoneScale = Double.valueOf(b[1]).doubleValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                if(b[0].equals("targetTabletInch")){
                    try{
                        targetTabletInch = Double.valueOf(b[1]).doubleValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                
                // Kept as a raw string for get_useAdBack rather than parsed as a boolean.
                if(b[0].equals("useAdBack")) {
                    useAdBack=b[1];
                }
                
                if(b[0].equals("active_unity")) {
                    // The active_* flags only decide whether the SDK is started at the end of
                    // setParams and whether change_stage_internal counts for it.
                    active_unity = Boolean.valueOf(b[1]).booleanValue();
                }
                
                if(b[0].equals("unity_id")){
                    UNITY_ID=b[1];
                }
                
                if(b[0].equals("unity_timming")) {
                    try{
                        unity_timming = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("unity_cap")) {
                    try{
                        unity_cap = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                
                if(b[0].equals("active_admob")) {
                    active_admob = Boolean.valueOf(b[1]).booleanValue();
                }
                
                if(b[0].equals("admob_id")){
                    ADMOB_INTERSTITIAL_ID=b[1];
                }
                
                if(b[0].equals("admob_timming")) {
                    try{
                        admob_timming = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("admob_cap")) {
                    try{
                        admob_cap = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                if(b[0].equals("nend_cap")) {
                    try{
                        nend_cap = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                if(b[0].equals("nend_timming")) {
                    try{
                        nend_timming = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                
                if(b[0].equals("active_nend")) {
                    active_nend = Boolean.valueOf(b[1]).booleanValue();
                }
                
                
                // Keys and spots are stored here and read by init_nend, which runs after the loop
                // if active_nend is true.
                if(b[0].equals("n_itv_key")) {
                    NEND_INT_VIDEO_KEY = b[1];
                }
                
                if(b[0].equals("n_itv_spot")) {
                    try{
                        NEND_INT_VIDEO_SPOT = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("n_fb_key")) {
                    NEND_FULLBOARD_KEY = b[1];
                }
                
                if(b[0].equals("n_fb_spot")) {
                    try{
                        NEND_FULLBOARD_SPOT = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                // Heights and margins arrive in settings units and are turned into pixels after
                // the loop.
                if(b[0].equals("adview_height")) {
                    try{
                        adViewHeight = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                if(b[0].equals("iconview_height")) {
                    try{
                        iconViewHeight = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                
                // Native video settings share the parsing rules above. nativeVideo_scene is a
                // check_string list and nativeVideo_reload_timming an exact stage name.
                if(b[0].equals("nativeVideo_scene")){
                    nativeVideo_scene=b[1];
                }
                
                if(b[0].equals("nativeVideo_mute")){
                    nativeVideo_mute = Boolean.valueOf(b[1]).booleanValue();
                }
                
                if(b[0].equals("nativeVideo_loop")){
                    nativeVideo_loop = Boolean.valueOf(b[1]).booleanValue();
                }
                
                if(b[0].equals("nativeVideo_reload_timming")){
                    nativeVideo_reload_timming=b[1];
                }
                if(b[0].equals("nativeVideo_timming")){
                    try{
                        nativeVideo_timming = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                if(b[0].equals("nativeVideo_height")){
                    try{
                        nativeVideoHeight = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("nativeVideo_cap")){
                    try{
                        nativeVideo_cap = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("nativeVideo_bottom_margin")){
                    try{
                        nativeVideoBottomMargin = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("nativeVideo_video_timming")){
                    try{
                        nativeVideo_video_timming = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                // The setting key MYAD_timming fills MYAD_ad_view_timming, the N in "every Nth
                // matching stage".
                if(b[0].equals("MYAD_timming")){
                    try{
                        MYAD_ad_view_timming = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("MYAD_cap")){
                    try{
                        MYAD_cap = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                // MYAD_scene is a list searched with check_string, for example "start,end".
                if(b[0].equals("MYAD_scene")){
                    MYAD_ad_scene=b[1];
                }
                
                if(b[0].equals("MYAD_height")){
                    try{
                        MYADViewHeight = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("MYAD_bottom_margin")){
                    try{
                        MYADViewBottomMargin = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("MYAD_reload_timming")){
                    MYAD_reload_timming=b[1];
                }
                
                
                // The big_* keys fill the big overlay's fields. Note that big_reload_timming was
                // already read near the top of the loop.
                if(b[0].equals("big_timming")){
                    try{
                        big_ad_view_timming = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("big_scene")){
                    big_ad_scene=b[1];
                }
                
                if(b[0].equals("big_bottom_margin")){
                    try{
                        bigViewBottomMargin = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("big_height")){
                    try{
                        bigViewHeight = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                if(b[0].equals("big_cap")){
                    try{
                        big_cap = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                // The middle_* keys cover scene, reload stage, timing, size, margin and cap.
                if(b[0].equals("middle_scene")){
                    middle_ad_scene=b[1];
                }
                
                if(b[0].equals("middle_reload_timming")){
                    middle_reload_timming=b[1];
                }
                
                if(b[0].equals("middle_timming")){
                    try{
                        middle_ad_view_timming = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("middle_height")){
                    try{
                        middleViewHeight = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("middle_bottom_margin")){
                    try{
                        middleViewBottomMargin = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("middle_cap")){
                    try{
                        middle_cap = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                // The small_* keys cover the same set for the small overlay.
                if(b[0].equals("small_scene")){
                    small_ad_scene=b[1];
                }
                
                if(b[0].equals("small_reload_timming")){
                    small_reload_timming=b[1];
                }
                
                if(b[0].equals("small_timming")){
                    try{
                        small_ad_view_timming = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("small_height")){
                    try{
                        smallViewHeight = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("small_bottom_margin")){
                    try{
                        smallViewBottomMargin = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                if(b[0].equals("small_cap")){
                    try{
                        small_cap = Integer.valueOf(b[1]).intValue();
                    }catch(NumberFormatException e) {
                        // なにもしない
                    }
                }
                
                
                
            }

            
            
            
            //個々で倍率をかける
            
            if(scalefit){
                
                // Scaling runs once per settings load, after every size has been read.
                Display disp = myActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics dm=new DisplayMetrics();
                disp.getMetrics(dm);
                
                // Width scale against a 320px base. For example, 1080px gives 3.375, and with a
                // 5.245-inch diagonal under the 6.0 threshold, phoneScale 0.9 makes the factor
                // 3.0375.
                double scale = dm.widthPixels/320.0;//幅320を基準とした倍率
                double deviceScale = 1;
                // Screens at or above targetTabletInch use tabletScale. Smaller ones use
                // phoneScale.
                if (Double.parseDouble(getInch()) < targetTabletInch) {
                    deviceScale = phoneScale;
                }else{
                    deviceScale = tabletScale;
                }
                
                // For example, a setting of 50 becomes (int)(50 × 3.0375) = 151 pixels. The cast
                // truncates toward zero.
                adViewHeight = (int)(adViewHeight*scale*deviceScale) ;
                
                iconViewHeight = (int)(iconViewHeight*scale*deviceScale) ;
                
                MYADViewHeight = (int)(MYADViewHeight*scale*deviceScale) ;
                
                bigViewHeight = (int)(bigViewHeight*scale*deviceScale) ;
                bigViewBottomMargin = (int)(bigViewBottomMargin*scale*deviceScale) ;
                middleViewHeight = (int)(middleViewHeight*scale*deviceScale) ;
                middleViewBottomMargin = (int)(middleViewBottomMargin*scale*deviceScale) ;
                
                smallViewHeight = (int)(smallViewHeight*scale*deviceScale) ;
                smallViewBottomMargin = (int)(smallViewBottomMargin*scale*deviceScale) ;
                
                nativeVideoHeight = (int)(nativeVideoHeight*scale*deviceScale) ;
                nativeVideoBottomMargin = (int)(nativeVideoBottomMargin*scale*deviceScale) ;
                
                MYADViewBottomMargin = (int)(MYADViewBottomMargin*scale*deviceScale) ;
                
                
                // The same factor goes to the web pages as htmlzoom through get_query, so page
                // content can match the view sizes.
                htmlzoom=scale*deviceScale;
                
                
                
            }else{//フラグがFALSEの場合
                
                // Without scalefit, sizes are treated as density-independent units, so a height of
                // 50 at density 3.0 becomes 150 pixels.
                adViewHeight = (int)(adViewHeight*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                
                iconViewHeight= (int)(iconViewHeight*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                
                MYADViewHeight= (int)(MYADViewHeight*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                
                bigViewHeight = (int)(bigViewHeight*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                bigViewBottomMargin= (int)(bigViewBottomMargin*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                middleViewHeight= (int)(middleViewHeight*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                middleViewBottomMargin= (int)(middleViewBottomMargin*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                
                smallViewHeight= (int)(smallViewHeight*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                smallViewBottomMargin= (int)(smallViewBottomMargin*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                
                nativeVideoHeight= (int)(nativeVideoHeight*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                nativeVideoBottomMargin= (int)(nativeVideoBottomMargin*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                
                MYADViewBottomMargin= (int)(MYADViewBottomMargin*Cocos2dxActivity.getContext().getResources().getDisplayMetrics().density) ;
                
            }
            
            
            // SDKs start only after all their IDs and keys have been parsed above. Each settings
            // load restarts the active ones.
            if(active_admob){
                init_admob();
            }
            if(active_unity){
                init_unity();
            }
            if(active_nend){
                init_nend();
            }
            
            // Replays the stored stage with wallch true, so overlays whose scene matches are
            // forced to show under the new settings.
            change_stage_internal(nowstage,true); //パラメータ読み込み後はtrueを渡し、現在のシーンの広告判定をやり直す。
            
        }
        
        
        /**
         * get_runnable and set_runnable give access to the Runnable stored by the constructor.
         */
        public Runnable get_runnable() {
            return _runnable;
        }
        
        
        public void set_runnable(Runnable _runnable) {
            this._runnable = _runnable;
        }
    }
    
    /**
     * Chrome client for the ad WebViews. When a page goes fullscreen with a VideoView, it sends
     * that video to an outside player instead of playing it inside.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only a FrameLayout whose focused child is a VideoView is handled. Any other custom
            // view stays as the parent method showed it.
            if(view instanceof FrameLayout){
                FrameLayout frame = (FrameLayout) view;
                if(frame.getFocusedChild()instanceof VideoView){
                    VideoView video = (VideoView) frame.getFocusedChild();
                    try{
                        // The video URI is read from VideoView's private mUri field by reflection.
                        // If the field is missing or cannot be read, the catch below ends the
                        // attempt quietly.
                        Field f=VideoView.class.getDeclaredField("mUri");
                        f.setAccessible(true);
                        Uri uri = (Uri) f.get(video);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setDataAndType(uri,"video/*");
                        myActivity.startActivity(intent);
                        final CustomViewCallback fcallback = callback;
                        // The hide callback is posted rather than called directly, so it runs
                        // after onShowCustomView has returned and the in-page fullscreen view is
                        // then dismissed.
                        new Handler().post(new Runnable(){
                                           @Override
                                           public void run() {
                                           fcallback.onCustomViewHidden();
                                           }
                                           });
                        
                        
                    }catch(Exception e){
                    }
                }
            }
        }
    }
    
    
    
    /**
     * Passed to UnityAds.initialize. Every callback is empty, so readiness is checked only through
     * UnityAds.isReady in show_unity.
     */
    private class UnityAdsListener implements IUnityAdsListener{
        // Listen for events
        
        public void onUnityAdsReady(final String zoneId) {
        }
        
        public void onUnityAdsStart(String zoneId) {
        }
        
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
        }
        
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
        
    }
    
    
}
