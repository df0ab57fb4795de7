/*
 * Binds the three view fields of SettingAdapter.ViewHolder from a row view and later clears them.
 * The constructor looks up each view by id and type, and ButterKnife throws if one is missing.
 * unbind nulls the fields and the target, so a second unbind throws IllegalStateException.
 */
package com.melsalia.agent.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class SettingAdapter$ViewHolder_ViewBinding implements Unbinder {

    private SettingAdapter.ViewHolder target;

    public SettingAdapter$ViewHolder_ViewBinding(SettingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.img_thumbnail,
                "field 'imgThumbnail'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.imgArrowIcon = Utils.findRequiredViewAsType(source, R.id.img_arrow_icon,
                "field 'imgArrowIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        SettingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgThumbnail = null;
        target.tvTitle = null;
        target.imgArrowIcon = null;
    }
}
