/*
 * Static helpers for the floating ball's layout and drag handling: full screen size, dp to pixel
 * conversion, the touch slop, and the distance between two points.
 */
package com.bz.online.game.common.agreement.floating;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PointF;
import android.view.ViewConfiguration;

/**
 * Screen sizes and dp conversion from the system's display metrics, so no Context is needed.
 */
public class ScreenUtil {

    public static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(int dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 31 dp at density
        // 2.75 is 85.25, which becomes 85.75 and truncates to 85.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScaledTouchSlop(Activity activity) {
        return ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public static float distance(PointF a, PointF b) {
        return PointF.length(a.x - b.x, a.y - b.y);
    }
}
