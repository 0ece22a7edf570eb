package com.quarinex.component.function.fragment;

/**
 * Fragments that other modules provide. This app registers none.
 */
public interface IKWFragmentProvider {
}
