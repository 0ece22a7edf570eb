package com.quarinex.common.sample.model;

/**
 * The user info the sample screen shows: the signed-in user's name.
 */
public class SampleUserInfoEntity {

    private final String userName;

    public SampleUserInfoEntity(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
