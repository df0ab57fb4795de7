/*
 * RecyclerView adapter that shows a list of TokenData rows, each with a title, a thumbnail and an
 * arrow icon. onCreateViewHolder and onBindViewHolder pass their work to inflateViewHolder and
 * bindItem, and ViewHolder binds its views through ButterKnife when it is built. The list is kept
 * by reference, so changes to it appear only after the caller notifies the adapter.
 */
package com.melsalia.agent.adapters;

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
import com.melsalia.agent.model.TokenData;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {

    private ArrayList<TokenData> items;
    private Context context;
    private LayoutInflater inflater;

    public SettingAdapter(Context context, ArrayList<TokenData> items) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding the row to the parent here.
        View v = LayoutInflater.from(context).inflate(R.layout.row_settings_item, parent, false);
        return new ViewHolder(v);
    }

    public void bindItem(ViewHolder holder, int position) {
        TokenData tokenData = items.get(position);
        holder.tvTitle.setText(tokenData.getToken());
        // The expiry value is cast to int and used as a drawable resource id, so it must hold a
        // valid id.
        holder.imgThumbnail.setImageResource((int) tokenData.getExpiry());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SettingAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(SettingAdapter.ViewHolder viewHolder, int i) {
        bindItem(viewHolder, i);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_thumbnail)
        public ImageView imgThumbnail;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.img_arrow_icon)
        public ImageView imgArrowIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
