/*
 * Subclass of KidEvent that passes its int type straight to the parent constructor and adds
 * nothing else.
 */
package com.quarinex.stock.function.event;

import com.quarinex.component.eventbus.KidEvent;

public class StockTakingModifyEvent extends KidEvent {
    public StockTakingModifyEvent(int type) {
        super(type);
    }
}
