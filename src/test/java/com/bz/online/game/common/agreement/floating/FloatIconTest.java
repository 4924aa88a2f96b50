/*
 * Drives the floating ball on a MainActivity built with Robolectric. The ball's window is found
 * among the views held by Robolectric's window manager, and touches are sent as synthetic
 * MotionEvents. The tests rely on the view tree the ball builds: a row whose child 0 is the bar,
 * child 1 the ball, and children 2 and 3 the two agreement entries, plus a separate panel window
 * whose header's first child closes it and whose second child holds the WebView.
 */
package com.bz.online.game.common.agreement.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.bz.online.game.GameTestBase;
import com.bz.online.game.common.CommonConfig;
import com.bz.online.game.hook.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The ball comes with each resumed activity, through the lifecycle callbacks of the Application. */
public class FloatIconTest extends GameTestBase
{
    /**
     * Built in a field initializer, so each test starts with the activity already resumed and,
     * through the Application's lifecycle callbacks, the ball already shown.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    private List<View> windows()
    {
        ShadowWindowManagerImpl windowManager = Shadow.extract(controller.get().getWindowManager());
        return windowManager.getViews();
    }

    private View icon()
    {
        return windows().stream().filter(view -> view instanceof FloatIcon).findFirst().orElse(null);
    }

    private static void touch(View view, int action, float x, float y)
    {
        // Down time and event time are 0 and meta state is 0; the coordinates are given relative
        // to the view that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view)
    {
        // A down and an up at the same point with no move between them count as a tap, not a drag.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    @Test
    public void ballComesOnResumeAndGoesOnPause()
    {
        assertNotNull(icon());
        controller.pause();
        assertNull(icon());
    }

    @Test
    public void tapsToggleTheBarAndOpenTheAgreementsInOnePanel()
    {
        ViewGroup row = (ViewGroup) ((ViewGroup) icon()).getChildAt(0);
        View bar = row.getChildAt(0);
        View ball = row.getChildAt(1);
        tap(ball);
        assertEquals(View.VISIBLE, bar.getVisibility());
        tap(ball);
        assertEquals(View.GONE, bar.getVisibility());

        // The window count is taken while the bar is closed, so the agreement panel is the one
        // window added after it, at index windowCount.
        int windowCount = windows().size();
        tap(ball);
        tap(row.getChildAt(2));
        // Opening an agreement also closes the bar.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(windowCount + 1, windows().size());
        ViewGroup panel = (ViewGroup) windows().get(windowCount);
        WebView page = (WebView) ((ViewGroup) panel.getChildAt(1)).getChildAt(0);
        assertEquals(CommonConfig.userAgreementUrl, shadowOf(page).getLastLoadedUrl());

        tap(ball);
        tap(row.getChildAt(3));
        assertEquals(CommonConfig.privacyPolicyUrl, shadowOf(page).getLastLoadedUrl());
        // The second agreement loads into the same panel and WebView instead of adding another
        // window.
        assertEquals(windowCount + 1, windows().size());

        ((ViewGroup) panel.getChildAt(0)).getChildAt(0).performClick();
        // The click on the header's first child removed the panel's window.
        assertEquals(windowCount, windows().size());
    }

    @Test
    public void dragMovesTheWindowAndReleaseSnapsToTheNearerEdge()
    {
        View icon = icon();
        View ball = ((ViewGroup) ((ViewGroup) icon).getChildAt(0)).getChildAt(1);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) icon.getLayoutParams();
        int slop = ScreenUtil.getScaledTouchSlop(controller.get());
        int halfWidth = ScreenUtil.dip2px(31) / 2;

        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        // A move of half the slop stays inside the slop, so no drag starts yet; the next move,
        // about 90 pixels away, goes past it.
        touch(ball, MotionEvent.ACTION_MOVE, 10 + slop / 2f, 10);
        touch(ball, MotionEvent.ACTION_MOVE, 100, 10);
        // The move that crosses the slop leaves the window where it was; only later moves
        // reposition it.
        assertEquals(0, params.x);
        touch(ball, MotionEvent.ACTION_MOVE, 200, 120);
        // While dragging, the window is placed so that the touch point is at the ball's centre: x
        // is 200 minus half of 31 dp, and y is 120 minus half of 72 dp.
        assertEquals(200 - halfWidth, params.x);
        assertEquals(120 - ScreenUtil.dip2px(72) / 2, params.y);

        touch(ball, MotionEvent.ACTION_UP, 200, 120);
        // 300 ms of idle time lets the snap after release complete.
        idle(300);
        int screenWidth = controller.get().getResources().getDisplayMetrics().widthPixels;
        // The test expects the right edge, so a release at x 200 lies past the middle of
        // Robolectric's screen; x becomes the screen width minus the ball's 31 dp, and the bar is
        // hidden.
        assertEquals(screenWidth - ScreenUtil.dip2px(31), params.x);
        assertEquals(View.GONE, ((ViewGroup) ((ViewGroup) icon).getChildAt(0)).getChildAt(0).getVisibility());
    }
}
