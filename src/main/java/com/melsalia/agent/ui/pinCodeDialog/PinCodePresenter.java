/*
 * Keeps the PaymentFlowListener given by PinCodeDialog, which passes itself on creation.
 */
package com.melsalia.agent.ui.pinCodeDialog;

import app.net.request.PaymentFlowListener;

public class PinCodePresenter {
    PaymentFlowListener callback;

    PinCodePresenter(PaymentFlowListener callback) {
        this.callback = callback;
    }

}
