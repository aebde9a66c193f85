package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

/**
 * The amount to pay to join a group.
 */
public class ParamInputNumber {
    private final double amount;

    public ParamInputNumber(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
