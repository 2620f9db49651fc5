// Stand-in for XUtil's AppUtils.
package com.xuexiang.xutil.app;

public class AppUtils {

    /** The running application's package name. */
    public static String getPackageName() {
        try {
            return ((android.content.Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)).getPackageName();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
