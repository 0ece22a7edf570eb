package com.quarinex.component.cache.cacher.encrypt;

/**
 * Encryption a cache policy applies to the values it keeps.
 */
public interface Encrypt {
}
