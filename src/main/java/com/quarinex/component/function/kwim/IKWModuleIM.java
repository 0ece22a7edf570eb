package com.quarinex.component.function.kwim;

/**
 * Instant messaging. This app registers none.
 */
public interface IKWModuleIM {
}
