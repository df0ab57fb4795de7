/*
 * Connects ForgetPasswordDialog to its inflated layout by looking up the header, five input fields
 * and both buttons by ID and storing them in the dialog's fields. No click listeners are set here,
 * because the dialog attaches its own to the buttons. unbind clears those fields and can only be
 * called once.
 */
package com.melsalia.agent.ui.forgetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class ForgetPasswordDialog_ViewBinding implements Unbinder {
  private ForgetPasswordDialog target;

  public ForgetPasswordDialog_ViewBinding(ForgetPasswordDialog target, View source) {
    this.target = target;

    // Every lookup is required and typed, so a missing view or one of the wrong class makes the
    // constructor throw.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
    target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_nationalId, "field 'etNationalId'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'etNewPassword'", EditText.class);
    target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmNewPassword, "field 'etConfirmNewPassword'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_Cancel, "field 'cancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordDialog target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etServiceName = null;
    target.etNationalId = null;
    target.etPinCode = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.submitButton = null;
    target.cancelButton = null;
  }
}
