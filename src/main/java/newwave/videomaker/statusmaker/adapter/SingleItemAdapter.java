/*
 * Lists one section's items horizontally as cards, each with the item's name and an image that
 * Picasso loads from the item's URL. Tapping the image, not the whole card, opens the item's game
 * link in a custom tab tinted with the app's primary colour.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.model.SingleItemModel;

public class SingleItemAdapter extends RecyclerView.Adapter<SingleItemAdapter.SingleItemViewHolder>  {



    private ArrayList<SingleItemModel> items;
    private Context context;
    public SingleItemAdapter(Context context, ArrayList<SingleItemModel> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // A null item list shows no cards instead of throwing.
        return (null != items ? items.size() : 0);
    }


    @Override
    public void onBindViewHolder(final SingleItemViewHolder holder, final int position) {
       final SingleItemModel item = items.get(position);
        holder.tvTitle.setText(item.getName());

        // Each bind issues a new Picasso request into the card's image view, so a recycled card is
        // reloaded with its new item's image.
        Picasso.with(context).load(item.getUrl()).into(holder.itemImage);
        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the link in a Chrome custom tab
                try {
                    String url = item.getGameLink();
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Pinning the tab to one browser package makes the launch throw when that
                    // package is not installed. That exception, like any other thrown while
                    // building or launching the tab, ends in the empty catch, and the tap does
                    // nothing.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(context, Uri.parse(url));
                } catch (Exception e) {
                }

            }
        });
    }


    @Override
    public SingleItemAdapter.SingleItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, null);
        SingleItemViewHolder mh = new SingleItemViewHolder(v);
        return mh;
    }

    public class SingleItemViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected ImageView itemImage;


        public SingleItemViewHolder(View itemView) {
            super(itemView);


            this.tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) itemView.findViewById(R.id.itemImage);

        }

    }
}
