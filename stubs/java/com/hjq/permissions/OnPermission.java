// Stand-in for XXPermissions' OnPermission callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** isAll: every requested permission is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: a denied permission can no longer be asked for (denied for good). */
    void noPermission(List<String> denied, boolean quick);
}
