// Stand-in for the backpack SDK's constants: the item type of flowers, kept locally once the
// backpack service named it (default 1).
package com.nd.android.backpacksystem.sdk.util;

import android.content.Context;

public final class ConstDefine {
    public static final int DEFAULT_FLOWER_ITEM_TYPE = 1;
    private static final String PREFS = "backpack_const";

    private ConstDefine() {
    }

    public static int getFlowerItemTypeFromLocal(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("flower_item_type", DEFAULT_FLOWER_ITEM_TYPE);
    }

    public static void saveFlowerItemTypeToLocal(Context context, int itemType) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("flower_item_type", itemType).apply();
    }
}
