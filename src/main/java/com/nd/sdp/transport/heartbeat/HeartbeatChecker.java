package com.nd.sdp.transport.heartbeat;

/**
 * The periodic check of a heartbeat task; a failing check does not stop later ones.
 */
public class HeartbeatChecker implements Runnable {
    private final HeartbeatTask task;

    public HeartbeatChecker(HeartbeatTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.checkHeartbeat();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
