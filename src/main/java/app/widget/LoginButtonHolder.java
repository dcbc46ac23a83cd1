package app.widget;

import com.facebook.login.widget.LoginButton;

/**
 * Keeps the sign-in button whose text and icon follow the signed-in account.
 */
public final class LoginButtonHolder {
    public final LoginButton loginButton;

    public LoginButtonHolder(LoginButton loginButton) {
        this.loginButton = loginButton;
    }
}
