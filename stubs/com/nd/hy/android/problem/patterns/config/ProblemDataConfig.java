// Stand-in for the problem engine's data settings of a paper: its name and how many quizzes it has.
package com.nd.hy.android.problem.patterns.config;

import java.io.Serializable;

public class ProblemDataConfig implements Serializable {
    private String mName;
    private int mQuizCount;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getQuizCount() {
        return mQuizCount;
    }

    public void setQuizCount(int quizCount) {
        mQuizCount = quizCount;
    }
}
