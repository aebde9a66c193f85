/*
 * Opens pages in the app's web view container. It appends the container's query parameters (title,
 * menu ids, button ids, left button text) to a page URL and hands the result to AppFactory.goPage.
 * Every startAfWebView overload fills in defaults and funnels into the nine-argument version,
 * which calls buildAfWebViewUrl. Optional macro replacement through UrlMacroparameterUtils runs
 * last, on the assembled string. The remaining methods register menu items or a JavaScript bridge
 * object by triggering named AppFactory events with a MapScriptable payload.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import utils.urlParam.UrlMacroparameterUtils;

/**
 * 打开AFWebView的公共方法
 *
 */
public class AfWebViewUtils {

	/**
	 * 刷新菜单ID
	 */
	public static final String SOCIAL_DEFAULT_REFRESH_MENU_ID = "SOCIAL_DEFAULT_REFRESH_MENU_ID";

	public AfWebViewUtils() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Defaults used by the shorter overloads are no forced-empty menu, no tabs, no tab text and no
	 * macro replacement, unless the overload takes that argument.
	 */
	public static void startAfWebView(Context ctx, String webViewUrl) {
		startAfWebView(ctx, webViewUrl, "",null,false,null);
	}

	public static void startAfWebView(Context ctx, String webViewUrl, String title) {
		startAfWebView(ctx, webViewUrl, title,null,false,null);
	}

	public static void startAfWebView(Context ctx, String webViewUrl, String[] menuIds) {
		startAfWebView(ctx, webViewUrl, "",menuIds,false,null);
	}

	public static void startAfWebView(Context ctx, String webViewUrl, String title, String[] menuIds) {
		startAfWebView(ctx, webViewUrl, title,menuIds,false,null);
	}

	public static void startAfWebView(Context ctx, String webViewUrl, String title, String[] menuIds, String[] tabIds) {
		startAfWebView(ctx, webViewUrl, title, menuIds, false, tabIds,null,false,null);
	}

	public static void startAfWebView(Context ctx, String webViewUrl, String title, boolean isForceNone,
			String[] tabIds, String tabText) {
		startAfWebView(ctx, webViewUrl, title, null, isForceNone, tabIds,tabText,false,null);
	}

	public static void startAfWebView(Context ctx, String webViewUrl, String title, String[] menuIds,
			boolean autoReplaceParam,
			UrlMacroparameterUtils.UrlParamValue value) {

		startAfWebView(ctx, webViewUrl, title, menuIds, false, null,null,autoReplaceParam,value);

	}


	/**
	 * Does nothing when ctx is null or the URL is null or empty; otherwise the built URL is opened
	 * through AppFactory.
	 */
	public static void startAfWebView(Context ctx, String webViewUrl, String title, String[] menuIds,
									  boolean isForceNone,
									  String[] tabIds,
									  String tabText,
									  boolean autoReplaceParam,
									  UrlMacroparameterUtils.UrlParamValue value) {

		if(ctx == null || TextUtils.isEmpty(webViewUrl)) {
			return;
		}

		String url = buildAfWebViewUrl(webViewUrl, title, menuIds, isForceNone, tabIds, tabText, autoReplaceParam, value);
		AppFactory.instance().goPage(ctx,url);
	}


	/**
	 * Builds the same URL without macro replacement.
	 */
	public static String buildAfWebViewUrl(String webViewUrl, String title, String[] menuIds, boolean isForceNone, String[] tabIds,String tabText) {
		return buildAfWebViewUrl(webViewUrl, title, menuIds, isForceNone, tabIds, tabText, false, null);
	}

