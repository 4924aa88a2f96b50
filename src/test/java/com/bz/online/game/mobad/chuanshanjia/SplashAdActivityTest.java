/*
 * Walks SplashAdActivity through three ways of reaching NoticeActivity: the ad's time running out,
 * a load error, and a click followed by the user leaving and coming back. The SDK answers through
 * posts on the main looper, so each test idles before it looks at the container, which is the
 * content view's first child.
 */
package com.bz.online.game.mobad.chuanshanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.bz.online.game.GameTestBase;
import com.bz.online.game.common.notice.NoticeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashAdActivityTest extends GameTestBase
{
    /**
     * Saved when the test object is built so that restorePosId can put back the id that one test
     * blanks; the config field is static and would otherwise carry over into later tests.
     */
    private final String splashPosId = ChuanShanJiaAdSdkConfig.SplashPosID;

    @After
    public void restorePosId()
    {
        ChuanShanJiaAdSdkConfig.SplashPosID = splashPosId;
    }

    private static ViewGroup container(Activity activity)
    {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(0);
    }

    private static void assertWentToNotice(Activity activity)
    {
        assertEquals(NoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashViewIsAddedAndTimeOverGoesToNotice()
    {
        Activity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        idle(0);
        // After the load, the splash view makes the container hold two children.
        assertEquals(2, container(activity).getChildCount());
        assertTrue(logged("onAdShow"));
        // Nothing is started while the ad is showing; the activity moves on only at the time over,
        // after 3000 ms of idle time.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(3000);
        assertTrue(logged("onAdTimeOver"));
        assertWentToNotice(activity);
    }

    @Test
    public void loadErrorGoesToNotice()
    {
        // An empty code id makes the SDK answer onError, which takes the error path.
        ChuanShanJiaAdSdkConfig.SplashPosID = "";
        Activity activity = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        idle(0);
        assertTrue(logged("splashAdListener::onError"));
        assertWentToNotice(activity);
    }

    @Test
    public void afterAClickItWaitsUntilTheUserComesBack()
    {
        ActivityController<SplashAdActivity> controller = Robolectric.buildActivity(SplashAdActivity.class).setup();
        Activity activity = controller.get();
        idle(0);
        // Child 1 is the splash ad's view, so clicking it counts as a click on the ad.
        container(activity).getChildAt(1).performClick();
        controller.pause().stop();
        // Ten seconds is well past the ad's time, which shows that after a click the time over
        // does not move on by itself.
        idle(10000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Coming back to the foreground is what sends the user on to the notice.
        controller.restart().resume();
        assertWentToNotice(activity);
    }
}
