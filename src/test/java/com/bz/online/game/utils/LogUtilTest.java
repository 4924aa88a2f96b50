/*
 * Checks that each of LogUtil's four level methods splits a message into 3072-character pieces
 * under the tag gamelog, and that null or empty input logs nothing.
 */
package com.bz.online.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.bz.online.game.GameTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class LogUtilTest extends GameTestBase
{
    @Test
    public void longMessagesAreLoggedIn3072CharSegmentsAtTheirLevel()
    {
        // The message has 7048 characters: two full segments of 3072 and a last one of 904. Each
        // segment is one repeated letter, so a cut in the wrong place shows up as a segment with
        // mixed letters.
        String msg = "a".repeat(3072) + "b".repeat(3072) + "c".repeat(904);
        Runnable[] calls = {() -> LogUtil.fd(msg), () -> LogUtil.fi(msg), () -> LogUtil.fw(msg), () -> LogUtil.fe(msg)};
        int[] levels = {Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        for (int i = 0; i < calls.length; i++)
        {
            // Clearing the log between levels keeps each level's three entries separate from the
            // previous level's.
            ShadowLog.clear();
            calls[i].run();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("gamelog");
            assertEquals(3, logs.size());
            assertEquals(msg.substring(0, 3072), logs.get(0).msg);
            assertEquals(msg.substring(3072, 6144), logs.get(1).msg);
            assertEquals(msg.substring(6144), logs.get(2).msg);
            for (ShadowLog.LogItem item : logs)
            {
                assertEquals(levels[i], item.type);
            }
        }
    }

    @Test
    public void nullOrEmptyLogsNothing()
    {
        LogUtil.fe(null);
        LogUtil.fi("");
        assertTrue(ShadowLog.getLogsForTag("gamelog").isEmpty());
    }
}
