// Stand-in for the app factory's page result: the activity class that shows a page.
package com.nd.smartcan.appfactory.vm;

public class PageWrapper {
    private final String className;

    public PageWrapper(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
