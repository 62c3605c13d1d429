/*
 * Callbacks for login: the typed login result, messages, errors, and a completion signal.
 */
package com.talneren.colorfulfund.view2;

import com.talneren.colorfulfund.data.response.user.Login;

public interface LoginView extends BaseView {

    void showLogin(Login login);

    void showMessage(CharSequence message);

    void showError(String errorMessage);

    void onComplete();
}
