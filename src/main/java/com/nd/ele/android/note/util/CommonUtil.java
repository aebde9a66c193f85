/*
 * Shared helpers for the note screens: a login gate, date formatting, paging and blank checks, and
 * building a list-ready NoteVo from a saved Note. It also holds dialog and toast helpers and two
 * event bridges to the hosting business module. The helpers keep no state. The event helpers put
 * their arguments into a MapScriptable and fire it through AppFactory, using the synchronous form
 * when a view is expected back.
 */
package com.nd.ele.android.note.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.note.NoteHelper;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UcUserDisplayFacade;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 笔记模块的通用小工具。
 */
public final class CommonUtil {

    /** 未登录时打开的登录页 */
    public static final String LOGIN_PAGE = "cmp://com.nd.sdp.uc_component/login";

    private CommonUtil() {
    }

    /** 游客或未登录时打开登录页，返回 true */
    public static boolean needLogin(Context context) {
        UCManager manager = UCManager.getInstance();
        // A signed-in user who is not a guest passes with no side effects; otherwise the login
        // page opens before true is returned, so callers should abandon their action on true.
        if (manager.getCurrentUser() != null && !manager.isGuest()) {
            return false;
        }
        AppFactory.instance().goPage(context, LOGIN_PAGE);
        return true;
    }

    public static String getCurrentDateTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** 服务端时间（ISO 8601）显示为 yyyy-MM-dd；无法解析时原样返回 */
    public static String parseDate(String time) {
        // Null or empty input yields an empty string rather than the raw value.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // The patterns are tried from most to least specific, and the first one that parses wins.
        // Because parse(String) ignores trailing text, the last pattern matches any text that
        // begins with a date.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                // Parsing uses Locale.US so that the fixed patterns parse the same way on every
                // device, while the output follows the device locale.
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(time);
                return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
            } catch (ParseException ignored) {
                // 试下一种格式
            }
        }
        // Text that no pattern matches is returned unchanged, so the caller still has something to
        // show.
        return time;
    }

    public static View getNoMoreView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.ele_note_list_no_more, parent, false);
    }

    public static int getPageResultLength(PageResult<?> pageResult) {
        // A null page or a null item list counts as 0 items.
        return pageResult == null || pageResult.getItems() == null ? 0 : pageResult.getItems().size();
    }

    public static boolean isBlankNote(String content) {
        // Null and whitespace-only content both count as blank.
        return content == null || content.trim().isEmpty();
    }

    /** 由保存后的笔记和原笔记的业务信息组成列表用的笔记 */
    public static NoteVo jointNoteVoByNote(Note note, String bizData, String bizView, UcUserDisplayFacade userInfo) {
        // note must be non-null. Only the fields set below are copied, and any other NoteVo field
        // keeps its default.
        NoteVo noteVo = new NoteVo();
        noteVo.setId(note.getId());
        noteVo.setContent(note.getContent());
        noteVo.setOpen(note.getOpen());
        noteVo.setTargetId(note.getTargetId());
        noteVo.setTargetName(note.getTargetName());
        noteVo.setUserId(note.getUserId());
        noteVo.setExcerptNoteId(note.getExcerptNoteId());
        noteVo.setCreateTime(note.getCreateTime());
        noteVo.setUpdateTime(note.getUpdateTime());
        noteVo.setBizData(bizData);
        noteVo.setBizView(bizView);
        noteVo.setUserInfoVo(userInfo);
        return noteVo;
    }

    /** 打开某笔记本的笔记列表 */
    public static void jumpToListActivity(Context context, NoteBookVo noteBook, String triggerEventNamePrefix, String bizUrl) {
        // noteBook must be non-null; its id and name are passed on with the event prefix and the
        // business URL.
        NoteHelper.startNoteList(context, noteBook.getId(), noteBook.getName(), triggerEventNamePrefix, bizUrl);
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /** 同一 tag 的对话框正在显示时不再显示 */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder, String tag) {
        // Showing is skipped when there is no manager, when state is already saved, or when a
        // fragment with this tag is attached. Showing after state is saved would throw
        // IllegalStateException. builder.build runs only once these checks pass.
        if (fm == null || fm.isStateSaved() || fm.findFragmentByTag(tag) != null) {
            return;
        }
        builder.build().show(fm, tag);
    }

    public static void toastNetError(Context context) {
        // context must be non-null because it supplies the message string.
        ToastUtils.display(context, context.getString(R.string.ele_note_dat_network_error));
    }

    /**
     * 请业务方在笔记页上方放入它的视图：发出事件 eventName，事件结果中的 view 放进 bizView。
     */
    public static void triggerBizViewEvent(Activity activity, String eventName, View bizView, String bizParam, String otherData, boolean isList) {
        // Without an activity or an event name nothing is fired.
        if (activity == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        MapScriptable<String, Object> data = new MapScriptable<String, Object>();
        data.put("biz_param", bizParam);
        data.put("other_data", otherData);
        data.put("is_list", isList);
        data.put("activity", activity);
        // The synchronous trigger hands back the handlers' results directly, so a returned view
        // can be placed within this call.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(activity, eventName, data);
        // The event has already fired; when there are no results, or bizView is not a ViewGroup to
        // hold a view, nothing is placed.
        if (results == null || !(bizView instanceof ViewGroup)) {
            return;
        }
        for (MapScriptable result : results) {
            Object view = result == null ? null : result.get("view");
            // The first result holding a View with no parent is used; a view that already has a
            // parent is skipped because addView would throw for it. Old children are cleared
            // first, so repeated calls leave a single business view.
            if (view instanceof View && ((View) view).getParent() == null) {
                ((ViewGroup) bizView).removeAllViews();
                ((ViewGroup) bizView).addView((View) view);
                return;
            }
        }
    }

    /** 告诉打开笔记页的业务方笔记已保存或删除（content 为 null 表示删除） */
    public static void triggerNoteEditResultEvent(Context context, String eventName, String content, String noteId, String otherData) {
        // Without an event name nothing is sent.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        MapScriptable<String, Object> data = new MapScriptable<String, Object>();
        data.put("note_id", noteId);
        data.put("content", content);
        data.put("other_data", otherData);
        // Uses triggerEvent rather than the synchronous form, and ignores any result.
        AppFactory.instance().triggerEvent(context, eventName, data);
    }
}
