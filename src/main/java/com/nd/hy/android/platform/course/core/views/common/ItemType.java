package com.nd.hy.android.platform.course.core.views.common;

/**
 * Kinds of catalog list rows: catalog headers by level, and resources.
 */
public enum ItemType {
    CATALOG_LEVEL_1,
    CATALOG_LEVEL_2,
    CATALOG_LEVEL_3,
    RESOURCE;

    /** The header kind of a catalog at the level (1 and up); levels past 3 share the third. */
    public static ItemType valueOfLevel(int level) {
        if (level <= 1) {
            return CATALOG_LEVEL_1;
        } else if (level == 2) {
            return CATALOG_LEVEL_2;
        }
        return CATALOG_LEVEL_3;
    }

    public boolean isCatalog() {
        return this != RESOURCE;
    }
}
