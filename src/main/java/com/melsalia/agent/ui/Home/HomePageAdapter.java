/*
 * Adapter for the home grid that draws one cell per HomeMenuItem, setting each cell's icon and
 * title from the list entry at that position. Every cell is inflated from the same row layout into
 * a GridViewHolder.
 */
package com.melsalia.agent.ui.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jo.zain.agent.R;

import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter {

    List<HomeMenuItem> items;

    Context context;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGridViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
         // The cast holds because onCreateViewHolder only ever returns GridViewHolder instances.
         bindGridViewHolder((GridViewHolder) viewHolder,position);
    }


    public HomePageAdapter(List<HomeMenuItem> items, Context context) {
        // Keeps the caller's list by reference, so later changes to that list appear only after
        // the adapter is notified.
        this.items = items;
        this.context = context;
    }


    public HomePageAdapter.GridViewHolder createGridViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_homepage_grid, parent, false);
        return new GridViewHolder(v);
    }

    public void bindGridViewHolder(GridViewHolder viewHolder, int position) {

        HomeMenuItem item = items.get(position);


        viewHolder.imgThumbnail.setImageResource(item.getIconRes());
        viewHolder.tvTitle.setText(item.getTitle());



    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

       @BindView(R.id.img_thumbnail)
       ImageView imgThumbnail;

       @BindView(R.id.tv_title)
       TextView tvTitle;



        public GridViewHolder(View v) {
            super(v);
            // Fills the annotated icon and title fields from views inside this row.
            ButterKnife.bind(this, v);
        }
    }

}
