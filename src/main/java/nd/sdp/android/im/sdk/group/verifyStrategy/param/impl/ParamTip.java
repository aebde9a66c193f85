package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

/**
 * What file the user attaches to ask to join.
 */
public class ParamTip {
    private final String tip;

    public ParamTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
