// Stand-in for the edit widget's platter: the tiles an editor holds, and whether they changed since
// they were backed up.
package com.nd.sdp.im.editwidget.tilePlatter.platter;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.List;

public interface IPlatter {
    void setEditable(boolean editable);

    void addTile(BaseTile tile);

    void removeTile(BaseTile tile);

    void clearAllTiles();

    List<BaseTile> getAllTiles();

    List<BaseTile> getExistedTiles(Class<? extends BaseTile> tileClass);

    void backUpTiles();

    boolean isChanged();

    void onPause();
}
