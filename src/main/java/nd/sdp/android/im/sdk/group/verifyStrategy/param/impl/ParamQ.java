package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

/**
 * A question the user answers to ask to join; an admin reads the answer.
 */
public class ParamQ {
    private final String question;

    public ParamQ(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }
}
