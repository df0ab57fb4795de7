/*
 * Maps each login mode to a fixed integer code: 0, 1 or 2.
 */
package com.melsalia.agent.constants;

public enum  LoginMode {

    DEMO(0),
    DUAL(1),
    PIN(2);

    private final int code;

    LoginMode(int value) {
        this.code = value;
    }

    public int getCode() {
        return code;
    }
}
