package com.quarinex.wms.tts;

/**
 * Marks the classes that report the speech engine's messages.
 */
public interface MainHandlerConstant {
}
