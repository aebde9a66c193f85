// Stand-in for the contact cache's kinds of contacts.
package com.nd.im.contactscache;

public enum ContactCacheType {
    USER,
    GROUP,
    ANONYMOUS
}
