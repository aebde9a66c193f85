// Stand-in for the frame SDK's download service constants: the states a download broadcasts.
package com.nd.smartcan.frame.downservice;

public final class CommonDownServiceConstant {
    private CommonDownServiceConstant() {
    }

    public enum DOWNLOAD_STATUS {
        BEGIN, BEGIN_FAIL, DOWNLOADING, FINISH, FAIL, AUTO_PAUSE, MANUAL_PAUSE, STOP
    }
}
