/*
 * Checks the launch: the engine's view fills the content view, setup printed both age gate
 * answers, and the config page's interface exists; it then runs the ad id task and prints the data
 * page URL to the log.
 */
package net.peldavio.kaimono;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class LaunchTest extends GameTestBase {

    @Test
    public void launchShowsTheEngineViewAndResumingAsksTheAgeGateAndMakesTheConfigView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

        assertTrue(launchLines, launchLines.contains("AgeConfirmed -> 1") && launchLines.contains("AgeOver12 -> 1"));
        assertNotNull(page());

        finishAdIdTask();
        System.out.println("config page: " + url("dataWebView"));
    }
}
