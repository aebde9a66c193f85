package nd.sdp.android.im.sdk.group.verifyStrategy;

/**
 * What the payment screen shows for a pay-to-join order: the group's picture, price, name and
 * introduction.
 */
public class OrderDetail {
    public String pic;
    public String money;
    public String name;
    public String desc;
}
