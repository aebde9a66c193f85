package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

/**
 * A question whose right answer lets the user join; only the question is shown.
 */
public class ParamQA {
    private final String question;

    public ParamQA(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }
}
