/*
 * Ties the floating ball to the foreground activity. Only resume and pause act, so the ball
 * follows whichever activity is in front.
 */
package com.bz.online.game.common.agreement.floating;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by FloatManager: a resumed activity shows the floating ball, a paused one loses it.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        FloatManager.getInstance().showFloating(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Android pauses the old activity before it resumes the next one, so the old ball is
        // removed before the new screen shows its own.
        FloatManager.getInstance().dismissFloating(activity);
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
