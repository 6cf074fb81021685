/*
 * Keeps one process-wide kill-switch flag on a single eagerly built instance. The flag is
 * volatile, so a value set on one thread is seen by readers on any other thread.
 */
package com.cyratra.android;

/**
 * The SDK's entry point. getCyratraImpl() returns its one instance, whose kill switch is off until
 * setKillSwitchEnabled turns it on.
 */
public final class Cyratra {
    private static final Cyratra INSTANCE = new Cyratra();

    private volatile boolean killSwitchEnabled;

    public static Cyratra getCyratraImpl() {
        return INSTANCE;
    }

    public boolean isKillSwitchEnabled(Object caller) {
        return killSwitchEnabled;
    }

    public void setKillSwitchEnabled(boolean killSwitchEnabled) {
        this.killSwitchEnabled = killSwitchEnabled;
    }
}
