// Stand-in for the APM SDK's DNS hook for report uploads: the address to use for a host.
package com.nd.apm.collect;

public interface IApmDns {
    String lookup(String host);
}
