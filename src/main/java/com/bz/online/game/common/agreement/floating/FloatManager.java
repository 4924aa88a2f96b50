/*
 * Process-wide singleton that keeps one FloatTool per Activity in a WeakHashMap, so entries drop
 * out once their activity is garbage collected. init must be called with the Application before
 * getInstance. init also registers an ActivityLifecycle callback object. showFloating creates or
 * reuses an activity's tool, and dismissFloating tears it down and forgets it.
 */
package com.bz.online.game.common.agreement.floating;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import java.util.WeakHashMap;

public class FloatManager{

    private WeakHashMap<Activity, FloatTool> mWeakHashMap = null;//缓存所有显示过浮标的activity
    private Application mGameApplication;
    private static FloatManager sInstance  = null;

    /**
     * Synchronized, so concurrent first calls create only one instance. Later calls return that
     * instance and ignore their argument.
     */
    public static synchronized FloatManager init(Application gameApplication){
        if(sInstance == null) {
            sInstance = new FloatManager();
            sInstance.mGameApplication = gameApplication;
            sInstance.mWeakHashMap = new WeakHashMap<>();
            sInstance.registerActivityLifecycle();
        }
        return sInstance;
    }

    /**
     * 获取单例
     *
     * @return singleton
     */
    public static FloatManager getInstance() {
        // Throws if init has not run yet.
        if (sInstance == null) {
            throw new IllegalStateException("is not initialized, call init(...) method first");
        }
        return sInstance;
    }

    /**
     * 隐藏悬浮工具
     */
    public void dismissFloating(Activity current) {

        // The tool is dismissed and then removed, so the next showFloating for this activity
        // builds a new tool and a new icon.
        FloatTool tool = mWeakHashMap.get(current);
        if (tool != null) {
            tool.dismiss();
            mWeakHashMap.remove(current);
        }
    }

    /**
     * 显示悬浮工具
     *
     */
    public void showFloating(Activity current) {
        // The first show for an activity creates and stores a tool. Later calls reuse it, and
        // FloatTool.show does nothing when its icon already exists.
        if(mWeakHashMap.get(current) == null){
            FloatTool tool = new FloatTool();
            mWeakHashMap.put(current, tool);
            tool.show(current);
        } else {
            mWeakHashMap.get(current).show(current);
        }
    }

    private void  registerActivityLifecycle(){
        // registerActivityLifecycleCallbacks requires API 14 or later. On older versions, init
        // throws here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mGameApplication.registerActivityLifecycleCallbacks(new ActivityLifecycle());
        } else {
            throw new IllegalStateException("registerActivityLifecycleCallbacks Exception");
        }
    }

}
