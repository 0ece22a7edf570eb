package com.quarinex.component.view.titlebar;

import java.util.ArrayList;

/**
 * Several title bar actions, added in order.
 */
public class ActionList extends ArrayList<IAction> {
}
