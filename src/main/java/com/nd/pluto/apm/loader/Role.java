package com.nd.pluto.apm.loader;

/**
 * Who switched a monitor on or off: the app (user) or the APM server (system).
 */
public enum Role {
    USER,
    SYSTEM
}
