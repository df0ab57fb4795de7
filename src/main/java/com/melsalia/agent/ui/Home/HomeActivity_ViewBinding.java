package com.melsalia.agent.ui.Home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jo.zain.agent.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tvClientName = butterknife.a.b.a(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
    target.recyclerView = butterknife.a.b.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCurrentBalancHint = butterknife.a.b.a(source, R.id.tv_currentBalancHint, "field 'tvCurrentBalancHint'", TextView.class);
    target.tvCurrentBalanc = butterknife.a.b.a(source, R.id.tv_currentBalanc, "field 'tvCurrentBalanc'", TextView.class);
  }
}
