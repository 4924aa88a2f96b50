/*
 * Calls InvokeBridge.soCallJava directly, as the game's native code would, with a started
 * MainActivity in place. Every command these tests send returns 1, whether it is known or not. The
 * interstitial and reward commands put a dialog on the game activity once the main looper runs the
 * SDK's posted answers, and the sharing command starts a VIEW intent.
 */
package com.bz.online.game.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.bz.online.game.GameTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The game's native code drives the app through soCallJava once MainActivity has started. */
public class InvokeBridgeTest extends GameTestBase
{
    private final MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static Context shownOn(Dialog dialog)
    {
        // The dialog's context wraps the activity it was built with, so unwrapping it once gives
        // that activity back.
        return ((ContextWrapper) dialog.getContext()).getBaseContext();
    }

    @Test
    public void interstitialShowsOnTheGameAndASecondOneDestroysTheFirst()
    {
        assertEquals(1, InvokeBridge.soCallJava("showinterstitial", ""));
        // The SDK's TTAdNative posts each load answer to the main looper, so nothing is shown
        // until the looper is idled.
        idle(0);
        Dialog first = ShadowDialog.getLatestDialog();
        assertSame(game, shownOn(first));
        assertTrue(first.isShowing());
        assertTrue(logged("setTTNativeExpressAdListener::onRenderSuccess width = 450.0 height = 300.0"));
        assertTrue(logged("setTTNativeExpressAdListener::onAdShow"));

        InvokeBridge.soCallJava("showinterstitial", "");
        idle(0);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        // A new interstitial dismisses the one still showing instead of stacking a second dialog
        // on top of it.
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    @Test
    public void rewardVideoShowsOnTheGameAndReportsTheReward()
    {
        assertEquals(1, InvokeBridge.soCallJava("showreward", ""));
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(game, shownOn(dialog));
        assertTrue(dialog.isShowing());
        assertTrue(logged("RewardAdInteractionListener::onAdShow"));
        // The video's completion and reward check come later, so a second of idle time is needed
        // before they are logged.
        idle(1000);
        assertTrue(logged("RewardAdInteractionListener::onVideoComplete"));
        assertTrue(logged("RewardAdInteractionListener::onRewardVerify"));
    }

    @Test
    public void sharingOpensThePortalAndOtherCommandsDoNothing()
    {
        assertEquals(1, InvokeBridge.soCallJava("sharing", ""));
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.game-portal.example/", view.getDataString());

        // exit and an unknown command also return 1, so the return value does not tell whether a
        // command was handled.
        assertEquals(1, InvokeBridge.soCallJava("exit", ""));
        assertEquals(1, InvokeBridge.soCallJava("unknown", ""));
        idle(0);
        assertNull(shadowOf(game).getNextStartedActivity());
        // With no started activity and no dialog, these commands had no visible effect.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
