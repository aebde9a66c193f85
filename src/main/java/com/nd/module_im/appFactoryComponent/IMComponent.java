/*
 * Plugs IM into the app factory's component system. onInit builds the IM server address and
 * initialises the IM core with it, and afterInit registers four group data providers with the data
 * center. getPage maps page names to fragment or activity classes. goPage opens the group list and
 * the group settings screens itself and leaves other pages to the base class. The login and logout
 * events start and stop the IM connection and the group sync, and loginEvent uses the connect
 * service of the IM core set up in onInit.
 */
package com.nd.module_im.appFactoryComponent;

import android.app.Activity;
import android.content.Context;

import com.nd.android.im.orgtree_ui.activity.OrgTreeActivity;
import com.nd.app.preschool.training.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.singleton.GroupSelectAction;
import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.module_im.group.handler.ISelGroupsHandler;
import com.nd.module_im.group.setting.activity.impl.GroupSettingBurnMsgActivity;
import com.nd.module_im.group.setting.activity.impl.GroupSettingDepartmentActivity;
import com.nd.module_im.group.setting.activity.impl.GroupSettingNormalActivity;
import com.nd.module_im.group.setting.activity.impl.GroupSettingRecommendActivity;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.fragment.RecentContactFragment;
import com.nd.module_im.search_v2.activity.ContactSearchActivity;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupInnerUtil;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.group.dataProvider.GroupConvInfoDataProvider;
import nd.sdp.android.im.sdk.group.dataProvider.GroupRoleDataProvider;
import nd.sdp.android.im.sdk.group.dataProvider.GroupSecretKeySignDataProvider;
import nd.sdp.android.im.sdk.group.dataProvider.GroupSessionDataProvider;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

/**
 * The IM component: serves the IM pages (the chat list, a conversation's chat), gives the IM core the IM server (the component's
 * IM_LBS_HOST and IM_LBS_HOST_PORT), opens a group's settings, serves the group data providers, and when a user logs in
 * starts the IM in the background service and syncs the user's groups; on logout it stops both and
 * forgets the conversations.
 */
public class IMComponent extends ComponentBase {
    private static final String PAGE_TYPE_KEY = "page_type_key";
    private static final String PAGE_TYPE_FRAGMENT = "fragment";
    private static final String PAGE_GROUP_DETAIL = "group_detail";
    private static final String PAGE_CHAT = "chat";
    private static final String PAGE_GROUP_LIST = "group_list";
    private static final String PAGE_ORG_TREE = "org_tree";
    private static final String PAGE_SEARCH = "RecentContactSearch";
    private static final String KEY_IM_HOST = "IM_LBS_HOST";
    private static final String KEY_IM_PORT = "IM_LBS_HOST_PORT";
    public static final String IM_HOST_PROPERTY = "app.im.host";

