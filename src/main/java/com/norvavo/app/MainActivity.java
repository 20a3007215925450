/*
 * Registers one high-importance notification channel, with the ID "renteasy_messages", when the
 * Capacitor bridge activity is created. Notifications posted to that ID get vibration, a badge,
 * lights and a sound bundled with the app. Channels exist only from Android O, so older devices
 * skip all of this.
 */
package com.norvavo.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass bridge setup runs first. The channel is then registered on every launch,
        // which has no effect on its sound, vibration or importance once that ID already exists.
        super.onCreate(savedInstanceState);
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "RentEasy Messages";
            String description = "Notifications for new messages, property alerts, and important updates";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            
            NotificationChannel channel = new NotificationChannel("renteasy_messages", name, importance);
            channel.setDescription(description);
            
            channel.enableVibration(true);
            // Alternates off and on durations in milliseconds: start at once, vibrate 300, pause
            // 200, vibrate 300.
            channel.setVibrationPattern(new long[]{0, 300, 200, 300});
            channel.setShowBadge(true);
            channel.enableLights(true);
            channel.setLightColor(0xFF0D9488);
            
            // Custom notification sound
            try {
                // Points at the raw resource notification_sound in this app's own package by path
                // rather than by resource ID.
                Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/notification_sound");
                
                android.media.AudioAttributes audioAttributes = new android.media.AudioAttributes.Builder()
                    .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION)
                    .build();
                
                channel.setSound(soundUri, audioAttributes);
            } catch (Exception e) {
                // If custom sound fails, disable sound
                channel.setSound(null, null);
                e.printStackTrace();
            }
            
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // getSystemService may return null, and then no channel is registered.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
