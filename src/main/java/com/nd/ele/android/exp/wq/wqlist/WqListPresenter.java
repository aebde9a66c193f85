/*
 * Drives the wrong-question list. It keeps the current tags, filters, sort and chapter as fields,
 * turns them into comma-joined query strings and pages the service's search 20 at a time. A
 * first-page load replaces the list, and a later load appends from the count the view already
 * shows; the page size decides whether the footer offers more. The setters only store new values,
 * so the view must call loadLeastWqList to apply them, while selectMaterial reloads by itself.
 * Every request goes into one CompositeSubscription that unSubscribe clears.
 */
package com.nd.ele.android.exp.wq.wqlist;

import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.SortParam;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the user's wrong questions of the list's tags (the teaching material chosen, the chapter
 * picked) with the filter and order chosen, a page at a time; opens their details, the reason
 * chart and the chapter picker; starts redoing them or similar questions.
 */
public class WqListPresenter implements WqListContract.Presenter {
    /**
     * A page shorter than this means the server has no more.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Footer states passed to the view's setRecyclerViewBottomState.
     */
    private static final int BOTTOM_NO_MORE = 2;
    private static final int BOTTOM_LOAD_FAIL = 1;
    private static final int BOTTOM_LOAD_MORE = 3;
    private static final int BOTTOM_NONE = 4;

    private final DataLayer mDataLayer;
    private final WqListContract.View mView;
    private final String mTitle;
    /**
     * The list's own tags. The slot at index 1 holds the chosen material's tag, which
     * selectMaterial overwrites or appends.
     */
    private final ArrayList<TagParam> mTagParams;
    private final List<TagStat> mMaterials;
    private final String mUserId;
    /**
     * A null filter is passed as null both to the search and to the session body.
     */
    private Boolean mIsMastered;
    private Boolean mIsMarkKey;
    private ArrayList<TagStat> mQuestionTypeTags;
    private ArrayList<TagStat> mWrongReasonTags;
    private List<SortParam> mSortParams;
    private TagParam mChapterParam;
    private String mStartTime;
    private String mEndTime;
    /**
     * Index into mMaterials of the chosen material; it stays 0 until one is picked.
     */
    private int mCurrentMaterial;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public WqListPresenter(DataLayer dataLayer, WqListContract.View view, String title, ArrayList<TagParam> tagParams,
                           Boolean isMastered, Boolean isMarkKey, ArrayList<TagStat> questionTypeTags,
                           ArrayList<TagStat> wrongReasonTags, List<SortParam> sortParams, TagParam chapterParam,
                           List<TagStat> materials, String startTime, String endTime, String userId) {
        mDataLayer = dataLayer;
        mView = view;
        mTitle = title;
        mTagParams = tagParams;
        mIsMastered = isMastered;
        mIsMarkKey = isMarkKey;
        mQuestionTypeTags = questionTypeTags;
        mWrongReasonTags = wrongReasonTags;
        mSortParams = sortParams;
        mChapterParam = chapterParam;
        mMaterials = materials;
        mStartTime = startTime;
        mEndTime = endTime;
        // Falls back to the signed-in user when no user id is given.
        mUserId = TextUtils.isEmpty(userId) ? UcManagerUtil.getUserId() : userId;
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        loadLeastWqList();
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
    }

    @Override
    public void loadLeastWqList() {
        // Offset 0 fetches the first page, which replaces whatever the list shows.
        mSubscriptions.add(search(0).subscribe(new Action1<List<WrongQuestion>>() {
            @Override
            public void call(List<WrongQuestion> wrongQuestions) {
                mView.setLoadingIndicator(false);
                mView.setRefreshing(false);
                mView.showLatestWqList(wrongQuestions);
                mView.setEmptyViewVisible(wrongQuestions.isEmpty());
                // Example: 20 items leave "load more" on, 7 items show "no more", and an empty
                // page hides the footer.
                mView.setRecyclerViewBottomState(wrongQuestions.isEmpty() ? BOTTOM_NONE : bottomState(wrongQuestions));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.setLoadingIndicator(false);
                mView.setRefreshing(false);
                // On failure the shown items are left as they were and only the error is shown.
                mView.showErrorIndicator(throwable);
            }
        }));
    }

