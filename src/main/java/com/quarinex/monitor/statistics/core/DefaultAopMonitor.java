package com.quarinex.monitor.statistics.core;

/**
 * The page statistics monitor that records nothing beyond the defaults.
 */
public class DefaultAopMonitor {
}
