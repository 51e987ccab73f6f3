// Stand-in for the minified support ActivityCompat (android.support.v4.a.a_2).
package android.support.v4.a;

import android.app.Activity;

public class a_2 extends android.support.v4.b.b {
    /** shouldShowRequestPermissionRationale */
    public static boolean a(Activity activity, String permission) { return activity.shouldShowRequestPermissionRationale(permission); }
    /** requestPermissions */
    public static void a(Activity activity, String[] permissions, int requestCode) { activity.requestPermissions(permissions, requestCode); }
}
