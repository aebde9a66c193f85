package com.nd.sdp.android.todosdk.params;

/**
 * How much of an attachment has been moved: bytes done of bytes in all.
 */
public class TDLFileProgress {

    private final long done;
    private final long total;

    public TDLFileProgress(long done, long total) {
        this.done = done;
        this.total = total;
    }

    public long getDone() {
        return done;
    }

    public long getTotal() {
        return total;
    }
}
