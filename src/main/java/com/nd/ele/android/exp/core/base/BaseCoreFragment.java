package com.nd.ele.android.exp.core.base;

import com.nd.ele.android.exp.pk.vp.base.PkBaseFragment;

/**
 * Base of the exam player's pages: the same as the PK pages' base (@Restore fields from the
 * activity's extras and the arguments, the layout, afterCreate, onReadyResume, bus events while it
 * lives, the exam player's services).
 */
public abstract class BaseCoreFragment extends PkBaseFragment {
}
