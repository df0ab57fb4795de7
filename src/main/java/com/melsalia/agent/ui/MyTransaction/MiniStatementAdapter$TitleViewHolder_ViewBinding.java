/*
 * Looks up the date TextView of a header row holder by id and clears it on unbind. A second unbind
 * throws because the target is already null.
 */
package com.melsalia.agent.ui.MyTransaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class MiniStatementAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private MiniStatementAdapter.TitleViewHolder target;

  public MiniStatementAdapter$TitleViewHolder_ViewBinding(MiniStatementAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // This fails at once if the layout has no tv_date TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniStatementAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
