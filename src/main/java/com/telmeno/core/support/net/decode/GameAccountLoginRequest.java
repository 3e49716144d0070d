package com.telmeno.core.support.net.decode;

/**
 * The body of a game account login (serialised with fastjson).
 */
public class GameAccountLoginRequest {
    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
