/*
 * Connects CashOutPinCodeDialog's annotated view fields and its submit and cancel handlers to the
 * views of the dialog layout, and clears them again in unbind. Each required view is looked up by
 * id and type, and the quoted descriptions name the field or method in the failure message. The
 * submit and cancel buttons each fill a field and get a debouncing click listener that passes the
 * clicked view to the handler. Those two views are kept here so that unbind can remove the
 * listeners after nulling the fields. A second unbind throws IllegalStateException.
 */
package com.melsalia.agent.ui.cashOutPinCode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class CashOutPinCodeDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which guards against a second call.
   */
  private CashOutPinCodeDialog target;

  private View submitView;

  private View cancelView;

  /**
   * Binds the header and PIN field first, then the two buttons with their listeners, then the
   * summary labels and values.
   */
  public CashOutPinCodeDialog_ViewBinding(final CashOutPinCodeDialog target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
    // One lookup serves both the submitButton field and the submitRequest click binding. castView
    // then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_Submit, "field 'submitButton' and method 'submitRequest'");
    target.submitButton = Utils.castView(view, R.id.btn_Submit, "field 'submitButton'", Button.class);
    submitView = view;
    // The debounce drops a quick second tap, which could otherwise send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because submitRequest takes a View parameter.
        target.submitRequest(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'cancelButton' and method 'dismissDialog'");
    target.cancelButton = Utils.castView(view, R.id.btn_Cancel, "field 'cancelButton'", Button.class);
    cancelView = view;
    // Cancel is debounced the same way. dismissDialog then closes the dialog through getDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog(p0);
      }
    });
    target.tvTransTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_trans_type_label, "field 'tvTransTypeLabel'", TextView.class);
    target.tvTransTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_trans_type_value, "field 'tvTransTypeValue'", TextView.class);
    target.tvSenderLabel = Utils.findRequiredViewAsType(source, R.id.tv_sender_label, "field 'tvSenderLabel'", TextView.class);
    target.tvSenderValue = Utils.findRequiredViewAsType(source, R.id.tv_sender_value, "field 'tvSenderValue'", TextView.class);
    target.tvReceiverLabel = Utils.findRequiredViewAsType(source, R.id.tv_receiver_label, "field 'tvReceiverLabel'", TextView.class);
    target.tvReceiverValue = Utils.findRequiredViewAsType(source, R.id.tv_receiver_value, "field 'tvReceiverValue'", TextView.class);
    target.tvAmountLabel = Utils.findRequiredViewAsType(source, R.id.tv_amount_label, "field 'tvAmountLabel'", TextView.class);
    target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tvAmountValue'", TextView.class);
  }

  /**
   * Clears the dialog's view fields and detaches both button listeners, so the buttons no longer
   * refer to the fragment.
   */
  @Override
  public void unbind() {
    CashOutPinCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etPinCode = null;
    target.submitButton = null;
    target.cancelButton = null;
    target.tvTransTypeLabel = null;
    target.tvTransTypeValue = null;
    target.tvSenderLabel = null;
    target.tvSenderValue = null;
    target.tvReceiverLabel = null;
    target.tvReceiverValue = null;
    target.tvAmountLabel = null;
    target.tvAmountValue = null;

    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
