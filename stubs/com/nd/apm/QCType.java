// Stand-in for the APM SDK's monitor types.
package com.nd.apm;

public enum QCType {
    CRASH,
    BLOCK,
    NETWORK,
    LOAD_COST,
    DATABASE
}
