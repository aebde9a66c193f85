/*
 * Adds a top-bar menu button that opens a drop-down of assist links for the current video and
 * opens the chosen link as a page. When playback starts, it reads a VideoInfo from the player's
 * arguments, decodes its assist parameters into menu items and hides the button when there are
 * none. A button tap builds the popup once, places it under the button, and an item click
 * dismisses the popup and navigates through EleAppFactory. The popup is handed the items list that
 * exists at its creation, and later play starts assign a new list to items.
 */
package com.nd.sdp.android.efv.plugin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.efv.model.AssistTypeItem;
import com.nd.sdp.android.efv.model.EfvMenuItem;
import com.nd.sdp.android.efv.model.VideoInfo;
import com.nd.sdp.android.efv.utils.CourseViewUtil;
import com.nd.sdp.android.efv.utils.DecodeUtil;
import com.nd.sdp.android.efv.view.EfvMenuAdapter;
import com.nd.sdp.android.efv.view.EfvReadMenuPW;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class VideoMenuTopPlugin extends VideoPlugin {

    /**
     * Null until the first play start with arguments or the first menu tap; after that it is never
     * null but may be empty.
     */
    private List<EfvMenuItem> items;
    private ImageView mIvMenu;
    /**
     * Created on the first menu tap that has a context, then reused for later taps.
     */
    private EfvReadMenuPW mELessonReadMenuPW;


    //课程资源
    private VideoInfo videoResource;

    public VideoMenuTopPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The view lookup and listener setup happen here, before any play start reads mIvMenu.
        initView();
        initListener();
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        // The VideoInfo is looked up under its class's simple name; with no arguments, the earlier
        // items and button state stay unchanged.
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null){
            videoResource = (VideoInfo) bundle.getSerializable(VideoInfo.class.getSimpleName());
            initMenuItems();
            // Nothing in this class makes the button visible again once it is hidden here.
            if (items.isEmpty()) {
                mIvMenu.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        mIvMenu = (ImageView) this.findViewById(R.id.efv_plug_menu);
    }

    private void initListener() {
        mIvMenu.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    private void showMenu() {
        // This covers a tap before any play start with arguments; videoResource is then still
        // null, so the list comes out empty and the button is hidden.
        if (items == null) {
            initMenuItems();
        }
        if (items.isEmpty()) {
            mIvMenu.setVisibility(View.GONE);
        } else {
            Context context = getContext();
            if (context != null && mELessonReadMenuPW == null) {
                mELessonReadMenuPW = new EfvReadMenuPW(context, items);
                mELessonReadMenuPW.setOnMenuItemClick(new EfvMenuAdapter.OnMenuItemClick() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void OnMenuItemClick(EfvMenuItem eLessonMenuItem) {
                        clickMenuItem(eLessonMenuItem);
                    }
                });
            }
            float titleBarOffX = context.getResources().getDimension(R.dimen.efv_plug_title_bar_offx);
            float titleBarOffY = context.getResources().getDimension(R.dimen.efv_plug_title_bar_offy);
            int offX = CourseViewUtil.dpToPx(context, titleBarOffX);
            int offY = CourseViewUtil.dpToPx(context, titleBarOffY);
            // The popup hangs below the button, shifted left by offX and down by offY.
            mELessonReadMenuPW.showAsDropDown(mIvMenu, -offX, offY);
        }
    }

    private void initMenuItems() {
        // Builds a new list on each call, so decoded entries replace earlier ones instead of
        // adding to them.
        items = new ArrayList<>();
        if (videoResource != null) {
            String assistParams = videoResource.getAssistParams();
            if (!TextUtils.isEmpty(assistParams)) {
                // An empty parameter string or a null decode result leaves the list empty.
                List<AssistTypeItem> typeItems = DecodeUtil.decodeAssistType(assistParams);
                if (typeItems != null) {
                    for (AssistTypeItem assistTypeItem : typeItems) {
                        // Each decoded entry becomes one menu item with its icon, name and url, in
                        // decoded order.
                        items.add(new EfvMenuItem(assistTypeItem.getIcon(),assistTypeItem.getName(),assistTypeItem.getUrl()));
                    }
                }
            }
        }
    }

    private void clickMenuItem(EfvMenuItem eLessonMenuItem) {
        // The popup is closed before navigating away.
        mELessonReadMenuPW.dismiss();
        goPage(eLessonMenuItem.getUrl());
    }

    private void goPage(String url) {
        Context context = getContext();
        // Without a context, the click does nothing.
        if (context != null) {
            EleAppFactory.getInstance().goPage(context, url);
        }
    }
}
