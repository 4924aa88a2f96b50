// Stand-in for the permissions library's XXPermissions, written for this project from its caller
// (PermissionActivity). Not the real library: it asks the platform through a headless fragment and
// remembers, in the app's preferences, which permissions it has asked for.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions
{
    private static final String PREFS = "permissions.requested";
    private static final String ASKED = "asked";

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity)
    {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity)
    {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission)
    {
        permissions.add(permission);
        return this;
    }

    // Not granted, asked for before, and the platform shows no rationale: the user said "never".
    public static boolean isPermanentDenied(Activity activity, String permission)
    {
        return !granted(activity, permission)
                && asked(activity).contains(permission)
                && !activity.shouldShowRequestPermissionRationale(permission);
    }

    // Reports the granted ones at once when nothing is missing; else asks the platform for the rest.
    public void request(OnPermissionCallback callback)
    {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
        {
            if (!granted(activity, permission))
            {
                missing.add(permission);
            }
        }
        if (missing.isEmpty())
        {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Set<String> asked = new HashSet<>(asked(activity));
        asked.addAll(missing);
        prefs(activity).edit().putStringSet(ASKED, asked).apply();

        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    private static boolean granted(Context context, String permission)
    {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Set<String> asked(Context context)
    {
        return prefs(context).getStringSet(ASKED, new HashSet<String>());
    }

    // Headless fragment: asks for the missing permissions and turns the platform's answer into the
    // callback's two lists.
    public static class RequestFragment extends Fragment
    {
        private List<String> permissions;
        private List<String> missing;
        private OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            if (missing == null)
            {
                // Re-created by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results)
        {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions)
            {
                if (granted(activity, permission))
                {
                    granted.add(permission);
                }
                else
                {
                    denied.add(permission);
                    never |= isPermanentDenied(activity, permission);
                }
            }
            if (!granted.isEmpty())
            {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty())
            {
                callback.onDenied(denied, never);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
