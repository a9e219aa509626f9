/*
 * Shows one row for each entry of the titles array, each with a fixed gradient background and a
 * selection marker, and reports taps to a CategoryClickListener. The selected row is kept in
 * selectedIndex, which starts at 0, so the first row is highlighted before any tap. A tap stores
 * the new index, calls the listener and rebinds every row, so only the new row shows its marker.
 * setCategoryClickListener must run before the first tap, because the click handler calls the
 * listener with no null check.
 */
package newwave.videomaker.statusmaker.WallpaperAdapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private CategoryClickListener listener;
    Context context;
    private int selectedIndex;
    /**
     * These are the names handed to the listener. They are looked up by row index, not taken from
     * the displayed titles, and only indices 0 to 11 have an entry.
     */
    String[] defaultCategoryNames = {"Nature","Fantasy","Minimal","Funny","Trending","Popular","Love","City","Double","Waterfall","Sports", "Vehicles"};

    /**
     * Text shown on each row; its length sets the row count.
     */
    String[] categoryTitles;
    private SharedPreferences prefs;

    public CategoryAdapter(Context context, String[] titles) {
        this.context = context;
        this.categoryTitles = titles;
    }


    @Override
    public int getItemCount() {
        return categoryTitles.length;
    }

    /**
     * Returning the position gives every row its own view type, so holders are never reused across
     * positions; onCreateViewHolder ignores it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {

        prefs = context.getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
        prefs.getString("language", "");

                 // Positions 0 to 9 get gradient1 to gradient10 in order. Position 10 reuses
                 // gradient5 and 11 reuses gradient2. A later position gets no background from
                 // this chain and keeps the layout's own.
                 if (position == 0) {

                    holder.thumbnail.setBackgroundResource(R.drawable.gradient1);

                 }else if (position == 1){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient2);
                 }

                 else if (position == 2){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient3);
                 }

                 else if (position == 3){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient4);
                 }
                else if (position == 4){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient5);
                 }

                else if (position == 5){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient6);
                 }

                else if (position == 6){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient7);
                 }

                else if (position == 7){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient8);
                 }

            else if (position == 8){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient9);
                 }

                else if (position  == 9){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient10);
                 }
                else if (position  == 10){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient5);
                 }
            else if (position  == 11){
                    holder.thumbnail.setBackgroundResource(R.drawable.gradient2);
                 }

        holder.titleView.setText(categoryTitles[holder.getAdapterPosition()]);

        // The marker is set in both branches because the rebind after a tap must hide it on the
        // previously selected row as well as show it on the new one.
        if (position == selectedIndex) {
            holder.selectionIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectionIndicator.setVisibility(View.GONE);
        }

        // The lambda captures the bind-time position. notifyDataSetChanged then rebinds every row,
        // which moves the marker from the old row to the tapped one.
        holder.categoryLayout.setOnClickListener(view -> {
            selectedIndex =position;
            listener.onCategorySelected(position,defaultCategoryNames[holder.getAdapterPosition()]);
            notifyDataSetChanged();
        });
    }


    public void setCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    /** Redraws the strip so the highlight follows selectedIndex. */
    public void refreshSelection() {
        notifyDataSetChanged();
    }

    /**
     * Holds the row's thumbnail, title, selection marker and clickable container, found once when
     * the row view is inflated.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView titleView;
        public View selectionIndicator;
        private LinearLayout categoryLayout;

        public CategoryViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.cat_img);
            titleView = view.findViewById(R.id.cat_title);
            selectionIndicator = view.findViewById(R.id.view);
            categoryLayout = view.findViewById(R.id.catlay);

        }
    }

    /**
     * Receives the tapped row's index and its entry from defaultCategoryNames.
     */
    public interface CategoryClickListener {
        void onCategorySelected(int position, String name);
    }
}
