/*
 * Entry screen built around a navigation drawer. onCreate fills the drawer's ListView with a fixed
 * DataModel array through NavigationAdapter and wires the home image to open the drawer. It also
 * attaches an ActionBarDrawerToggle as a drawer listener. Row taps pass through ItemClickListener
 * to selectItem, which starts the matching screen or share chooser and only then marks the row as
 * checked.
 */
package newwave.videomaker.statusmaker.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import newwave.videomaker.statusmaker.AppOpenManager;
import newwave.videomaker.statusmaker.adapter.NavigationAdapter;
import newwave.videomaker.statusmaker.model.DataModel;

/**
 * Hosts a start-edge navigation drawer with six rows, of which "My Album", "Go to Library" and
 * "Share" lead anywhere; selectItem decides by row index alone.
 */
public class MainActivity extends Activity {
    private ImageView homeButton;
    private ListView leftDrawer;
    private DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    Activity activity;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nav_mainlay);
        // Kept so selectItem can build intents from this activity.
        activity = this;
        homeButton = (ImageView) findViewById(R.id.home);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (ListView) findViewById(R.id.left_drawer);

        // Row order is load-bearing: selectItem switches on the position, so reordering or
        // inserting rows changes which screen each label opens.
        DataModel[] drawerItem = {
                new DataModel(R.drawable.ic_home1, "My Album"),
                new DataModel(R.drawable.ic_home1, "Go to Library"),
                new DataModel(R.drawable.ic_home1, "Status Saver"),
                new DataModel(R.drawable.ic_social1, "Rate Us"),
                new DataModel(R.drawable.ic_music1, "Share"),
                new DataModel(R.drawable.ic_book1, "Privacy policy")};
        NavigationAdapter adapter = new NavigationAdapter(this, R.layout.row_nav_drawer, drawerItem);
        leftDrawer.setAdapter(adapter);
        leftDrawer.setOnItemClickListener(new ItemClickListener());

        // openDrawer with Gravity.START needs the layout's drawer view placed at the start edge;
        // DrawerLayout throws if no drawer has that gravity.
        homeButton.setOnClickListener(view -> drawerLayout.openDrawer(Gravity.START, true));
        // The two string resources serve as the accessibility descriptions for the open and closed
        // states.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState is called after the listener is added, so the toggle's indicator matches
        // whether the drawer is currently open.
        drawerToggle.syncState();
    }
    /**
     * Only the row position is forwarded; the view and id arguments are ignored.
     */
    private class ItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            selectItem(position);
        }
    }
    /**
     * Positions 0 and 1 open in-app screens and position 4 opens a share chooser. Any other
     * position returns early, so the drawer's checked row is only moved for rows that started
     * something.
     */
    private void selectItem(int position) {
        Intent intent;
        switch (position) {
            // For example, tapping "My Album" gives position 0 and starts NV_AlbumdataActivity,
            // then row 0 is checked.
            case 0:
                intent = new Intent(activity, NV_AlbumdataActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(activity, NV_LibraryActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent();
                // The flag is cleared just before the chooser is started.
                AppOpenManager.showAdOnStart = false;
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the share string resource with the package name appended
                // directly, with no separator added here.
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share) + getPackageName());
                // Wrapping the intent in a chooser makes the system show the app picker on every
                // share instead of reusing a default app.
                Intent chooser = Intent.createChooser(intent, "Share App...");
                startActivity(chooser);
                break;
            default:
                return;
        }
        // A visible check mark appears only if the list's choice mode allows checking;
        // setSelection then scrolls the row into view.
        leftDrawer.setItemChecked(position, true);
        leftDrawer.setSelection(position);
    }
}
