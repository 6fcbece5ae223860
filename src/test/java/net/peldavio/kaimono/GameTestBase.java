/*
 * Base for kaimono's Robolectric tests: before each test it builds the activity through setup and
 * keeps what launching printed, and its helpers read kaimono's static WebView fields by
 * reflection. Background AsyncTask work goes to a paused executor, so it runs only when a test
 * calls finishAdIdTask. config and printed idle the main looper after acting, so posted UI work
 * has finished before any assertion. config gives every ad view an address before applying the
 * parameters, so any view that the parameters create has a page to load.
 */
package net.peldavio.kaimono;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Launches kaimono as Android does; the tests play the game's C++ side and the config page's JavaScript. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<kaimono> controller;
    protected kaimono activity;
    protected String launchLines;
    /**
     * Holds AsyncTask work until runAll; it is shut down after each test so queued tasks cannot
     * reach the next one.
     */
    private PausedExecutorService background;

    @Before
    public void launch() {
        background = new PausedExecutorService();
        // Must be set before the activity is built, so any AsyncTask it starts lands on the paused
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        launchLines = printed(() -> controller = Robolectric.buildActivity(kaimono.class).setup());
        activity = controller.get();
    }

    @After
    public void stopBackground() {
        background.shutdownNow();
    }

    /** Lets getAdIdTask finish, so that the data page is loaded. */
    protected void finishAdIdTask() {
        // runAll runs the queued task, and idling then delivers what it posted to the main looper.
        background.runAll();
        shadowOf(getMainLooper()).idle();
    }

    /** One of kaimono's WebViews, by the name of the field that holds it. */
    protected static WebView view(String name) {
        try {
            java.lang.reflect.Field field = kaimono.class.getDeclaredField(name);
            field.setAccessible(true);
            // Reading with a null owner works only for static fields.
            return (WebView) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A wrong field name fails the test as an AssertionError, so callers need not declare
            // a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Whether the layout that holds that WebView is shown. */
    protected static boolean shown(String name) {
        // A view that doesn't exist yet is null here, so this throws instead of returning false.
        return ((View) view(name).getParent()).getVisibility() == View.VISIBLE;
    }

    protected static LinearLayout.LayoutParams params(String name) {
        // The cast holds only while the view sits in a LinearLayout.
        return (LinearLayout.LayoutParams) view(name).getLayoutParams();
    }

    protected static String url(String name) {
        // This is the last URL passed to loadUrl, including javascript: URLs, so a later script
        // call hides an earlier page load.
        return shadowOf(view(name)).getLastLoadedUrl();
    }

    /** The config page's part: what its JavaScript hands to the "HtmlViewer" interface. */
    protected static kaimono.MyJavaScriptInterface page() {
        // Null until the data WebView exists with the interface added.
        return (kaimono.MyJavaScriptInterface) shadowOf(view("dataWebView")).getJavascriptInterface("HtmlViewer");
    }

    protected static void config(String params) {
        kaimono.MyJavaScriptInterface page = page();
        page.loadurl_icon("https://ads.example/icon.htm");
        page.loadurl_ad("https://ads.example/ad.htm");
        page.loadurl_MYAD("https://ads.example/myad.htm");
        page.loadurl_big("https://ads.example/big.htm");
        page.loadurl_middle("https://ads.example/middle.htm");
        page.loadurl_small("https://ads.example/small.htm");
        page.loadurl_native_video("https://ads.example/video.htm");
        page.setParams(params);
        shadowOf(getMainLooper()).idle();
    }

    /** What the game's native side (and the ad stand-ins) printed while the action ran. */
    protected static String printed(Runnable action) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream lines = new ByteArrayOutputStream();
        System.setOut(new PrintStream(lines, true));
        try {
            action.run();
            // Idling inside the capture keeps the lines printed by posted work in the result.
            shadowOf(getMainLooper()).idle();
        } finally {
            // The real stdout comes back even if the action throws.
            System.setOut(stdout);
        }
        // Echoes the captured lines so they still appear in the test log.
        System.out.print(lines);
        return lines.toString();
    }
}
