package newwave.videomaker.statusmaker;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Both overrides only delegate to the superclass and add no behavior.
 */
public class MyFirebaseInstanceIdService extends FirebaseMessagingService {
    @Override
    public void r(String token) {
        super.r(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
