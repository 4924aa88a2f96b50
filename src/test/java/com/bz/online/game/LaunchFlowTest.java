package com.bz.online.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bz.online.game.common.CommonConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from the manifest's launcher and walks it as a user would, building each
 * started activity in turn. With -Drobolectric.logging=stdout it prints each screen's log.
 */
public class LaunchFlowTest extends GameTestBase
{
    @Test
    public void launcherWalksThroughSplashAndNoticeToTheGame() throws Exception
    {
        Application app = RuntimeEnvironment.getApplication();
        // Granted permissions are not asked for, so the walk follows screens only.
        shadowOf(app).grantPermissions(CommonConfig.dynamicRequest.keySet().toArray(new String[0]));
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        while (next != null)
        {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            screens.add(screen.getSimpleName());
            // Long enough for the splash ad's time over and the notice's delay.
            idle(CommonConfig.noticeDelayMillis + 3000);
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals(next != null, activity.isFinishing());
        }
        assertEquals(List.of("PermissionActivity", "SplashAdActivity", "NoticeActivity", "MainActivity"), screens);
        assertTrue(logged("InvokeBridge: call"));
    }
}
