/*
 * Fills the ten TextView fields of a MiniStatementAdapter transaction row holder from the row
 * layout by id, and nulls them on unbind. The holder's fields become usable in the constructor.
 * unbind works once and leaves the holder with no view references.
 */
package com.melsalia.agent.ui.MyTransaction;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class MiniStatementAdapter$MyTransactionViewHolder_ViewBinding implements Unbinder {
  private MiniStatementAdapter.MyTransactionViewHolder target;

  public MiniStatementAdapter$MyTransactionViewHolder_ViewBinding(MiniStatementAdapter.MyTransactionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here with the field
    // named in the message, instead of leaving a null field.
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTransType = Utils.findRequiredViewAsType(source, R.id.tv_transType, "field 'tvTransType'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvCommissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_commission_amount, "field 'tvCommissionAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvRefId = Utils.findRequiredViewAsType(source, R.id.tv_refrenceId, "field 'tvRefId'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvDescriptionKey = Utils.findRequiredViewAsType(source, R.id.tv_description_key, "field 'tvDescriptionKey'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniStatementAdapter.MyTransactionViewHolder target = this.target;
    // This throws on a second call, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from referring to views of the released layout.
    target.tvSender = null;
    target.tvReceiver = null;
    target.tvTime = null;
    target.tvTransType = null;
    target.tvAmount = null;
    target.tvCommissionAmount = null;
    target.tvTotalAmount = null;
    target.tvRefId = null;
    target.tvDescription = null;
    target.tvDescriptionKey = null;
  }
}
