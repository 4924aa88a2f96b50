/*
 * Tests the notice screen. The image set as the background of the content's first child must match
 * the orientation qualifier. The game must start only once noticeDelayMillis has passed, and the
 * notice must then finish. The portrait and landscape images are told apart by their aspect, not
 * by their asset names.
 */
package com.bz.online.game.common.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.bz.online.game.GameTestBase;
import com.bz.online.game.common.CommonConfig;
import com.bz.online.game.hook.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class NoticeActivityTest extends GameTestBase
{
    private static Drawable noticeImage(Activity activity)
    {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(0).getBackground();
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitShowsThePortraitImageThenStartsTheGameAfterTheDelay()
    {
        Activity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        Drawable image = noticeImage(activity);
        // A portrait image is taller than it is wide; the landscape test expects the reverse.
        assertTrue(image.getIntrinsicWidth() < image.getIntrinsicHeight());
        // Starting the activity takes a few of Robolectric's milliseconds.
        idle(CommonConfig.noticeDelayMillis - 100);
        // Idling noticeDelayMillis minus 100 ms must not start the game, and the next 100 ms must
        // start it, which bounds when the delay fires.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheLandscapeImage()
    {
        Drawable image = noticeImage(Robolectric.buildActivity(NoticeActivity.class).setup().get());
        assertTrue(image.getIntrinsicWidth() > image.getIntrinsicHeight());
    }
}
