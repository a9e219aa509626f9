/*
 * Shows category entries as tiles, each with a gradient background, a translated title and a
 * selection indicator, and reports taps to a listener. onCreateViewHolder inflates item_category,
 * and the holder records the title's inflated text size. onBindViewHolder reads the saved language
 * from the LanguagePref preferences and picks the background by position. It then maps the
 * category name to a string resource and shows the indicator only on selectedPosition. A tap
 * stores its position in selectedPosition and hands it, with the whole list, to the listener,
 * which setListener must have set before any tap.
 */
package newwave.videomaker.statusmaker.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.model.ModelCategoryImgage;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Index of the tile that shows the indicator, starting at the first tile. A new value reaches
     * a row only when that row is next bound, because nothing here calls notify.
     */
    public int selectedPosition = 0;
    /**
     * Saved language code, refreshed on each bind. It is empty when nothing is stored under
     * "language".
     */
    String language = "";
    Context context;
    /**
     * Held as passed, not copied, so getItemCount and every bind read the caller's current list.
     */
    ArrayList<ModelCategoryImgage> categories;
    /**
     * Null until setListener is called, and a tap before then throws NullPointerException in the
     * click lambda.
     */
    CategoryClickListener listener;
    private SharedPreferences prefs;

    public CategoryAdapter(Context context, ArrayList<ModelCategoryImgage> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        ModelCategoryImgage category = categories.get(position);
        // Read on every bind, so a language change in the preferences shows up the next time a row
        // is bound.
        prefs = context.getSharedPreferences("LanguagePref", Context.MODE_PRIVATE);
        language = prefs.getString("language", "");

        // Positions 0–5 cycle through gradient1–6, and 6–10 repeat the cycle from the start, so
        // position 8 gets gradient3. Positions above 10 get no background, as when first inflated.
        if (position == 0) {
            holder.image.setBackgroundResource(R.drawable.gradient1);
        } else if (position == 1) {
            holder.image.setBackgroundResource(R.drawable.gradient2);
        } else if (position == 2) {
            holder.image.setBackgroundResource(R.drawable.gradient3);
        } else if (position == 3) {
            holder.image.setBackgroundResource(R.drawable.gradient4);
        } else if (position == 4) {
            holder.image.setBackgroundResource(R.drawable.gradient5);
        } else if (position == 5) {
            holder.image.setBackgroundResource(R.drawable.gradient6);
        } else if (position == 6) {
            holder.image.setBackgroundResource(R.drawable.gradient1);
        } else if (position == 7) {
            holder.image.setBackgroundResource(R.drawable.gradient2);
        } else if (position == 8) {
            holder.image.setBackgroundResource(R.drawable.gradient3);
        } else if (position == 9) {
            holder.image.setBackgroundResource(R.drawable.gradient4);
        } else if (position == 10) {
            holder.image.setBackgroundResource(R.drawable.gradient5);
        } else {
            holder.image.setBackgroundResource(0);
        }

        // Matches the raw category names exactly, including the spelling "Anniversery", and maps
        // them to string resources. Unknown names are shown as they are. The inflated text size
        // comes first, so a recycled holder drops the small Anniversary size.
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.textSize);
        if (category.getCategory().equals("Latest")) {
            holder.title.setText(context.getResources().getString(R.string.Latest));
        } else if (category.getCategory().equals("Anniversery")) {
            if ("kn".equals(language)) {
                // With no unit given, this size is in scaled pixels, unlike the pixel size
                // restored above. It is applied only when the stored code is "kn".
                holder.title.setTextSize(10);
            }
            holder.title.setText(context.getResources().getString(R.string.Anniversary));
        } else if (category.getCategory().equals("Love")) {
            holder.title.setText(context.getResources().getString(R.string.Love));
        } else if (category.getCategory().equals("Friendship")) {
            holder.title.setText(context.getResources().getString(R.string.Friendship));
        } else if (category.getCategory().equals("Birthday")) {
            holder.title.setText(context.getResources().getString(R.string.Birthday));
        } else if (category.getCategory().equals("Lyrical")) {
            holder.title.setText(context.getResources().getString(R.string.Lyrical));
        } else if (category.getCategory().equals("Magical")) {
            holder.title.setText(context.getResources().getString(R.string.Magical));
        } else if (category.getCategory().equals("English")) {
            holder.title.setText(context.getResources().getString(R.string.English));
        } else if (category.getCategory().equals("Hindi")) {
            holder.title.setText(context.getResources().getString(R.string.Hindi));
        } else if (category.getCategory().equals("Marathi")) {
            holder.title.setText(context.getResources().getString(R.string.Marathi));
        } else if (category.getCategory().equals("Punjabi")) {
            holder.title.setText(context.getResources().getString(R.string.Punjabi));
        } else if (category.getCategory().equals("Gujarati")) {
            holder.title.setText(context.getResources().getString(R.string.Gujarati));
        } else if (category.getCategory().equals("Devotional")) {
            holder.title.setText(context.getResources().getString(R.string.Devotional));
        } else if (category.getCategory().equals("Telugu")) {
            holder.title.setText(context.getResources().getString(R.string.Telugu));
        } else {
            holder.title.setText(category.getCategory());
        }

        if (selectedPosition == position) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.GONE);
        }
        // The lambda keeps the position from this bind. The old and new tiles redraw their
        // indicator only when they are bound again.
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            listener.onCategoryClick(position, categories);
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped position and the adapter's own list, so categories.get(position) is the
     * tapped entry.
     */
    public interface CategoryClickListener {
        void onCategoryClick(int position, ArrayList<ModelCategoryImgage> categories);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private View indicator;
        private ImageView image;
        private TextView title;
        private float textSize;
        private LinearLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cat_img);
            title = itemView.findViewById(R.id.cat_title);
            // Captured once from the inflated layout, in pixels, so each bind can undo a size an
            // earlier bind set on this recycled holder.
            textSize = title.getTextSize();
            indicator = itemView.findViewById(R.id.view);
            container = itemView.findViewById(R.id.catlay);

        }
    }
}
