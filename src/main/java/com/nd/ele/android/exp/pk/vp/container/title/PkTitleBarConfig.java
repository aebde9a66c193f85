package com.nd.ele.android.exp.pk.vp.container.title;

import com.nd.ele.android.exp.core.data.model.PkProgressType;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.data.model.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The PK answering title bar: the PK, what it shows of the rival (his name and avatar, and in a
 * challenge his score at each quiz), and the start info when the paper is already ready.
 */
public class PkTitleBarConfig implements Serializable {
    private String mPkId;
    private PkProgressType mPkProgressType = PkProgressType.ANSWER;
    private UserInfo mDefenderUserInfo;
    private List<Float> mDefenderScores;
    private StartAnswerInfo mStartAnswerInfo;

    public String getPkId() {
        return mPkId;
    }

    public PkProgressType getPkProgressType() {
        return mPkProgressType;
    }

    public UserInfo getDefenderUserInfo() {
        return mDefenderUserInfo;
    }

    /** The rival's score at each quiz position, or null. */
    public List<Float> getDefenderScores() {
        return mDefenderScores;
    }

    public StartAnswerInfo getStartAnswerInfo() {
        return mStartAnswerInfo;
    }

    public static class Builder {
        private final PkTitleBarConfig mConfig = new PkTitleBarConfig();

        public Builder setPkId(String pkId) {
            mConfig.mPkId = pkId;
            return this;
        }

        public Builder setPkProgressType(PkProgressType pkProgressType) {
            mConfig.mPkProgressType = pkProgressType;
            return this;
        }

        public Builder setDefenderUserInfo(UserInfo defenderUserInfo) {
            mConfig.mDefenderUserInfo = defenderUserInfo;
            return this;
        }

        public Builder setDefenderScores(List<Float> defenderScores) {
            mConfig.mDefenderScores = defenderScores;
            return this;
        }

        public Builder setStartAnswerInfo(StartAnswerInfo startAnswerInfo) {
            mConfig.mStartAnswerInfo = startAnswerInfo;
            return this;
        }

        public PkTitleBarConfig build() {
            return mConfig;
        }
    }
}
