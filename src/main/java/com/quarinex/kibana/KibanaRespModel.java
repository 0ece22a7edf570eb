package com.quarinex.kibana;

/**
 * The monitoring host's answer to a report; nothing in it is read.
 */
public class KibanaRespModel {
}
