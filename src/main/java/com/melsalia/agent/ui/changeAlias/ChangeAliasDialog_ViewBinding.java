/*
 * Connects ChangeAliasDialog to its inflated layout. ButterKnife.bind constructs this class, which
 * fills the four view fields by id and routes the submit and cancel buttons to the dialog's click
 * methods. unbind reverses this once, clearing those fields and listeners so the views no longer
 * reference the dialog.
 */
package com.melsalia.agent.ui.changeAlias;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class ChangeAliasDialog_ViewBinding implements Unbinder {
  private ChangeAliasDialog target;

  private View submitView;

  private View cancelView;

  public ChangeAliasDialog_ViewBinding(final ChangeAliasDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", TextView.class);
    target.etOldAlias = Utils.findRequiredViewAsType(source, R.id.et_oldAlias, "field 'etOldAlias'", EditText.class);
    target.etNewAlias = Utils.findRequiredViewAsType(source, R.id.et_newAlias, "field 'etNewAlias'", EditText.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_PinCode, "field 'etPinCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Submit, "method 'onBtnSubmitClick'");
    submitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next turn, so a
    // quick double tap runs onBtnSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "method 'onBtnCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAliasDialog target = this.target;
    // A second unbind call fails here instead of reaching the views that were already cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.etOldAlias = null;
    target.etNewAlias = null;
    target.etPinCode = null;

    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
