package com.quarinex.component.h5;

/**
 * The web view settings registered with KWInternal.
 */
public interface IWebviewProvider extends IWebviewBaseProvider {
}
