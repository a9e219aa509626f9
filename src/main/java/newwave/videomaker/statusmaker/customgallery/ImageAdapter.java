/*
 * Binds gallery entries to tiles that show either a photo with a selection mark or a camera tile
 * with a caption. Selection state lives in the shared static ImageListContent, not in the adapter,
 * so each bind reads it back, and a tap updates it and redraws only that tile.
 * GalleryConfig.maxSelection caps how many paths can be selected, and every tap, including one on
 * the camera tile, is then passed to the optional OnImageSelectListener.
 */
package newwave.videomaker.statusmaker.customgallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.io.File;
import java.util.List;

import newwave.videomaker.statusmaker.customgallery.utils.ImageLoader;
import newwave.videomaker.statusmaker.customgallery.utils.ResourceUtils;
import newwave.videomaker.statusmaker.model.ImageItem;
import newwave.videomaker.statusmaker.model.ImageListContent;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private final List<ImageItem> images;
    private final OnImageSelectListener listener;
    private Context context;

    public ImageAdapter(Context context, List<ImageItem> images, OnImageSelectListener listener) {
        this.images = images;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        final ImageItem item = images.get(position);
        // Stored on the holder so the click handler reports the item currently bound to this
        // recycled view.
        holder.item = item;

        if (!item.isCamera()) {
            File imageFile = new File(item.path);
            Uri imageUri;
            // A path whose file is gone falls back to the bundled default image rather than a
            // failed load.
            if (imageFile.exists()) {
                imageUri = Uri.fromFile(imageFile);
            } else {
                imageUri = ResourceUtils.getResourceUri(R.drawable.default_image);
            }
            ImageLoader.loadImage(context, imageUri, holder.image);

            holder.nameView.setVisibility(View.GONE);
            holder.checkedImage.setVisibility(View.VISIBLE);

            // Selected tiles get the mask and the selected check icon; both branches set every
            // view state because holders are recycled and would otherwise keep the previous tile's
            // look.
            if (ImageListContent.isImageSelected(item.path)) {
                holder.maskView.setVisibility(View.VISIBLE);
                holder.checkedImage.setImageResource(R.drawable.image_selected);
            } else {
                holder.maskView.setVisibility(View.GONE);
                holder.checkedImage.setImageResource(R.drawable.image_unselected);
            }
        } else {
            Uri imageUri = ResourceUtils.getResourceUri(R.drawable.ic_photo_camera_white_48dp);
            ImageLoader.loadImage(context, imageUri, holder.image);

            // The camera tile shows its caption and hides the check and mask, since it cannot be
            // selected.
            holder.nameView.setVisibility(View.VISIBLE);
            holder.checkedImage.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!holder.item.isCamera()) {
                    // A tap deselects freely but selects only below the cap: with maxSelection 9
                    // and 9 paths chosen, tapping a tenth leaves the set unchanged and raises
                    // bReachMaxNumber instead.
                    if (ImageListContent.isImageSelected(item.path) || ImageListContent.SELECTED_IMAGES.size() < GalleryConfig.maxSelection) {
                        ImageListContent.toggleImageSelected(item.path);
                        // Rebinding this position redraws the mask and check icon from the new
                        // shared state.
                        notifyItemChanged(position);
                    } else {
                        ImageListContent.bReachMaxNumber = true;
                    }
                }

                // Runs after the selection change, so the listener already sees the updated set.
                if (listener != null) {
                    listener.onImageSelected(holder.item);
                }
            }
        });

    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_image_item, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);

        return holder;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final ImageView image;
        public final View maskView;
        public final ImageView checkedImage;
        public TextView nameView;
        public ImageItem item;

        public ImageViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.image = (ImageView) rootView.findViewById(R.id.iv_image);
            this.maskView = rootView.findViewById(R.id.image_mask);
            this.checkedImage = (ImageView) rootView.findViewById(R.id.image_checked);
            this.nameView = (TextView) rootView.findViewById(R.id.image_name);
        }

        public String toString() {
            return super.toString();
        }

    }
}
