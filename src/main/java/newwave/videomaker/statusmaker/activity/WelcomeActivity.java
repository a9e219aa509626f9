package newwave.videomaker.statusmaker.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

/**
 * Only inflates the activity_first layout.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
    }
}
