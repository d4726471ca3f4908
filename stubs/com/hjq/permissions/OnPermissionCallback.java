// Stand-in for XXPermissions (com.hjq.permissions): the result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the permissions are granted; all tells which. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were refused; never when the user asked not to be asked again. */
    void onDenied(List<String> permissions, boolean never);
}
