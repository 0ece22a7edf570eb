package com.quarinex.component.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * AppCompat activity whose Rx streams can be bound to its lifecycle.
 */
public class KWBaseRxActivity extends RxAppCompatActivity {
}
