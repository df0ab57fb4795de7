package com.melsalia.agent.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.jo.zain.agent.R;

public class SettingAdapter$ViewHolder_ViewBinding implements Unbinder {

    private SettingAdapter.ViewHolder target;

    public SettingAdapter$ViewHolder_ViewBinding(SettingAdapter.ViewHolder target, View source) {
        this.target = target;

        // The text names the target field. Keep it in step if a field is renamed.
        target.imgThumbnail = b.a(source, R.id.img_thumbnail,
                "field 'imgThumbnail'", ImageView.class);
        target.tvTitle = b.a(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.imgArrowIcon = b.a(source, R.id.img_arrow_icon,
                "field 'imgArrowIcon'", ImageView.class);
    }
}
