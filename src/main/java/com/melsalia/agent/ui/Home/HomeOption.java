/*
 * Lists the home menu options with codes 0 to 6, which HomeActivity compares with grid tap
 * positions.
 */
package com.melsalia.agent.ui.Home;

public enum HomeOption {
    BALANCE_INQUIRY(0),
    MINI_STATEMENT(1),
    SETTINGS(2),
    HELP(3),
    CASH_OUT(4),
    CASH_IN(5),
    LOGOUT(6);

    private final int code;

    HomeOption(int value) {
        this.code = value;
    }

    /**
     * Searches every constant in order. A code with no match, such as 7, throws
     * IllegalArgumentException.
     */
    public static HomeOption fromCode(int code) {
        for (HomeOption type : HomeOption.values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("not found. Amputated?");
    }

    public int getCode() {
        return code;
    }
}
