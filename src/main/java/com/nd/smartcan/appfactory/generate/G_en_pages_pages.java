/*
 * Builds a nested map tree that describes 22 app pages and returns it through the IJsonMapCreator
 * interface. createMap stores a fresh LinkedHashMap for each page in a root map, keyed by the
 * page's route. It then hands that map to one private fill method, which writes the page's
 * component, page_name, properties and template entries. Every method walks its part of the tree
 * with a local Stack: it pushes a container before writing into it and pops it when done, so a
 * peek after each pop yields the parent again. Nothing is shared between calls or between fill
 * methods, and every scalar value is a String, with booleans and numbers written as text.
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
 * Has no fields, so each createMap call returns a newly built tree, and a caller may change what
 * it gets back without changing later results.
 */
public class G_en_pages_pages implements IJsonMapCreator{

	 /**
	  * Takes no arguments and sets no state; the body holds only the guarded reference below.
	  */
	 public G_en_pages_pages()
	 {
		//never runs; only keeps a reference to Hack
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	 }

	/* (non-Javadoc)
	 * @see com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator#createMap()
	 */
	 @Override 
	 public Map<String, Object> createMap()
	 {
		// Holds only the root map at the bottom. Each page block below pushes one page map and
		// pops it again, so the depth goes 1, 2, 1 for each page and the root is back on top
		// before the next block starts.
		Stack<Object> stack = new Stack<Object>();
		// LinkedHashMap keeps insertion order, so the 22 page entries iterate in the order of the
		// blocks below. With the default load factor of 0.75, the hint 22 gives a 32-slot table
		// whose resize threshold is 24, so all 22 entries fit without the table growing.
		Map<String, Object> mapAll = new LinkedHashMap<String, Object>(22); 
		stack.push(mapAll);		

		//each page gets its own map, filled by the matching fill method
		//pages.tab
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(4);
		// Peeking instead of reusing mapAll keeps every block the same shape: whatever is on top
		// is the parent the page goes into, which here is always the root.
		Map<String, Object> mapPages0 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		// The page map is stored before it is filled. The root holds a reference to it, so the
		// entries the fill method writes afterwards appear in the returned tree.
		mapPages0.put("tab", mapLayer0);
		// The fill method receives the page map as an argument and builds with its own stack; it
		// never touches the stack in this method.
		fillTabPage(mapLayer0);
		// Without this pop, the next block's peek would return this page's map, and every later
		// page would end up nested inside the previous one instead of in the root.
		stack.pop();


		// Reassigning the variable drops only this local name; the earlier page map stays
		// reachable through the root.
		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages1 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		// Each key must be unique within the root. A put with a repeated key would replace the
		// earlier page map while keeping the earlier position, so one page would disappear from
		// the result.
		mapPages1.put("cmp://com.nd.sdp.uc_component/login", mapLayer0);
		fillLoginPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages2 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		// Like every route key except "tab", this string is the same one its fill method later
		// writes as the page's template.
		mapPages2.put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual", mapLayer0);
		fillMainVirtualPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages3 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages3.put("cmp://com.nd.social.im/group_detail", mapLayer0);
		fillGroupDetailPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages4 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages4.put("cmp://com.nd.social.im/org_tree", mapLayer0);
		fillOrgTreePage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages5 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages5.put("cmp://com.nd.social.im/chat_list", mapLayer0);
		fillChatListPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages6 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages6.put("cmp://com.nd.social.im/new_msg_notify_setting", mapLayer0);
		fillNewMsgNotifySettingPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages7 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages7.put("cmp://com.nd.social.im/chat", mapLayer0);
		fillChatPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages8 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages8.put("cmp://com.nd.social.im/contact", mapLayer0);
		fillContactPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages9 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages9.put("cmp://com.nd.social.im/friend_list", mapLayer0);
		fillFriendListPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages10 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages10.put("cmp://com.nd.social.im/group_list", mapLayer0);
		fillGroupListPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages11 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages11.put("cmp://com.nd.hy.e-exam/exam_preparation", mapLayer0);
		fillExamPreparationPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages12 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages12.put("cmp://com.nd.social.remindcomponent/reminder", mapLayer0);
		fillReminderPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages13 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		// Shares page_name friend_list with the im page stored a few blocks earlier; the two are
		// told apart only by their route keys and their component entries.
		mapPages13.put("cmp://com.nd.sdp.friend/friend_list", mapLayer0);
		fillSdpFriendListPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages14 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages14.put("cmp://com.nd.sdp.component.nduccomponent/forget_password", mapLayer0);
		fillForgetPasswordPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages15 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages15.put("cmp://com.nd.sdp.component.nduccomponent/account_security", mapLayer0);
		fillAccountSecurityPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages16 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		// Also has page_name login, like the page under the uc_component key.
		// agreement_success_page inside this page points back to that other login key.
		mapPages16.put("cmp://com.nd.sdp.component.nduccomponent/login", mapLayer0);
		fillNduLoginPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages17 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages17.put("local://com.nd.sdp.component.h5-notice/index.html#!/feedBack", mapLayer0);
		fillFeedBackPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages18 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages18.put("local://com.nd.sdp.component.h5-notice/index.html#!/postNotice", mapLayer0);
		fillPostNoticePage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages19 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages19.put("local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail", mapLayer0);
		fillReceivedDetailPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages20 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		mapPages20.put("local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail", mapLayer0);
		fillSendedDetailPage(mapLayer0);
		stack.pop();


		mapLayer0 = new LinkedHashMap<String, Object>(4);
		Map<String, Object> mapPages21 = (Map<String, Object>)stack.peek();
		stack.push(mapLayer0);
		// Uses '#/' where the four keys before it use '#!/'; fillVotingDetailPage writes the same
		// form into template and page_name.
		mapPages21.put("local://com.nd.social.voting/index.html#/votingDetail", mapLayer0);
		fillVotingDetailPage(mapLayer0);
		stack.pop();

		// All 22 pushes have been popped, so the top is the root created at the start; peek
		// returns that same map, and callers receive it.
		Map<String, Object> mapPages22 = (Map<String, Object>)stack.peek();
		return mapPages22;

	 }

