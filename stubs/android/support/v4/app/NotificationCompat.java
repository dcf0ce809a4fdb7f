// Stand-in: the support library's NotificationCompat.Builder under its shrunk member names,
// handing on to androidx.core's NotificationCompat.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {

    public static class Builder {

        private final androidx.core.app.NotificationCompat.Builder builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            builder = new androidx.core.app.NotificationCompat.Builder(context);
        }

        /** setContentTitle */
        public Builder a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public Builder b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setSubText */
        public Builder c(CharSequence subText) {
            builder.setSubText(subText);
            return this;
        }

        /** setTicker */
        public Builder d(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** setPriority */
        public Builder b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** setSmallIcon */
        public Builder a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setContentIntent */
        public Builder a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            builder.addAction(icon, title, intent);
            return this;
        }

        /** build */
        public Notification a() {
            return builder.build();
        }
    }
}
