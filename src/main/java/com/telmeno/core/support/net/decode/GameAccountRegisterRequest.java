/*
 * Holds the four fields of a registration body as getter/setter properties, so a bean serialiser
 * such as fastjson names the JSON keys from the accessors.
 */
package com.telmeno.core.support.net.decode;

/**
 * The body of a real-name game account registration (serialised with fastjson).
 */
public class GameAccountRegisterRequest {
    private String userName;
    private String password;
    /**
     * The accessors are getRealname and getIdcard, so the keys come out as realname and idcard.
     * Renaming these accessors changes the keys the server receives.
     */
    private String realname;
    private String idcard;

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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
