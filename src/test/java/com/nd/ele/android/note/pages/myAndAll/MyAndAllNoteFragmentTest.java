/*
 * Robolectric tests for the notes screens. Some sign in, store note books and notes in RestServer,
 * open pages through AppFactory addresses or NoteContainerActivity.intent, and check the text
 * shown. Others call presenters directly with a recording view proxy and a note service proxy
 * whose chosen method fails, then check that a failed praise or excerpt is undone and its error
 * reported to the view. Text checks come in two kinds: shown requires a laid-out, visible view,
 * while showsText also binds adapter items that are not on screen. Each test starts with a cleared
 * server and ends signed out.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.pages.NoteContainerActivity;
import com.nd.ele.android.note.pages.myAndAll.all.AllNoteContract;
import com.nd.ele.android.note.pages.myAndAll.all.AllNotePresenter;
import com.nd.ele.android.note.pages.myAndAll.my.NewMyNoteContract;
import com.nd.ele.android.note.pages.myAndAll.my.NewMyNotePresenter;
import com.nd.ele.android.note.pages.search.NoteSearchContract;
import com.nd.ele.android.note.pages.search.NoteSearchPresenter;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.view.NoteSimpleHeader;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import standin.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAndAllNoteFragmentTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }

    @Before
    public void clear() {
        // Clears stored answers before each test, since several tests store data at the same
        // paths, such as the user's notes.
        RestServer.clear();
    }

    @After
    public void signOut() throws Exception {
        // Signs out after each test so the next login starts from no session.
        NdUc.getIAuthenticationManager().logout();
    }

    /**
     * Polls up to 200 turns, about four seconds, running the main looper each turn, for an
     * activity the app started. Returns null if none comes.
     */
    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** Whether a text view under the view, or an item of a list under it (each bound as the list binds it), shows the text. */
    @SuppressWarnings("unchecked")
    private static boolean showsText(View view, String text) {
        // For a list, each adapter item is created and bound into a fresh holder, so items never
        // laid out are checked too. A list with no adapter matches nothing.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (find(holder.itemView, text)) {
                    return true;
                }
            }
            return false;
        }
        // Other groups are searched child by child. A plain TextView is matched at the end.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return view instanceof TextView && find(view, text);
    }

    /**
     * Matches the full text exactly and case-sensitively, searching depth first through groups.
     */
    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a text view under the view shows the text on the screen, as laid out. */
    private static boolean shown(View view, String text) {
        // isShown requires the view and all its ancestors to be visible, and getGlobalVisibleRect
        // requires part of it inside the window, so pages scrolled off screen do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shown(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the text to show, drawing the screen as a device does each frame (a pager scrolls as it is drawn). */
    private static void waitShown(View view, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !shown(view, text); i++) {
            Thread.sleep(20);
            // Advancing the clock 20 ms per turn lets delayed posts and animations run. A 1 by 1
            // bitmap is enough because only the draw pass matters, not its pixels.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view.getRootView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Like waitShown, but it checks with showsText, so it needs no layout or drawing. It gives up
     * after 200 turns without failing.
     */
    private static void waitForText(View view, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !showsText(view, text); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private static <V> V recordingView(Class<V> type, final List<Throwable> shown) {
        // Proxy for any view contract. It records the throwable passed to showNetError, returns 0
        // from int methods since null cannot be unboxed, and returns null otherwise.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("showNetError")) {
                shown.add((Throwable) args[0]);
            }
            return method.getReturnType() == int.class ? 0 : null;
        });
    }

    /**
     * A list item whose data has only its id, praised flag and praise count set.
     */
    private static NoteItemViewModel note(String id, boolean praised, int praiseCount) {
        NoteVo data = new NoteVo();
        data.setId(id);
        data.setiPraised(praised);
        data.setPraiseCount(praiseCount);
        NoteItemViewModel note = new NoteItemViewModel();
        note.setData(data);
        return note;
    }

    /**
     * Every service method returns an Observable. The named one errors with "No network", and the
     * others complete empty.
     */
    private static NoteDataLayer.NoteService failing(final String request) {
        return (NoteDataLayer.NoteService) Proxy.newProxyInstance(NoteDataLayer.NoteService.class.getClassLoader(),
                new Class[]{NoteDataLayer.NoteService.class}, (proxy, method, args) -> method.getName().equals(request)
                        ? Observable.error(new IllegalStateException("No network")) : Observable.empty());
    }

    @Test
    public void aFailedCancelOfAPraiseInMyNotesIsTakenBackAndShown() throws Exception {
        NdUc.getIAuthenticationManager().login("karin", "secret", null, null);
        List<Throwable> shown = new ArrayList<>();
        NoteItemViewModel note = note("n6", true, 1);

        // The third argument receives the presenter's observables. Here it moves them to the main
        // thread, so the idle below delivers the failure.
        new NewMyNotePresenter(RuntimeEnvironment.getApplication(), recordingView(NewMyNoteContract.View.class, shown),
                o -> ((Observable) o).observeOn(AndroidSchedulers.mainThread()), null, failing("cancelPraise"))
                .doOrCancelPraise(note, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The note started praised with count 1, and both are back at those values after the
        // failed cancel.
        assertTrue(note.isIPraised());
        assertEquals(1, note.getData().getPraiseCount());
        assertEquals("No network", shown.get(0).getMessage());
    }

    @Test
    public void myNoteBooksShowAndSearchFindsTheTargetsNotes() throws Exception {
        NdUc.getIAuthenticationManager().login("karin", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        // The header's name comes from org_exinfo.real_name. Its note count comes from the count
        // in notes/mine, set to 3 below.
        RestServer.put("/v1/users/" + me + "/display", "{\"user_id\":" + me + ",\"org_exinfo\":{\"real_name\":\"Karin Berg\"}}");
        RestServer.put("/v1/note_books/mine", "{\"count\":2,\"items\":[{\"id\":\"b1\",\"name\":\"Sailing\",\"note_number\":2,\"target_id\":\"c1\"},"
                + "{\"id\":\"b2\",\"name\":\"Knots\",\"note_number\":1,\"target_id\":\"c2\"}]}");
        RestServer.put("/v1/notes/mine", "{\"count\":3,\"items\":[{\"id\":\"n1\"},{\"id\":\"n2\"},{\"id\":\"n4\"}]}");
        RestServer.put("/v1/targets/c1/notes", "{\"count\":1,\"items\":[{\"id\":\"n3\",\"content\":\"Clove hitch\",\"target_id\":\"c1\",\"user_id\":7}]}");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-note/my_note_book?target_id=c1&api_version=v1");
        NoteContainerActivity books = Robolectric.buildActivity(NoteContainerActivity.class, nextStarted(app)).setup().get();
        View root = books.findViewById(android.R.id.content);
        // The books and the notes' count come in separate answers.
        waitShown(root, "Karin Berg, 3 notes");
        waitShown(root, "Sailing");
        assertTrue(shown(root, "Sailing") && shown(root, "Karin Berg, 3 notes"));
        // Stored before the click so the book's notes page finds its note when it loads.
        RestServer.put("/v1/note_books/b1/notes", "{\"count\":1,\"items\":[{\"id\":\"n1\",\"content\":\"Bowline\",\"target_id\":\"c1\",\"user_id\":7}]}");
        ((RecyclerView) books.findViewById(R.id.rv)).getChildAt(0).performClick();
        // The click only records an intent, so the book's notes page is built from it by hand.
        View bookNotes = Robolectric.buildActivity(NoteContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(android.R.id.content);
        waitShown(bookNotes, "Bowline");
        assertTrue(shown(bookNotes, "Bowline"));
        ((TabLayout) books.findViewById(R.id.tl_my_note_book)).getTabAt(1).select();
        waitShown(root, "Clove hitch");
        assertTrue(shown(root, "Clove hitch"));

        ((NoteSimpleHeader) books.findViewById(R.id.header)).getRightView().performClick();
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals("search", search.getStringExtra(NoteContainerActivity.EXTRA_PAGE));
        NoteContainerActivity searchPage = Robolectric.buildActivity(NoteContainerActivity.class, search).setup().get();
        EditText input = (EditText) searchPage.findViewById(R.id.et_input);
        input.setText("hitch");
        // The Enter key on the input starts the search; the other search test uses the IME search
        // action instead.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View results = searchPage.findViewById(R.id.rv);
        // waitForText checks bound items, since search results need not be laid out.
        waitForText(results, "Clove hitch");
        assertTrue(showsText(results, "Clove hitch"));
    }

    @Test
    public void myNotesShowTheEmptyViewWithoutNotesAndListTheNotesThereAre() throws Exception {
        NdUc.getIAuthenticationManager().login("alice", "secret", null, null);
        long me = UCManager.getInstance().getCurrentUserId();
        RestServer.put("/v1/users/" + me + "/display", "{\"user_id\":" + me + ",\"display_name\":\"Alice\"}");
        RestServer.put("/v1/notes/mine", "{\"count\":0,\"items\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-note/my_note");
        View empty = Robolectric.buildActivity(NoteContainerActivity.class, nextStarted(app)).setup().get()
                .findViewById(android.R.id.content);
        // With a count of 0 the page shows the empty view with the user's display name.
        waitShown(empty, "Alice has no notes yet");
        assertTrue(shown(empty, "Alice has no notes yet"));
        assertTrue(shown(empty, "Go and study"));
        assertTrue(shown(empty, "Alice's notes"));

        RestServer.put("/v1/notes/mine", "{\"count\":2,\"items\":[{\"id\":\"n1\",\"content\":\"Bowline\",\"target_id\":\"c1\",\"user_id\":" + me + "},"
                + "{\"id\":\"n2\",\"content\":\"Reef knot\",\"target_id\":\"c1\",\"user_id\":" + me + "}]}");
        // Opening the address again after the server holds two notes builds a new activity that
        // lists them.
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.ele-note/my_note");
        View notes = Robolectric.buildActivity(NoteContainerActivity.class, nextStarted(app)).setup().get()
                .findViewById(android.R.id.content);
        waitShown(notes, "Reef knot");
        assertTrue(shown(notes, "Bowline"));
        // Reef knot is only checked as bound, since it need not lie in the laid-out area. The text
        // 2 must also be on screen.
        assertTrue(showsText(notes, "Reef knot"));
        assertTrue(shown(notes, "2"));
    }

    @Test
    public void aFailedExcerptOfAnotherUsersNoteIsTakenBackAndShown() throws Exception {
        NdUc.getIAuthenticationManager().login("karin", "secret", null, null);
        List<Throwable> shown = new ArrayList<>();
        NoteItemViewModel note = note("n3", true, 0);

        // o -> o leaves the observables on the calling thread, and the error arrives
        // synchronously, so the asserts need no looper idle.
        new AllNotePresenter(RuntimeEnvironment.getApplication(), recordingView(AllNoteContract.View.class, shown), o -> o, null,
                failing("doNoteExcerpt"), "c1", "v1").doNoteExcerpt(note);

        // The excerpt flag and count are back at false and "0" after the failure.
        assertFalse(note.isIExcerpted());
        assertEquals("0", note.getExcerptedCount());
        assertEquals("No network", shown.get(0).getMessage());
    }

    @Test
    public void aFailedExcerptFromMyNotesIsTakenBackAndShown() throws Exception {
        NdUc.getIAuthenticationManager().login("karin", "secret", null, null);
        List<Throwable> shown = new ArrayList<>();
        NoteItemViewModel note = note("n4", true, 0);

        new NewMyNotePresenter(RuntimeEnvironment.getApplication(), recordingView(NewMyNoteContract.View.class, shown), o -> o, null,
                failing("doNoteExcerpt")).doNoteExcerpt(note);

        assertFalse(note.isIExcerpted());
        assertEquals("0", note.getExcerptedCount());
        assertEquals("No network", shown.get(0).getMessage());
    }

    @Test
    public void theKeyboardsSearchKeySearches() throws Exception {
        NdUc.getIAuthenticationManager().login("karin", "secret", null, null);
        RestServer.put("/v1/targets/c1/notes", "{\"count\":1,\"items\":[{\"id\":\"n3\",\"content\":\"Clove hitch\",\"target_id\":\"c1\",\"user_id\":7}]}");
        Bundle extras = new Bundle();
        extras.putString("target_id", "c1");
        extras.putString("api_version", "v1");
        // NoteContainerActivity.intent builds the search page's intent directly, with the target
        // and api version as extras.
        NoteContainerActivity searchPage = Robolectric.buildActivity(NoteContainerActivity.class,
                NoteContainerActivity.intent(RuntimeEnvironment.getApplication(), "search", extras)).setup().get();
        EditText input = (EditText) searchPage.findViewById(R.id.et_input);
        input.setText("hitch");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = searchPage.findViewById(R.id.rv);
        waitForText(results, "Clove hitch");
        assertTrue(showsText(results, "Clove hitch"));
    }

    @Test
    public void aFailedPraiseFromTheSearchIsTakenBackAndShown() throws Exception {
        NdUc.getIAuthenticationManager().login("karin", "secret", null, null);
        List<Throwable> shown = new ArrayList<>();
        NoteItemViewModel note = note("n5", false, 0);

        // The praise starts unset with count 0, and the failed doPraise must leave both there.
        new NoteSearchPresenter(RuntimeEnvironment.getApplication(), recordingView(NoteSearchContract.View.class, shown),
                o -> ((Observable) o).observeOn(AndroidSchedulers.mainThread()), null, failing("doPraise"), "c1", "v1")
                .doOrCancelPraise(note, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(note.isIPraised());
        assertEquals(0, note.getData().getPraiseCount());
        assertEquals("No network", shown.get(0).getMessage());
    }
}
