/*
 * Generic page of rows for incremental sync: Rows holds this page and HasNextPage says whether
 * another request is needed. Both stay at their defaults (null, false) until set.
 */
package com.nd.cloud.org.entity;

import java.util.List;

/**
 * 增量同步的一页：本页的行与是否还有下一页
 */
public class SyncPage<T> {

    private List<T> Rows;

    private boolean HasNextPage;

    public List<T> getRows() {
        return Rows;
    }

    public void setRows(List<T> rows) {
        Rows = rows;
    }

    public boolean isHasNextPage() {
        return HasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        HasNextPage = hasNextPage;
    }
}
