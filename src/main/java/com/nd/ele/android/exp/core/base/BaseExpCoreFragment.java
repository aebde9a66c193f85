package com.nd.ele.android.exp.core.base;

/**
 * Base of the player's bottom bars and toolbars, which live inside a quiz page.
 */
public abstract class BaseExpCoreFragment extends BaseCoreFragment {
}
