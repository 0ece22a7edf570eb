package com.quarinex.component.function.hybrid;

/**
 * Hybrid (web and native) page support. This app registers none.
 */
public interface IKWHybrider {
}
