/*
 * Binds MiniStatementActivity's header title, recycler view and toolbar fields to views found by
 * id in the given source view, and clears them again on unbind.
 */
package com.melsalia.agent.ui.MyTransaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class MiniStatementActivity_ViewBinding implements Unbinder {
  private MiniStatementActivity target;

  public MiniStatementActivity_ViewBinding(MiniStatementActivity target, View source) {
    this.target = target;

    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniStatementActivity target = this.target;
    // A second unbind throws because the first drops the target reference. Clearing that reference
    // before nulling the fields keeps this check in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}
