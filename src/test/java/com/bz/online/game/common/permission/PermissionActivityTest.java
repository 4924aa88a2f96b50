/*
 * Runs PermissionActivity under Robolectric and sorts the intents it starts into permission
 * requests and screens. Each launch must ask only for CommonConfig's dynamicRequest keys, move on
 * to SplashAdActivity and finish. The second test marks two permissions as needing a rationale
 * after a first denial. This shows that the permission without a rationale, treated as denied for
 * good, is left out of the next request.
 */
package com.bz.online.game.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bz.online.game.GameTestBase;
import com.bz.online.game.common.CommonConfig;
import com.bz.online.game.mobad.chuanshanjia.SplashAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PermissionActivityTest extends GameTestBase
{
    // Starts PermissionActivity; returns the permissions it asked for and checks it moved on.
    private static Set<String> launch()
    {
        Activity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Set<String> asked = new HashSet<>();
        Set<String> screens = new HashSet<>();
        // Takes started intents until none are left; a permission request shows up here as an
        // ACTION_REQUEST_PERMISSIONS intent that carries the permission names.
        for (Intent it = shadowOf(activity).getNextStartedActivity(); it != null; it = shadowOf(activity).getNextStartedActivity())
        {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(it.getAction()))
            {
                asked.addAll(Arrays.asList(it.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            }
            else
            {
                screens.add(it.getComponent().getClassName());
            }
        }
        // The activity moves on even though nothing was granted, so a denial does not stop the
        // launch.
        assertEquals(Set.of(SplashAdActivity.class.getName()), screens);
        assertTrue(activity.isFinishing());
        return asked;
    }

    @Test
    public void asksForTheListedPermissionsOnlyAndMovesOn()
    {
        // INTERNET and ACCESS_NETWORK_STATE are in the manifest but not in dynamicRequest.
        assertEquals(CommonConfig.dynamicRequest.keySet(), launch());
    }

    @Test
    public void permanentlyDeniedPermissionIsNotAskedAgain()
    {
        // The first launch leaves every permission asked for and denied, the state in which a
        // missing rationale means the user chose not to be asked again.
        launch();
        // All were denied; only READ_PHONE_STATE with "don't ask again" (no rationale).
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Set<String> expected = new HashSet<>(CommonConfig.dynamicRequest.keySet());
        expected.remove(Manifest.permission.READ_PHONE_STATE);
        assertEquals(expected, launch());
    }
}
