/*
 * Connects HelpActivity's three bound fields to views in its layout and clears them again. The
 * constructor looks each view up by id, and unbind nulls the fields and the target so the views
 * and activity are no longer held here.
 */
package com.melsalia.agent.ui.help;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another class; the
        // quoted field name goes into that error.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
        target.expListView = Utils.findRequiredViewAsType(source, R.id.explistview, "field 'expListView'", ExpandableListView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        HelpActivity target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.expListView = null;
        target.toolbar = null;
    }
}
