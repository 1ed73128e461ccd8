package com.quavanex.xhbycm.push.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.quavanex.xhbycm.R;

public class NotificationManagerUtils {
    public static String createNotificationChannel(Context context){
        // Channels exist only on Android 8.0 and later; on older versions null is returned and
        // callers must build notifications without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建channel
            // The id of the channel.
            String id = "channelId";
            // The user-visible name of the channel.
            CharSequence name = context.getString(R.string.app_name)+"通知";
            // The user-visible description of the channel.
            String description = "channelDescription";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Once a channel is created, the system keeps its importance, lights and vibration
            // settings, so changing them here does not affect installs that already have this id.
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // Configure the notification channel.
            // 配置通知渠道
            mChannel.setDescription(description);
            // Sets whether notifications posted to this channel should display notification lights, on devices that support that feature.
            // 设置在收到消息时，是否闪光？
            mChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            // 设置是否允许震动
            mChannel.enableVibration(true);
            // Sets whether notifications posted to this channel appear on the lockscreen or not, and if so, whether they appear in a redacted form.
            // 设置是否允许该渠道的通知在锁屏页面显示
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel with an id that already exists does not make a second channel.
            mNotificationManager.createNotificationChannel(mChannel);
            // Callers must post with this same id for the settings above to apply.
            return id;
        }
        return null;
    }
}
