/*
 * Wires ChangeLanguageDialog to its layout. ButterKnife.bind constructs this class to fill the
 * spinner and OK button fields and to send debounced OK clicks to onOkayClick along with the
 * clicked view. unbind may run only once; it clears those fields and the listener.
 */
package com.melsalia.agent.ui.changeLanguage;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class ChangeLanguageDialog_ViewBinding implements Unbinder {
  private ChangeLanguageDialog target;

  private View okayView;

  public ChangeLanguageDialog_ViewBinding(final ChangeLanguageDialog target, View source) {
    this.target = target;

    View view;
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.LanguageSpinner, "field 'languageSpinner'", Spinner.class);
    // The OK button is both a bound field and a click target, so it is looked up once and then
    // cast to Button, which throws if the view has a different type.
    view = Utils.findRequiredView(source, R.id.btn_okay, "field 'okayButton' and method 'onOkayClick'");
    target.okayButton = Utils.castView(view, R.id.btn_okay, "field 'okayButton'", Button.class);
    okayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkayClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLanguageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageSpinner = null;
    target.okayButton = null;

    okayView.setOnClickListener(null);
    okayView = null;
  }
}
