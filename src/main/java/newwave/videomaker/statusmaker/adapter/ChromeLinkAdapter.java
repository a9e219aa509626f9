/*
 * Shows an array of DataModel entries as a list of rows, each with a title and an icon image.
 * Binding puts an entry's name into the title and its icon resource id into the image. Tapping the
 * icon opens that same name as a link in a custom tab that is tinted with the app's primary color
 * and aimed at the Chrome package. A null array gives an empty list.
 */
package newwave.videomaker.statusmaker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import newwave.videomaker.statusmaker.model.DataModel;

public class ChromeLinkAdapter extends RecyclerView.Adapter<ChromeLinkAdapter.ItemViewHolder> {

    /**
     * Used to look up the toolbar color and to launch the custom tab from a click; kept as passed
     * to the constructor.
     */
    private Context context;
    /**
     * Read by position in onBindViewHolder; may be null, which getItemCount turns into zero rows.
     */
    private DataModel[] items;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected ImageView icon;

        public ItemViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.tvTitle);
            this.icon = (ImageView) view.findViewById(R.id.itemImage);
        }
    }

    public ChromeLinkAdapter(Context context, DataModel[] items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Treating a null array as zero rows lets the adapter be built before any data exists.
        return items!=null?items.length:0;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final DataModel item = items[position];
        holder.title.setText(item.name);
        holder.icon.setImageResource(item.icon);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The item's name holds the link opened in a Chrome custom tab.
                    final String url = item.name;
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));

                    CustomTabsIntent customTabsIntent = builder.build();
                    // Pinning the package makes the intent target Chrome only; any exception while
                    // building or launching is caught below, so a tap then has no visible result.
                    customTabsIntent.intent.setPackage("com.android.chrome");

                    customTabsIntent.launchUrl(context, Uri.parse(url));

                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row comes from quiz_list_item, and ItemViewHolder finds tvTitle and itemImage in
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_list_item, null);
        return new ItemViewHolder(view);
    }
}
