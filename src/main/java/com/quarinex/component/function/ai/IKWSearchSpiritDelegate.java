package com.quarinex.component.function.ai;

/**
 * The voice search assistant. This app registers none.
 */
public interface IKWSearchSpiritDelegate {
}
