package com.quarinex.component.function.easyar;

/**
 * AR scanning. This app registers none.
 */
public interface IKWEasyAr {
}
