package com.quarinex.component.proguard;

/**
 * Marks a model whose fields keep their names under obfuscation (Gson reads them by name).
 */
public interface IProguardKeeper {
}
