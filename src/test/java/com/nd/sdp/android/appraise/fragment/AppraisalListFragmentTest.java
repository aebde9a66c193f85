/*
 * Exercises the appraisal list page, AppraisalActivity opened through the others URI, and the
 * dialogs that open from its rows, all against RestServer. signIn stores the template and the
 * statistics the page reads. openFirstAppraisal then stores one appraisal by a chosen author,
 * opens the page and lays the list out so the first row's views can be tapped. Whether that author
 * is the signed-in user (me) or someone else decides which operate dialog appears, and dialog()
 * finds any dialog by its tag. Tests then check what reached or left RestServer, the toasts shown
 * and the intents started.
 */
package com.nd.sdp.android.appraise.fragment;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.cloudatlas.CloudAtlas;
import android.content.Intent;

import com.nd.sdp.android.appraise.activity.AppraisalActivity;
import com.nd.sdp.android.appraise.activity.WriteAppraisalActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.RestServer;

import static com.nd.sdp.android.appraise.AppraiseComponentTest.TEMPLATE;
import static com.nd.sdp.android.appraise.AppraiseComponentTest.list;
import static com.nd.sdp.android.appraise.AppraiseComponentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppraisalListFragmentTest {
    /**
     * Set by openFirstAppraisal or by tests that open the page themselves; dialog() reads it, so
     * it must be set before any dialog lookup.
     */
    private AppraisalActivity activity;
    /**
     * The signed-in user's id; me + 1000 is used wherever an appraisal must belong to someone
     * else.
     */
    private long me;

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void signIn() throws Exception {
        RestServer.clear();
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        // Read after login, so it is the id of alice.
        me = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v1/biz_templates/b1", TEMPLATE);
        // The tab and star statistics the list page reads alongside the contents.
        RestServer.put("/v1/stat/tab", "{\"total\":1,\"show_pic\":0,\"show_star\":0}");
        RestServer.put("/v1/statistics/b1/actions/count/star", "[]");
    }

    /** Opens the others page of object o1 with one appraisal written by the given user. */
    private View openFirstAppraisal(long author) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // list(author) gives appraisal a1 written by author, the row later tests tap.
        RestServer.put("/v1/contents", list(author));
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_id=b1&object_id=o1");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(AppraisalActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The list view exists only after the page's fragment has been built, so it is waited for
        // before being cast.
        waitFor(() -> activity.findViewById(R.id.rv_list) != null);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        // Waits for at least two adapter items, then lays the list out so child 0, the first
        // appraisal's row, exists to be returned.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(0);
    }

    private DialogFragment dialog(String tag) {
        // Searches the child fragment manager of every page under fl_container's fragment for the
        // tag and returns the first match, or null when no page holds one.
        Fragment container = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        for (Fragment page : container.getChildFragmentManager().getFragments()) {
            Fragment found = page.getChildFragmentManager().findFragmentByTag(tag);
            if (found != null) {
                return (DialogFragment) found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs queued main-thread work so a dialog shown by a click is attached before dialog()
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void praiseIsSentReportedAndTakenBackAlone() throws Exception {
        // Two praises that are not alice's, p-a2 on another appraisal and p-eve by user 9 on a1;
        // both must still be stored after alice takes hers back.
        RestServer.put("/v1/praises/p-a2", "{\"id\":\"p-a2\",\"kind\":1,\"link_id\":\"a2\"}");
        RestServer.put("/v1/praises/p-eve", "{\"id\":\"p-eve\",\"kind\":1,\"link_id\":\"a1\",\"user_id\":\"9\"}");
        final TextView praise = (TextView) openFirstAppraisal(me).findViewById(R.id.tv_praise);
        praise.performClick();

        // Waits until a praise carrying the current user's id has been stored.
        waitFor(() -> RestServer.get("/v1/praises").contains("\"user_id\":" + me));
        // The last CloudAtlas event must have state agree.
        waitFor(() -> !CloudAtlas.getEvents().isEmpty()
                && "agree".equals(CloudAtlas.getEvents().get(CloudAtlas.getEvents().size() - 1).extra.get("state")));
        assertEquals("1", praise.getText().toString());

        // A second tap removes only the current user's praise, and the label falls back to Praise.
        praise.performClick();
        waitFor(() -> "Praise".equals(praise.getText().toString()));
        assertFalse(RestServer.get("/v1/praises").contains("\"user_id\":" + me));
        assertTrue(RestServer.get("/v1/praises").contains("p-a2"));
        assertTrue(RestServer.get("/v1/praises").contains("p-eve"));
    }

    @Test
    public void ownAppraisalIsDeletedAfterConfirming() throws Exception {
        // a1 is stored so that its removal shows up as the path turning null.
        RestServer.put("/v1/contents/a1", "{\"id\":\"a1\"}");
        openFirstAppraisal(me).findViewById(R.id.tv_more).performClick();
        idle();
        DialogFragment operate = dialog("MineAppraisalOperateDialog");
        operate.getView().findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation first, so nothing is removed until tv_confirm_sure is
        // tapped.
        operate.getView().findViewById(R.id.tv_confirm_sure).performClick();

        waitFor(() -> RestServer.get("/v1/contents/a1") == null);
    }

    @Test
    public void followUpIsAddedToOwnAppraisal() throws Exception {
        openFirstAppraisal(me).findViewById(R.id.tv_more).performClick();
        idle();
        // tv_add in the own-appraisal dialog opens AddAppraisalDialog, whose text is sent to a1's
        // additional action.
        dialog("MineAppraisalOperateDialog").getView().findViewById(R.id.tv_add).performClick();
        idle();
        DialogFragment add = dialog("AddAppraisalDialog");
        ((EditText) add.getView().findViewById(R.id.et_content)).setText("Still good");
        add.getView().findViewById(R.id.tv_send).performClick();

        waitFor(() -> RestServer.get("/v1/contents/a1/actions/additional") != null);
        assertTrue(RestServer.get("/v1/contents/a1/actions/additional").contains("Still good"));
    }

    @Test
    public void reportingSomeoneElsesAppraisalNeedsAFeedbackCode() throws Exception {
        // An author other than me makes tv_more open OthersAppraisalOperateDialog instead of the
        // own-appraisal one.
        openFirstAppraisal(me + 1000).findViewById(R.id.tv_more).performClick();
        idle();
        dialog("OthersAppraisalOperateDialog").getView().findViewById(R.id.tv_report).performClick();

        // With no feedback code set, reporting only shows this toast.
        assertEquals("No feedback code is set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentIsSentFromTheAppraisalDetail() throws Exception {
        // The comment button opens AppraisalDetailDialog with AddCommentDialog above it; both are
        // there after one idle.
        openFirstAppraisal(me + 1000).findViewById(R.id.tv_comment).performClick();
        idle();
        assertTrue(dialog("AppraisalDetailDialog") != null);
        DialogFragment comment = dialog("AddCommentDialog");
        ((EditText) comment.getView().findViewById(R.id.et_content)).setText("Nice work");
        comment.getView().findViewById(R.id.tv_send).performClick();

        waitFor(() -> RestServer.get("/v1/contents/a1/comments") != null);
        assertTrue(RestServer.get("/v1/contents/a1/comments").contains("Nice work"));
        final RecyclerView comments = (RecyclerView) dialog("AppraisalDetailDialog").getView().findViewById(R.id.rv_list);
        // Three items once the new comment is in; it lands in row 1, shown as the user name, a
        // full-width colon and the text.
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        comments.measure(0, 0);
        comments.layout(0, 0, 480, 1600);
        assertEquals("alice：Nice work", ((TextView) comments.getChildAt(1).findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void ownAppraisalOpensForEditingWhileItsTemplateIsUnchanged() throws Exception {
        openFirstAppraisal(me).findViewById(R.id.tv_more).performClick();
        idle();
        dialog("MineAppraisalOperateDialog").getView().findViewById(R.id.tv_edit).performClick();

        // Editing with the template unchanged starts WriteAppraisalActivity with is_edit set.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WriteAppraisalActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("is_edit", false));
    }

    @Test
    public void editIsRefusedWhenTheTemplateChanged() throws Exception {
        // Replacing the stored template's id t1 with t2 makes the listed appraisal's template
        // differ, so edit is refused with a toast.
        RestServer.put("/v1/biz_templates/b1", TEMPLATE.replace("\"id\":\"t1\"", "\"id\":\"t2\""));
        openFirstAppraisal(me).findViewById(R.id.tv_more).performClick();
        idle();
        dialog("MineAppraisalOperateDialog").getView().findViewById(R.id.tv_edit).performClick();

        assertEquals("The appraisal template has changed, it can't be edited", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailListsTheCommentsAndRepliesToOne() throws Exception {
        // Eve's comment c1 on a1; once three adapter items are there, it shows in row 1.
        RestServer.put("/v1/contents/a1/comments/c1", "{\"id\":\"c1\",\"user_id\":\"9\",\"user_name\":\"Eve\",\"content\":\"Agreed\"}");
        openFirstAppraisal(me + 1000).findViewById(R.id.tv_content).performClick();
        idle();
        final RecyclerView comments = (RecyclerView) dialog("AppraisalDetailDialog").getView().findViewById(R.id.rv_list);
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        comments.measure(0, 0);
        comments.layout(0, 0, 480, 1600);
        TextView comment = (TextView) comments.getChildAt(1).findViewById(R.id.tv_comment);
        assertEquals("Eve：Agreed", comment.getText().toString());

        // Tapping a comment opens AddCommentDialog as a reply to its author, named in the hint.
        comment.performClick();
        idle();
        EditText reply = (EditText) dialog("AddCommentDialog").getView().findViewById(R.id.et_content);
        assertEquals("Reply to Eve", reply.getHint().toString());
    }

    @Test
    public void praisersMoreCellListsThePraisesOfThatAppraisal() throws Exception {
        // 33 praises of a1, by user ids 0 to 32.
        for (int i = 0; i < 33; i++) {
            RestServer.put("/v1/praises/p" + i, "{\"id\":\"p" + i + "\",\"kind\":1,\"link_id\":\"a1\",\"user_id\":\"" + i + "\"}");
        }
        openFirstAppraisal(me + 1000).findViewById(R.id.tv_content).performClick();
        idle();
        final RecyclerView grid = (RecyclerView) dialog("AppraisalDetailDialog").getView().findViewById(R.id.rv_praise);
        waitFor(() -> grid.getAdapter().getItemCount() == 33);
        grid.measure(0, 0);
        // The 4800-wide layout lets all 33 cells be laid out, so child 32, the last cell, can be
        // tapped.
        grid.layout(0, 0, 4800, 1600);
        grid.getChildAt(32).performClick();

        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started page gets the appraisal's id a1 as appraisal_id.
        assertEquals("a1", more.getStringExtra("appraisal_id"));
    }

    /**
     * Depth-first search for a shown TextView whose text equals text; returns the first match in
     * child order, or null when none matches.
     */
    private static View withText(View view, String text) {
        // isShown keeps hidden views with the same text from matching.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void labelsThatTakeMoreThanTwoRowsGetTheUnfoldArrow() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        StringBuilder labels = new StringBuilder();
        // Builds 40 labels, L0 to L39, as a JSON array; the closing bracket is added where it is
        // stored.
        for (int i = 0; i < 40; i++) {
            labels.append(i == 0 ? "[" : ",").append("{\"code\":\"L" + i + "\",\"name\":\"Label " + i + "\",\"count\":1}");
        }
        RestServer.put("/v1/biz_labels_count", "[{\"code\":\"c1\",\"name\":\"Teaching\",\"count\":1}]");
        RestServer.put("/v1/labels_count", labels + "]");
        RestServer.put("/v1/biz_Label/customer_contents", "{\"total\":0,\"items\":[]}");
        // The others_wjt route shows label rows in autoChangeLinearLayout rather than the plain
        // list.
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-appraise-pro/others_wjt?biz_id=b1&object_id=o1");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(AppraisalActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.findViewById(R.id.autoChangeLinearLayout) != null);
        final ViewGroup rows = (ViewGroup) activity.findViewById(R.id.autoChangeLinearLayout);
        // More than two rows of labels are what make the unfold arrow appear.
        waitFor(() -> rows.getChildCount() > 2);

        final View arrow = activity.findViewById(R.id.iv_arrow);
        waitFor(() -> arrow.getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedListLoadOffersARetryThatLoadsIt() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The first list load fails with 500, so the page shows Loading failed.
        RestServer.refuse("/v1/contents", 500, "{\"code\":\"INTERNAL_ERROR\",\"message\":\"down\"}");
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.elearning-appraise-pro/others?biz_id=b1&object_id=o1");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        activity = Robolectric.buildActivity(AppraisalActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> withText(root, "Loading failed") != null);

        // The refusal is called again with a null body and the list is stored, after which one
        // Retry tap must bring the items in.
        RestServer.refuse("/v1/contents", 500, null);
        RestServer.put("/v1/contents", list(me));
        withText(root, "Retry").performClick();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
    }
}
