/*
 * Asks at runtime for permissions that the manifest declares and that the config marks for dynamic
 * request, then moves to the configured next activity. dynamicPermission reads the manifest list
 * through getManifestPermissions and keeps only the keys of CommonConfig.dynamicRequest. It skips
 * permanently denied permissions and requests the rest one by one through XXPermissions. The grant
 * and deny callbacks only log, and nextActivity is called right after the loop, so the switch does
 * not wait for the user's answers.
 */
package com.bz.online.game.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bz.online.game.common.CommonConfig;
import com.bz.online.game.utils.LogUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

// 权限申请的Activity
public class PermissionActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtil.i("PermissionActivity: call");
        dynamicPermission();
    }

    // 动态权限申请
    private void dynamicPermission()
    {
        // 获取动态权限
        String[] permissions = getManifestPermissions(this);
        // Null comes from a missing package or from a manifest that declares no permissions; in
        // either case there is nothing to ask.
        if (permissions == null)
        {
            nextActivity();
            return;
        }
        // 遍历动态权限
        for (String permission : permissions)
        {
            // Each permission has its own try, so an exception for one permission does not stop
            // the loop over the rest.
            try
            {
                // 是否包含在应用中指定的权限
                if (CommonConfig.dynamicRequest.containsKey(permission))
                {
                    // 判断是否已经被永久拒绝
                    if (XXPermissions.isPermanentDenied(this, permission))
                    {
                        LogUtil.d("已被永久拒绝: permission = " + permission);
                    }
                    else
                    {
                        LogUtil.d("dynamicPermission: permission = " + permission);
                        // One request per permission: with two matching entries, two separate
                        // requests are started in turn.
                        XXPermissions.with(this).permission(permission).request(new OnPermissionCallback()
                        {
                            @Override
                            public void onGranted(List<String> permissions, boolean all)
                            {
                                for (String permission : permissions)
                                {
                                    LogUtil.d("同意: permission = " + permission + " all = " + all);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never)
                            {
                                for (String permission : permissions)
                                {
                                    LogUtil.d("拒绝: permission = " + permission + " never = " + never);
                                }
                            }
                        });
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Reached as soon as every request has been started, not answered.
        nextActivity();
    }

    // 获取安卓清单文件里的权限列表
    private String[] getManifestPermissions(Context context)
    {
        try
        {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // Holds every uses-permission entry, not only the ones needing runtime approval, which
            // is why the config filter above decides what is asked.
            return packageInfo.requestedPermissions;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    // 跳转下一个Activity
    private void nextActivity()
    {
        // finish keeps this screen off the back stack.
        Intent it = new Intent(PermissionActivity.this, CommonConfig.permissionNextActivity);
        startActivity(it);
        finish();
    }

}
