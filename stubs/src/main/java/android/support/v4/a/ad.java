// Stand-in for the minified support NotificationCompat (android.support.v4.a.ad): its Builder and
// BigPictureStyle hand on to the framework's.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class ad {
    /** NotificationCompat.Builder */
    public static class d {
        private final Notification.Builder builder;

        public d(Context context) { builder = new Notification.Builder(context); }
        public d(Context context, String channelId) { builder = new Notification.Builder(context, channelId); }

        /** setContentIntent */
        public d a(PendingIntent intent) { builder.setContentIntent(intent); return this; }
        /** setContentTitle */
        public d a(CharSequence title) { builder.setContentTitle(title); return this; }
        /** setContentText */
        public d b(CharSequence text) { builder.setContentText(text); return this; }
        /** setAutoCancel */
        public d a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        /** setSmallIcon */
        public d a(int icon) { builder.setSmallIcon(icon); return this; }
        /** setColor */
        public d c(int argb) { builder.setColor(argb); return this; }
        /** setVisibility */
        public d d(int visibility) { builder.setVisibility(visibility); return this; }
        /** setCategory */
        public d a(String category) { builder.setCategory(category); return this; }
        /** setPriority */
        public d b(int priority) { builder.setPriority(priority); return this; }
        /** setLights */
        public d a(int argb, int onMs, int offMs) { builder.setLights(argb, onMs, offMs); return this; }
        /** setStyle */
        public d a(b style) { builder.setStyle(style.style); return this; }
        /** addAction */
        public d a(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(icon, title, intent);
            return this;
        }
        /** setSound */
        public d a(Uri sound) { builder.setSound(sound); return this; }
        /** build */
        public Notification a() { return builder.build(); }
    }

    /** NotificationCompat.BigPictureStyle */
    public static class b {
        final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        /** bigPicture */
        public b a(Bitmap picture) { style.bigPicture(picture); return this; }
    }
}
