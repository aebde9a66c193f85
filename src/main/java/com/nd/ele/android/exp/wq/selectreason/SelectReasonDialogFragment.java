/*
 * Lets the user tick wrong reasons for one wrong question and saves them. onCreateView fetches the
 * user's reasons off the UI thread, caches them and adds one checkbox for each, ticked already
 * when the reason is among the selected ones. The confirm button runs save, which waits for a
 * question id from the given observable, reads the question, replaces its reasons with the ticked
 * ones and writes it back. It then posts the refresh event and dismisses. mCheckBoxes and mReasons
 * grow in step, so index i in one matches index i in the other. Subscriptions are cleared when the
 * view goes away.
 */
package com.nd.ele.android.exp.wq.selectreason;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.WrongReasonsCacheManager;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.data.model.wq.WqReasonProperty;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.bus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Choosing a wrong question's wrong reasons among the user's: the chosen ones are saved with the
 * wrong question (its id comes from the given observable) and told to its detail page
 * (ele_exp_wq_event_refresh_wrong_reasons).
 */
public class SelectReasonDialogFragment extends DialogFragment {
    public static final String TAG = "SelectReasonDialogFragment";

    /**
     * Used only as the id inside the refresh event; the update itself uses the id emitted by
     * mWrongQuestionIdObservable instead.
     */
    private String mWrongQuestionId;
    /**
     * Reasons already attached to the question, read only by isSelected to pre-tick boxes; may be
     * null.
     */
    private List<UserTag> mSelected;
    private Observable<String> mWrongQuestionIdObservable;
    private final List<CheckBox> mCheckBoxes = new ArrayList<>();
    private final List<UserTag> mReasons = new ArrayList<>();
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Inputs are handed over by plain field assignment on the new instance, not through the
     * arguments Bundle.
     */
    public static void showDialog(FragmentManager fm, String wrongQuestionId, List<UserTag> selected,
                                  Observable<String> wrongQuestionIdObservable) {
        SelectReasonDialogFragment dialog = new SelectReasonDialogFragment();
        dialog.mWrongQuestionId = wrongQuestionId;
        dialog.mSelected = selected;
        dialog.mWrongQuestionIdObservable = wrongQuestionIdObservable;
        dialog.show(fm, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_exp_wq_dialog_select_reason, container, false);
        final LinearLayout llReasons = (LinearLayout) view.findViewById(R.id.ll_reasons);
        // Reasons load on the io scheduler and the rows are built on the ui scheduler. The
        // subscription is kept in mSubscriptions so onDestroyView can cancel it.
        mSubscriptions.add(DataLayer.getInstance().getWqService().getWrongReasons(UcManagerUtil.getUserId())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<List<UserTag>>() {
                    @Override
                    public void call(List<UserTag> reasons) {
                        // Each successful load overwrites the cache with the full fetched list,
                        // not only the ticked reasons.
                        WrongReasonsCacheManager.getInstance().setWrongReasons(reasons);
                        for (UserTag reason : reasons) {
                            CheckBox checkBox = new CheckBox(getContext());
                            checkBox.setText(reason.getValue());
                            checkBox.setChecked(isSelected(reason));
                            llReasons.addView(checkBox);
                            // Both lists are appended in the same step, which keeps save's
                            // index-based pairing of box and reason correct.
                            mCheckBoxes.add(checkBox);
                            mReasons.add(reason);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load closes the dialog rather than leaving it empty.
                        dismiss();
                    }
                }));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    /**
     * Matches by id only. A selected tag with a null id never matches, and a null or empty
     * mSelected ticks nothing. For example, selected ids 3 and 7 against reasons 3 and 5 tick only
     * the first box.
     */
    private boolean isSelected(UserTag reason) {
        if (mSelected != null) {
            for (UserTag selected : mSelected) {
                if (selected.getId() != null && selected.getId().equals(reason.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects the ticked reasons by walking both lists by index. With no box ticked, the question
     * is saved with an empty reason list, which removes its reasons.
     */
    private void save() {
        final ArrayList<UserTag> chosen = new ArrayList<>();
        for (int i = 0; i < mCheckBoxes.size(); i++) {
            if (mCheckBoxes.get(i).isChecked()) {
                chosen.add(mReasons.get(i));
            }
        }
        final DataLayer.WqService service = DataLayer.getInstance().getWqService();
        final String userId = UcManagerUtil.getUserId();
        // For each id the observable emits, flatMap chains three steps on the io scheduler: read
        // the question, overwrite its reasons and send the update. A failure at any step reaches
        // the error action below.
        mSubscriptions.add(mWrongQuestionIdObservable
                .flatMap(new Func1<String, Observable<WrongQuestion>>() {
                    @Override
                    public Observable<WrongQuestion> call(final String wrongQuestionId) {
                        return service.getWrongQuestion(userId, wrongQuestionId)
                                .flatMap(new Func1<WrongQuestion, Observable<WrongQuestion>>() {
                                    @Override
                                    public Observable<WrongQuestion> call(WrongQuestion wrongQuestion) {
                                        // The fetched question keeps all its other fields; only
                                        // its reasons are replaced before it is sent back.
                                        wrongQuestion.setWrongReasons(chosen);
                                        return service.updateWrongQuestion(userId, wrongQuestionId, wrongQuestion);
                                    }
                                });
                    }
                })
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<WrongQuestion>() {
                    @Override
                    public void call(WrongQuestion wrongQuestion) {
                        // Posted only after a successful update, carrying mWrongQuestionId and the
                        // chosen list; on failure the dialog just closes and nothing is posted.
                        EventBus.postEventSticky("ele_exp_wq_event_refresh_wrong_reasons",
                                new WqReasonProperty(mWrongQuestionId, chosen));
                        dismiss();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismiss();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Clearing before super cancels both the load and any save in flight, so no callback adds
        // rows or dismisses after the view is gone. clear, unlike unsubscribe, leaves the
        // composite usable for a new view.
        mSubscriptions.clear();
        super.onDestroyView();
    }
}