    @Override
    public void loadMoreData() {
        // The offset is the number of items already shown: with 40 shown, the next page starts at
        // 40.
        mSubscriptions.add(search(mView.getItemCount()).subscribe(new Action1<List<WrongQuestion>>() {
            @Override
            public void call(List<WrongQuestion> wrongQuestions) {
                mView.showMoreWrongQuestions(wrongQuestions);
                mView.setRecyclerViewBottomState(bottomState(wrongQuestions));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed page only changes the footer; the items already shown stay.
                mView.setRecyclerViewBottomState(BOTTOM_LOAD_FAIL);
            }
        }));
    }

    private static int bottomState(List<WrongQuestion> page) {
        // A last page of exactly 20 still offers more; the next load then returns empty and sets
        // "no more".
        return page.size() < PAGE_SIZE ? BOTTOM_NO_MORE : BOTTOM_LOAD_MORE;
    }

    private Observable<List<WrongQuestion>> search(int offset) {
        return mDataLayer.getWqService().searchWrongQuestions(mUserId, joinTags(), mIsMastered, mIsMarkKey,
                joinValues(mQuestionTypeTags), joinValues(mWrongReasonTags), mStartTime, mEndTime,
                joinSort(), offset, PAGE_SIZE)
                .map(new rx.functions.Func1<List<WrongQuestion>, List<WrongQuestion>>() {
                    @Override
                    public List<WrongQuestion> call(List<WrongQuestion> wrongQuestions) {
                        // A null reply becomes an empty list, so the callbacks can call isEmpty
                        // and size.
                        return wrongQuestions == null ? new ArrayList<WrongQuestion>() : wrongQuestions;
                    }
                })
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui());
    }

    private List<TagParam> questionTags() {
        List<TagParam> tags = new ArrayList<>();
        if (mTagParams != null) {
            tags.addAll(mTagParams);
        }
        // The picked chapter goes last, after the list's tags.
        if (mChapterParam != null) {
            tags.add(mChapterParam);
        }
        return tags;
    }

    private String joinTags() {
        List<TagParam> tags = questionTags();
        // TextUtils.join writes each TagParam's toString separated by commas; no tags gives null.
        return tags.isEmpty() ? null : TextUtils.join(",", tags);
    }

    private static String joinValues(List<TagStat> tags) {
        // A null or empty list gives null rather than an empty string.
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        List<String> values = new ArrayList<>();
        for (TagStat tag : tags) {
            values.add(tag.getTagValue());
        }
        return TextUtils.join(",", values);
    }

    private String joinSort() {
        return mSortParams == null || mSortParams.isEmpty() ? null : TextUtils.join(",", mSortParams);
    }

    @Override
    public void selectMaterial(int index) {
        // An index out of range, or a null material list, is ignored.
        if (mMaterials == null || index < 0 || index >= mMaterials.size()) {
            return;
        }
        mCurrentMaterial = index;
        TagStat material = mMaterials.get(index);
        TagParam materialParam = new TagParam(material.getTagType(), material.getTagValue());
        // Example: tags [A] become [A, M], and both [A, M1] and [A, M1, X] get M at index 1, so X
        // is kept.
        if (mTagParams.size() > 1) {
            mTagParams.set(1, materialParam);
        } else {
            mTagParams.add(materialParam);
        }
        // The chapter belonged to the previous material, so it is dropped before reloading.
        mChapterParam = null;
        mView.refreshCurrentMaterial(index);
        mView.setRefreshing(true);
        loadLeastWqList();
    }

    @Override
    public void handleMaterialBtnClick() {
        mView.showMaterialChoiceDialog(mCurrentMaterial);
    }

    @Override
    public void onReasonAnalysisBtnClick() {
        // Sends a copy of the tag list, so changes to that list do not reach this one. Mastered
        // and key mark become "true" or "false" tags only when they are set.
        mView.showReasonAnalysisActivity(new ArrayList<>(mTagParams), toParams("question_type", mQuestionTypeTags),
                toParams("wrong_reason", mWrongReasonTags),
                mIsMastered == null ? null : new TagParam("is_mastered", String.valueOf(mIsMastered)),
                mIsMarkKey == null ? null : new TagParam("is_mark_key", String.valueOf(mIsMarkKey)),
                mChapterParam, mTitle);
    }

    private static ArrayList<TagParam> toParams(String type, List<TagStat> tags) {
        ArrayList<TagParam> params = new ArrayList<>();
        if (tags != null) {
            for (TagStat tag : tags) {
                // A tag without a type of its own takes the given one, question_type or
                // wrong_reason.
                params.add(new TagParam(tag.getTagType() == null ? type : tag.getTagType(), tag.getTagValue()));
            }
        }
        return params;
    }

    /** The chapters are those of the material chosen, else of the list's last tag. */
    @Override
    public void onCatalogueBtnClick() {
        // Nothing opens when there are no tags; the current chapter, null when none is picked, is
        // passed along.
        if (mTagParams != null && !mTagParams.isEmpty()) {
            mView.showCatalogueDialog(mTagParams.get(mTagParams.size() - 1), mChapterParam);
        }
    }

    @Override
    public void onSimilarBtnClick() {
        createSession("similar");
    }

    @Override
    public void onWrongRedoBtnClick() {
        createSession("redo");
    }

    private void createSession(final String type) {
        Map<String, Object> body = new HashMap<>();
        // The body carries the list's filters but no sort or paging, and null values are put in as
        // they are.
        body.put("type", type);
        body.put("tags", joinTags());
        body.put("is_mastered", mIsMastered);
        body.put("is_mark_key", mIsMarkKey);
        body.put("question_types", joinValues(mQuestionTypeTags));
        body.put("wrong_reasons", joinValues(mWrongReasonTags));
        body.put("start_time", mStartTime);
        body.put("end_time", mEndTime);
        mView.showProgressDialog(true);
        mSubscriptions.add(mDataLayer.getWqService().createSession(mUserId, body)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession session) {
                        mView.showProgressDialog(false);
                        // Only "redo" goes to the redo page; any other type goes to the similar
                        // page.
                        if ("redo".equals(type)) {
                            mView.jumpToWrongRedo(session);
                        } else {
                            mView.jumpToSimilarDo(session);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both outcomes close the progress dialog first.
                        mView.showProgressDialog(false);
                        mView.showToastMessage(R.string.ele_exp_wq_create_question_fail);
                    }
                }));
    }

    @Override
    public void onListItemClick(ArrayList<WrongQuestion> wrongQuestions, int position) {
        // The detail page gets the whole loaded list, its size and the tapped position.
        mView.showWrongQuestionDetail(wrongQuestions, position, wrongQuestions.size(), new WrongQuestionConfig(mTitle));
    }

    @Override
    public void setSortParams(List<SortParam> sortParams) {
        // Only stores the order; it takes effect on the next load.
        mSortParams = sortParams;
    }

    @Override
    public void setConditions(Boolean isMastered, Boolean isMarkKey, ArrayList<TagStat> questionTypeTags,
                              ArrayList<TagStat> wrongReasonTags, String startTime, String endTime) {
        // Only stores the filters; they take effect on the next load or session.
        mIsMastered = isMastered;
        mIsMarkKey = isMarkKey;
        mQuestionTypeTags = questionTypeTags;
        mWrongReasonTags = wrongReasonTags;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @Override
    public void setChapterParam(TagParam chapterParam) {
        // Only stores the chapter; it takes effect on the next load.
        mChapterParam = chapterParam;
    }
}
