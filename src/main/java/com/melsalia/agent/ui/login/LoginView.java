/*
 * Empty interface that LoginActivity implements and LoginPresenter keeps as its view.
 */
package com.melsalia.agent.ui.login;

public interface LoginView {
}
