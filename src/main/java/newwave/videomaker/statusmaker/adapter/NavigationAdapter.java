/*
 * Fills a navigation list from a fixed DataModel array, each row showing the entry's icon resource
 * and name in the layout passed to the constructor.
 */
package newwave.videomaker.statusmaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import newwave.videomaker.statusmaker.model.DataModel;

public class NavigationAdapter extends ArrayAdapter<DataModel> {

    int layoutId;
    Context context;
    DataModel[] models=null;

    public NavigationAdapter(Context context, int layoutId, DataModel[] models) {
        super(context, layoutId, models);
        this.layoutId = layoutId;
        this.context = context;
        this.models = models;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused. The context must be
        // an Activity, or this cast throws ClassCastException.
        View view = ((Activity)context).getLayoutInflater().inflate(layoutId,parent,false);
        ImageView icon = (ImageView)view.findViewById(R.id.navigation_icon);
        TextView text = (TextView)view.findViewById(R.id.navigation_title);
        DataModel dataModel = models[position];
        icon.setImageResource(dataModel.icon);
        text.setText(dataModel.name);
        return view;
    }
}
