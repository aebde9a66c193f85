package com.nd.ele.android.exp.wq.base;

import com.nd.ele.android.exp.core.base.BaseCoreFragment;

/**
 * Base of the wrong-question book's pages.
 */
public abstract class BaseWqFragment extends BaseCoreFragment {
}
