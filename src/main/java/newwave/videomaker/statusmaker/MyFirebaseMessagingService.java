/*
 * Turns incoming data messages into notifications that open the splash screen. onMessageReceived
 * passes the title, message and image fields to showNotification. showNotification builds a
 * big-picture notification on channel "my_channel_01", downloading the image when it can. It
 * creates the channel on Android O and later, then posts the notification under a fixed id.
 */
package newwave.videomaker.statusmaker;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.URL;

import newwave.videomaker.statusmaker.activity.SplashscreenActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String refreshedToken) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A notification is built only when getData() has at least one entry. Absent keys pass null
        // through.
        if (remoteMessage.getData().size() > 0) {
            showNotification(remoteMessage.getData().get("title"),remoteMessage.getData().get("message"),remoteMessage.getData().get("image"));
        }
    }
    private void showNotification( String title, String message, String imgUrl) {
        Intent intent = new Intent(getApplicationContext(), SplashscreenActivity.class);
        // CLEAR_TOP reuses an existing splash screen in the task and removes any activities above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent be sent only once. Request code 0 is shared by
        // every notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon200);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "my_channel_01");
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setLargeIcon(icon);
        builder.setAutoCancel(true);
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        // The message's image when it names one that loads, else the app icon.
        Bitmap picture = null;
        // The image is downloaded synchronously before the notification is posted. A null,
        // malformed or unreachable URL ends up in the empty catch, and picture stays null.
        try (InputStream in = new URL(imgUrl).openStream()) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }
        style.bigPicture(picture != null ? picture : icon);

        builder.setStyle(style);
        builder.setSound(alarmSound);
        builder.setSmallIcon(R.drawable.icon200);
        builder.setContentIntent(pendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels are required from Android O. Creating one that already exists again does not
        // fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 makes each new notification replace the previous one.
        mNotificationManager.notify(0, builder.build());
    }


}
