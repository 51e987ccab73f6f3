// Stand-in for the minified support TaskStackBuilder (android.support.v4.a.am).
package android.support.v4.a;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

public class am {
    private final TaskStackBuilder builder;

    private am(Context context) { builder = TaskStackBuilder.create(context); }

    /** create */
    public static am a(Context context) { return new am(context); }
    /** addParentStack */
    public am a(Class<?> sourceActivityClass) { builder.addParentStack(sourceActivityClass); return this; }
    /** addNextIntent */
    public am a(Intent intent) { builder.addNextIntent(intent); return this; }
    /** getPendingIntent */
    public PendingIntent a(int requestCode, int flags) { return builder.getPendingIntent(requestCode, flags); }
}
