/*
 * Handles incoming Firebase push messages: when a message carries a notification payload, its
 * title and body are shown through the shared NotificationManager, and messages without that
 * payload show nothing.
 */
package com.cyneno.horror_pack.messages;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessagingImpl extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        //check if the message contains notification
        if(remoteMessage.getNotification() != null) {
            NotificationManager.getInstance(this).displayNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody());
        }

    }
}
