/*
 * ButterKnife binder for ActivationSecondActivity. The constructor assigns the nine annotated view
 * fields and attaches debounced click listeners to four views, which forward to the activity's
 * request-code, skip, previous and next handlers. The request-code text and the skip button are
 * both fields and click sources, so each is found once and cast. Calling unbind clears every
 * field, detaches the four listeners and may run only once.
 */
package com.melsalia.agent.ui.activateMobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class ActivationSecondActivity_ViewBinding implements Unbinder {
    private ActivationSecondActivity target;
    /**
     * The four click-source views are kept only so unbind can remove their listeners.
     */
    private View tvRequestActivationCodeViewSource;
    private View imgbtnSkipViewSource;
    private View imgbtnPreviousViewSource;
    private View imgbtnNextViewSource;

    public ActivationSecondActivity_ViewBinding(final ActivationSecondActivity target, View source) {
        this.target = target;
        target.versionLabel = Utils.findRequiredViewAsType(source, R.id.tv_versionLabel, "field 'versionLabel'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
        target.etServiceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'etServiceName'", EditText.class);
        target.etNationalId = Utils.findRequiredViewAsType(source, R.id.et_nationalId, "field 'etNationalId'", EditText.class);
        target.etActivationCode = Utils.findRequiredViewAsType(source, R.id.et_activationCode, "field 'etActivationCode'", EditText.class);
        target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_deviceName, "field 'etDeviceName'", EditText.class);
        // One lookup serves both the field and the listener. castView throws if the view under
        // this id is not a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_requestActivationCode, "field 'tvRequestActivationCode' and method 'onRequestActivationClick'");
        target.tvRequestActivationCode = Utils.castView(view, R.id.tv_requestActivationCode, "field 'tvRequestActivationCode'", TextView.class);
        tvRequestActivationCodeViewSource = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // fast double tap calls the handler once.
        tvRequestActivationCodeViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRequestActivationClick();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The skip button is cast to Button, and the activity later hides it when launched from
        // settings.
        View view2 = Utils.findRequiredView(source, R.id.imgbtn_skip, "field 'skipButton' and method 'onImgbtnSkipClick'");
        target.skipButton = Utils.castView(view2, R.id.imgbtn_skip, "field 'skipButton'", Button.class);
        imgbtnSkipViewSource = view2;
        imgbtnSkipViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgbtnSkipClick();
            }
        });
        // Previous and next have no activity fields. They exist here only as click sources.
        imgbtnPreviousViewSource = Utils.findRequiredView(source, R.id.imgbtn_previous, "method 'onImgbtnPreviousClick'");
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
        ActivationSecondActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionLabel = null;
        target.tvTitle = null;
        target.etServiceName = null;
        target.etNationalId = null;
        target.etActivationCode = null;
        target.etDeviceName = null;
        target.tvRequestActivationCode = null;
        target.toolbar = null;
        target.skipButton = null;

        // Removing the listeners stops the views from calling into the activity after unbinding.
        tvRequestActivationCodeViewSource.setOnClickListener(null);
        tvRequestActivationCodeViewSource = null;
        imgbtnSkipViewSource.setOnClickListener(null);
        imgbtnSkipViewSource = null;
        imgbtnPreviousViewSource.setOnClickListener(null);
        imgbtnPreviousViewSource = null;
        imgbtnNextViewSource.setOnClickListener(null);
        imgbtnNextViewSource = null;
    }
}
