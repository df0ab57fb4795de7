/*
 * ButterKnife binder for ActivationFirstStageActivity. The constructor assigns the five annotated
 * view fields from the inflated layout and connects the next button, through a debounced click
 * listener, to onImgbtnNextClick. Calling unbind clears those fields and detaches the listener. It
 * may run only once, and a second call throws.
 */
package com.melsalia.agent.ui.activateMobile;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jo.zain.agent.R;

public class ActivationFirstStageActivity_ViewBinding implements Unbinder {
    private ActivationFirstStageActivity target;
    /**
     * The next button has no field in the activity, so it is kept here only to detach its listener
     * in unbind.
     */
    private View imgbtnNextViewSource;

    public ActivationFirstStageActivity_ViewBinding(final ActivationFirstStageActivity target, View source) {
        this.target = target;
        target.tvWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.tv_welcomeMessage, "field 'tvWelcomeMessage'", TextView.class);
        target.tvSelectLang = Utils.findRequiredViewAsType(source, R.id.tv_selectLang, "field 'tvSelectLang'", TextView.class);
        target.versionLabel = Utils.findRequiredViewAsType(source, R.id.tv_versionLabel, "field 'versionLabel'", TextView.class);
        target.spnAvailableLanguages = Utils.findRequiredViewAsType(source, R.id.spn_availableLanguages, "field 'spnAvailableLanguages'", Spinner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the layout has no such id, with the description naming the
        // method that needed it.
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
        ActivationFirstStageActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWelcomeMessage = null;
        target.tvSelectLang = null;
        target.versionLabel = null;
        target.spnAvailableLanguages = null;
        target.toolbar = null;

        imgbtnNextViewSource.setOnClickListener(null);
        imgbtnNextViewSource = null;
    }
}
