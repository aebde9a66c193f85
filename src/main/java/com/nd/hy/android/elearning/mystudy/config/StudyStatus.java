package com.nd.hy.android.elearning.mystudy.config;

/**
 * The states of a study unit in my study, with the status code the my-study service uses.
 */
public enum StudyStatus {
    NOT_START(0), LEARNING(1), COMPLETED(2);

    private final int status;

    StudyStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
