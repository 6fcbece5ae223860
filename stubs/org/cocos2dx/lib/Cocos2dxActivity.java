/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib), which no registry here serves.
 * Only what kaimono uses: on create it loads the game's native library named by the activity's
 * meta-data "android.app.lib_name" and shows the view that onCreateView() returns.
 * No renderer runs: the game itself is the native stand-in, stubs/game.c.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        try {
            Bundle metaData = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
            System.loadLibrary(metaData.getString("android.app.lib_name"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Shows only the view, unlike Cocos2d-x, which also gives it a renderer that drives the
        // game each frame.
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
