/*
 * Shows a full-screen notice image from the assets, picked by screen orientation, then opens the
 * configured next activity after a configured delay and finishes. onCreate loads the image and
 * posts message 100 to the handler. handleMessage routes 100 to nextActivity, and onDestroy
 * removes 100, so a notice that has already closed never launches the next screen.
 */
package com.bz.online.game.common.notice;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.RelativeLayout;

import com.bz.online.game.common.CommonConfig;
import com.bz.online.game.utils.LogUtil;

import java.io.InputStream;

// 公告页面的Activity
public class NoticeActivity extends Activity
{
    /**
     * Created without an explicit Looper, so it binds to the creating thread's looper, which is
     * the main thread for an activity.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 100:
                    nextActivity();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtil.i("NoticeActivity: call");
        try
        {
            // Must run before any content view is added, which is why it comes before
            // addContentView below; a failure is only logged and the notice still shows.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        catch (Exception e)
        {
            LogUtil.e(Log.getStackTraceString(e));
            e.printStackTrace();
        }

        try
        {
            // Portrait is the default, so an orientation that is neither portrait nor landscape
            // still gets the portrait image.
            String noticeImage = CommonConfig.noticePortrait;
            Configuration config = getResources().getConfiguration();
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                noticeImage = CommonConfig.noticePortrait;
            }
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                noticeImage = CommonConfig.noticeLandscape;
            }
            RelativeLayout mainLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // The path is relative to the assets folder. The delayed message is posted later in
            // this same try, so it is scheduled only when the asset opened and decoded without
            // throwing.
            InputStream ims = getAssets().open(noticeImage);
            Drawable d = Drawable.createFromStream(ims, noticeImage);
            ims.close();
            mainLayout.setBackground(d);
            addContentView(mainLayout, mainParams);
            // Message 100 is the only code handleMessage acts on; with a delay of 3000 ms, the
            // next activity opens three seconds after onCreate.
            handler.sendEmptyMessageDelayed(100, CommonConfig.noticeDelayMillis);
        }
        catch (Exception e)
        {
            LogUtil.e(Log.getStackTraceString(e));
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Leaving the notice early, e.g. with Back, drops the pending move to the next screen.
        handler.removeMessages(100);
        super.onDestroy();
    }

    // 跳转到下一个Activity
    private void nextActivity()
    {
        // The target class comes from CommonConfig, and finish takes the notice off the back stack
        // so Back does not return to it.
        Intent it = new Intent(NoticeActivity.this, CommonConfig.noticeNextActivity);
        startActivity(it);
        finish();

    }

}
