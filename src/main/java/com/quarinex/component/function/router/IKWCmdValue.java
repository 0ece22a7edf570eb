package com.quarinex.component.function.router;

/**
 * Resolves a route key to its class, or null when the key is not in this table.
 */
public interface IKWCmdValue {

    Class kwFindValueByCmd(String cmd);
}
