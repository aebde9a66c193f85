/*
 * Maps the note component's page names and events to screens and results. getPage accepts only the
 * four public pages and the test page. pageIntent uses getPage as a filter, copies the URI
 * parameters as decoded strings into extras, and opens the container activity with the page name.
 * createFragment turns a page name and such a bundle into a fragment, and the start methods fill
 * that bundle directly for the container's own pages. receiveEvent answers two events with a
 * fragment or an empty map, and both list methods call searchNotes.
 */
package com.nd.ele.android.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.pages.NoteContainerActivity;
import com.nd.ele.android.note.pages.course.CourseNoteFragment;
import com.nd.ele.android.note.pages.detail.NoteDetailFragment;
import com.nd.ele.android.note.pages.myAndAll.MyAndAllNoteFragment;
import com.nd.ele.android.note.pages.myAndAll.NewMyNoteFragment;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToBookList.BookListFragment;
import com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList.NoteListFragment;
import com.nd.ele.android.note.pages.search.NoteSearchFragment;
import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.ele.android.note.util.CloudAltasManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

import rx.Observable;

/**
 * 笔记组件的页面、事件与列表请求。
 * <p>
 * 页面：add_note?target_id=&target_name=&biz_url=&biz_view=&biz_param=&context_id=&other_data=&trigger_event_name=&is_user_note_limit=
 * 写笔记；edit_note?note_id=&... 查看或编辑笔记；my_note?target_id=&url=&from= 我的笔记；
 * my_note_book?target_id=&biz_url=&api_version= 某学习对象下我的笔记本与所有笔记；test 组件自测页。
 * <p>
 * 事件：event_request_new_note_class 返回课程笔记页（fragment），event_note_homepage_gotocourse_clickandload 记一次“去学习”。
 */
public final class NoteHelper {

    public static final String PAGE_ADD_NOTE = "add_note";
    public static final String PAGE_EDIT_NOTE = "edit_note";
    public static final String PAGE_MY_NOTE = "my_note";
    public static final String PAGE_MY_NOTE_BOOK = "my_note_book";
    public static final String PAGE_TEST = "test";

    /** 容器内部使用的页面 */
    static final String PAGE_NOTE_LIST = "note_list";
    static final String PAGE_BOOK_LIST = "book_list";
    static final String PAGE_SEARCH = "search";

    /**
     * Event names receiveEvent answers; any other name gets null.
     */
    public static final String EVENT_REQUEST_NEW_NOTE_CLASS = "event_request_new_note_class";
    public static final String EVENT_GO_TO_COURSE = "event_note_homepage_gotocourse_clickandload";

    private NoteHelper() {
    }

    public static PageWrapper getPage(Context context, PageUri pageUri, NoteComponent component) {
        // A null page URI gives a null name, which matches no page, so the method returns null.
        String page = pageUri == null ? null : pageUri.getPageName();
        if (PAGE_TEST.equals(page)) {
            return new PageWrapper(MainActivity.class.getName());
        }
        // The internal pages note_list, book_list and search are not listed, so a page URI can't
        // open them; the start methods below open the container directly instead.
        if (PAGE_ADD_NOTE.equals(page) || PAGE_EDIT_NOTE.equals(page) || PAGE_MY_NOTE.equals(page) || PAGE_MY_NOTE_BOOK.equals(page)) {
            return new PageWrapper(NoteContainerActivity.class.getName());
        }
        return null;
    }

