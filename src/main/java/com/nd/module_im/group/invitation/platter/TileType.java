/*
 * Maps each kind of invitation card tile to its tile class, one constant for pictures and one for
 * videos.
 */
package com.nd.module_im.group.invitation.platter;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

/**
 * The kinds of tiles an invitation card holds.
 */
public enum TileType {
    Image(ImageTile.class),
    Video(VideoTile.class);

    private final Class<? extends BaseTile> mTileClass;

    TileType(Class<? extends BaseTile> tileClass) {
        mTileClass = tileClass;
    }

    public Class<? extends BaseTile> getTileClass() {
        return mTileClass;
    }
}
