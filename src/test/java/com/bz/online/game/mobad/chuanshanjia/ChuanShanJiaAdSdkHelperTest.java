/*
 * Checks what the Application's onCreate started in the ad helper: the ad manager is stored only
 * after the SDK's start callback runs on the main looper, and permission requesting is then
 * invoked.
 */
package com.bz.online.game.mobad.chuanshanjia;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bz.online.game.GameTestBase;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ChuanShanJiaAdSdkHelperTest extends GameTestBase
{
    @Test
    public void applicationInitKeepsTheManagerOnSuccessAndAsksForItsPermissions()
    {
        // The Application has called initChuanShanJiaAdSDK; the SDK answers on the main thread.
        assertNull(ReflectionHelpers.getStaticField(ChuanShanJiaAdSdkHelper.class, "ttAdManager"));
        // The null check above holds because the SDK's answer waits in the main looper until this
        // idle runs.
        idle(0);
        assertTrue(logged("initChuanShanJiaAdSDK: success"));
        assertSame(TTAdSdk.getAdManager(), ReflectionHelpers.getStaticField(ChuanShanJiaAdSdkHelper.class, "ttAdManager"));
        assertTrue(logged("requestPermissionIfNecessary"));
    }
}
