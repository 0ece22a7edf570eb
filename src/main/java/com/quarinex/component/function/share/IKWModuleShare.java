package com.quarinex.component.function.share;

/**
 * Sharing module. This app registers none.
 */
public interface IKWModuleShare {
}
