/*
 * Shows images decoded straight from file paths, one per row, and reports taps back to the editor
 * activity through its item-click listener with the tapped position. The row count comes from the
 * count passed in, not from the array length, so callers keep count within the bounds of paths.
 */
package newwave.videomaker.statusmaker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import newwave.videomaker.statusmaker.activity.NV_VideoEditorActivity;

public class BitmapAdapter extends RecyclerView.Adapter<BitmapAdapter.PhotoViewHolder> {
    int count = 0;
    String[] paths;
    NV_VideoEditorActivity.OnItemClickListener listener;

    public BitmapAdapter(Context context, int count, String[] paths, NV_VideoEditorActivity.OnItemClickListener listener) {
        this.count = count;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_list_, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // Each bind decodes the file again; a path that cannot be decoded gives a null bitmap,
        // which clears the image.
        Bitmap bitmap = BitmapFactory.decodeFile(paths[position]);
        holder.image.setImageBitmap(bitmap);
        holder.image.setOnClickListener(view -> {
            listener.onItemClick(view, position);
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gallery);
        }
    }
}
