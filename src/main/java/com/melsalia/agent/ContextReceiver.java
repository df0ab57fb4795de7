/*
 * Single-method callback interface through which code hands an Android Context to a receiver.
 */
package com.melsalia.agent;

import android.content.Context;

public interface ContextReceiver {

    void accept(Context context);

}
