/*
 * Checks kaimono's user actions from the outside: links and videos in ad pages, the more-apps
 * page, sharing, the review prompt, video sound, the values the game reads, calls into the native
 * side and teardown. Each test drives the activity that GameTestBase builds and feeds the config
 * page's interface through config or page(). It then reads back one of three things: the intents
 * Robolectric recorded as started, the last URL a WebView loaded, or the lines printed to stdout.
 * Work that kaimono posts to the UI thread only counts once the main looper has idled, which
 * started() does before it takes an intent.
 */
package net.peldavio.kaimono;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ActionJobsTest extends GameTestBase {

    /**
     * Returns null when nothing was started since the last call, which the tests use to prove an
     * action opened nothing. Each call consumes one recorded intent, so a test that expects two
     * intents must call it twice.
     */
    private Intent started() {
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a package with the shadow package manager so kaimono's installed-app check finds
     * it; any package not installed this way counts as missing.
     */
    private void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(app);
    }

    @Test
    public void aLinkInAnAdOpensInABrowserOrAVideoPlayerAndSoDoesAnAdPagesVideo() {
        // Showing the banner on the start scene with reload at start makes adWebView exist at
        // once, so its clients can be taken from its shadow.
        config("ad_reload_timming=start&start_scene_ad=ad");
        WebView ad = view("adWebView");
        WebViewClient client = shadowOf(ad).getWebViewClient();
        // A true result means kaimono handled the link itself instead of letting the WebView
        // navigate; a plain address becomes a view intent with no type, so any browser may take
        // it.
        assertTrue(client.shouldOverrideUrlLoading(ad, "https://shop.example/item"));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/item", browser.getDataString());
        assertNull(browser.getType());

        client.shouldOverrideUrlLoading(ad, "https://ads.example/clip.mp4?playvideo=true");
        Intent player = started();
        assertEquals("https://ads.example/clip.mp4?playvideo=true", player.getDataString());
        assertEquals("video/*", player.getType());

        VideoView video = new VideoView(activity); // as the WebView makes it for a full-screen video
        video.setVideoURI(Uri.parse("https://ads.example/movie.mp4"), null);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(video);
        // Makes the video the frame's focused child, so a handler of onShowCustomView can find it
        // through the frame.
        frame.requestChildFocus(video, video);
        // A one-element array lets the lambda set a flag, since a lambda may only read effectively
        // final locals.
        boolean[] hidden = {false};
        // The frame arrives as the WebView's full-screen view; kaimono must start a video intent
        // for the VideoView's address and call the callback that hides the custom view.
        shadowOf(ad).getWebChromeClient().onShowCustomView(frame, () -> hidden[0] = true);
        Intent movie = started();
        assertEquals("https://ads.example/movie.mp4", movie.getDataString());
        assertEquals("video/*", movie.getType());
        assertTrue(hidden[0]);
    }

    @Test
    public void moreAppsOpensTheMorePageOrToastsTheNetworkError() {
        // No more-page address has been loaded yet, so kaimono toasts the network error string and
        // starts nothing.
        kaimono.showMoreView();
        assertEquals(activity.getString(R.string.networkerror), ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // Only the first of the two listed packages is installed, so only it may appear in
        // installedApp, followed by a comma.
        install("com.example.installed");
        page().load_app_list("com.example.installed,com.example.missing");
        page().loadurl_more("https://ads.example/more.htm?from=game");
        kaimono.showMoreView();
        String more = started().getDataString();
        // The address already has a query, so kaimono's query is appended straight after it, then
        // the installed list, then a random fraction; only the prefix of that fraction is checked,
        // because it differs on each call.
        assertTrue(more, more.startsWith("https://ads.example/more.htm?from=game" + kaimono.get_query(false)
                + "&installedApp=com.example.installed,&rnd=0."));
    }

    @Test
    public void tweetSharesTheMessageWithTheGamesPageInTheDevicesLanguage() {
        // Japan and the two Chinese scripts map to jp, cn and tw in the shared page address; any
        // other locale, here France, falls back to en.
        Object[][] cases = {{Locale.JAPAN, "jp"}, {Locale.SIMPLIFIED_CHINESE, "cn"}, {Locale.TRADITIONAL_CHINESE, "tw"},
                {Locale.FRANCE, "en"}};
        // The default locale is global to the JVM, so it is restored in finally to keep later
        // tests in the same process unaffected.
        Locale before = Locale.getDefault();
        try {
            for (Object[] c : cases) {
                Locale.setDefault((Locale) c[0]);
                kaimono.tweet("High score!");
                Intent chooser = started();
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                // The share is wrapped in a chooser, and the send intent itself is the chooser's
                // EXTRA_INTENT.
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                // The text is the message, a space, the game's page for that language code, then a
                // space and a newline.
                assertEquals("High score! http://maker.example/app/kaimono/" + c[1] + "/ \n", send.getStringExtra(Intent.EXTRA_TEXT));
            }
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void askReviewOpensTheStorePageOnYesAndNothingOnNo() {
        kaimono.askReview();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.askreview), shadowOf(dialog).getMessage().toString());
        // Declining must close the prompt without starting any intent.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(started());

        // A second prompt is opened because clicking a button dismissed the first one.
        kaimono.askReview();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=net.peldavio.kaimono", store.getDataString());
    }

    @Test
    public void videoSoundReachesTheNativeVideoPageOnceItExistsAndHidingStopsTheVideo() {
        // Before the native video page exists, a sound change must not create it.
        kaimono.videoSoundOn();
        assertNull(view("nativeVideoView"));

        // Once the native video view is made at start, each sound change reaches it as a
        // javascript: URL that calls the page's function, so the last loaded URL shows which
        // change arrived last.
        config("nativeVideo_reload_timming=start");
        kaimono.videoSoundOff();
        assertEquals("javascript:soundOff();", url("nativeVideoView"));
        kaimono.videoSoundOn();
        assertEquals("javascript:soundOn();", url("nativeVideoView"));
        // Leaving for the how scene hides the native video, which shows up as a stopVideo call.
        kaimono.change_stage("how");
        assertEquals("javascript:stopVideo();", url("nativeVideoView"));
    }

    @Test
    public void theGameGetsValuesFromTheDeviceAndTheConfig() {
        install("com.example.one");
        install("com.example.three");
        page().load_app_list("com.example.one,com.example.two,com.example.three");
        // One and three are installed and two is not, so the list keeps their listed order and
        // ends with a comma.
        assertEquals("&installedApp=com.example.one,com.example.three,", kaimono.get_installed_app());

        assertEquals(kaimono.get_query(true), kaimono.get_query_option());
        // Only the prefix is checked, since the random fraction differs on each call.
        assertTrue(kaimono.get_random_string().startsWith("&rnd=0."));
        assertEquals(Locale.getDefault().toString(), kaimono.get_language());
        assertEquals("1.0", kaimono.get_version());
        // Width 320 / 160 = 2 inches and height 470 / 160 = 2.9375 inches give a diagonal of
        // sqrt(4 + 8.6289) ≈ 3.5537.
        assertEquals("3.553717243957375", kaimono.getInch()); // 320 x 470 pixels at 160 dpi
        assertEquals("320", kaimono.widthPixels());
        assertEquals("470", kaimono.heightPixels());
        // useAdBack reads false until the config sets it, and a later setParams call changes it.
        assertEquals("false", kaimono.get_useAdBack());
        page().setParams("useAdBack=true");
        assertEquals("true", kaimono.get_useAdBack());
        assertEquals(ActionJobsTest.class.getName(), kaimono.getClassName());
    }

    @Test
    public void gameControlReachesTheGamesNativeSide() {
        config("nativeVideo_reload_timming=start");
        // invokeNativeStopSound must make the next native video page load carry mute=true, and
        // invokeNativePlaySound mute=false; the page is loaded again each time because the last
        // URL may be a javascript call.
        activity.invokeNativeStopSound();
        activity.load_nativeVideo_view();
        assertTrue(url("nativeVideoView"), url("nativeVideoView").contains("&mute=true"));
        activity.invokeNativePlaySound();
        activity.load_nativeVideo_view();
        assertTrue(url("nativeVideoView"), url("nativeVideoView").contains("&mute=false"));

        // Each of these calls reaches the game's native side, which prints one line per call;
        // setLocalizacionLanguage is expected to produce the nativeAdd line.
        String game = printed(() -> {
            activity.invokedirectorEnd();
            activity.invokenativeBackAction();
            activity.invokenativeCloseWebView();
            activity.invokeNativePause();
            activity.invokeNativeResume();
            activity.setLocalizacionLanguage();
        });
        assertEquals("game: directorEnd\ngame: nativeBackAction\ngame: nativeCloseWebView\ngame: nativePause\n"
                + "game: nativeResume\ngame: nativeAdd(1, 2) -> 3\n", game);
    }

    @Test
    public void destroyingTheActivityDestroysEveryAdView() {
        // Every ad view is made at start, so each one exists to be destroyed.
        config("start_scene_ad=icon&ad_reload_timming=start&MYAD_reload_timming=start&big_reload_timming=start"
                + "&middle_reload_timming=start&small_reload_timming=start&nativeVideo_reload_timming=start");
        // Takes the activity through pause, stop and destroy in Android's order; destroying it
        // must call destroy on every ad WebView.
        controller.pause().stop().destroy();
        for (String name : new String[] {"iconWebView", "adWebView", "MYADWebView", "bigWebView", "middleWebView",
                "smallWebView", "nativeVideoView"}) {
            assertTrue(name, shadowOf(view(name)).wasDestroyCalled());
        }
    }
}
