/*
 * ButterKnife binder for ActivationThirdActivity. The constructor assigns the eight annotated view
 * fields and attaches debounced click listeners to the previous and next buttons, forwarding to
 * onImgbtnPreviousClick and onImgbtnNextClick. Calling unbind nulls the fields and detaches both
 * listeners, and it may run only once.
 */
package com.melsalia.agent.ui.activateMobile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class ActivationThirdActivity_ViewBinding implements Unbinder {
    private ActivationThirdActivity target;
    /**
     * These two buttons have no activity fields. They are kept here only so unbind can remove
     * their listeners.
     */
    private View imgbtnPreviousViewSource;
    private View imgbtnNextViewSource;

    public ActivationThirdActivity_ViewBinding(final ActivationThirdActivity target, View source) {
        this.target = target;
        target.versionLabel = Utils.findRequiredViewAsType(source, R.id.tv_versionLabel, "field 'versionLabel'", TextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvInfoPassword = Utils.findRequiredViewAsType(source, R.id.tv_infoPassword, "field 'tvInfoPassword'", TextView.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmPassword, "field 'etConfirmPassword'", EditText.class);
        target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pinCode, "field 'etPinCode'", EditText.class);
        target.tvInfoPinCode = Utils.findRequiredViewAsType(source, R.id.tv_infoPinCode, "field 'tvInfoPinCode'", TextView.class);
        target.etConfirmPinCode = Utils.findRequiredViewAsType(source, R.id.et_confirmPinCode, "field 'etConfirmPinCode'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        imgbtnPreviousViewSource = Utils.findRequiredView(source, R.id.imgbtn_previous, "method 'onImgbtnPreviousClick'");
        // The debounced listener ignores repeat taps before it re-enables, so one quick double tap
        // on next sends the activation request once.
        imgbtnPreviousViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgbtnPreviousClick();
            }
        });
        imgbtnNextViewSource = Utils.findRequiredView(source, R.id.imgbtn_next, "method 'onImgbtnNextClick'");
        imgbtnNextViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgbtnNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivationThirdActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionLabel = null;
        target.etPassword = null;
        target.tvInfoPassword = null;
        target.etConfirmPassword = null;
        target.etPinCode = null;
        target.tvInfoPinCode = null;
        target.etConfirmPinCode = null;
        target.toolbar = null;

        // Detaching the listeners stops later clicks from reaching the unbound activity.
        imgbtnPreviousViewSource.setOnClickListener(null);
        imgbtnPreviousViewSource = null;
        imgbtnNextViewSource.setOnClickListener(null);
        imgbtnNextViewSource = null;
    }
}
