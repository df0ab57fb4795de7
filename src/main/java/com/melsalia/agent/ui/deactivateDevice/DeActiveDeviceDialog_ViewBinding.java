/*
 * Connects DeActiveDeviceDialog to its inflated layout. The constructor looks up the header, the
 * three input fields and both buttons by ID, and sends button clicks to the dialog's submit and
 * cancel handlers. unbind reverses this by clearing the dialog's view fields and the click
 * listeners, so the views no longer point back to the dialog.
 */
package com.melsalia.agent.ui.deactivateDevice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class DeActiveDeviceDialog_ViewBinding implements Unbinder {
  private DeActiveDeviceDialog target;

  /**
   * Kept only so that unbind can remove the listeners set on these buttons.
   */
  private View btnSubmit;

  private View btnCancel;

  public DeActiveDeviceDialog_ViewBinding(final DeActiveDeviceDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a view missing from the layout makes the constructor throw
    // instead of leaving a null field.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
    target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_NationalId, "field 'etNationalId'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Submit, "method 'onBtnSubmitClick'");
    btnSubmit = view;
    // A debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "method 'onBtnCancelClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeActiveDeviceDialog target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etServiceName = null;
    target.etNationalId = null;
    target.etPinCode = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
