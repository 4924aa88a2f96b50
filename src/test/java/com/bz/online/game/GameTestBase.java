package com.bz.online.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bz.online.game.common.agreement.floating.FloatManager;
import com.bz.online.game.mobad.chuanshanjia.ChuanShanJiaAdSdkHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Robolectric makes a new Application for each test but keeps the app's classes, so the
 * process-wide singletons are cleared after each test for the next Application to set them up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
    @After
    public void clearSingletons()
    {
        ReflectionHelpers.setStaticField(FloatManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(ChuanShanJiaAdSdkHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(ChuanShanJiaAdSdkHelper.class, "ttAdManager", null);
    }

    protected static void idle(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static boolean logged(String text)
    {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }
}
