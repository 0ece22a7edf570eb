/*
 * Wraps another IAuthAccount and forwards every getter to it unchanged, giving a fixed account
 * object built through Builder. Builder.build throws KidException when no account was set, so the
 * wrapped reference is non-null in every built instance.
 */
package com.quarinex.component.internal;

import com.quarinex.component.function.net.KidException;

/**
 * @see IAuthAccount
 */
public class AuthAccount implements IAuthAccount {

    private IAuthAccount authAccount;

    /**
     * Copies the builder's current reference, so calling setAccount on the same builder afterwards
     * does not change accounts already built.
     */
    private AuthAccount(Builder builder) {
        this.authAccount = builder.authAccount;
    }

    @Override
    public String getUid() {
        return authAccount.getUid();
    }

    @Override
    public String getSkey() {
        return authAccount.getSkey();
    }

    @Override
    public String getLocation() {
        return authAccount.getLocation();
    }

    @Override
    public String getName() {
        return authAccount.getName();
    }

    @Override
    public String getAvatar() {
        return authAccount.getAvatar();
    }

    @Override
    public boolean isPregnant() {
        return authAccount.isPregnant();
    }

    @Override
    public boolean hasAgreeShare() {
        return authAccount.hasAgreeShare();
    }

    @Override
    public String getProvince() {
        return authAccount.getProvince();
    }

    @Override
    public String getCity() {
        return authAccount.getCity();
    }

    @Override
    public boolean isBlackGoldVip() {
        return authAccount.isBlackGoldVip();
    }

    @Override
    public String getPhone() {
        return authAccount.getPhone();
    }

    public static class Builder {

        private IAuthAccount authAccount;

        /**
         * Accepts null; the check happens only in build().
         */
        public Builder setAccount(IAuthAccount authAccount) {
            this.authAccount = authAccount;
            return this;
        }

        public AuthAccount build() {
            if (authAccount == null) {
                throw new KidException("authaccount == null");
            }
            return new AuthAccount(this);
        }
    }
}
