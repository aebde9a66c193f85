// Stand-in for the app factory's page result: the activity class that shows a page.
package com.nd.smartcan.appfactory.vm;

public class PageWrapper {
    private final String className;
    private final PageUri pageUri;

    public PageWrapper(String className) {
        this(className, null);
    }

    public PageWrapper(String className, PageUri pageUri) {
        this.className = className;
        this.pageUri = pageUri;
    }

    /** The page the wrapper was made for, or null. */
    public PageUri getPageUri() {
        return pageUri;
    }

    public String getClassName() {
        return className;
    }
}