    public static void goPage(Context context, PageUri pageUri, NoteComponent component) {
        // An unknown page gives no intent, and nothing starts.
        Intent intent = pageIntent(context, pageUri);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void goPageForResult(PageUri pageUri, ICallBackListener callBackListener, NoteComponent component) {
        // The activity and request code come from the listener, so the result goes back to the
        // caller's activity.
        Activity activity = callBackListener.getActivityContext();
        Intent intent = pageIntent(activity, pageUri);
        if (intent != null) {
            // Stored as the string "true", which isTrue accepts as well as a Boolean.
            intent.putExtra("is_for_result", "true");
            activity.startActivityForResult(intent, callBackListener.getRequestCode());
        }
    }

    private static Intent pageIntent(Context context, PageUri pageUri) {
        String page = pageUri == null ? null : pageUri.getPageName();
        // getPage is the filter, so anything it rejects, including a null URI, ends here before
        // pageUri is read.
        if (getPage(context, pageUri, null) == null) {
            return null;
        }
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> e : pageUri.getParam().entrySet()) {
            // Every parameter is copied decoded and as a string, so flags arrive as text such as
            // "true".
            extras.putString(e.getKey(), pageUri.getParamHaveURLDecoder(e.getKey()));
        }
        if (PAGE_TEST.equals(page)) {
            Intent intent = new Intent(context, MainActivity.class).putExtras(extras);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
        return NoteContainerActivity.intent(context, page, extras);
    }

    /** 按页面与参数建出页面的 Fragment；未知页面为 null */
    public static Fragment createFragment(String page, Bundle args) {
        if (PAGE_ADD_NOTE.equals(page) || PAGE_EDIT_NOTE.equals(page)) {
            // startNoteDetail passes a whole NoteVo under this key; a page URI never does, so in
            // that case the note is built from the URI parameters.
            NoteVo noteVo = (NoteVo) args.getSerializable("notevo");
            boolean onlyNoteId = false;
            if (noteVo == null) {
                noteVo = new NoteVo();
                // A note id is taken only for edit_note, so add_note always starts a new note.
                noteVo.setId(PAGE_EDIT_NOTE.equals(page) ? args.getString("note_id") : null);
                noteVo.setTargetId(args.getString("target_id"));
                noteVo.setTargetName(args.getString("target_name"));
                noteVo.setBizView(args.getString("biz_view"));
                noteVo.setBizData(args.getString("biz_param"));
                noteVo.setContextId(args.getString("context_id"));
                // open stays true unless the parameter is exactly "false"; a missing one counts as
                // true.
                noteVo.setOpen(!"false".equals(args.getString("open")));
                // Built from parameters, an edit page knows only the note's id, and this flag
                // passes that on.
                onlyNoteId = PAGE_EDIT_NOTE.equals(page);
            }
            return NoteDetailFragment.newInstance(noteVo, args.getString("biz_url"), args.getString("context_id"),
                    args.getString("other_data"), args.getString("trigger_event_name"), onlyNoteId,
                    isTrue(args, "is_user_note_limit"), true, isTrue(args, "is_for_result"),
                    isTrue(args, "is_inner_show_target_name"));
        }
        if (PAGE_MY_NOTE.equals(page)) {
            return NewMyNoteFragment.newInstance(args.getString("target_id"), args.getString("url"), true, args.getString("from"));
        }
        if (PAGE_MY_NOTE_BOOK.equals(page)) {
            return MyAndAllNoteFragment.newInstance(args.getString("target_id"), args.getString("biz_url"), args.getString("api_version"));
        }
        if (PAGE_NOTE_LIST.equals(page)) {
            return NoteListFragment.newInstance(args.getString("note_book_id"), args.getString("note_book_name"),
                    args.getString("trigger_event_name_prefix"), args.getString("biz_url"));
        }
        if (PAGE_BOOK_LIST.equals(page)) {
            return BookListFragment.newInstance(args.getString("unit_id"), args.getString("note_book_id"), args.getString("note_book_name"),
                    args.getString("trigger_event_name_prefix"), args.getString("biz_url"));
        }
        if (PAGE_SEARCH.equals(page)) {
            return NoteSearchFragment.newInstance(args.getString("target_id"), args.getString("biz_url"), args.getString("api_version"));
        }
        return null;
    }

    private static boolean isTrue(Bundle args, String key) {
        // Accepts a Boolean or the exact string "true"; "TRUE", "1" or a missing key give false.
        Object value = args.get(key);
        return value instanceof Boolean ? (Boolean) value : "true".equals(value);
    }

    public static MapScriptable receiveEvent(Context context, String eventName, MapScriptable eventData) {
        if (EVENT_REQUEST_NEW_NOTE_CLASS.equals(eventName)) {
            // A null event map is read as empty, so every field below becomes null.
            Map<?, ?> data = eventData == null ? new MapScriptable() : eventData;
            MapScriptable<String, Object> result = new MapScriptable<String, Object>();
            // has_study_yet is compared after String.valueOf, so both a Boolean true and the
            // string "true" count.
            result.put("fragment", CourseNoteFragment.newInstance(string(data, "target_id"),
                    "true".equals(string(data, "has_study_yet")), string(data, "biz_url"), string(data, "course_name"),
                    string(data, "context_id"), string(data, "biz_param"), string(data, "biz_view")));
            return result;
        }
        if (EVENT_GO_TO_COURSE.equals(eventName)) {
            // This only records the click, and returns an empty map rather than null.
            CloudAltasManager.homepageGoElearningClickAndLoad();
            return new MapScriptable();
        }
        return null;
    }

    private static String string(Map<?, ?> data, String key) {
        Object value = data.get(key);
        // Values that are not strings are turned to text, so the number 12 gives "12"; a missing
        // key stays null.
        return value == null ? null : String.valueOf(value);
    }

    public static Observable<PageResult<NoteVo>> getObservableSearchNotes(NoteDataLayer.GateWayService gateWayService, String apiVersion,
                                                                          String targetId, String keyword, int orderBy, int pageIndex, int pageSize) {
        // An empty or null keyword is sent as null.
        return gateWayService.searchNotes(apiVersion, targetId, TextUtils.isEmpty(keyword) ? null : keyword, orderBy, pageIndex, pageSize);
    }

    public static Observable<PageResult<NoteVo>> getNewestOrHottestNotes(NoteDataLayer.GateWayService gateWayService, String apiVersion,
                                                                         String targetId, int orderBy, int pageIndex, int pageSize) {
        // Same request with no keyword, so orderBy alone picks the order.
        return gateWayService.searchNotes(apiVersion, targetId, null, orderBy, pageIndex, pageSize);
    }

    /** 打开一条笔记的详情 */
    public static void startNoteDetail(Context context, NoteVo noteVo, String bizUrl, String contextId, boolean isUserNoteLimit) {
        // A null context or note does nothing.
        if (context == null || noteVo == null) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putSerializable("notevo", noteVo);
        extras.putString("biz_url", bizUrl);
        extras.putString("context_id", contextId);
        // The flag goes as a string, which isTrue reads back.
        extras.putString("is_user_note_limit", String.valueOf(isUserNoteLimit));
        // A note without an id opens add_note and one with an id opens edit_note; either way the
        // NoteVo under notevo is used as is.
        context.startActivity(NoteContainerActivity.intent(context, TextUtils.isEmpty(noteVo.getId()) ? PAGE_ADD_NOTE : PAGE_EDIT_NOTE, extras));
    }

    /** 打开某笔记本的笔记列表 */
    public static void startNoteList(Context context, String noteBookId, String noteBookName, String triggerEventNamePrefix, String bizUrl) {
        Bundle extras = new Bundle();
        extras.putString("note_book_id", noteBookId);
        extras.putString("note_book_name", noteBookName);
        extras.putString("trigger_event_name_prefix", triggerEventNamePrefix);
        extras.putString("biz_url", bizUrl);
        // note_list is internal, so getPage refuses it, and this opens the container directly.
        context.startActivity(NoteContainerActivity.intent(context, PAGE_NOTE_LIST, extras));
    }

    /** 打开所有笔记的搜索 */
    public static void startSearch(Context context, String targetId, String bizUrl, String apiVersion) {
        Bundle extras = new Bundle();
        extras.putString("target_id", targetId);
        extras.putString("biz_url", bizUrl);
        extras.putString("api_version", apiVersion);
        // search is internal like note_list, so this opens the container directly.
        context.startActivity(NoteContainerActivity.intent(context, PAGE_SEARCH, extras));
    }
}
