/*
 * Shows the help screen: onCreate inflates activity_help, lets ButterKnife fill the three bound
 * views, then hands the bound toolbar to ToolbarHelper.
 */
package com.melsalia.agent.ui.help;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jo.zain.agent.R;
import com.melsalia.agent.ui.common.ToolbarHelper;

public class HelpActivity extends AppCompatActivity {

    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.explistview)
    ExpandableListView expListView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Must follow setContentView, since each bound view is looked up in the inflated layout
        // and the toolbar helper needs it filled.
        ButterKnife.bind(this);
        new ToolbarHelper().setupToolbar(this, toolbar);
    }
}
