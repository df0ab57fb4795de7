package com.melsalia.agent.ui.help;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.a.b;

import com.jo.zain.agent.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    /**
     * Each field is looked up by id in source. The quoted text mirrors the field name and should
     * be kept in step if a field is renamed.
     */
    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        this.target = target;

        target.tvHeaderitle = b.a(source, R.id.tv_headerTitle, "field 'tvHeaderitle'", TextView.class);
        target.expListView = b.a(source, R.id.explistview, "field 'expListView'", ExpandableListView.class);
        target.toolbar = b.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
