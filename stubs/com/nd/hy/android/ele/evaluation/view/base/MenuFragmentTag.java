// Stand-in for the evaluation (rating) module's page names.
package com.nd.hy.android.ele.evaluation.view.base;

public enum MenuFragmentTag {
    EvaluationFragment
}
