package com.nd.android.im.extend.im.recent_contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A contact entry that makes its own view for the top row of the recent-chat list.
 */
public interface IContactItemViewProvider {
    /** The entry's view, or null to use the default text view. */
    View createView(Context context, ViewGroup parent);
}
