package com.tellalin.sugar.bus;

/**
 * Login state change: 1 logged in or membership changed, 2 logged out, 3 profile edited.
 */
public class LoginInBus {

    private final int login;

    public LoginInBus(int login) {
        this.login = login;
    }

    public int getLogin() {
        return login;
    }
}
