/*
 * Keeps one fixed JSON document as a string constant, shaped as a config response: ids, a data
 * block with monitor switches, a list of host and host/path entries, log grain flags, a per-domain
 * rule naming a code key and its accepted codes, empty AB and risk sections, then an envelope with
 * start, expires, code and message.
 */
package com.quarinex.common.ccs;

public interface CCSConfig {

    /**
     * As an interface field this is implicitly public static final, and the padding spaces inside
     * the pieces sit only between JSON tokens, so they change no value.
     */
    String config = "{    "
            + "\"siteId\": 998,    "
            + "\"pageId\": 11605,    "
            + "\"data\": {      "
            + "\"monitor\": {        "
            + "\"valid\": \"1\",        "
            + "\"android_valid\": \"1\",        "
            + "\"crash\": \"1\",        "
            + "\"blackDomain\": [\"track.shopa.example\", \"track.shopb.example\", \"cms.shopb.example\", \"cms.shopa.example\", \"st.shopa.example\", \"st.shopb.example\", \"item.shopa.example\", \"item.shopb.example\", \"activity.shopb.example\", \"activity.shopa.example\", \"prism.shopb.example\", \"sxcq.retailc.example/track\",\"sxcq.retailc.example/cms\"],        "
            + "\"grain\": {          "
            + "\"wholeLog\": \"0\",          "
            + "\"scanPath\": \"0\",          "
            + "\"requestLog\": \"\",          "
            + "\"exceptionLog\": \"1\"        "
            + "},        "
            + "\"domainConfig\": {          "
            + "\"appcloud\": {            "
            + "\"codekey\": \"code\",            "
            + "\"codes\": [\"0\", \"1008\"]          "
            + "}        "
            + "}      "
            + "},      "
            + "\"AB\": [],      "
            + "\"risk\": {}    },    "
            + "\"errmsg\": [],    "
            + "\"start\": 0,    "
            + "\"expires\": 2016928036000,    "
            + "\"code\": 0,    "
            + "\"message\": \"成功\"  "
            + "}";
}
