// Stand-in for the minified support ContextCompat (android.support.v4.b.b).
package android.support.v4.b;

import android.content.Context;
import android.os.Process;

public class b {
    /** checkSelfPermission */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
