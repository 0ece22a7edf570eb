/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: the thread a
 * subscriber method is called on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** The main thread (the default). */
    MAIN
}
