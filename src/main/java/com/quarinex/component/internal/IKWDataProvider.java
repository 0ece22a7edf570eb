package com.quarinex.component.internal;

/**
 * Data that other modules provide. This app registers none.
 */
public interface IKWDataProvider {
}
