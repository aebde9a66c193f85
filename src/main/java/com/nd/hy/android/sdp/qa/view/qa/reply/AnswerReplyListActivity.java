/*
 * Shows one answer and the replies to it, and reloads the first page whenever a reply is submitted
 * or deleted. afterCreate puts an AnswerReplyIntermediary behind a header/footer adapter and
 * starts the first load. The two EventBus events call loadReplies again, and onDestroy unregisters
 * and cancels the latest load. replyItem, the answer read back from the launch extras, is the
 * target of every reply made here, and its like state is toggled in place. Long-press opens the
 * edit-or-delete dialog only for replies written by the signed-in user.
 */
package com.nd.hy.android.sdp.qa.view.qa.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.sdp.qa.service.utils.DataLayerManager;
import com.nd.hy.android.sdp.qa.view.base.BaseActivity;
import com.nd.hy.android.sdp.qa.view.model.AnswerReplyList;
import com.nd.hy.android.sdp.qa.view.model.CreateAnswerReplyVo;
import com.nd.hy.android.sdp.qa.view.model.EditReplyVo;
import com.nd.hy.android.sdp.qa.view.model.QuestionReplyList;
import com.nd.hy.android.sdp.qa.view.model.ReplyReturnVo;
import com.nd.hy.android.sdp.qa.view.qa.CreatAnswerReplyDialogFragment;
import com.nd.hy.android.sdp.qa.view.qa.edit.EditOrDeleteDialog;
import com.nd.hy.android.sdp.qa.view.utils.RxUtil;
import com.nd.hy.android.sdp.qa.view.utils.ToastUtil;
import com.nd.hy.android.sdp.qa.view.utils.UCManagerUtil;
import com.nd.hy.android.sdp.qa.view.utils.ViewUtil;
import com.nd.hy.android.sdp.qa.view.widget.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

/**
 * An answer and the replies to it: tap to reply, long-press one's own reply to delete it, like the
 * answer or a reply.
 */
public class AnswerReplyListActivity extends BaseActivity implements AnswerReplyIntermediary.OnItemClickListener {
    /**
     * Only one page is ever asked for: loadReplies always starts at 0 with this size, so at most
     * the first 20 replies are listed.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The answer whose replies are shown; launch puts it in the extras under this same key.
     */
    @Restore("reply_item")
    private QuestionReplyList.ReplyItem replyItem;
    @Restore("from")
    private String from;

    private AnswerReplyIntermediary mIntermediary;
    private RecyclerViewHeaderFooterAdapter mAdapter;
    /**
     * Holds only the most recent load, which is the one onDestroy cancels.
     */
    private Subscription mSubscription;