	public static String buildAfWebViewUrl(String webViewUrl, String title, String[] menuIds,
										   boolean isForceNoneMenu, String[] tabIds, String tabText,
										   boolean autoReplaceParam, UrlMacroparameterUtils.UrlParamValue value) {
		StringBuilder builderUrl = new StringBuilder(webViewUrl);
		boolean hasTitlePara = false;
		// A '?' anywhere in the base URL means a query already exists, so every parameter added
		// below starts with '&'. Otherwise the first parameter added gets '?' and sets the flag.
		if (webViewUrl.indexOf("?") != -1) {
			hasTitlePara = true;
		}
		//title
		if (!TextUtils.isEmpty(title)) {
			if (hasTitlePara) {
				builderUrl.append("&");
			} else {
				builderUrl.append("?");
				hasTitlePara = true;
			}
			builderUrl.append("_maf_webview_title=").append(title);
		}

		//menu
		if(isForceNoneMenu){
			if(hasTitlePara) {
				builderUrl.append("&");
			} else {
				builderUrl.append("?");
				hasTitlePara = true;
			}
			builderUrl.append("_maf_menu_ids=none");
		} else {
			if (menuIds != null && menuIds.length > 0) {
				if(hasTitlePara) {
					builderUrl.append("&");
				} else {
					builderUrl.append("?");
					hasTitlePara = true;
				}
				builderUrl.append("_maf_menu_ids=").append(menuIds[0]);
				// Ids are comma-joined, so {"a","b","c"} gives _maf_menu_ids=a,b,c.
				for (int i = 1, l = menuIds.length; i < l; i++) {
					builderUrl.append(",").append(menuIds[i]);
				}
			}
		}

		// tab
		if (tabIds != null && tabIds.length > 0) {
			if(hasTitlePara) {
				builderUrl.append("&");
			} else {
				builderUrl.append("?");
				hasTitlePara = true;
			}
			// For example, base "p" with title "T" and tabIds {"t1","t2"} yields
			// p?_maf_webview_title=T&_maf_btn_ids=t1,t2.
			builderUrl.append("_maf_btn_ids=").append(tabIds[0]);
			for (int i = 1, l = tabIds.length; i < l; i++) {
				builderUrl.append(",").append(tabIds[i]);
			}

		}

		//tab左侧按钮名称
		if(!TextUtils.isEmpty(tabText)) {
			if(hasTitlePara) {
				builderUrl.append("&");
			} else {
				// The flag is not updated here because this is the last parameter appended.
				builderUrl.append("?");
			}
			builderUrl.append("_maf_left_button=").append(tabText);
		}

		String resultUrl = builderUrl.toString();
		// Macro replacement runs on the fully assembled URL, so it also sees the appended title,
		// ids and tab text.
		if(autoReplaceParam) {
			resultUrl = UrlMacroparameterUtils.replaceUrlParam(resultUrl, value);
		}
		return resultUrl;
	}


	public static void registRefreshMenu(Context ctx) {
		if(ctx == null)
			return;

		MapScriptable menus = new MapScriptable();
		// Registers a menu item under the fixed SOCIAL_DEFAULT_REFRESH_MENU_ID, labelled from the
		// common_refresh string, whose click fires the web container's reload event.
		menus.put("key_menu_id", SOCIAL_DEFAULT_REFRESH_MENU_ID);
		menus.put("key_menu_name",ctx.getString(R.string.common_refresh));
		menus.put("key_menu_click_event_name", "appfactory_webcom_reload_event_name");
		AppFactory.instance().triggerEvent(ctx, "event_register_appfactory_menu", menus);
	}
	public static void registCustomMenu(Context ctx, String id, String menuName, String eventName, int iconId) {
		if(ctx == null)
			return;
		MapScriptable menus = new MapScriptable();
		menus.put("key_menu_id", id);
		menus.put("key_menu_name", menuName);
		menus.put("key_menu_click_event_name", eventName);
		// Resources.getDrawable throws NotFoundException when iconId is not a valid drawable
		// resource.
		menus.put("key_menu_icon", ctx.getResources().getDrawable(iconId));
		AppFactory.instance().triggerEvent(ctx, "event_register_appfactory_menu", menus);
	}


	public static void injectToJS(Context ctx, String jsobjName, Object jsBridgeObj) {
		// Hands jsBridgeObj to the web container through an AppFactory event, registered under the
		// name jsobjName.
		MapScriptable param = new MapScriptable();
		param.put("key_js_object", jsBridgeObj);
		param.put("key_js_name", jsobjName);
		AppFactory.instance().triggerEvent(ctx, "event_register_appfactory_jsbridge", param);
	}
}
