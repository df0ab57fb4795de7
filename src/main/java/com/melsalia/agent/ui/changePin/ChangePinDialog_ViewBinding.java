/*
 * Attaches ChangePinDialog to its layout. ButterKnife.bind constructs this class, which sets the
 * header and the three PIN fields by id and routes submit and cancel clicks to the dialog. unbind
 * undoes this exactly once, nulling the fields and removing both listeners.
 */
package com.melsalia.agent.ui.changePin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class ChangePinDialog_ViewBinding implements Unbinder {
  private ChangePinDialog target;

  private View submitView;

  private View cancelView;

  public ChangePinDialog_ViewBinding(final ChangePinDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different type, makes these lookups throw at bind time rather
    // than later.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etCurrentPin = Utils.findRequiredViewAsType(source, R.id.et_currentPin, "field 'etCurrentPin'", EditText.class);
    target.etNewPin = Utils.findRequiredViewAsType(source, R.id.et_newPin, "field 'etNewPin'", EditText.class);
    target.etConfirmNewPin = Utils.findRequiredViewAsType(source, R.id.et_confirmNewPin, "field 'etConfirmNewPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Submit, "method 'onBtnSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    cancelView = view;
    // Both buttons use DebouncingOnClickListener, which drops clicks that arrive before the main
    // thread's next turn, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePinDialog target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etCurrentPin = null;
    target.etNewPin = null;
    target.etConfirmNewPin = null;

    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
