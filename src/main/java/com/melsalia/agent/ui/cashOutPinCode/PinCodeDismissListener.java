/*
 * A callback the host implements to react when the PIN confirmation dialog closes.
 */
package com.melsalia.agent.ui.cashOutPinCode;

public interface PinCodeDismissListener {

    public boolean clearPinOnDismiss(boolean clearPin);
}