    public IMComponent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /** The IM server of the app's config for the IM core, or the one that the system property app.im.host (host:port) names. */
    @Override
    public void onInit() {
        // When the system property is set, it replaces the config. Otherwise host and port come
        // from the component's properties, so host H and port 8000 give "H:8000", and missing
        // properties give ":0".
        String server = System.getProperty(IM_HOST_PROPERTY, getProperty(KEY_IM_HOST, "") + ":" + getProperty(KEY_IM_PORT, "0"));
        // The last colon splits host from port, so "H:8000" gives host "H" and port 8000.
        int colon = server.lastIndexOf(':');
        int port;
        try {
            // trim() allows spaces around the port, and a non-numeric port such as "H:abc" falls
            // back to 0.
            port = Integer.parseInt(server.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            port = 0;
        }
        IMCore.instance.init(getContext(), new IMServerInfo(server.substring(0, colon), port));
    }

    /** Serves the group data (conversation, role, content session, file sign) to other components. */
    @Override
    public void afterInit() {
        // Each provider is added as a key-value provider, so other components can read group
        // conversation info, roles, sessions and file signs by key from the shared data center.
        IDataCenter dataCenter = AppFactory.instance().getIApfData().getDataCenter();
        dataCenter.addKvDataProvider(new GroupConvInfoDataProvider(getContext()));
        dataCenter.addKvDataProvider(new GroupRoleDataProvider(getContext()));
        dataCenter.addKvDataProvider(new GroupSessionDataProvider(getContext()));
        dataCenter.addKvDataProvider(new GroupSecretKeySignDataProvider());
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // A null page URI yields no page rather than a failure.
        if (pageUri == null) {
            return null;
        }
        if (CompPage_ChatList.PAGE_NAME.equals(pageUri.getPageName())) {
            // The main screen asks for a fragment or an activity through page_type_key.
            return new PageWrapper(PAGE_TYPE_FRAGMENT.equals(pageUri.getParam(PAGE_TYPE_KEY))
                    ? RecentContactFragment.class.getName() : ChatListActivity.class.getName());
        }
        // The chat, org tree and search pages each map to one activity, and any other name returns
        // null.
        if (PAGE_CHAT.equals(pageUri.getPageName())) {
            return new PageWrapper(ChatActivity.class.getName());
        }
        if (PAGE_ORG_TREE.equals(pageUri.getPageName())) {
            return new PageWrapper(OrgTreeActivity.class.getName());
        }
        if (PAGE_SEARCH.equals(pageUri.getPageName())) {
            return new PageWrapper(ContactSearchActivity.class.getName());
        }
        return null;
    }

    /**
     * group_list: the user's groups as kept locally (synced at login); a tap opens the group's
     * settings. group_detail (gid): the settings screen of the group's kind, a burn-message group's when burn
     * is "true" and the page allows burn-message groups.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The group list needs an Activity to start from; with any other context, the call falls
        // through to the base class.
        if (pageUri != null && PAGE_GROUP_LIST.equals(pageUri.getPageName()) && context instanceof Activity) {
            // The kept group list is dropped first, so the picker reads the groups afresh.
            GroupSelectAction.getInstance().reset();
            SelGroupsActivity.start((Activity) context, 0, context.getString(R.string.im_chat_group), null, 0, false,
                    null, false, new ISelGroupsHandler() {
                        @Override
                        public void handle(Activity activity, List<Group> groups) {
                            AppFactory.instance().goPage(activity, "cmp://" + IMComConfig.COMPONENT_ID + "/"
                                    + PAGE_GROUP_DETAIL + "?gid=" + groups.get(0).getGid());
                        }
                    }, null);
            return;
        }
        if (pageUri != null && PAGE_GROUP_DETAIL.equals(pageUri.getPageName())) {
            long gid;
            try {
                // A missing or non-numeric gid throws NumberFormatException here, so nothing
                // opens.
                gid = Long.parseLong(pageUri.getParam("gid"));
            } catch (NumberFormatException e) {
                return;
            }
            Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gid);
            // A group not found locally is treated as a normal group.
            GroupTag tag = group == null ? GroupTag.GROUP : GroupTag.getByValue(group.getTag());
            // burn=true wins over the group's tag, but only when the group_detail page config
            // enables burn-message groups; otherwise a department group, for example, opens the
            // department settings.
            if ("true".equals(pageUri.getParam("burn")) && isBurnGroupSupported()) {
                GroupSettingBurnMsgActivity.start(context, gid);
            } else if (tag == GroupTag.DEPARTMENT) {
                GroupSettingDepartmentActivity.start(context, gid);
            } else if (tag == GroupTag.RECOMMEND) {
                GroupSettingRecommendActivity.openGroupSetting(context, gid);
            } else {
                GroupSettingNormalActivity.openGroupSetting(context, gid);
            }
            return;
        }
        // Any page not handled above goes to the base component.
        super.goPage(context, pageUri);
    }

    private static boolean isBurnGroupSupported() {
        IConfigBean bean = AppFactory.instance().getConfigManager()
                .getPageConfigBean("cmp://" + IMComConfig.COMPONENT_ID + "/" + PAGE_GROUP_DETAIL);
        // With no config for the page, the option counts as off.
        return bean != null && bean.getPropertyBool("im_support_burn_message_group", false);
    }

    @Override
    public void loginEvent(MapScriptable param) {
        // The status is set to connecting before startIM, so observers see the pending state at
        // once.
        _IMManager.instance.setIMConnectStatus(IMConnectionStatus.CONNECTING);
        IMCore.instance.getConnectService().startIM();
        // Syncs the groups of GroupCore's current user.
        GroupInnerUtil.INSTANCE.update(getContext(), GroupCore.getCurrentUri());
    }

    @Override
    public void logOutEvent(MapScriptable param) {
        // Logout stops the connection, closes the group sync and then clears the IM manager, the
        // reverse of loginEvent.
        IMCore.instance.getConnectService().stopIM();
        GroupInnerUtil.INSTANCE.close();
        _IMManager.instance.clear();
    }
}
