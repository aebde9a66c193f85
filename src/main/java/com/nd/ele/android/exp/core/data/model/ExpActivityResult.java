package com.nd.ele.android.exp.core.data.model;

import android.content.Intent;

import java.util.UUID;

/**
 * A screen's result handed back to the view that opened it (told apart by the view's id).
 */
public class ExpActivityResult {
    private final UUID uuid;
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ExpActivityResult(UUID uuid, int requestCode, int resultCode, Intent data) {
        this.uuid = uuid;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
