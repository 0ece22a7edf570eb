/*
 * Read-only view of the signed-in account's identity, profile, location and flags, stored in
 * KWInternal.
 */
package com.quarinex.component.internal;

public interface IAuthAccount {
    String getUid();

    String getSkey();

    String getLocation();

    String getName();

    String getAvatar();

    boolean isPregnant();

    boolean hasAgreeShare();

    String getProvince();

    String getCity();

    boolean isBlackGoldVip();

    String getPhone();
}
