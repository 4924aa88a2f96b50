// Stand-in for the permissions library's OnPermissionCallback, written for this project from its
// caller (PermissionActivity). Not the real library.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback
{
    // granted: the permissions held after the request; all: every one asked for is held.
    void onGranted(List<String> permissions, boolean all);

    // denied: the permissions refused; never: one of them is refused for good (no rationale).
    void onDenied(List<String> permissions, boolean never);
}
