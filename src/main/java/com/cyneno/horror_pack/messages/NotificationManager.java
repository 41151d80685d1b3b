/*
 * Builds and posts a notification that opens MainActivity when tapped. The single instance is
 * created lazily under a lock and keeps the Context from its first call for every later
 * notification.
 */
package com.cyneno.horror_pack.messages;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.cyneno.horror_pack.R;
import com.cyneno.horror_pack.activity.MainActivity;
import com.cyneno.horror_pack.utils.Constants;

public class NotificationManager {


    private static NotificationManager mInstance;
    private Context mCtx;

    private NotificationManager(Context context) {
        mCtx = context;
    }

    public static synchronized NotificationManager getInstance(Context context) {
        if(mInstance==null) {
            mInstance = new NotificationManager(context);
        }
        return mInstance;
    }

    public void displayNotification(String title,String body) {
        // On Android 8 and later, the channel CHANNEL_ID must already exist or nothing is
        // displayed.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mCtx,Constants.CHANNEL_ID)
                .setSmallIcon(R.drawable.logo_icon)
                .setContentTitle(title)
                .setContentText(body);

        Intent intent = new Intent(mCtx, MainActivity.class);


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent on each call and
        // updates it, instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        android.app.NotificationManager mNotifyMgr =
                (android.app.NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);

        // getSystemService can return null; in that case nothing is posted.
        if (mNotifyMgr != null) {
            // The fixed id 1 makes each new notification replace the one already shown rather than
            // stacking.
            mNotifyMgr.notify(1, mBuilder.build());
        }
    }
}
