package com.quarinex.component.base.adapter;

/**
 * The adapter a row view is bound in, handed to the row with its data.
 */
public interface IKWAdapter {
}
