package app.account;

import android.accounts.Account;

import androidx.collection.ArraySet;

import app.signin.SignInConfig;

/** The account a sign-in client acts for, the scopes it asks for, the real client and its sign-in settings. */
public final class AccountSettings {
    public final Account account;
    public final ArraySet scopes;
    public final String realClientPackageName;
    public final String realClientClassName;
    public final SignInConfig signInConfig;

    public AccountSettings(Account account, ArraySet scopes, String realClientPackageName, String realClientClassName,
            SignInConfig signInConfig) {
        this.account = account;
        this.scopes = scopes;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.signInConfig = signInConfig;
    }
}
