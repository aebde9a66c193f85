/*
 * Places a search box above a QaListFragment that is switched to search mode and refreshed with
 * the typed text. The four arguments from newInstance are handed to the list unchanged when the
 * list is first created. The keyboard's search action and the search button both run the same
 * search with the trimmed text.
 */
package com.nd.hy.android.sdp.qa.view.qa.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.view.base.BaseFragment;
import com.nd.hy.android.sdp.qa.view.qa.list.QaListFragment;

/**
 * Searches questions by their text: a search box over a question list in search mode.
 */
public class QuestionSearchFragment extends BaseFragment {

    @Restore("custom_id")
    private String customId;
    @Restore("custom_type")
    private String customType;
    @Restore("from")
    private String from;
    @Restore("is_user_qa_limit")
    private boolean isUserQaLimit;

    private QaListFragment listFragment;

    public static QuestionSearchFragment newInstance(String customId, String customType, String from, boolean isUserQaLimit) {
        QuestionSearchFragment fragment = new QuestionSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("custom_id", customId);
        bundle.putString("custom_type", customType);
        bundle.putString("from", from);
        bundle.putBoolean("is_user_qa_limit", isUserQaLimit);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_fragment_question_search;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Reuses a list that the child manager restored, so a recreated screen still has only one
        // list.
        listFragment = (QaListFragment) getChildFragmentManager().findFragmentById(R.id.fl_search_result);
        if (listFragment == null) {
            listFragment = QaListFragment.newInstance(customId, null, 1, customType, null, false, 1, false, from, isUserQaLimit);
            // commitNow adds the list synchronously, so setSearchMode below runs on a fragment
            // that is already added.
            getChildFragmentManager().beginTransaction().add(R.id.fl_search_result, listFragment).commitNow();
        }
        listFragment.setSearchMode();
        final EditText etSearch = getViewWithoutButterKnife(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        View btnSearch = getViewWithoutButterKnife(R.id.tv_search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString().trim());
            }
        });
    }

    private void search(String content) {
        // Empty input, including text that was only whitespace before trimming, leaves the current
        // results unchanged.
        if (!content.isEmpty()) {
            listFragment.refreshData(1, null, content);
        }
    }
}