    public static void launch(Activity activity, QuestionReplyList.ReplyItem replyItem, String from) {
        Intent intent = new Intent(activity, AnswerReplyListActivity.class);
        intent.putExtra("reply_item", replyItem);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_qa_activity_answer_reply_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        EventBus.registerAnnotatedReceiver(this);
        RecyclerView rvReplies = (RecyclerView) findViewById(R.id.rv_answer_replies);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The intermediary starts with an empty list and is filled by loadReplies. It also
        // receives the answer and uses this activity as its click listener.
        mIntermediary = new AnswerReplyIntermediary(this, new ArrayList<ReplyReturnVo>(), this, replyItem);
        mAdapter = new RecyclerViewHeaderFooterAdapter(layoutManager, mIntermediary);
        rvReplies.setLayoutManager(layoutManager);
        rvReplies.setAdapter(mAdapter);
        loadReplies();
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in afterCreate, so onRepliesChanged is not called
        // after the activity is gone. Unsubscribing keeps a pending load from touching the adapter
        // afterwards.
        EventBus.unregisterAnnotatedReceiver(this);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Either event reloads the whole first page instead of patching the list, so a new or removed
     * reply appears in the order the service returns.
     */
    @ReceiveEvents(name = {"submit_answer_reply_success", "delete_answer_reply_success"})
    private void onRepliesChanged() {
        loadReplies();
    }

    private void loadReplies() {
        mSubscription = DataLayerManager.getDataLayer().getQaService().getAnswerReplyList(replyItem.getReplyId(), 0, PAGE_SIZE)
                .compose(RxUtil.<AnswerReplyList>applySchedulers())
                .subscribe(new Action1<AnswerReplyList>() {
                    @Override
                    public void call(AnswerReplyList answerReplyList) {
                        // setDatas replaces the rows. A null list from the service becomes an
                        // empty one, so the list is cleared rather than failing.
                        mIntermediary.setDatas(answerReplyList.getReplyList() == null
                                ? new ArrayList<ReplyReturnVo>() : answerReplyList.getReplyList());
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.toast(AnswerReplyListActivity.this, throwable.getMessage());
                    }
                });
    }

    /**
     * The tapped position is not used: the reply dialog always targets the answer by its reply id
     * and index. Its title names the answer's author, or uses an empty name when author info is
     * missing.
     */
    @Override
    public void onItemClick(int position) {
        ViewUtil.safeShowDialogFragment(getSupportFragmentManager(), new ViewUtil.IDialogBuilder<CreatAnswerReplyDialogFragment>() {
            @Override
            public CreatAnswerReplyDialogFragment build() {
                return CreatAnswerReplyDialogFragment.newInstance(new CreateAnswerReplyVo(replyItem.getReplyId(), replyItem.getIndex()),
                        getString(R.string.ele_qa_reply_answer, replyItem.getUserInfo() == null ? "" : replyItem.getUserInfo().getUcName()));
            }
        }, CreatAnswerReplyDialogFragment.TAG);
    }

    @Override
    public void onLongItemClick(ReplyReturnVo answer, int position) {
        // Returns without a dialog unless the reply's author id, turned into a string, equals the
        // signed-in user's id. A reply with no author info never opens the dialog.
        if (answer.getReplyUserInfo() == null || !String.valueOf(answer.getReplyUserInfo().getUserId()).equals(UCManagerUtil.getUserId())) {
            return;
        }
        final EditReplyVo editReplyVo = new EditReplyVo();
        editReplyVo.setReplyId(answer.getId());
        editReplyVo.setContent(answer.getContent());
        editReplyVo.setIndex(position);
        ViewUtil.safeShowDialogFragment(getSupportFragmentManager(), new ViewUtil.IDialogBuilder<EditOrDeleteDialog>() {
            @Override
            public EditOrDeleteDialog build() {
                return EditOrDeleteDialog.newInstance(editReplyVo, EditOrDeleteDialog.FLAG_ANSWER_REPLY);
            }
        }, EditOrDeleteDialog.class.getSimpleName());
    }

    /**
     * A long-press on the answer itself does nothing on this screen.
     */
    @Override
    public void onLongItemClick(QuestionReplyList.ReplyItem answer, int position) {
    }

    /**
     * Liking a reply does nothing on this screen; only the answer's like is handled.
     */
    @Override
    public void onLikeAnswerClick(ReplyReturnVo answer, int position) {
    }

    @Override
    public void onLikeAnswerClick(final QuestionReplyList.ReplyItem answer, int position) {
        // Asks the service for the opposite of the current like state. On success it flips the
        // local copy instead of using the returned item: liked with 5 likes becomes not liked with
        // 4, and adapter position 0 is redrawn.
        DataLayerManager.getDataLayer().getQaService().answerLikeAction(answer.getReplyId(), !answer.isCurrentUserLike())
                .compose(RxUtil.<QuestionReplyList.ReplyItem>applySchedulers())
                .subscribe(new Action1<QuestionReplyList.ReplyItem>() {
                    @Override
                    public void call(QuestionReplyList.ReplyItem item) {
                        // The count must change before the flag, because it reads the old flag to
                        // choose -1 or +1.
                        answer.setLike_count(answer.getLike_count() + (answer.isCurrentUserLike() ? -1 : 1));
                        answer.setIs_current_user_like(!answer.isCurrentUserLike());
                        mAdapter.notifyItemChanged(0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.toast(AnswerReplyListActivity.this, throwable.getMessage());
                    }
                });
    }
}
