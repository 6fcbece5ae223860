/*
 * Checks how kaimono builds, places and shows its ad views from the config page's parameters.
 * Tests set addresses and parameters through GameTestBase.config or page() and move the game
 * between scenes with change_stage. They then read each view's last loaded URL, its layout params
 * and whether its holding layout is visible. Calls into ad SDKs are seen through the lines those
 * classes print, captured with printed. Scene counts persist across calls within one test, so the
 * order of change_stage calls decides when a full-screen ad shows.
 */
package net.peldavio.kaimono;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class AdJobsTest extends GameTestBase {

    @Test
    public void configOnResumeLoadsTheDataPageWhosePartShowsTheStartSceneAd() throws InterruptedException {
        // Running the ad id task loads the data page, whose URL carries the app id, the age
        // answer, the version, the ad id, the language, the density, the size and dpi in each
        // direction, the inch and the zoom.
        finishAdIdTask();
        // gaid is empty: Play services' client finds no Play services on this device
        assertEquals("https://maker.example/mini_ad_page/data_android_kaimono.htm?id=net.peldavio.kaimono&ageover12=true"
                + "&version=1.0&gaid=&lang=" + Locale.getDefault() + "&den=1.0&wp=320.0&xdpi=160.0&hp=470.0&ydpi=160.0"
                + "&inch=" + kaimono.getInch() + "&htmlzoom=1.0", url("dataWebView"));

        // Showing the icon on the start scene loads it with the query and an empty installed list,
        // since no package is installed.
        config("start_scene_ad=icon&iconview_height=50&MYAD_reload_timming=start&big_reload_timming=start");
        assertEquals("https://ads.example/icon.htm" + kaimono.get_query(true) + "&installedApp=", url("iconWebView"));
        assertTrue(shown("iconWebView"));

        page().loadurl_MYAD("https://ads.example/myad2.htm");
        page().loadurl_big("https://ads.example/big2.htm");
        // New MYAD and big addresses take effect on resume: a pause and resume reloads the data
        // page once and loads the new pages with the query appended.
        controller.pause().resume();
        assertEquals(1, shadowOf(view("dataWebView")).getReloadInvocations());
        assertTrue(url("MYADWebView"), url("MYADWebView").startsWith("https://ads.example/myad2.htm?id="));
        assertTrue(url("bigWebView"), url("bigWebView").startsWith("https://ads.example/big2.htm?id="));

        page().loadurl_big("https://ads.example/big3.htm");
        Thread engine = new Thread(kaimono::resume_from_cocos); // the game calls it on the engine's own thread
        engine.start();
        engine.join();
        assertTrue(url("bigWebView"), url("bigWebView").startsWith("https://ads.example/big2.htm?id=")); // no WebView call off the UI thread
        // Idling runs what resume_from_cocos posted, so only now does the data page reload count
        // reach 2 and the new big address load.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, shadowOf(view("dataWebView")).getReloadInvocations());
        assertTrue(url("bigWebView"), url("bigWebView").startsWith("https://ads.example/big3.htm?id="));
    }

    @Test
    public void beforeTheAgeAnswerIsReadTheQueryHasNoAdId() {
        // Only create runs on this second activity, so nothing has read the age answer yet and the
        // static query must say ageover12=false with no gaid.
        Robolectric.buildActivity(kaimono.class).create();
        String query = kaimono.get_query_option();
        assertTrue(query, query.startsWith("?id=net.peldavio.kaimono&ageover12=false&version=1.0&lang="));
        assertFalse(query, query.contains("gaid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void setParamsScalesByWidthAndInchOrByDensityAndSkipsWhatIsNoNumber() {
        // The 360dp xhdpi screen is 720 pixels wide, and 720 / 320 gives a scale of 2.25.
        double scale = 720 / 320.0;
        // The banner height is 50 × 2.25 × 0.9 = 101.25, cut to 101, and the same 2.025 factor
        // becomes htmlzoom.
        config("ad_reload_timming=start&start_scene_ad=ad&adview_height=50");
        assertEquals((int) (50 * scale * 0.9), params("adWebView").height); // a phone: under 6 inches
        assertTrue(kaimono.get_query_option().endsWith("&htmlzoom=" + scale * 0.9));

        // A target of 3 inches makes this screen count as a tablet, so 0.7 replaces 0.9: 50 × 2.25
        // × 0.7 = 78.75, cut to 78.
        page().setParams("targetTabletInch=3&adview_height=50");
        assertEquals((int) (50 * scale * 0.7), params("adWebView").height); // a tablet

        // tabletScale=0.5 replaces the tablet factor, adview_height=abc is no number and is
        // skipped, and the icon becomes 40 × 2.25 × 0.5 = 45.
        page().setParams("tabletScale=0.5&adview_height=abc&start_scene_ad=icon&iconview_height=40");
        assertEquals((int) (40 * scale * 0.5), params("iconWebView").height);

        // Without scalefit the height scales by density alone, 50 × 2 = 100, and htmlzoom leaves
        // the query.
        page().setParams("scalefit=false&adview_height=50&start_scene_ad=ad");
        assertEquals(100, params("adWebView").height); // by density 2
        assertFalse(kaimono.get_query_option().contains("htmlzoom"));
    }

    @Test
    public void eachSceneShowsItsBanner() {
        config("ad_reload_timming=start&start_scene_ad=ad&game_scene_ad=ad_top&end_scene_ad=adicon&more_scene_ad=icon_r"
                + "&help_scene_ad=none&adview_height=50&iconview_height=40");
        // A bottom banner's top margin is the display height minus the banner's own height.
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        assertTrue(shown("adWebView"));
        assertEquals(height - 45, params("adWebView").topMargin);
        // On the default 320-pixel-wide screen the scale is 1, so the height is 50 × 0.9 = 45.
        assertEquals(45, params("adWebView").height);

        kaimono.change_stage("game");
        // ad_top on the game scene moves the same banner to the top, with a margin of 0.
        assertEquals(0, params("adWebView").topMargin);

        kaimono.change_stage("end");
        assertTrue(shown("adWebView") && shown("iconWebView"));
        assertEquals("https://ads.example/icon.htm" + kaimono.get_query(true) + "&installedApp=", url("iconWebView"));
        // The icon sits 40 × 0.9 = 36 pixels above the bottom.
        assertEquals(height - 36, params("iconWebView").topMargin);

        kaimono.change_stage("more");
        assertFalse(shown("adWebView"));
        assertTrue(shown("iconWebView"));
        // Showing the icon again on the more scene reloads the loaded page instead of loading its
        // address anew.
        assertEquals(1, shadowOf(view("iconWebView")).getReloadInvocations());

        kaimono.change_stage("how");
        assertFalse(shown("adWebView") || shown("iconWebView"));
    }

    @Test
    public void fullScreenAdsAreMadeOnTheirReloadSceneAndShownByCountUntilTheirCap() {
        String[][] kinds = {{"MYAD", "MYADWebView"}, {"nativeVideo", "nativeVideoView"}, {"big", "bigWebView"},
                {"middle", "middleWebView"}, {"small", "smallWebView"}};
        for (String[] kind : kinds) {
            String k = kind[0];
            // Each kind runs in a fresh activity, so views and counts from the previous kind don't
            // affect it.
            launch();
            // Each kind is made on the game scene and shown on end or over, every second such
            // scene and at most once, 100 high with a 10 bottom margin.
            config(k + "_reload_timming=game&" + k + "_scene=end,over&" + k + "_timming=2&" + k + "_cap=1&"
                    + k + "_height=100&" + k + "_bottom_margin=10");
            assertNull(k, view(kind[1]));
            kaimono.change_stage("game");
            assertNotNull(k, view(kind[1]));

            kaimono.change_stage("end");
            assertFalse(k, shown(kind[1]));
            // The first end scene is only counted; over is the second matching scene, so with
            // timming=2 the ad shows.
            kaimono.change_stage("over");
            assertTrue(k, shown(kind[1]));
            // Sizes scale by 0.9 on this screen, so 100 gives 90 and 10 gives 9.
            assertEquals(k, 90, params(kind[1]).height);
            assertEquals(k, 9, params(kind[1]).bottomMargin);
            kaimono.change_stage("game"); // a shown view is loaded again (native video's last load is its stop script)
            // The reloaded address carries how many times the ad has been shown.
            assertTrue(k, k.equals("nativeVideo") || url(kind[1]).endsWith("&showed_count=1"));

            kaimono.change_stage("end");
            kaimono.change_stage("end");
            // The cap of 1 is reached, so two more matching scenes don't show it again.
            assertFalse(k, shown(kind[1]));
        }
    }

    @Test
    public void theNativeVideoAddressCarriesMuteLoopAndWhenToShowTheVideo() {
        // mute and loop pass straight into the page address, while showVideo and showed_count
        // follow the matching scenes the view has been through.
        config("nativeVideo_reload_timming=start&nativeVideo_scene=end&nativeVideo_mute=true&nativeVideo_loop=true"
                + "&nativeVideo_video_timming=2");
        activity.load_nativeVideo_view(); // the last load of the view is its javascript, so load the page again
        assertEquals("https://ads.example/video.htm" + kaimono.get_query(true)
                + "&mute=true&loop=true&showVideo=false&installedApp=&showed_count=0", url("nativeVideoView"));
        kaimono.change_stage("end");
        activity.load_nativeVideo_view();
        assertTrue(url("nativeVideoView"), url("nativeVideoView").endsWith("&mute=true&loop=true&showVideo=true&installedApp=&showed_count=1"));
    }

    @Test
    public void admobShowsOnEndByCountInPlaceOfTheBannerPausingTheGameUntilItsCap() {
        // The interstitial takes every second end scene, and at most once.
        config("active_admob=true&admob_id=ca-app-pub-test&admob_timming=2&admob_cap=1&ad_reload_timming=start"
                + "&start_scene_ad=ad&end_scene_ad=ad&adview_height=50");
        // The first end scene is only counted, so the banner still shows.
        kaimono.change_stage("end");
        assertTrue(shown("adWebView"));

        // The second end scene shows the interstitial in place of the banner and pauses the native
        // side around it; the last thing printed is the app volume of 0.5.
        String shown = printed(() -> kaimono.change_stage("end"));
        assertFalse(shown("adWebView"));
        assertTrue(shown, shown.contains("InterstitialAd: shown"));
        assertTrue(shown, shown.indexOf("nativePause") < shown.indexOf("nativeResume"));
        assertTrue(shown, shown.endsWith("MobileAds: app volume 0.5\n"));

        // After the interstitial the banner stays hidden on start as well.
        kaimono.change_stage("start");
        assertFalse(shown("adWebView"));

        // With the cap reached, two more end scenes show no interstitial and bring the banner
        // back.
        String capped = printed(() -> {
            kaimono.change_stage("end");
            kaimono.change_stage("end");
        });
        assertFalse(capped, capped.contains("InterstitialAd"));
        assertTrue(shown("adWebView"));
    }

    @Test
    public void unityAndNendShowOnEndAfterAdmobInTheCodesOrder() {
        // Each SDK takes every end scene once, and they come in the code's order, so four end
        // scenes are enough to see all three show in turn.
        config("active_admob=true&admob_timming=1&admob_cap=1&active_unity=true&unity_id=1&unity_timming=1&unity_cap=1"
                + "&active_nend=true&n_itv_spot=1&n_itv_key=k&nend_timming=1&nend_cap=1");
        String shown = printed(() -> {
            for (String stage : "end start end start end start end".split(" ")) {
                kaimono.change_stage(stage);
            }
        });
        int admob = shown.indexOf("InterstitialAd: shown");
        int unity = shown.indexOf("UnityAds: shown video");
        int nend = shown.indexOf("NendAdInterstitialVideo: shown");
        assertTrue(shown, 0 <= admob && admob < unity && unity < nend);
        // The last-index checks prove that nend and Unity each showed only once.
        assertEquals(shown, nend, shown.lastIndexOf("NendAdInterstitialVideo"));
        assertEquals(shown, unity, shown.lastIndexOf("UnityAds"));
    }
}
