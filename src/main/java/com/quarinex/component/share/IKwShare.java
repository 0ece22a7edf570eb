package com.quarinex.component.share;

/**
 * Share sheet. This app registers none.
 */
public interface IKwShare {
}
