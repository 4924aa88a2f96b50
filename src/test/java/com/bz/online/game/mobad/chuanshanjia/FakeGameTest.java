/*
 * Builds the FakeGame activity and clicks its two buttons, checking that each one loads and shows
 * its own kind of ad: the interstitial first, then the reward video.
 */
package com.bz.online.game.mobad.chuanshanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bz.online.game.GameTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class FakeGameTest extends GameTestBase
{
    @Test
    public void eachButtonShowsItsAd()
    {
        FakeGame game = Robolectric.buildActivity(FakeGame.class).setup().get();
        View interstitial = game.findViewById(R.id.interstitial);
        View rewardVideo = game.findViewById(R.id.reward_video);
        // isShown requires the view and all of its ancestors to be visible, so both buttons must
        // be on screen from the start.
        assertTrue(interstitial.isShown() && rewardVideo.isShown());

        interstitial.performClick();
        idle(0);
        assertTrue(logged("setTTNativeExpressAdListener::onAdShow"));
        rewardVideo.performClick();
        idle(0);
        assertTrue(logged("RewardAdInteractionListener::onAdShow"));
        // Two dialogs are shown, so the reward video does not close the interstitial.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
