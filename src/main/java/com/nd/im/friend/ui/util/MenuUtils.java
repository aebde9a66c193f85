package com.nd.im.friend.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.MenuItemCompat.OnActionExpandListener;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nd.android.sdp.im_plugin_sdk.FutureManager;
import com.nd.android.sdp.im_plugin_sdk.chatIntimacy.IChatIntimacyFunction;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MenuUtils {
    private static final String TAG = "ActivityUtil";
    public MenuUtils() {}

    /**
     * <p>Fix memory leak problem in {@link InputMethodManager}</p>
     * <p>This will fix memory leak by clearing the mCurRootView, mServedView and mNextServedView in imm.
     * DO NOT use it unless you are ready to destroy any resources that might be held in the imm.</p>
     */
    public static void fixInputMethodLeak(final Context context) {
        // Clears hidden InputMethodManager fields by reflection. A field missing on a platform
        // version throws, which is caught per field, so the remaining names are still tried.
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] fieldNames = {
                "mCurRootView",
                "mServedView",
                "mNextServedView"
        };
        for (String fieldName : fieldNames) {
            try {
                Field field = imm.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object value = field.get(imm);
                if (value != null && value instanceof View) {
                    View view = (View) value;
                    // Clears only views from this context. At the first view from another context
                    // the loop stops, leaving later fields untouched.
                    if (view.getContext() != context) {
                        Log.d(TAG, "fixInputMethodManagerLeak break, context is not suitable, get_context=" + view.getContext() + " dest_context=" + context);
                        break;
                    }
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static void hideSoftInput(final Context context) {
        try {
            // Any exception in here is printed and swallowed.
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing to do when the window already asks for a hidden keyboard. Hiding also needs
            // a focused view, since the window token comes from it.
            if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static IChatIntimacyFunction getChatIntimacyFunction() {
        // Looks the plugin up by class name; returns null when it is not available.
        Object function = FutureManager.INSTANCE.getFunction(IChatIntimacyFunction.class,
                "com.nd.android.sdp.im.plugin.chatIntimacy.ChatIntimacyFunction");
        return function == null ? null : (IChatIntimacyFunction) function;
    }

    public static void setMenuIcon(final MenuItem item, final int iconId) {
        // A skinned drawable takes precedence; otherwise the raw resource id is used.
        Drawable drawable = CommonSkinUtils.getDrawable(iconId);
        if (drawable != null) {
            item.setIcon(drawable);
            return;
        }
        item.setIcon(iconId);
    }

    /**
     * <p>This listener manages the show/hide of the orgin menu item</p>
     *
     * <p>The implement of the interface must match two standard: </p>
     * <ol>
     *  <li>Do hide other menu items when expand searchView in the menu.</li>
     *  <li>Do show previous hidden items when hide searchView.</li>
     * </ol>
     *
     * @param menu the current activity's menu.
     * @return MenuExpandListener, it used to hide other menu items.
     */
    public static MenuExpandListener createMenuExpandListener(final Menu menu) {
        // Items already hidden when search expands are remembered so collapsing does not reveal
        // them. An item found visible on a later expand is dropped from the list again.
        return new MenuExpandListener() {
            private List<OnActionExpandListener> listeners = new ArrayList<>();
            private List<MenuItem> hiddenItems = new ArrayList<>();

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                int menuItemsSize = menu.size();
                for (int i = 0; i < menuItemsSize; i++) {
                    MenuItem menuItem = menu.getItem(i);
                    // The search item itself stays visible while expanded.
                    if (menuItem.getActionView() instanceof SearchView) {
                        continue;
                    }
                    if (!menuItem.isVisible()) {
                        if (!hiddenItems.contains(menuItem)) {
                            hiddenItems.add(menuItem);
                        }
                    } else {
                        hiddenItems.remove(menuItem);
                        menuItem.setVisible(false);
                    }
                }
                for (OnActionExpandListener listener : listeners) {
                    if (listener != null) {
                        listener.onMenuItemActionExpand(item);
                    }
                }
                // Returning true lets the action view expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                int menuItemsSize = menu.size();
                for (int i = 0; i < menuItemsSize; i++) {
                    MenuItem menuItem = menu.getItem(i);
                    if (menuItem.getActionView() instanceof SearchView) {
                        // The search item goes back to a collapsible action view shown always.
                        menuItem.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
                        continue;
                    }
                    if (!hiddenItems.contains(menuItem)) {
                        // Other items are restored as SHOW_AS_ACTION_ALWAYS whatever their earlier
                        // setting.
                        menuItem.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
                        menuItem.setVisible(true);
                    }
                }
                for (OnActionExpandListener listener : listeners) {
                    if (listener != null) {
                        listener.onMenuItemActionCollapse(item);
                    }
                }
                // Returning true lets the action view collapse.
                return true;
            }
        };
    }

    public interface MenuExpandListener extends OnActionExpandListener { }
}
