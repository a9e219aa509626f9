/*
 * Routes the welcome screen's single Continue button. The click handler reads the launching intent
 * and the remote config value each time it fires, not when the screen is created.
 */
package newwave.videomaker.statusmaker.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Inflates the activity_first layout. Continue closes the screen when it was opened from the
 * drawer with "fromNav"; otherwise it opens MainActivity or NV_LibraryActivity by "showfirstpage".
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        findViewById(R.id.welcome_continue).setOnClickListener(view -> {
            // The drawer flag is checked before the config. The drawer's how-to row sets fromNav,
            // so in that case the screen only closes and no second start screen is stacked on top.
            if (getIntent().getBooleanExtra("fromNav", false)) {
                finish();
            } else if (FirebaseRemoteConfig.getInstance().getString("showfirstpage").equalsIgnoreCase("yes")) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, NV_LibraryActivity.class));
            }
        });
    }
}
