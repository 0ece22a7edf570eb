package com.quarinex.component.function.ai;

/**
 * Receives the speech recognizer's results. This app starts no recognizer.
 */
public interface KWAIReconizerCallback {
}
