/*
 * Builds the password-check body by filling a nested bean through its setters and setting it on
 * the outer object.
 */
package com.quarinex.login.model;

/**
 * Body of the password check: {"loginRequest":{"loginName","passWord","dt"}}.
 */
public class LoginRequest {

    /**
     * Null until setLoginRequest is called.
     */
    private LoginRequestBean loginRequest;

    public void setLoginRequest(LoginRequestBean loginRequest) {
        this.loginRequest = loginRequest;
    }

    public static class LoginRequestBean {

        /**
         * Nothing in this class reads the fields back; they only have setters.
         */
        private String loginName;
        /**
         * MD5 of the password.
         */
        private String passWord;
        /**
         * The device's id.
         */
        private String dt;

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setPassWord(String passWord) {
            this.passWord = passWord;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }
    }
}
