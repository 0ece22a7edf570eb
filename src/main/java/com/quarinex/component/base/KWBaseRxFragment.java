package com.quarinex.component.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Support fragment whose Rx streams can be bound to its lifecycle.
 */
public class KWBaseRxFragment extends RxFragment {
}