	 /**
	  * Fills the tab page: component and page_name at top level, a properties map holding a
	  * five-entry items list and a page_display label, and a template. mapAll and mapLayer1 are
	  * reused for deeper maps, so each re-peek after a pop decides where the next puts land.
	  */
	 private void fillTabPage(Map<String, Object> mapPages0)
	 {
	
		// The stack is local to this call and its bottom element is the page map, so after the
		// last pop a peek returns the page map again. Every fill method below starts the same way.
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		// Two entries, name then namespace; their insertion order is kept in the output.
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "main_component");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.smartcan.appfactory");
		

		// Popping returns the page map to the top, so page_name and properties go beside
		// component, not inside it.
		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "main");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		// Sized for its two entries, items and page_display.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.items
		//new list
		 List<Object> listLayer2 = new ArrayList<Object>(5);
		
		// Five items follow and are appended in order, so index 0 is the first item block below
		// and index 4 the last.
		mapLayer1.put("items", listLayer2);
		stack.push(listLayer2);
		// The peek returns the list just pushed, so listLayer2 still names the same list; the same
		// re-read follows each item pop.
		listLayer2 = (List<Object>)stack.peek();


	//page.properties.items_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(8);
				
		// The item map joins the list before it is filled, so later puts through mapAll show up in
		// the list entry.
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		
	//page.properties.items.>0<._not_switch_tab
		

		mapAll = (Map<String, Object>)stack.peek();
		// From here on, mapAll names the current item map instead of the page map, and it keeps
		// naming item maps until it is reset from the stack after properties is popped. Each item
		// gets eight keys, three of them empty strings.
		mapAll.put("_not_switch_tab", "");
	//page.properties.items.>0<._stick
		
		mapAll.put("_stick", "");
	//page.properties.items.>0<.image
		
		mapAll.put("image", "main_pageid_tab_4e64086f_0_image.png");
	//page.properties.items.>0<.image_selected
		
		mapAll.put("image_selected", "main_pageid_tab_4e64086f_0_image_selected.png");
	//page.properties.items.>0<.page
		
		mapAll.put("page", "react://com.nd.sdp.component.rnnews/newsHomePage");
	//page.properties.items.>0<.param
		//new map
		mapLayer0 = new LinkedHashMap<String, Object>(0);		
		// param is an empty map with capacity 0. Nothing is ever put in it, but the key is still
		// present on every item.
		mapAll.put("param", mapLayer0);
		stack.push(mapLayer0);


        mapAll = (Map<String, Object>)stack.peek();
		stack.pop(); //get out page.properties.items.>0<.param

		// This re-read is required. The peek just before the pop left mapAll naming param, and
		// without it, text and hidden would be written into the param map instead of the item.
		mapAll = (Map<String, Object>)stack.peek();
		
	//page.properties.items.>0<.text
		
		mapAll.put("text", "资讯");
	//page.properties.items.>0<.hidden
		
		mapAll.put("hidden", "");
		// Closes item 0. The list is on top again, and peeking it keeps listLayer2 pointing at the
		// same list for the next append.
		stack.pop(); //get out page.properties.items_item
        listLayer2 = (List<Object>)stack.peek();		
	//page.properties.items_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(8);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		
	//page.properties.items.>1<._not_switch_tab
		

		mapAll = (Map<String, Object>)stack.peek();
		// Same eight keys as item 0, in the same order; only image, image_selected, page and text
		// change between items.
		mapAll.put("_not_switch_tab", "");
	//page.properties.items.>1<._stick
		
		mapAll.put("_stick", "");
	//page.properties.items.>1<.image
		
		mapAll.put("image", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image.png");
	//page.properties.items.>1<.image_selected
		
		mapAll.put("image_selected", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image_selected.png");
	//page.properties.items.>1<.page
		
		mapAll.put("page", "cmp://com.nd.hy.elearning/forcestudy");
	//page.properties.items.>1<.param
		//new map
		mapLayer0 = new LinkedHashMap<String, Object>(0);		
		mapAll.put("param", mapLayer0);
		stack.push(mapLayer0);


        mapAll = (Map<String, Object>)stack.peek();
		stack.pop(); //get out page.properties.items.>1<.param

		mapAll = (Map<String, Object>)stack.peek();
		
	//page.properties.items.>1<.text
		
		mapAll.put("text", "培训");
	//page.properties.items.>1<.hidden
		
		mapAll.put("hidden", "");
		stack.pop(); //get out page.properties.items_item
        listLayer2 = (List<Object>)stack.peek();		
	//page.properties.items_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(8);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		
	//page.properties.items.>2<._not_switch_tab
		

		mapAll = (Map<String, Object>)stack.peek();
		// The page value this item gets below is the same string as one of createMap's root keys;
		// the page values of the other four items match none of them.
		mapAll.put("_not_switch_tab", "");
	//page.properties.items.>2<._stick
		
		mapAll.put("_stick", "");
	//page.properties.items.>2<.image
		
		mapAll.put("image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");
	//page.properties.items.>2<.image_selected
		
		mapAll.put("image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");
	//page.properties.items.>2<.page
		
		mapAll.put("page", "cmp://com.nd.social.im/chat_list");
	//page.properties.items.>2<.param
		//new map
		mapLayer0 = new LinkedHashMap<String, Object>(0);		
		mapAll.put("param", mapLayer0);
		stack.push(mapLayer0);


        mapAll = (Map<String, Object>)stack.peek();
		stack.pop(); //get out page.properties.items.>2<.param

		mapAll = (Map<String, Object>)stack.peek();
		
	//page.properties.items.>2<.text
		
		mapAll.put("text", "交流");
	//page.properties.items.>2<.hidden
		
		mapAll.put("hidden", "");
		stack.pop(); //get out page.properties.items_item
        listLayer2 = (List<Object>)stack.peek();		
	//page.properties.items_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(8);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		
	//page.properties.items.>3<._not_switch_tab
		

		mapAll = (Map<String, Object>)stack.peek();
		mapAll.put("_not_switch_tab", "");
	//page.properties.items.>3<._stick
		
		mapAll.put("_stick", "");
	//page.properties.items.>3<.image
		
		mapAll.put("image", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");
	//page.properties.items.>3<.image_selected
		
		mapAll.put("image_selected", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");
	//page.properties.items.>3<.page
		
		mapAll.put("page", "cmp://com.nd.social.weibo/weiboSquareList");
	//page.properties.items.>3<.param
		//new map
		mapLayer0 = new LinkedHashMap<String, Object>(0);		
		mapAll.put("param", mapLayer0);
		stack.push(mapLayer0);


        mapAll = (Map<String, Object>)stack.peek();
		stack.pop(); //get out page.properties.items.>3<.param

		mapAll = (Map<String, Object>)stack.peek();
		
	//page.properties.items.>3<.text
		
		mapAll.put("text", "微博");
	//page.properties.items.>3<.hidden
		
		mapAll.put("hidden", "");
		stack.pop(); //get out page.properties.items_item
        listLayer2 = (List<Object>)stack.peek();		
	//page.properties.items_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(8);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		
	//page.properties.items.>4<._not_switch_tab
		

		mapAll = (Map<String, Object>)stack.peek();
		mapAll.put("_not_switch_tab", "");
	//page.properties.items.>4<._stick
		
		mapAll.put("_stick", "");
	//page.properties.items.>4<.image
		
		mapAll.put("image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");
	//page.properties.items.>4<.image_selected
		
		mapAll.put("image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");
	//page.properties.items.>4<.page
		
		mapAll.put("page", "cmp://com.nd.pbl.pblcomponent/me");
	//page.properties.items.>4<.param
		//new map
		mapLayer0 = new LinkedHashMap<String, Object>(0);		
		mapAll.put("param", mapLayer0);
		stack.push(mapLayer0);


        mapAll = (Map<String, Object>)stack.peek();
		stack.pop(); //get out page.properties.items.>4<.param

		mapAll = (Map<String, Object>)stack.peek();
		
	//page.properties.items.>4<.text
		
		mapAll.put("text", "我的");
	//page.properties.items.>4<.hidden
		
		mapAll.put("hidden", "");
		// Closes item 4 without re-reading the list, since no item follows.
		stack.pop(); //get out page.properties.items_item
				
		
		// Popping the list leaves the properties map on top.
		stack.pop(); //get out page.properties.items
        // This re-read is required: mapLayer1 was reused for the items and still names item 4, so
        // without it page_display would be written into the last item.
        mapLayer1 = (Map<String, Object>)stack.peek();		

	//page.properties.page_display
		
		mapLayer1.put("page_display", "Tab布局");
		

		// Leaves only the page map on the stack.
		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
	 }


	  
	 /**
	  * Fills the login page stored under the uc_component key. The page is flat: a two-entry
	  * component, page_name, a properties map of 50 string entries and template. Properties holds
	  * no lists or nested maps, so mapLayer1 names the properties map the whole time it is being
	  * filled.
	  */
	 private void fillLoginPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "uc_component");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.sdp");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "login");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(50);
		
		// The hint of 50 equals the number of puts that follow.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		// Every value below is a String: switches as "true" or "false", numeric settings such as
		// password_level and uc_login_scene as "0", and "" where no value is set. email_host_list
		// and email_suffix_list are each a single comma-separated string, and logo is an image
		// file name.
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.account_hint
		
		mapLayer1.put("account_hint", "");
		

	//page.properties.auto_login
		
		mapLayer1.put("auto_login", "");
		

	//page.properties.bind_mobile_prompt
		
		mapLayer1.put("bind_mobile_prompt", "");
		

	//page.properties.bind_mobile_prompt_interval
		
		mapLayer1.put("bind_mobile_prompt_interval", "");
		

	//page.properties.customer_service_phone
		
		mapLayer1.put("customer_service_phone", "");
		

	//page.properties.email_host_list
		
		mapLayer1.put("email_host_list", "http://mail.qq.com/,http://mail.163.com/,http://mail.126.com/,http://mail.sina.com.cn/,http://mail.10086.cn/,http://mail.sohu.com/,http://mail.263.net/,http://vip.sina.com.cn/,http://vipmail.163.com/,http://mail.21cn.com/,http://mail.tom.com,http://mail.foxmail.com,http://mail.189.cn,http://mail.yeah.net/,https://www.outlook.com/,http://mail.yahoo.com,https://www.live.com/,https://mail.google.com,https://www.gmx.com,https://mail.aol.com,https://www.zoho.com/mail/,http://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
		

	//page.properties.email_suffix_list
		
		mapLayer1.put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
		

	//page.properties.login_success_page
		
		mapLayer1.put("login_success_page", "");
		

	//page.properties.login_uri
		
		mapLayer1.put("login_uri", "");
		

	//page.properties.logo
		
		mapLayer1.put("logo", "login_72efe7aa_logo.png");
		

	//page.properties.on_account_register_button_click
		
		mapLayer1.put("on_account_register_button_click", "");
		

	//page.properties.on_reset_password_button_click
		
		mapLayer1.put("on_reset_password_button_click", "");
		

	//page.properties.open_change_user
		
		mapLayer1.put("open_change_user", "");
		

	//page.properties.open_forget_password
		
		mapLayer1.put("open_forget_password", "true");
		

	//page.properties.open_guide_login
		
		mapLayer1.put("open_guide_login", "false");
		

	//page.properties.open_need_complete_userinfo
		
		mapLayer1.put("open_need_complete_userinfo", "");
		

	//page.properties.open_register_account
		
		mapLayer1.put("open_register_account", "true");
		

	//page.properties.open_register_account_by_email
		
		mapLayer1.put("open_register_account_by_email", "false");
		

	//page.properties.open_sms_login
		
		mapLayer1.put("open_sms_login", "");
		

	//page.properties.open_third_bind
		
		mapLayer1.put("open_third_bind", "false");
		

	//page.properties.open_third_login
		
		mapLayer1.put("open_third_login", "");
		

	//page.properties.open_third_login_text
		
		mapLayer1.put("open_third_login_text", "");
		

	//page.properties.password
		
		mapLayer1.put("password", "");
		

	//page.properties.password_level
		
		mapLayer1.put("password_level", "0");
		

	//page.properties.psw_hint
		
		mapLayer1.put("psw_hint", "");
		

	//page.properties.redirect_to_third_login
		
		mapLayer1.put("redirect_to_third_login", "");
		

	//page.properties.register_success_page
		
		mapLayer1.put("register_success_page", "");
		

	//page.properties.show_password_switch
		
		mapLayer1.put("show_password_switch", "false");
		

	//page.properties.show_wechat_jayme_migration
		
		mapLayer1.put("show_wechat_jayme_migration", "false");
		

	//page.properties.take_over_app_key_android
		
		mapLayer1.put("take_over_app_key_android", "");
		

	//page.properties.take_over_app_key_ios
		
		mapLayer1.put("take_over_app_key_ios", "");
		

	//page.properties.take_over_app_secret_android
		
		mapLayer1.put("take_over_app_secret_android", "");
		

	//page.properties.take_over_app_secret_ios
		
		mapLayer1.put("take_over_app_secret_ios", "");
		

	//page.properties.take_over_login_url_android
		
		mapLayer1.put("take_over_login_url_android", "");
		

	//page.properties.take_over_login_url_ios
		
		mapLayer1.put("take_over_login_url_ios", "");
		

	//page.properties.third_login_bind_mobile
		
		mapLayer1.put("third_login_bind_mobile", "");
		

	//page.properties.third_login_bind_mobile_can_ignore
		
		mapLayer1.put("third_login_bind_mobile_can_ignore", "");
		

	//page.properties.uc_is_landscape
		
		mapLayer1.put("uc_is_landscape", "");
		

	//page.properties.uc_login_scene
		
		mapLayer1.put("uc_login_scene", "0");
		

	//page.properties.user_name
		
		mapLayer1.put("user_name", "");
		

	//page.properties.bind_person_account_mode
		
		mapLayer1.put("bind_person_account_mode", "mobile");
		

	//page.properties.agreement_success_page
		
		mapLayer1.put("agreement_success_page", "");
		

	//page.properties.open_internationalization
		
		mapLayer1.put("open_internationalization", "true");
		

	//page.properties.only_apply_for_default_org
		
		mapLayer1.put("only_apply_for_default_org", "false");
		

	//page.properties.open_user_filter
		
		mapLayer1.put("open_user_filter", "false");
		

	//page.properties.business_type
		
		mapLayer1.put("business_type", "0");
		

	//page.properties.person_account_bind
		
		mapLayer1.put("person_account_bind", "mobile");

	
	//page.properties.login_mode
		
		mapLayer1.put("login_mode", "sms_login||mobile_or_email_login||org_login");

	
	//page.properties.third_automatically_generate_person_account
		
		mapLayer1.put("third_automatically_generate_person_account", "false");

	
	//page.properties.org_bind_person_account
		
		mapLayer1.put("org_bind_person_account", "false");			
		

		// login_mode, written just above, joins three mode names with "||"; fillNduLoginPage
		// writes the same three names in a different order. Popping properties returns the page
		// map, so template is stored at top level.
		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.sdp.uc_component/login");
	 }


	  
	 /**
	  * Fills the main_virtual page: the same component as the tab page, one property, image, set
	  * to "", and a template equal to its root key.
	  */
	 private void fillMainVirtualPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "main_component");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.smartcan.appfactory");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "main_virtual");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(1);
		
		// Sized for its single entry.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.image
		
		mapLayer1.put("image", "");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main_virtual");
	 }


	  
	 /**
	  * Fills the group_detail page: component im, eight properties that are mostly "true" or
	  * "false" switches, and its template.
	  */
	 private void fillGroupDetailPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "im");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "group_detail");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(8);
		
		// im_group_invitation_template, below, holds a {groupname} placeholder. The braces are
		// stored as they are, and nothing here substitutes them.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.im_course_group_enabled
		
		mapLayer1.put("im_course_group_enabled", "false");
		

	//page.properties.im_entry_group_pay_enable
		
		mapLayer1.put("im_entry_group_pay_enable", "false");
		

	//page.properties.im_group_invitation_template
		
		mapLayer1.put("im_group_invitation_template", "亲爱的同学:群{groupname},诚挚邀请您的加入");
		

	//page.properties.im_group_join_type
		
		mapLayer1.put("im_group_join_type", "");
		

	//page.properties.im_group_member_list_cell_click_enable
		
		mapLayer1.put("im_group_member_list_cell_click_enable", "true");
		

	//page.properties.im_group_space_url
		
		mapLayer1.put("im_group_space_url", "");
		

	//page.properties.im_support_burn_message_group
		
		mapLayer1.put("im_support_burn_message_group", "true");
		

	//page.properties.use_advanced_group_verification
		
		mapLayer1.put("use_advanced_group_verification", "false");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.social.im/group_detail");
	 }


	  
	 /**
	  * Fills the org_tree page with ten properties, each one a "true" or "false" string. Keys are
	  * stored exactly as spelled, so changing a key here changes the name a reader of the map has
	  * to look up.
	  */
	 private void fillOrgTreePage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "im");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "org_tree");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(10);
		
		// The capacity hint matches the ten puts below.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.im_org_code_visable
		
		mapLayer1.put("im_org_code_visable", "true");
		

	//page.properties.im_org_increment_enable
		
		mapLayer1.put("im_org_increment_enable", "false");
		

	//page.properties.im_org_node_show_count_config
		
		mapLayer1.put("im_org_node_show_count_config", "true");
		

	//page.properties.im_org_user_cell_click_support_config
		
		mapLayer1.put("im_org_user_cell_click_support_config", "false");
		

	//page.properties.im_org_user_name_need_real_name
		
		mapLayer1.put("im_org_user_name_need_real_name", "true");
		

	//page.properties.im_orgtree_visable
		
		mapLayer1.put("im_orgtree_visable", "true");
		

	//page.properties.im_orgtree_vorg_merge
		
		mapLayer1.put("im_orgtree_vorg_merge", "false");
		

	//page.properties.im_search_orgtree
		
		mapLayer1.put("im_search_orgtree", "true");
		

	//page.properties.im_show_org_root_users
		
		mapLayer1.put("im_show_org_root_users", "true");
		

	//page.properties.im_support_vorg
		
		mapLayer1.put("im_support_vorg", "true");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.social.im/org_tree");
	 }


	  
	 /**
	  * Fills the chat_list page. Properties holds ten string values and one list,
	  * im_nav_menu_sort, whose four one-key maps are appended in order. Because mapLayer1 is
	  * reused for those maps, the properties map must be peeked back before the remaining keys are
	  * written.
	  */
	 private void fillChatListPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "im");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "chat_list");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(11);
		
		// Eleven entries, counting the list as one.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.im_aide_visable
		
		mapLayer1.put("im_aide_visable", "true");
		

	//page.properties.im_auto_stick
		
		mapLayer1.put("im_auto_stick", "");
		

	//page.properties.im_chatlist_top_btn_visible
		
		mapLayer1.put("im_chatlist_top_btn_visible", "false");
		

	//page.properties.im_community_enabled
		
		mapLayer1.put("im_community_enabled", "true");
		

	//page.properties.im_contact_click
		
		mapLayer1.put("im_contact_click", "");
		

	//page.properties.im_nav_menu_sort
		//new list
		 List<Object> listLayer2 = new ArrayList<Object>(4);
		
		// The list is stored in properties before any item is added, so the items appended later
		// are visible through properties.
		mapLayer1.put("im_nav_menu_sort", listLayer2);
		stack.push(listLayer2);
		listLayer2 = (List<Object>)stack.peek();


	//page.properties.im_nav_menu_sort_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		// mapLayer1 now names the item map, and properties stays reachable only through the stack
		// until it is peeked again.
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_nav_menu_sort.>0<.im_nav_menu_item
		
		Map<String, Object> mapLayer2 = (Map<String, Object>)stack.peek();
		// mapLayer2 is the item just pushed. Each item carries a single im_nav_menu_item string:
		// friend here, then group, aide and qrcode in the blocks that follow.
		mapLayer2.put("im_nav_menu_item", "friend");

		
		stack.pop(); //get out page.properties.im_nav_menu_sort_item
        // After the item is popped the list is on top, and it is re-read for the next append.
        listLayer2 = (List<Object>)stack.peek();		
	//page.properties.im_nav_menu_sort_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_nav_menu_sort.>1<.im_nav_menu_item
		
		mapLayer2 = (Map<String, Object>)stack.peek();
		mapLayer2.put("im_nav_menu_item", "group");

		
		stack.pop(); //get out page.properties.im_nav_menu_sort_item
        listLayer2 = (List<Object>)stack.peek();		
	//page.properties.im_nav_menu_sort_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_nav_menu_sort.>2<.im_nav_menu_item
		
		mapLayer2 = (Map<String, Object>)stack.peek();
		mapLayer2.put("im_nav_menu_item", "aide");

		
		stack.pop(); //get out page.properties.im_nav_menu_sort_item
        listLayer2 = (List<Object>)stack.peek();		
	//page.properties.im_nav_menu_sort_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_nav_menu_sort.>3<.im_nav_menu_item
		
		mapLayer2 = (Map<String, Object>)stack.peek();
		mapLayer2.put("im_nav_menu_item", "qrcode");

		
		// Two pops in a row, first the last item and then the list, leave properties on top.
		stack.pop(); //get out page.properties.im_nav_menu_sort_item		
		stack.pop(); //get out page.properties.im_nav_menu_sort
        // Restores mapLayer1 to properties; without this, im_psp_assistant and the keys after it
        // would go into the qrcode item map.
        mapLayer1 = (Map<String, Object>)stack.peek();		

	//page.properties.im_psp_assistant
		
		mapLayer1.put("im_psp_assistant", "欢迎您使用{appname}");
		

	//page.properties.im_recent_all_readed_visible
		
		mapLayer1.put("im_recent_all_readed_visible", "true");
		

	//page.properties.im_recent_more_icon
		
		mapLayer1.put("im_recent_more_icon", "");
		

	//page.properties.im_recent_more_menu_visible
		
		mapLayer1.put("im_recent_more_menu_visible", "true");
		

	//page.properties.im_show_contact_tab
		
		mapLayer1.put("im_show_contact_tab", "true");
		

		// im_psp_assistant, above, keeps its {appname} placeholder as literal text. Popping
		// properties leaves the page map on top for template.
		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.social.im/chat_list");
	 }


	  
	 /**
	  * Fills new_msg_notify_setting with two switch properties, both "false".
	  */
	 private void fillNewMsgNotifySettingPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "im");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "new_msg_notify_setting");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.im_message_vibrate_remind
		
		mapLayer1.put("im_message_vibrate_remind", "false");
		

	//page.properties.im_message_voice_remind
		
		mapLayer1.put("im_message_voice_remind", "false");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.social.im/new_msg_notify_setting");
	 }


	  
	 /**
	  * Fills the chat page. Properties mixes "true" switches with four lists: im_reward_property
	  * stays empty, and each of the other three holds one map whose only value is "". Each of
	  * those three follows the same steps: push list, push item, pop item, pop list, then a peek
	  * that puts properties back into mapLayer1.
	  */
	 private void fillChatPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "im");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "chat");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(9);
		
		// Nine entries, four of them lists.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.im_chat_input_spell_check_default
		
		mapLayer1.put("im_chat_input_spell_check_default", "true");
		

	//page.properties.im_flash_chat_enable
		
		mapLayer1.put("im_flash_chat_enable", "true");
		

	//page.properties.im_receipt_chat_enable
		
		mapLayer1.put("im_receipt_chat_enable", "true");
		

	//page.properties.im_reward_property
		//new list
		 List<Object> listLayer2 = new ArrayList<Object>(0);
		
		// Pushed and popped with nothing added, so the stored list is empty; the capacity of 0
		// only sizes the backing array.
		mapLayer1.put("im_reward_property", listLayer2);
		stack.push(listLayer2);
		// Declared here so the three single-item lists below can assign it from the stack.
		Map<String, Object> mapLayer2;


		stack.pop(); //get out page.properties.im_reward_property
        // The empty list has been popped, so the peek yields the properties map again; mapLayer1
        // already named it, so its value does not change.
        mapLayer1 = (Map<String, Object>)stack.peek();

	
	//page.properties.im_support_burn_message
		
		mapLayer1.put("im_support_burn_message", "true");
		

	//page.properties.im_visible_add_or_remove_friend_btn
		
		mapLayer1.put("im_visible_add_or_remove_friend_btn", "true");
		

	//page.properties.im_no_disturb_property
		//new list
		 listLayer2 = new ArrayList<Object>(1);
		
		// Unlike the earlier lists, this one is not re-read from the stack, because listLayer2
		// already names it.
		mapLayer1.put("im_no_disturb_property", listLayer2);
		stack.push(listLayer2);


	//page.properties.im_no_disturb_property_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		// mapLayer1 is reused for the item map, which is why properties must be peeked back after
		// the list is popped.
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_no_disturb_property.>0<.im_no_disturb_property_unable_item
		
		mapLayer2 = (Map<String, Object>)stack.peek();
		// The single key holds an empty string.
		mapLayer2.put("im_no_disturb_property_unable_item", "");

		
		stack.pop(); //get out page.properties.im_no_disturb_property_item
				
		
		stack.pop(); //get out page.properties.im_no_disturb_property
        // Restores mapLayer1 to properties, so the next list is stored there and not in the item
        // map.
        mapLayer1 = (Map<String, Object>)stack.peek();		

		
	//page.properties.im_top_property
		//new list
		 listLayer2 = new ArrayList<Object>(1);
		
		// Same one-item shape as im_no_disturb_property, with the key im_top_property_unable_item.
		mapLayer1.put("im_top_property", listLayer2);
		stack.push(listLayer2);


	//page.properties.im_top_property_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_top_property.>0<.im_top_property_unable_item
		
		mapLayer2 = (Map<String, Object>)stack.peek();
		mapLayer2.put("im_top_property_unable_item", "");

		
		stack.pop(); //get out page.properties.im_top_property_item
				
		
		stack.pop(); //get out page.properties.im_top_property
        mapLayer1 = (Map<String, Object>)stack.peek();		

		
	//page.properties.im_unread_count_in_point_property
		//new list
		 listLayer2 = new ArrayList<Object>(1);
		
		// The third one-item list; its item key is the list name plus _item.
		mapLayer1.put("im_unread_count_in_point_property", listLayer2);
		stack.push(listLayer2);


	//page.properties.im_unread_count_in_point_property_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_unread_count_in_point_property.>0<.im_unread_count_in_point_property_item
		
		mapLayer2 = (Map<String, Object>)stack.peek();
		mapLayer2.put("im_unread_count_in_point_property_item", "");

		
		stack.pop(); //get out page.properties.im_unread_count_in_point_property_item
				
		
		stack.pop(); //get out page.properties.im_unread_count_in_point_property
        mapLayer1 = (Map<String, Object>)stack.peek();		

		// Leaves only the page map on the stack for template.
		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.social.im/chat");
	 }


	  
	 /**
	  * Fills the contact page. Its one property, im_address_nav_sort, is a list of three one-key
	  * maps with friend, group and org, in that order.
	  */
	 private void fillContactPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "im");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "contact");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(1);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.im_address_nav_sort
		//new list
		 List<Object> listLayer2 = new ArrayList<Object>(3);
		
		// Capacity 3 matches the three items appended below.
		mapLayer1.put("im_address_nav_sort", listLayer2);
		stack.push(listLayer2);
		listLayer2 = (List<Object>)stack.peek();


	//page.properties.im_address_nav_sort_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_address_nav_sort.>0<.im_address_nav_item
		
		Map<String, Object> mapLayer2 = (Map<String, Object>)stack.peek();
		mapLayer2.put("im_address_nav_item", "friend");

		
		stack.pop(); //get out page.properties.im_address_nav_sort_item
        listLayer2 = (List<Object>)stack.peek();		
	//page.properties.im_address_nav_sort_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_address_nav_sort.>1<.im_address_nav_item
		
		mapLayer2 = (Map<String, Object>)stack.peek();
		mapLayer2.put("im_address_nav_item", "group");

		
		stack.pop(); //get out page.properties.im_address_nav_sort_item
        listLayer2 = (List<Object>)stack.peek();		
	//page.properties.im_address_nav_sort_item
		//new map
		mapLayer1 = new LinkedHashMap<String, Object>(1);
				
		listLayer2.add(mapLayer1);
		stack.push(mapLayer1);
		

	//page.properties.im_address_nav_sort.>2<.im_address_nav_item
		
		mapLayer2 = (Map<String, Object>)stack.peek();
		mapLayer2.put("im_address_nav_item", "org");

		
		// Pops the last item and then the list, leaving properties on top for the re-read below.
		stack.pop(); //get out page.properties.im_address_nav_sort_item		
		stack.pop(); //get out page.properties.im_address_nav_sort
        mapLayer1 = (Map<String, Object>)stack.peek();		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.social.im/contact");
	 }


	  
	 /**
	  * Fills the im friend_list page with three properties. fillSdpFriendListPage writes the same
	  * three keys and values but starts with im_close_friend, so its iteration order differs.
	  */
	 private void fillFriendListPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "im");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "friend_list");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(3);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.im_add_friend_page
		
		mapLayer1.put("im_add_friend_page", "");
		

	//page.properties.im_close_friend
		
		mapLayer1.put("im_close_friend", "false");
		

	//page.properties.im_friend_display_follow
		
		mapLayer1.put("im_friend_display_follow", "true");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.social.im/friend_list");
	 }


	  
	 /**
	  * Fills group_list; its one property, menu, is an empty list.
	  */
	 private void fillGroupListPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "im");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "group_list");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(1);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.menu
		//new list
		 List<Object> listLayer2 = new ArrayList<Object>(0);
		
		mapLayer1.put("menu", listLayer2);
		stack.push(listLayer2);


		// The list was pushed and popped with no items, so menu stays empty.
		stack.pop(); //get out page.properties.menu
        mapLayer1 = (Map<String, Object>)stack.peek();

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.social.im/group_list");
	 }


	  
	 /**
	  * Fills exam_preparation with component e-exam and two numeric settings stored as strings,
	  * interval_subjects "2" and interval_time "10", which a reader has to parse.
	  */
	 private void fillExamPreparationPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.name
		

		mapLayer1.put("name", "e-exam");
		

	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.hy");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "exam_preparation");
		

	//page.properties
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.interval_subjects
		
		mapLayer1.put("interval_subjects", "2");
		

	//page.properties.interval_time
		
		mapLayer1.put("interval_time", "10");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.template
		
		mapAll.put("template", "cmp://com.nd.hy.e-exam/exam_preparation");
	 }


	  
	 /**
	  * Fills the reminder page. From this method on, each fill method writes properties first,
	  * then component with namespace before name, then page_name and template. Because
	  * LinkedHashMap keeps insertion order, these pages iterate their keys in a different order
	  * from the earlier pages, though the set of keys is the same.
	  */
	 private void fillReminderPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		// Both values are strings: an expiry setting of "1" and a "true" switch.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.im_group_notify_expire_time
		
		mapLayer1.put("im_group_notify_expire_time", "1");
		

	//page.properties.im_group_notice_notify_no_disturb
		
		mapLayer1.put("im_group_notice_notify_no_disturb", "true");
		

		stack.pop(); //get out page.properties				
		// With properties popped, the page map is on top again and receives component next to it.
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

	//page.component.name
		

		mapLayer1.put("name", "remindcomponent");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "reminder");
		

	//page.template
		
		mapAll.put("template", "cmp://com.nd.social.remindcomponent/reminder");
	 }


	  
	 /**
	  * Fills the page under the sdp friend route. It writes the same property keys and values as
	  * fillFriendListPage, but its component is friend instead of im and its template differs.
	  */
	 private void fillSdpFriendListPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(3);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.im_close_friend
		
		mapLayer1.put("im_close_friend", "false");
		

	//page.properties.im_add_friend_page
		
		mapLayer1.put("im_add_friend_page", "");
		

	//page.properties.im_friend_display_follow
		
		mapLayer1.put("im_friend_display_follow", "true");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.sdp");
		

	//page.component.name
		

		mapLayer1.put("name", "friend");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "friend_list");
		

	//page.template
		
		mapAll.put("template", "cmp://com.nd.sdp.friend/friend_list");
	 }


	  
	 /**
	  * Fills forget_password: hotline is left as "", and find_org_account_password_mode is set to
	  * org_user_code, the same mode name that fillNduLoginPage gives bind_org_account_mode.
	  */
	 private void fillForgetPasswordPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.hotline
		
		mapLayer1.put("hotline", "");
		
	//page.properties.find_org_account_password_mode
		
		mapLayer1.put("find_org_account_password_mode", "org_user_code");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		// The nduccomponent component is written the same way, namespace first, in this method and
		// the next two.
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.sdp.component");
		

	//page.component.name
		

		mapLayer1.put("name", "nduccomponent");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "forget_password");
		

	//page.template
		
		mapAll.put("template", "cmp://com.nd.sdp.component.nduccomponent/forget_password");
	 }


	  
	 /**
	  * Fills account_security with three switches, all "false".
	  */
	 private void fillAccountSecurityPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(3);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.login_records
		
		mapLayer1.put("login_records", "false");
		
	//page.properties.third_bind
		
		mapLayer1.put("third_bind", "false");
		
	//page.properties.login_devices
		
		mapLayer1.put("login_devices", "false");

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.sdp.component");
		

	//page.component.name
		

		mapLayer1.put("name", "nduccomponent");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "account_security");
		

	//page.template
		
		mapAll.put("template", "cmp://com.nd.sdp.component.nduccomponent/account_security");
	 }
	 


	  
	 /**
	  * Fills the second login page, stored under the nduccomponent key. Its eleven properties
	  * share many keys with the uc_component login page: person_account_bind,
	  * bind_person_account_mode, org_bind_person_account, only_apply_for_default_org and
	  * third_automatically_generate_person_account have the same values there. Here, however,
	  * login_mode lists org_login first.
	  */
	 private void fillNduLoginPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(11);
		
		// The hint of 11 matches the eleven puts that follow.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		// email_suffix_list below is a second copy of the comma-separated string used on the other
		// login page; the two literals are independent, so changing one does not change the other.
		// agreement_success_page points at the uc_component login route, which is also a root key
		// in createMap.
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.person_account_bind
		
		mapLayer1.put("person_account_bind", "mobile");
	//page.properties.email_suffix_list
		
		mapLayer1.put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
	//page.properties.agreement_success_page
		
		mapLayer1.put("agreement_success_page", "cmp://com.nd.sdp.uc_component/login");
	//page.properties.bind_org_account_mode
		
		mapLayer1.put("bind_org_account_mode", "org_user_code");
	//page.properties.only_org_code
		
		mapLayer1.put("only_org_code", "EXAMPLE_ORG_CODE");
	//page.properties.org_bind_person_account
		
		mapLayer1.put("org_bind_person_account", "false");		
	//page.properties.login_mode
		
		mapLayer1.put("login_mode", "org_login||mobile_or_email_login||sms_login");	
	//page.properties.login_success_page
		
		mapLayer1.put("login_success_page", "");	
	//page.properties.only_apply_for_default_org
		
		mapLayer1.put("only_apply_for_default_org", "false");
	//page.properties.bind_person_account_mode
		
		mapLayer1.put("bind_person_account_mode", "mobile");
	//page.properties.third_automatically_generate_person_account
		
		mapLayer1.put("third_automatically_generate_person_account", "false");
		

		// Popping properties leaves the page map on top for component, page_name and template.
		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.sdp.component");
		

	//page.component.name
		

		mapLayer1.put("name", "nduccomponent");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "login");
		

	//page.template
		
		mapAll.put("template", "cmp://com.nd.sdp.component.nduccomponent/login");
	 }


	  
	 /**
	  * Fills the feedBack page, one of four h5-notice pages built the same way: a single noticeid
	  * property set to "", component h5-notice, and a page_name equal to the path and fragment of
	  * the template.
	  */
	 private void fillFeedBackPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(1);
		
		// Capacity 1 for the lone noticeid entry.
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.noticeid
		
		mapLayer1.put("noticeid", "");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.sdp.component");
		

	//page.component.name
		

		mapLayer1.put("name", "h5-notice");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "index.html#!/feedBack");
		

	//page.template
		
		mapAll.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");
	 }


	  
	 /**
	  * Same shape as fillFeedBackPage; only page_name and template differ, naming the postNotice
	  * fragment.
	  */
	 private void fillPostNoticePage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(1);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.noticeid
		
		mapLayer1.put("noticeid", "");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.sdp.component");
		

	//page.component.name
		

		mapLayer1.put("name", "h5-notice");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "index.html#!/postNotice");
		

	//page.template
		
		mapAll.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");
	 }


	  
	 /**
	  * Same shape again, for the receivedDetail fragment.
	  */
	 private void fillReceivedDetailPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(1);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.noticeid
		
		mapLayer1.put("noticeid", "");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.sdp.component");
		

	//page.component.name
		

		mapLayer1.put("name", "h5-notice");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "index.html#!/receivedDetail");
		

	//page.template
		
		mapAll.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail");
	 }


	  
	 /**
	  * Same shape again, for the sendedDetail fragment.
	  */
	 private void fillSendedDetailPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(1);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.noticeid
		
		mapLayer1.put("noticeid", "");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.sdp.component");
		

	//page.component.name
		

		mapLayer1.put("name", "h5-notice");
		

		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "index.html#!/sendedDetail");
		

	//page.template
		
		mapAll.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail");
	 }


	  
	 /**
	  * Fills the voting page: two empty properties, activityId and isDirect, component voting, and
	  * a template whose fragment uses '#/' instead of the '#!/' of the notice pages.
	  */
	 private void fillVotingDetailPage(Map<String, Object> mapPages0)
	 {
	
		Stack<Object> stack = new Stack<Object>();
		stack.push(mapPages0);
		

		Map<String, Object> mapAll = (Map<String, Object>)stack.peek();
		

	//page.properties
		//new map
		 Map<String, Object> mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("properties", mapLayer0);
		stack.push(mapLayer0);
		Map<String, Object> mapLayer1 = (Map<String, Object>)stack.peek();


	//page.properties.activityId
		
		mapLayer1.put("activityId", "");
	//page.properties.isDirect
		
		mapLayer1.put("isDirect", "");
		

		stack.pop(); //get out page.properties				
		mapAll = (Map<String, Object>)stack.peek();

	//page.component
		//new map
		 mapLayer0 = new LinkedHashMap<String, Object>(2);
		
		mapAll.put("component", mapLayer0);
		stack.push(mapLayer0);
		mapLayer1 = (Map<String, Object>)stack.peek();


	//page.component.namespace
		

		mapLayer1.put("namespace", "com.nd.social");
		

	//page.component.name
		

		mapLayer1.put("name", "voting");
		

		// The last pop before template; the stack again holds just the page map. createMap already
		// stored that map in the root, so nothing is returned.
		stack.pop(); //get out page.component				
		mapAll = (Map<String, Object>)stack.peek();

	//page.page_name
		
		mapAll.put("page_name", "index.html#/votingDetail");
		

	//page.template
		
		mapAll.put("template", "local://com.nd.social.voting/index.html#/votingDetail");
	 }

}
