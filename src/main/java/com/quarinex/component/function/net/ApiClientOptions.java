package com.quarinex.component.function.net;

/**
 * Per-request options of IKWApiClient calls. No caller sets any.
 */
public class ApiClientOptions {
}
