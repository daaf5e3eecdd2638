/*
 * A started service; binding returns null.
 */
package com.github.florent37.assets_audio_player.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the audio player's notification service: a plain started service. */
public class NotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
