package com.cyneno.horror_pack.messages;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessagingImpl extends FirebaseMessagingService {

    /**
     * Only notification payloads are shown; data-only messages are received but display nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        remoteMessage.getData().size();

        //check if the message contains notification
        if(remoteMessage.getNotification() != null) {
            String text = remoteMessage.getNotification().getTitle();
            String text2 = remoteMessage.getNotification().getBody();

            NotificationManager.getInstance(this).displayNotification(text, text2);
        }

    }
}
