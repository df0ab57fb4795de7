/*
 * Binds HomeActivity's four view fields to their views by id and clears them again on unbind.
 * findRequiredViewAsType throws when an id is missing or the view has a different type, so the
 * layout must contain all four.
 */
package com.melsalia.agent.ui.Home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCurrentBalancHint = Utils.findRequiredViewAsType(source, R.id.tv_currentBalancHint, "field 'tvCurrentBalancHint'", TextView.class);
    target.tvCurrentBalanc = Utils.findRequiredViewAsType(source, R.id.tv_currentBalanc, "field 'tvCurrentBalanc'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClientName = null;
    target.recyclerView = null;
    target.tvCurrentBalancHint = null;
    target.tvCurrentBalanc = null;
  }
}
