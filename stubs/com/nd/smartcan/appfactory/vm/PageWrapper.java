// Stand-in for the app factory's page result: the activity, or the fragment, that shows a page.
package com.nd.smartcan.appfactory.vm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.FragmentHostActivity;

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

    /** The intent that shows the page: its activity, or the fragment host with the fragment named. */
    public Intent toIntent(Context context) {
        try {
            if (Fragment.class.isAssignableFrom(Class.forName(className))) {
                return new Intent(context, FragmentHostActivity.class)
                        .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, className);
            }
        } catch (ClassNotFoundException e) {
            // not a class of this app: started by name, and refused by the system if it has no activity
        }
        return new Intent().setClassName(context, className);
    }
}
