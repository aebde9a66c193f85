// Stand-in for the edit widget's tile: one item (a picture, a video) shown on a platter, made into
// a view by the tile itself.
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.view.View;

public abstract class BaseTile {
    /** The tile's view on the platter; editable tiles may be removed by their user. */
    public abstract View getView(Context context, boolean editable);

    /** What the tile shows (a local path or a stored file), to tell tiles apart. */
    public abstract String getKey();
}
