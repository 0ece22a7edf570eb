package com.quarinex.component.function.ai.response;

/**
 * The assistant's address answer. This app asks for none.
 */
public class KWAIAddressInfo {
}
