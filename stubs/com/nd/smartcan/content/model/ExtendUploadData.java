// Stand-in for the content service SDK's extra upload fields: days until expiry and the wanted dentry id.
package com.nd.smartcan.content.model;

import java.util.UUID;

public class ExtendUploadData {
    private int expireDays;
    private UUID dentryId;

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public UUID getDentryId() {
        return dentryId;
    }

    public void setDentryId(UUID dentryId) {
        this.dentryId = dentryId;
    }
}
