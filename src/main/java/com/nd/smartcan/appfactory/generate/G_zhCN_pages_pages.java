/*
 * Builds, on each call, a configuration tree that maps 22 page keys to page descriptions made only
 * of LinkedHashMap, ArrayList and String values. createMap seeds a root map, inserts a fresh child
 * map under each page key and hands that child to one private fill method, which adds component,
 * page_name, properties and template entries to it. Every method uses its own java.util.Stack as a
 * cursor: the container being filled sits on top, a push descends into a new child after linking
 * it to its parent, and a pop returns to the parent, so pushes and pops must stay balanced.
 * Nothing is shared between calls, and every leaf is a String, including flags such as "true" and
 * numbers such as "0".
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Has no fields, so an instance only gives access to createMap, and every call builds a new,
 * independent tree.
 */
public class G_zhCN_pages_pages implements IJsonMapCreator{
    /**
     * Takes no arguments and builds nothing; all map construction happens in createMap.
     */
    public G_zhCN_pages_pages(){
        // Boolean.FALSE unboxes to false, so the print never executes; the class literal still
        // gives this constructor a compile-time reference to Hack.
        if( Boolean.FALSE ) { System.out.println(Hack.class); }
    }

    /**
     * Returns the root map with one entry per page key, in the order written below, because
     * LinkedHashMap keeps insertion order. The local stack starts with the root at the bottom.
     * Each block peeks the root, pushes a new child, links it under the key, passes it to a fill
     * method and pops it, leaving only the root again. The fill methods work on stacks of their
     * own, so nothing they push or pop can unbalance this one. No result is cached, and each call
     * allocates a new tree.
     */
    @Override
    public Map<String, Object> createMap() {
        // Stack is the synchronized Vector subclass; peek or pop on an empty stack throws
        // EmptyStackException, so the root has to stay at the bottom until the final peek.
        Stack<Object> runtimeStack = new Stack<>();
        // Capacity 22 equals the number of page keys put below: HashMap rounds 22 up to a 32-slot
        // table with a resize threshold of 24, so all 22 entries fit without rehashing. A 25th key
        // would trigger one resize and would not change any result.
        Map<String, Object> pageMap_0 = new LinkedHashMap<>(22);
        runtimeStack.push(pageMap_0);
        // pageMap_1 through pageMap_22 all refer to this same root object, because each block pops
        // its child before the next peek.
        Map<String, Object> pageMap_1 = (Map<String, Object>)runtimeStack.peek();
        // The capacity hint of 4 matches the four top-level keys each fill method writes:
        // component, page_name, properties and template.
        runtimeStack.push(new LinkedHashMap<>(4));
        // The child is linked before it is filled, so the root already holds the object the fill
        // method mutates, and no result has to be copied back.
        pageMap_1.put("tab", runtimeStack.peek());

        //执行填充tab的业务
        fillMainTab((Map<String, Object>)runtimeStack.peek());

        // This pop is what makes the next peek return the root. Without it the uc_component login
        // key would be put into the tab page's map instead of the root.
        runtimeStack.pop();

        Map<String, Object> pageMap_2 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // This exact string is also the value of agreement_success_page in the nduccomponent login
        // properties, so renaming the key here would leave that value pointing at no key in this
        // map.
        pageMap_2.put("cmp://com.nd.sdp.uc_component/login", runtimeStack.peek());

        //执行填充cmp://com.nd.sdp.uc_component/login的业务
        fillUcLogin((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_3 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The main_virtual page ends up with a single property, image, set to an empty string.
        pageMap_3.put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual", runtimeStack.peek());

        //执行填充cmp://com.nd.smartcan.appfactory.main_component/main_virtual的业务
        fillMainVirtual((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_4 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The next eight keys all use namespace com.nd.social with component name im; only their
        // page names and property sets differ.
        pageMap_4.put("cmp://com.nd.social.im/group_detail", runtimeStack.peek());

        //执行填充cmp://com.nd.social.im/group_detail的业务
        fillGroupDetail((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_5 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The org_tree page receives ten flag settings, each stored as the text "true" or "false".
        pageMap_5.put("cmp://com.nd.social.im/org_tree", runtimeStack.peek());

        //执行填充cmp://com.nd.social.im/org_tree的业务
        fillOrgTree((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_6 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // chat_list is the only page key here that also appears as a tab target in the tab
        // layout's items; the other four tab targets have no entry of their own in this map.
        pageMap_6.put("cmp://com.nd.social.im/chat_list", runtimeStack.peek());

        //执行填充cmp://com.nd.social.im/chat_list的业务
        fillChatList((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_7 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // new_msg_notify_setting carries two settings, vibrate and voice reminders, both stored as
        // the text "false".
        pageMap_7.put("cmp://com.nd.social.im/new_msg_notify_setting", runtimeStack.peek());

        //执行填充cmp://com.nd.social.im/new_msg_notify_setting的业务
        fillNewMsgNotifySetting((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_8 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The chat page is the one with the most nested containers, three lists of maps plus one
        // empty list.
        pageMap_8.put("cmp://com.nd.social.im/chat", runtimeStack.peek());

        //执行填充cmp://com.nd.social.im/chat的业务
        fillChat((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_9 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The contact page's only property is a three-entry navigation list.
        pageMap_9.put("cmp://com.nd.social.im/contact", runtimeStack.peek());

        //执行填充cmp://com.nd.social.im/contact的业务
        fillContact((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_10 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // Two friend_list keys exist under different components. Their property sets have the same
        // three keys and values, inserted in a different order.
        pageMap_10.put("cmp://com.nd.social.im/friend_list", runtimeStack.peek());

        //执行填充cmp://com.nd.social.im/friend_list的业务
        fillFriendList((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_11 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The group_list page gets a single property whose value is an empty list.
        pageMap_11.put("cmp://com.nd.social.im/group_list", runtimeStack.peek());

        //执行填充cmp://com.nd.social.im/group_list的业务
        fillGroupList((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_12 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The component name e-exam keeps its hyphen, and the template authority com.nd.hy.e-exam
        // is namespace plus '.' plus name.
        pageMap_12.put("cmp://com.nd.hy.e-exam/exam_preparation", runtimeStack.peek());

        //执行填充cmp://com.nd.hy.e-exam/exam_preparation的业务
        fillExamPreparation((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_13 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // From this key on, the fill methods link properties before component, so these child maps
        // iterate as properties, component, page_name, template rather than the earlier order.
        pageMap_13.put("cmp://com.nd.social.remindcomponent/reminder", runtimeStack.peek());

        //执行填充cmp://com.nd.social.remindcomponent/reminder的业务
        fillReminder((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_14 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The component namespace here is com.nd.sdp with name friend, so this friend_list is a
        // separate entry from the im one above.
        pageMap_14.put("cmp://com.nd.sdp.friend/friend_list", runtimeStack.peek());

        //执行填充cmp://com.nd.sdp.friend/friend_list的业务
        fillSdpFriendList((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_15 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The next three keys share namespace com.nd.sdp.component and component name
        // nduccomponent: forget_password, account_security and login.
        pageMap_15.put("cmp://com.nd.sdp.component.nduccomponent/forget_password", runtimeStack.peek());

        //执行填充cmp://com.nd.sdp.component.nduccomponent/forget_password的业务
        fillForgetPassword((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_16 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The account_security page receives three toggles, each the text "false".
        pageMap_16.put("cmp://com.nd.sdp.component.nduccomponent/account_security", runtimeStack.peek());

        //执行填充cmp://com.nd.sdp.component.nduccomponent/account_security的业务
        fillAccountSecurity((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_17 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The second login page. Its properties repeat several keys of the uc_component login
        // page, and its login_mode lists the same three modes in another order.
        pageMap_17.put("cmp://com.nd.sdp.component.nduccomponent/login", runtimeStack.peek());

        //执行填充cmp://com.nd.sdp.component.nduccomponent/login的业务
        fillNducLogin((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_18 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        pageMap_18.put("local://com.nd.sdp.component.h5-notice/index.html#!/feedBack", runtimeStack.peek());

        //执行填充local://com.nd.sdp.component.h5-notice/index.html#!/feedBack的业务
        fillFeedBack((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_19 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // postNotice follows the same layout as feedBack; only page_name and template change.
        pageMap_19.put("local://com.nd.sdp.component.h5-notice/index.html#!/postNotice", runtimeStack.peek());

        //执行填充local://com.nd.sdp.component.h5-notice/index.html#!/postNotice的业务
        fillPostNotice((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_20 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The receivedDetail page uses the same component and empty noticeid as the two pages
        // before it.
        pageMap_20.put("local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail", runtimeStack.peek());

        //执行填充local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail的业务
        fillReceivedDetail((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_21 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // sendedDetail is the last h5-notice page and has the same structure as the three before
        // it.
        pageMap_21.put("local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail", runtimeStack.peek());

        //执行填充local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail的业务
        fillSendedDetail((Map<String, Object>)runtimeStack.peek());

        runtimeStack.pop();

        Map<String, Object> pageMap_22 = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(4));
        // The voting key uses '#/' instead of '#!/'. The same string is written into template, and
        // its path part into page_name, so all three must be changed together.
        pageMap_22.put("local://com.nd.social.voting/index.html#/votingDetail", runtimeStack.peek());

        //执行填充local://com.nd.social.voting/index.html#/votingDetail的业务
        fillVotingDetail((Map<String, Object>)runtimeStack.peek());

        // After the last pop the stack again holds only the root, so the peek below returns it.
        runtimeStack.pop();
        // This is the same object as pageMap_0. The caller gets the live root, and changes made to
        // it cannot reach another call's tree because each call allocates everything anew.
        Map<String, Object> result = (Map<String, Object>)runtimeStack.peek();
        return result;
    }

    //执行填充tab的业务
    private void fillMainTab(final Map<String, Object> pageMap_1){

        // A raw Stack, so every peek yields Object and each use needs an unchecked cast. The
        // argument is pushed first as the bottom element and is the only element left when the
        // method ends.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_1);
        // page keeps a direct handle to the page map so component and properties can be linked to
        // it without peeking below the child on top.
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Capacity 2 matches name and namespace. Namespace plus '.' plus name gives
        // com.nd.smartcan.appfactory.main_component, the authority used in this page's template.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "main_component");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.smartcan.appfactory");

        // Returns the cursor to the page map; page_name is written there next, so this pop has to
        // come first.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "main");
        // This properties map ends up with two keys: the items list and page_display, the latter
        // added only after the list is closed.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("properties", runtimeStack.peek());

        Map<String, Object> propertyMap = (Map<String, Object>)runtimeStack.peek();
        // The five tab items are added below, and the ArrayList keeps them in that order.
        runtimeStack.push(new ArrayList<>(5));
        // The stack now holds page, properties and the items list, three deep.
        propertyMap.put("items", runtimeStack.peek());

        List<Object> itemList = (List<Object>)runtimeStack.peek();
        // Each item map takes eight keys: _not_switch_tab, _stick, image, image_selected, page,
        // param, text and hidden, so 8 is its capacity hint.
        runtimeStack.push(new LinkedHashMap<>(8));
        itemList.add(runtimeStack.peek());

        // Stack depth is four: page, properties, items, item. item keeps a handle so param can be
        // linked while param is on top.
        Map<String, Object> item = (Map<String, Object>)runtimeStack.peek();
        ((Map<String, Object>)runtimeStack.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>)runtimeStack.peek()).put("_stick", "");
        ((Map<String, Object>)runtimeStack.peek()).put("image", "main_pageid_tab_4e64086f_0_image.png");
        ((Map<String, Object>)runtimeStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_0_image_selected.png");
        ((Map<String, Object>)runtimeStack.peek()).put("page", "react://com.nd.sdp.component.rnnews/newsHomePage");
        // param is an empty map for every item. It is still pushed and then popped, so text and
        // hidden land on the item afterwards and not on param.
        runtimeStack.push(new LinkedHashMap<>(0));
        item.put("param", runtimeStack.peek());

        Map<String, Object> param = (Map<String, Object>)runtimeStack.peek();
        // Back to depth four with the item on top, ready for text and hidden.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("text", "资讯");
        ((Map<String, Object>)runtimeStack.peek()).put("hidden", "");
        // Pops the first item, leaving the items list on top for the next add.
        runtimeStack.pop();

        // Re-reading the list from the stack keeps each item block the same; the variable already
        // held this list.
        itemList = (List<Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(8));
        itemList.add(runtimeStack.peek());

        item = (Map<String, Object>)runtimeStack.peek();
        ((Map<String, Object>)runtimeStack.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>)runtimeStack.peek()).put("_stick", "");
        ((Map<String, Object>)runtimeStack.peek()).put("image", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image.png");
        ((Map<String, Object>)runtimeStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image_selected.png");
        ((Map<String, Object>)runtimeStack.peek()).put("page", "cmp://com.nd.hy.elearning/forcestudy");
        runtimeStack.push(new LinkedHashMap<>(0));
        item.put("param", runtimeStack.peek());

        // param is reassigned to the new empty map just pushed; the pop after it again returns to
        // the item.
        param = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("text", "培训");
        ((Map<String, Object>)runtimeStack.peek()).put("hidden", "");
        // Second item closed; the list is back on top with two entries.
        runtimeStack.pop();

        itemList = (List<Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(8));
        itemList.add(runtimeStack.peek());

        // Third item. Its page value is also a page key configured by fillChatList in createMap.
        item = (Map<String, Object>)runtimeStack.peek();
        ((Map<String, Object>)runtimeStack.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>)runtimeStack.peek()).put("_stick", "");
        ((Map<String, Object>)runtimeStack.peek()).put("image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");
        ((Map<String, Object>)runtimeStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");
        ((Map<String, Object>)runtimeStack.peek()).put("page", "cmp://com.nd.social.im/chat_list");
        runtimeStack.push(new LinkedHashMap<>(0));
        item.put("param", runtimeStack.peek());

        param = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("text", "交流");
        ((Map<String, Object>)runtimeStack.peek()).put("hidden", "");
        // After this pop the list holds three items.
        runtimeStack.pop();

        itemList = (List<Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(8));
        itemList.add(runtimeStack.peek());

        item = (Map<String, Object>)runtimeStack.peek();
        ((Map<String, Object>)runtimeStack.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>)runtimeStack.peek()).put("_stick", "");
        ((Map<String, Object>)runtimeStack.peek()).put("image", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");
        ((Map<String, Object>)runtimeStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");
        ((Map<String, Object>)runtimeStack.peek()).put("page", "cmp://com.nd.social.weibo/weiboSquareList");
        runtimeStack.push(new LinkedHashMap<>(0));
        item.put("param", runtimeStack.peek());

        param = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("text", "分享");
        ((Map<String, Object>)runtimeStack.peek()).put("hidden", "");
        // The list now holds four items.
        runtimeStack.pop();

        itemList = (List<Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(8));
        itemList.add(runtimeStack.peek());

        // Fifth and last item, again with an empty param map.
        item = (Map<String, Object>)runtimeStack.peek();
        ((Map<String, Object>)runtimeStack.peek()).put("_not_switch_tab", "");
        ((Map<String, Object>)runtimeStack.peek()).put("_stick", "");
        ((Map<String, Object>)runtimeStack.peek()).put("image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");
        ((Map<String, Object>)runtimeStack.peek()).put("image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");
        ((Map<String, Object>)runtimeStack.peek()).put("page", "cmp://com.nd.pbl.pblcomponent/me");
        runtimeStack.push(new LinkedHashMap<>(0));
        item.put("param", runtimeStack.peek());

        param = (Map<String, Object>)runtimeStack.peek();
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("text", "我的");
        ((Map<String, Object>)runtimeStack.peek()).put("hidden", "");
        // After the fifth item pops, the list is on top with its five entries.
        runtimeStack.pop();

        // items names the finished list, which is already linked under properties.
        List<Object> items = (List<Object>)runtimeStack.peek();
        // Pops the list, so properties is on top and page_display is stored beside items rather
        // than inside it.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_display", "Tab布局");
        // Pops properties, leaving only the page map for template. This template differs from the
        // root key tab: it is the component address with path main, matching page_name, followed
        // by ?pageid=tab.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");

    }

    //执行填充cmp://com.nd.sdp.uc_component/login的业务
    private void fillUcLogin(final Map<String, Object> pageMap_2){

        // Same cursor pattern as the tab page, with the page map as the bottom element.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_2);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Name uc_component and namespace com.nd.sdp join to com.nd.sdp.uc_component, the
        // authority of this page's template.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "uc_component");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.sdp");

        // Returns to the page map so page_name goes there and not into component.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "login");
        // Capacity 50 equals the number of settings put below. All are flat Strings with no nested
        // containers, so the stack never exceeds depth two here. email_host_list and
        // email_suffix_list each pack 24 comma-separated entries into one String, and login_mode
        // joins three modes with '||'. The map stores them exactly as written and splits nothing.
        runtimeStack.push(new LinkedHashMap<>(50));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("account_hint", "请输入帐号");
        ((Map<String, Object>)runtimeStack.peek()).put("auto_login", "");
        ((Map<String, Object>)runtimeStack.peek()).put("bind_mobile_prompt", "");
        ((Map<String, Object>)runtimeStack.peek()).put("bind_mobile_prompt_interval", "");
        ((Map<String, Object>)runtimeStack.peek()).put("customer_service_phone", "");
        ((Map<String, Object>)runtimeStack.peek()).put("email_host_list", "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
        ((Map<String, Object>)runtimeStack.peek()).put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
        ((Map<String, Object>)runtimeStack.peek()).put("login_success_page", "");
        ((Map<String, Object>)runtimeStack.peek()).put("login_uri", "");
        ((Map<String, Object>)runtimeStack.peek()).put("logo", "login_72efe7aa_logo.png");
        ((Map<String, Object>)runtimeStack.peek()).put("on_account_register_button_click", "");
        ((Map<String, Object>)runtimeStack.peek()).put("on_reset_password_button_click", "");
        ((Map<String, Object>)runtimeStack.peek()).put("open_change_user", "");
        ((Map<String, Object>)runtimeStack.peek()).put("open_forget_password", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("open_guide_login", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("open_need_complete_userinfo", "");
        ((Map<String, Object>)runtimeStack.peek()).put("open_register_account", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("open_register_account_by_email", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("open_sms_login", "");
        ((Map<String, Object>)runtimeStack.peek()).put("open_third_bind", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("open_third_login", "");
        ((Map<String, Object>)runtimeStack.peek()).put("open_third_login_text", "");
        ((Map<String, Object>)runtimeStack.peek()).put("password", "");
        ((Map<String, Object>)runtimeStack.peek()).put("password_level", "0");
        ((Map<String, Object>)runtimeStack.peek()).put("psw_hint", "请输入密码");
        ((Map<String, Object>)runtimeStack.peek()).put("redirect_to_third_login", "");
        ((Map<String, Object>)runtimeStack.peek()).put("register_success_page", "");
        ((Map<String, Object>)runtimeStack.peek()).put("show_password_switch", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("show_wechat_jayme_migration", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("take_over_app_key_android", "");
        ((Map<String, Object>)runtimeStack.peek()).put("take_over_app_key_ios", "");
        ((Map<String, Object>)runtimeStack.peek()).put("take_over_app_secret_android", "");
        ((Map<String, Object>)runtimeStack.peek()).put("take_over_app_secret_ios", "");
        ((Map<String, Object>)runtimeStack.peek()).put("take_over_login_url_android", "");
        ((Map<String, Object>)runtimeStack.peek()).put("take_over_login_url_ios", "");
        ((Map<String, Object>)runtimeStack.peek()).put("third_login_bind_mobile", "");
        ((Map<String, Object>)runtimeStack.peek()).put("third_login_bind_mobile_can_ignore", "");
        ((Map<String, Object>)runtimeStack.peek()).put("uc_is_landscape", "");
        ((Map<String, Object>)runtimeStack.peek()).put("uc_login_scene", "0");
        ((Map<String, Object>)runtimeStack.peek()).put("user_name", "");
        ((Map<String, Object>)runtimeStack.peek()).put("bind_person_account_mode", "mobile");
        ((Map<String, Object>)runtimeStack.peek()).put("agreement_success_page", "");
        ((Map<String, Object>)runtimeStack.peek()).put("open_internationalization", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("only_apply_for_default_org", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("open_user_filter", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("business_type", "0");
        ((Map<String, Object>)runtimeStack.peek()).put("person_account_bind", "mobile");
        ((Map<String, Object>)runtimeStack.peek()).put("login_mode", "sms_login||mobile_or_email_login||org_login");
        ((Map<String, Object>)runtimeStack.peek()).put("third_automatically_generate_person_account", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("org_bind_person_account", "false");
        // Pops properties; template then goes on the page map and equals the root key this map was
        // stored under.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.sdp.uc_component/login");

    }

    //执行填充cmp://com.nd.smartcan.appfactory.main_component/main_virtual的业务
    private void fillMainVirtual(final Map<String, Object> pageMap_3){

        // Stack cursor for the main_virtual page, the same main_component component as the tab
        // page.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_3);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Same name and namespace as the tab page's component, so both templates share the
        // authority com.nd.smartcan.appfactory.main_component.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "main_component");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.smartcan.appfactory");

        // Back on the page map for page_name main_virtual.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "main_virtual");
        // Capacity 1 matches the single image setting.
        runtimeStack.push(new LinkedHashMap<>(1));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("image", "");
        // Pops properties so template lands on the page map.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.smartcan.appfactory.main_component/main_virtual");

    }

    //执行填充cmp://com.nd.social.im/group_detail的业务
    private void fillGroupDetail(final Map<String, Object> pageMap_4){

        // Stack cursor for group_detail, first of the im component pages.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_4);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Name im plus namespace com.nd.social gives com.nd.social.im, the authority of every im
        // template below.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "im");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");

        // Return to the page map before writing page_name.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "group_detail");
        // Eight settings. im_group_invitation_template contains a {groupname} placeholder that
        // nothing in this code fills in.
        runtimeStack.push(new LinkedHashMap<>(8));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_course_group_enabled", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("im_entry_group_pay_enable", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("im_group_invitation_template", "亲爱的同学:群{groupname},诚挚邀请您的加入");
        ((Map<String, Object>)runtimeStack.peek()).put("im_group_join_type", "");
        ((Map<String, Object>)runtimeStack.peek()).put("im_group_member_list_cell_click_enable", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_group_space_url", "");
        ((Map<String, Object>)runtimeStack.peek()).put("im_support_burn_message_group", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("use_advanced_group_verification", "false");
        // Back to the page map for the template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.social.im/group_detail");

    }

    //执行填充cmp://com.nd.social.im/org_tree的业务
    private void fillOrgTree(final Map<String, Object> pageMap_5){

        // Stack cursor for the org_tree page.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_5);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // im component, same pair as the other im pages.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "im");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");

        // page_name goes on the page map after this pop.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "org_tree");
        // Capacity 10 matches the ten org tree flags put below.
        runtimeStack.push(new LinkedHashMap<>(10));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_org_code_visable", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_org_increment_enable", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("im_org_node_show_count_config", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_org_user_cell_click_support_config", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("im_org_user_name_need_real_name", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_orgtree_visable", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_orgtree_vorg_merge", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("im_search_orgtree", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_show_org_root_users", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_support_vorg", "true");
        // Pops properties; the template matches the root key.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.social.im/org_tree");

    }

    //执行填充cmp://com.nd.social.im/chat_list的业务
    private void fillChatList(final Map<String, Object> pageMap_6){

        // Stack cursor for chat_list, which nests a list inside its properties.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_6);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // im component again.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "im");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");

        // Return to the page map for page_name.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "chat_list");
        // Eleven keys in total: five flags, the nav list, then five more settings.
        runtimeStack.push(new LinkedHashMap<>(11));
        page.put("properties", runtimeStack.peek());

        // propertyMap keeps the properties map while the nested list sits above it on the stack.
        Map<String, Object> propertyMap = (Map<String, Object>)runtimeStack.peek();
        ((Map<String, Object>)runtimeStack.peek()).put("im_aide_visable", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_auto_stick", "");
        ((Map<String, Object>)runtimeStack.peek()).put("im_chatlist_top_btn_visible", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("im_community_enabled", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_contact_click", "");
        // Linking the list at this point makes im_nav_menu_sort the sixth key of properties. It
        // gets four one-key maps: friend, group, aide, qrcode.
        runtimeStack.push(new ArrayList<>(4));
        // The stack is now page, properties, list.
        propertyMap.put("im_nav_menu_sort", runtimeStack.peek());

        List<Object> itemList = (List<Object>)runtimeStack.peek();
        // First nav entry, a one-key map with value friend.
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_nav_menu_item", "friend");
        // Pop back to the list for the next entry.
        runtimeStack.pop();

        // Second entry, group.
        itemList = (List<Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_nav_menu_item", "group");
        // Pop to the list again.
        runtimeStack.pop();

        // Third entry, aide.
        itemList = (List<Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_nav_menu_item", "aide");
        // Pop to the list.
        runtimeStack.pop();

        // Fourth entry, qrcode, which completes the list.
        itemList = (List<Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_nav_menu_item", "qrcode");
        // Last entry closed; the list is on top.
        runtimeStack.pop();

        // Names the finished list; the pop that follows returns to properties for the remaining
        // five settings.
        List<Object> im_nav_menu_sort = (List<Object>)runtimeStack.peek();
        // The properties map is on top again. im_psp_assistant contains an {appname} placeholder
        // that this code leaves as text.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("im_psp_assistant", "欢迎您使用{appname}");
        ((Map<String, Object>)runtimeStack.peek()).put("im_recent_all_readed_visible", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_recent_more_icon", "");
        ((Map<String, Object>)runtimeStack.peek()).put("im_recent_more_menu_visible", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_show_contact_tab", "true");
        // Pops properties, leaving the page map for template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.social.im/chat_list");

    }

    //执行填充cmp://com.nd.social.im/new_msg_notify_setting的业务
    private void fillNewMsgNotifySetting(final Map<String, Object> pageMap_7){

        // Stack cursor for new_msg_notify_setting.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_7);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // im component pair.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "im");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");

        // Back to the page map for page_name.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "new_msg_notify_setting");
        // Capacity 2 for the two reminder flags.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_message_vibrate_remind", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("im_message_voice_remind", "false");
        // Pop to the page map for the template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.social.im/new_msg_notify_setting");

    }

    //执行填充cmp://com.nd.social.im/chat的业务
    private void fillChat(final Map<String, Object> pageMap_8){

        // Stack cursor for the chat page, which builds three lists of maps and one empty list.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_8);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // im component pair.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "im");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");

        // Return to the page map.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "chat");
        // Nine keys: five String settings and four lists, in the insertion order written here.
        runtimeStack.push(new LinkedHashMap<>(9));
        page.put("properties", runtimeStack.peek());

        // propertyMap is reassigned after each list closes so the next list links to properties.
        Map<String, Object> propertyMap = (Map<String, Object>)runtimeStack.peek();
        ((Map<String, Object>)runtimeStack.peek()).put("im_chat_input_spell_check_default", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_flash_chat_enable", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_receipt_chat_enable", "true");
        // im_reward_property is an empty list. It is pushed and popped at once but still exists as
        // a key with a list value.
        runtimeStack.push(new ArrayList<>(0));
        propertyMap.put("im_reward_property", runtimeStack.peek());

        // The name only reads the list on top before it is popped.
        List<Object> im_reward_property = (List<Object>)runtimeStack.peek();
        // Back to properties.
        runtimeStack.pop();

        // Re-reads properties from the stack; it is the same object propertyMap already held.
        propertyMap = (Map<String, Object>)runtimeStack.peek();
        ((Map<String, Object>)runtimeStack.peek()).put("im_support_burn_message", "true");
        ((Map<String, Object>)runtimeStack.peek()).put("im_visible_add_or_remove_friend_btn", "true");
        // im_no_disturb_property holds one map whose only value is empty.
        runtimeStack.push(new ArrayList<>(1));
        propertyMap.put("im_no_disturb_property", runtimeStack.peek());

        // itemList is the list just linked, now on top.
        List<Object> itemList = (List<Object>)runtimeStack.peek();
        // Stack depth four: page, properties, list, map.
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_no_disturb_property_unable_item", "");
        // Pops the map; the list is on top.
        runtimeStack.pop();

        // Names the finished list before it is popped.
        List<Object> im_no_disturb_property = (List<Object>)runtimeStack.peek();
        // Pops the list, returning to properties.
        runtimeStack.pop();

        // properties again, for the next list.
        propertyMap = (Map<String, Object>)runtimeStack.peek();
        // im_top_property follows the same one-map, empty-value shape.
        runtimeStack.push(new ArrayList<>(1));
        propertyMap.put("im_top_property", runtimeStack.peek());

        // The new list is on top.
        itemList = (List<Object>)runtimeStack.peek();
        // Its single map takes one key, im_top_property_unable_item.
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_top_property_unable_item", "");
        // Map closed; the list is on top.
        runtimeStack.pop();

        // Names the list before closing it.
        List<Object> im_top_property = (List<Object>)runtimeStack.peek();
        // Pops the list; properties is on top.
        runtimeStack.pop();

        // properties again, for the last list.
        propertyMap = (Map<String, Object>)runtimeStack.peek();
        // im_unread_count_in_point_property holds one map with an empty value.
        runtimeStack.push(new ArrayList<>(1));
        propertyMap.put("im_unread_count_in_point_property", runtimeStack.peek());

        // The third nested list is on top.
        itemList = (List<Object>)runtimeStack.peek();
        // One map with one key.
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_unread_count_in_point_property_item", "");
        // Map closed.
        runtimeStack.pop();

        // Names the last list.
        List<Object> im_unread_count_in_point_property = (List<Object>)runtimeStack.peek();
        // Pops the list; properties is on top.
        runtimeStack.pop();

        // properties is read only to name it before it is popped.
        Map<String,Object> properties = (Map<String,Object>)runtimeStack.peek();
        // Pops properties, leaving just the page map for the template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.social.im/chat");

    }

    //执行填充cmp://com.nd.social.im/contact的业务
    private void fillContact(final Map<String, Object> pageMap_9){

        // Stack cursor for the contact page.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_9);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // im component pair.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "im");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");

        // Back to the page map for page_name.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "contact");
        // Capacity 1, since the only property is the im_address_nav_sort list.
        runtimeStack.push(new LinkedHashMap<>(1));
        page.put("properties", runtimeStack.peek());

        // Handle on properties so the list can be linked while it is on top.
        Map<String, Object> propertyMap = (Map<String, Object>)runtimeStack.peek();
        // Three nav entries: friend, group, org, each a one-key map under im_address_nav_item.
        runtimeStack.push(new ArrayList<>(3));
        propertyMap.put("im_address_nav_sort", runtimeStack.peek());

        // The list is on top, at depth three.
        List<Object> itemList = (List<Object>)runtimeStack.peek();
        // First entry, friend.
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_address_nav_item", "friend");
        // Pop to the list.
        runtimeStack.pop();

        // Second entry, group.
        itemList = (List<Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_address_nav_item", "group");
        // Pop to the list.
        runtimeStack.pop();

        // Third entry, org.
        itemList = (List<Object>)runtimeStack.peek();
        runtimeStack.push(new LinkedHashMap<>(1));
        itemList.add(runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_address_nav_item", "org");
        // Last entry closed; the list is on top.
        runtimeStack.pop();

        // Names the list before it is popped.
        List<Object> im_address_nav_sort = (List<Object>)runtimeStack.peek();
        // Back to properties.
        runtimeStack.pop();

        // properties is named before its pop.
        Map<String,Object> properties = (Map<String,Object>)runtimeStack.peek();
        // Page map on top for the template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.social.im/contact");

    }

    //执行填充cmp://com.nd.social.im/friend_list的业务
    private void fillFriendList(final Map<String, Object> pageMap_10){

        // Stack cursor for the im friend_list page.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_10);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // im component pair.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "im");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");

        // Return to the page map.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "friend_list");
        // Three settings with the same keys and values as the com.nd.sdp.friend friend_list page,
        // in a different order.
        runtimeStack.push(new LinkedHashMap<>(3));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_add_friend_page", "");
        ((Map<String, Object>)runtimeStack.peek()).put("im_close_friend", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("im_friend_display_follow", "true");
        // Pop to the page map for the template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.social.im/friend_list");

    }

    //执行填充cmp://com.nd.social.im/group_list的业务
    private void fillGroupList(final Map<String, Object> pageMap_11){

        // Stack cursor for group_list.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_11);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // im component pair.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "im");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");

        // Back to the page map.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "group_list");
        // Capacity 1 for the single menu key.
        runtimeStack.push(new LinkedHashMap<>(1));
        page.put("properties", runtimeStack.peek());

        // Handle on properties for linking the list.
        Map<String, Object> propertyMap = (Map<String, Object>)runtimeStack.peek();
        // menu is an empty list. It is still linked, so the key exists with an empty value.
        runtimeStack.push(new ArrayList<>(0));
        propertyMap.put("menu", runtimeStack.peek());

        // Names the list before it is popped.
        List<Object> menu = (List<Object>)runtimeStack.peek();
        // Pops the list; properties is on top.
        runtimeStack.pop();

        // Names properties before the final pop.
        Map<String,Object> properties = (Map<String,Object>)runtimeStack.peek();
        // Page map on top for the template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.social.im/group_list");

    }

    //执行填充cmp://com.nd.hy.e-exam/exam_preparation的业务
    private void fillExamPreparation(final Map<String, Object> pageMap_12){

        // Stack cursor for the exam_preparation page.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_12);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Name e-exam plus namespace com.nd.hy joins to com.nd.hy.e-exam.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("name", "e-exam");
        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.hy");

        // Return to the page map.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "exam_preparation");
        // Both settings are numbers written as strings, "2" and "10".
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("interval_subjects", "2");
        ((Map<String, Object>)runtimeStack.peek()).put("interval_time", "10");
        // Pop to the page map for the template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.hy.e-exam/exam_preparation");

    }

    //执行填充cmp://com.nd.social.remindcomponent/reminder的业务
    private void fillReminder(final Map<String, Object> pageMap_13){

        // Stack cursor for the reminder page, first of the pages that link properties before
        // component.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_13);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Properties are linked first here, so the page map iterates as properties, component,
        // page_name, template.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_group_notify_expire_time", "1");
        ((Map<String, Object>)runtimeStack.peek()).put("im_group_notice_notify_no_disturb", "true");
        // Pops properties to the page. component is then pushed as a sibling of properties, not as
        // a child of it.
        runtimeStack.pop();

        // Namespace is written before name in this map, the reverse of the earlier pages, and the
        // values still join to com.nd.social.remindcomponent.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "remindcomponent");

        // Only the page map remains, and it receives both page_name and template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "reminder");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.social.remindcomponent/reminder");

    }

    //执行填充cmp://com.nd.sdp.friend/friend_list的业务
    private void fillSdpFriendList(final Map<String, Object> pageMap_14){

        // Stack cursor for the com.nd.sdp.friend friend_list page.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_14);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Same three settings as the im friend_list, inserted in a different order.
        runtimeStack.push(new LinkedHashMap<>(3));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("im_close_friend", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("im_add_friend_page", "");
        ((Map<String, Object>)runtimeStack.peek()).put("im_friend_display_follow", "true");
        // Back to the page map.
        runtimeStack.pop();

        // Component namespace com.nd.sdp and name friend join to com.nd.sdp.friend.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.sdp");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "friend");

        // Page map on top for page_name and template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "friend_list");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.sdp.friend/friend_list");

    }

    //执行填充cmp://com.nd.sdp.component.nduccomponent/forget_password的业务
    private void fillForgetPassword(final Map<String, Object> pageMap_15){

        // Stack cursor for forget_password.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_15);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Two settings: an empty hotline and a password recovery mode string.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("hotline", "");
        ((Map<String, Object>)runtimeStack.peek()).put("find_org_account_password_mode", "org_user_code");
        // Pop to the page map.
        runtimeStack.pop();

        // nduccomponent component, with namespace com.nd.sdp.component.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "nduccomponent");

        // Page map on top for page_name and template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "forget_password");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.sdp.component.nduccomponent/forget_password");

    }

    //执行填充cmp://com.nd.sdp.component.nduccomponent/account_security的业务
    private void fillAccountSecurity(final Map<String, Object> pageMap_16){

        // Stack cursor for account_security.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_16);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Three toggles, all "false".
        runtimeStack.push(new LinkedHashMap<>(3));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("login_records", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("third_bind", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("login_devices", "false");
        // Back to the page map.
        runtimeStack.pop();

        // Same nduccomponent pair as forget_password.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "nduccomponent");

        // Page map receives page_name and template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "account_security");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.sdp.component.nduccomponent/account_security");

    }

    //执行填充cmp://com.nd.sdp.component.nduccomponent/login的业务
    private void fillNducLogin(final Map<String, Object> pageMap_17){

        // Stack cursor for the nduccomponent login page.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_17);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Eleven settings. agreement_success_page names the uc_component login key from createMap,
        // and login_mode lists the same three modes as that page in a different order.
        runtimeStack.push(new LinkedHashMap<>(11));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("person_account_bind", "mobile");
        ((Map<String, Object>)runtimeStack.peek()).put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
        ((Map<String, Object>)runtimeStack.peek()).put("agreement_success_page", "cmp://com.nd.sdp.uc_component/login");
        ((Map<String, Object>)runtimeStack.peek()).put("bind_org_account_mode", "org_user_code");
        ((Map<String, Object>)runtimeStack.peek()).put("only_org_code", "FJ_YGZ_TRAINING_CENTER");
        ((Map<String, Object>)runtimeStack.peek()).put("org_bind_person_account", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("login_mode", "org_login||mobile_or_email_login||sms_login");
        ((Map<String, Object>)runtimeStack.peek()).put("login_success_page", "");
        ((Map<String, Object>)runtimeStack.peek()).put("only_apply_for_default_org", "false");
        ((Map<String, Object>)runtimeStack.peek()).put("bind_person_account_mode", "mobile");
        ((Map<String, Object>)runtimeStack.peek()).put("third_automatically_generate_person_account", "false");
        // Back to the page map.
        runtimeStack.pop();

        // nduccomponent component pair.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "nduccomponent");

        // page_name login repeats the uc_component page's name; the two are told apart only by
        // their template and root key.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "login");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "cmp://com.nd.sdp.component.nduccomponent/login");

    }

    //执行填充local://com.nd.sdp.component.h5-notice/index.html#!/feedBack的业务
    private void fillFeedBack(final Map<String, Object> pageMap_18){

        // Stack cursor for the feedBack notice page.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_18);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // The single property noticeid is stored empty.
        runtimeStack.push(new LinkedHashMap<>(1));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("noticeid", "");
        // Back to the page map.
        runtimeStack.pop();

        // Name h5-notice plus namespace com.nd.sdp.component gives the template authority.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "h5-notice");

        // After this pop, page_name and template go on the page map; page_name keeps the whole
        // fragment path index.html#!/feedBack.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "index.html#!/feedBack");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");

    }

    //执行填充local://com.nd.sdp.component.h5-notice/index.html#!/postNotice的业务
    private void fillPostNotice(final Map<String, Object> pageMap_19){

        // Stack cursor for postNotice, with the same layout as feedBack.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_19);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // The single property noticeid is stored empty.
        runtimeStack.push(new LinkedHashMap<>(1));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("noticeid", "");
        // Back to the page map.
        runtimeStack.pop();

        // h5-notice component pair.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "h5-notice");

        // Page map receives page_name and template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "index.html#!/postNotice");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");

    }

    //执行填充local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail的业务
    private void fillReceivedDetail(final Map<String, Object> pageMap_20){

        // Stack cursor for receivedDetail.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_20);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // The single property noticeid is stored empty.
        runtimeStack.push(new LinkedHashMap<>(1));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("noticeid", "");
        // Back to the page map.
        runtimeStack.pop();

        // h5-notice component pair.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "h5-notice");

        // Page map receives page_name and template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "index.html#!/receivedDetail");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail");

    }

    //执行填充local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail的业务
    private void fillSendedDetail(final Map<String, Object> pageMap_21){

        // Stack cursor for sendedDetail.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_21);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // The single property noticeid is stored empty.
        runtimeStack.push(new LinkedHashMap<>(1));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("noticeid", "");
        // Back to the page map.
        runtimeStack.pop();

        // h5-notice component pair.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.sdp.component");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "h5-notice");

        // Page map receives page_name and template.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "index.html#!/sendedDetail");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail");

    }

    //执行填充local://com.nd.social.voting/index.html#/votingDetail的业务
    private void fillVotingDetail(final Map<String, Object> pageMap_22){

        // Stack cursor for the votingDetail page.
        final Stack runtimeStack = new Stack<>();
        runtimeStack.push(pageMap_22);
        Map<String, Object> page = (Map<String, Object>)runtimeStack.peek();
        // Two settings, activityId and isDirect, both empty strings.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("properties", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("activityId", "");
        ((Map<String, Object>)runtimeStack.peek()).put("isDirect", "");
        // Back to the page map.
        runtimeStack.pop();

        // Name voting plus namespace com.nd.social joins to com.nd.social.voting.
        runtimeStack.push(new LinkedHashMap<>(2));
        page.put("component", runtimeStack.peek());

        ((Map<String, Object>)runtimeStack.peek()).put("namespace", "com.nd.social");
        ((Map<String, Object>)runtimeStack.peek()).put("name", "voting");

        // Page map receives page_name and template; page_name uses the '#/' fragment form.
        runtimeStack.pop();

        ((Map<String, Object>)runtimeStack.peek()).put("page_name", "index.html#/votingDetail");
        ((Map<String, Object>)runtimeStack.peek()).put("template", "local://com.nd.social.voting/index.html#/votingDetail");

    }

}
