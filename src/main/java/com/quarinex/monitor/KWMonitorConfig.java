/*
 * Offers a builder for the monitor settings. Every builder method returns the same builder without
 * storing its argument, and build() creates a new config that has no fields. So the values passed
 * in are not kept here, and the order of calls does not matter.
 */
package com.quarinex.monitor;

import android.app.Application;

import com.quarinex.monitor.statistics.core.DefaultAopMonitor;

/**
 * Settings of the page statistics monitor.
 */
public class KWMonitorConfig {

    private KWMonitorConfig() {
    }

    public static class Builder {

        public Builder setApplication(Application application) {
            return this;
        }

        public Builder debugMode(boolean debug) {
            return this;
        }

        public Builder enableLog(boolean enable) {
            return this;
        }

        public Builder enableDynamicsMonitor(boolean enable) {
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            return this;
        }

        public Builder setAopMonitor(DefaultAopMonitor monitor) {
            return this;
        }

        public KWMonitorConfig build() {
            return new KWMonitorConfig();
        }
    }
}
