package com.quarinex.component.cache.cacher.action;

import com.quarinex.component.cache.cacher.encrypt.Encrypt;

/**
 * An Action whose value may be encrypted on disk by the Encrypt the policy hands it.
 */
public abstract class BaseTypeAction implements Action {

    protected Encrypt encrypt;

    public void setEncrypt(Encrypt encrypt) {
        this.encrypt = encrypt;
    }
}
