/*
 * Builds a vertical list of sections, each row holding a title, a more button and its own
 * horizontal RecyclerView. Positions 0, 4 and 8 are banner rows: their more button is hidden and
 * the inner list shows five fixed image links through ChromeLinkAdapter. Every other position
 * lists that section's items through SingleItemAdapter, and its more button starts MoreFragment
 * with the section position. Titles come from sections at every position, so the list needs
 * entries at the banner positions too.
 */
package newwave.videomaker.statusmaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Crazy.Lyrical.Video.Status.Maker.Photo.Video.Music.R;

import java.util.ArrayList;

import newwave.videomaker.statusmaker.activity.MoreFragment;
import newwave.videomaker.statusmaker.model.DataModel;
import newwave.videomaker.statusmaker.model.SectionDataModel;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder>   {

    /**
     * Reassigned on every regular-section bind and handed straight to that section's inner
     * adapter, so it only ever holds the items of the last bound regular section.
     */
    ArrayList currentItems;

    private ArrayList<SectionDataModel> sections;
    private Context context;
    public SectionAdapter(Context context, ArrayList<SectionDataModel> sections) {
        this.sections = sections;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null sections list gives zero rows rather than failing.
        return (null != sections ? sections.size() : 0);
    }

    @Override
    public void onBindViewHolder(final SectionViewHolder holder, final int position) {
        final String sectionName = sections.get(position).getHeaderTitle();
        holder.titleView.setText(sectionName);
        // Sections 0, 4 and 8 show a fixed row of link banners
        if(position==0){
            holder.btnMore.setVisibility(View.GONE);
            // Each entry pairs a drawable with a link; the five entries become the five cards of
            // the inner list.
            DataModel[] banners = {
                    new DataModel(R.drawable.q1,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q2,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q3,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q4,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q5,"https://620.win.qureka.com/")

            };
            ChromeLinkAdapter itemListDataAdapter = new ChromeLinkAdapter(context, banners);
            // The three banner branches and the regular branch all set up the inner list the same
            // way: fixed size, a horizontal LinearLayoutManager, a new adapter on each bind, and
            // nested scrolling turned off.
            holder.itemRecyclerView.setHasFixedSize(true);
            holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            holder.itemRecyclerView.setAdapter(itemListDataAdapter);
            holder.itemRecyclerView.setNestedScrollingEnabled(false);
        }else if(position==4){

            holder.btnMore.setVisibility(View.GONE);
            DataModel[] banners = {
                    new DataModel(R.drawable.q6,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q7,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q8,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q9,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q10,"https://620.win.qureka.com/")
            };
            ChromeLinkAdapter itemListDataAdapter = new ChromeLinkAdapter(context, banners);
            holder.itemRecyclerView.setHasFixedSize(true);
            holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            holder.itemRecyclerView.setAdapter(itemListDataAdapter);
            holder.itemRecyclerView.setNestedScrollingEnabled(false);

        }else if(position==8){
            holder.btnMore.setVisibility(View.GONE);
            DataModel[] banners = {
                    new DataModel(R.drawable.q13,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q14,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q15,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q11,"https://620.win.qureka.com/"),
                    new DataModel(R.drawable.q12,"https://620.win.qureka.com/")
            };
            ChromeLinkAdapter itemListDataAdapter = new ChromeLinkAdapter(context, banners);
            holder.itemRecyclerView.setHasFixedSize(true);
            holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            holder.itemRecyclerView.setAdapter(itemListDataAdapter);
            holder.itemRecyclerView.setNestedScrollingEnabled(false);
        }else{
            // The more button is made visible again here because holders are reused, and a holder
            // last bound at a banner position would still have it hidden.
            holder.btnMore.setVisibility(View.VISIBLE);
            // The raw list is passed straight to SingleItemAdapter, which reads each entry as a
            // SingleItemModel.
            currentItems = sections.get(position).getAllItemsInSection();
            SingleItemAdapter itemListDataAdapter = new SingleItemAdapter(context, currentItems);
            holder.itemRecyclerView.setHasFixedSize(true);
            holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            holder.itemRecyclerView.setAdapter(itemListDataAdapter);
            holder.itemRecyclerView.setNestedScrollingEnabled(false);
            // The listener is replaced on every regular bind, so it always carries the current
            // section's position. Banner rows may keep an old listener, but their button is
            // hidden.
            holder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starting MoreFragment.class through an Intent requires it to be an Activity
                    // declared in the manifest; the Position extra tells it which section to show.
                    Intent intent = new Intent(context, MoreFragment.class);
                    intent.putExtra("Position",position);
                    context.startActivity(intent);
                }
            });
        }

    }


    @Override
    public SectionAdapter.SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item, null);
        SectionViewHolder mh = new SectionViewHolder(v);
        return mh;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        protected TextView titleView;
        protected RecyclerView itemRecyclerView;
        protected LinearLayout btnMore;
        public SectionViewHolder(View itemView) {
            super(itemView);


            this.titleView = (TextView) itemView.findViewById(R.id.itemTitle);
            this.itemRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            this.btnMore = (LinearLayout) itemView.findViewById(R.id.btnMore);
        }

    }

}
