/* Stand-in for XXPermissions' callback: what was granted (all: every one asked for) and what was denied (never: Android won't ask again). */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
