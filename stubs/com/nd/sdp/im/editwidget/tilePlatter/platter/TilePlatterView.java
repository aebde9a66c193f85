// Stand-in for the edit widget's platter view: a row of tile views; a long press on a tile of an
// editable platter removes it.
package com.nd.sdp.im.editwidget.tilePlatter.platter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

public class TilePlatterView extends LinearLayout implements IPlatter {
    private final List<BaseTile> tiles = new ArrayList<>();
    private List<String> backup = new ArrayList<>();
    private boolean editable;

    public TilePlatterView(Context context) {
        super(context);
    }

    public TilePlatterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        show();
    }

    @Override
    public void addTile(BaseTile tile) {
        tiles.add(tile);
        show();
    }

    @Override
    public void removeTile(BaseTile tile) {
        tiles.remove(tile);
        show();
    }

    @Override
    public void clearAllTiles() {
        tiles.clear();
        show();
    }

    @Override
    public List<BaseTile> getAllTiles() {
        return new ArrayList<>(tiles);
    }

    @Override
    public List<BaseTile> getExistedTiles(Class<? extends BaseTile> tileClass) {
        List<BaseTile> found = new ArrayList<>();
        for (BaseTile tile : tiles) {
            if (tileClass.isInstance(tile)) {
                found.add(tile);
            }
        }
        return found;
    }

    @Override
    public void backUpTiles() {
        backup = keys();
    }

    @Override
    public boolean isChanged() {
        return !backup.equals(keys());
    }

    @Override
    public void onPause() {
    }

    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (BaseTile tile : tiles) {
            keys.add(tile.getKey());
        }
        return keys;
    }

    private void show() {
        removeAllViews();
        for (final BaseTile tile : tiles) {
            View view = tile.getView(getContext(), editable);
            if (editable) {
                view.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        removeTile(tile);
                        return true;
                    }
                });
            }
            addView(view);
        }
    }
}
