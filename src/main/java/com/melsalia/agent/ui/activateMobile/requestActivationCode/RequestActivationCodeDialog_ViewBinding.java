/*
 * Connects RequestActivationCodeDialog to its layout: the constructor finds the header title, both
 * input fields and the submit button in the given view, assigns them to the dialog's fields and
 * routes submit clicks to onBtnSubmitClick. unbind reverses this once, nulling the fields and
 * removing the click listener; a second unbind throws IllegalStateException.
 */
package com.melsalia.agent.ui.activateMobile.requestActivationCode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class RequestActivationCodeDialog_ViewBinding implements Unbinder {
  private RequestActivationCodeDialog target;

  private View submitView;

  public RequestActivationCodeDialog_ViewBinding(final RequestActivationCodeDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
    target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_nationalId, "field 'etNationalId'", EditText.class);
    // The button has no field in the dialog; it is kept in submitView only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClick'");
    submitView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap calls onBtnSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    RequestActivationCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etServiceName = null;
    target.etNationalId = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
