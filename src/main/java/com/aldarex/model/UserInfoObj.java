/*
 * Holds the login result: the access and refresh tokens, an in-progress count kept as text, and
 * the user's details. Java serialization writes out the nested UserInfo as well, so it fails at
 * runtime unless UserInfo is Serializable too.
 */
package com.aldarex.model;

import java.io.Serializable;

// 登录结果 (user/login); UserInfoStore 以 Java 序列化保存
public class UserInfoObj implements Serializable {

    private String access_token;
    private String refresh_token;
    private String inProgressCount;
    private UserInfo userInfo;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getInProgressCount() {
        return inProgressCount;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
