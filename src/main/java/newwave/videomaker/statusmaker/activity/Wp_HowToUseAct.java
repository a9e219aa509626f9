/*
 * Shows a fixed how-to layout with a back arrow and keeps no state, so it can be opened any number
 * of times.
 */
package newwave.videomaker.statusmaker.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

/**
 * Explains how to use the status saver: the steps are plain text in the layout.
 */
public class Wp_HowToUseAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wp_howtouse);
        ImageView backButton = findViewById(R.id.iv_back);
        // The arrow calls onBackPressed, so it closes the screen the same way the system Back key
        // does.
        backButton.setOnClickListener(view -> onBackPressed());
    }
}
