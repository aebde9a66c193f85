package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_routes implements IJsonMapCreator {

	public G_app_routes() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * The stack only ever holds the root, so every put goes straight into it, and the table has no
	 * nested maps.
	 */
	@Override
	public Map<String, Object> createMap() {


		/*Stack of maps; the top is the map currently being filled.*/
		Stack<Object> mapStack = new Stack<>();

        // 25 equals the number of routes put below; it is a starting capacity, not a cap.
        int map1_size = 25;
        Map<String, Object> root = new LinkedHashMap<String, Object>(map1_size);
        // All 25 keys below are distinct. A repeated key would overwrite the earlier value but
        // keep its first position. Suffixes such as "#!/detail?_maf_left_button=back" are stored
        // unchanged as part of the value string.
        mapStack.push(root);

        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.voting/votingHomePage","local://com.nd.social.voting/index.html#/list");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.voting/votingDetailPage","local://com.nd.social.voting/index.html#/votingDetail");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.hy.elearning/main","cmp://com.nd.hy.elearning/forcestudy");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.im/chat_room_hall","cmp://com.nd.sdp.component.imchatroom/chat_room_hall");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.im/chat_room","cmp://com.nd.sdp.component.imchatroom/chat_room");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.im/select_room_member","cmp://com.nd.sdp.component.imchatroom/select_room_member");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.notice/receivedNotice","local://com.nd.sdp.component.h5-notice/index.html#!/receivedNotice?_maf_left_button=back");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.notice/sendedDetail","local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.notice/postNotice","local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.notice/feedBack","local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.notice/receivedDetail","local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.notice/detail","local://com.nd.sdp.component.h5-notice/index.html#!/detail?_maf_left_button=back");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.me/me_HomePage","cmp://com.nd.pbl.pblcomponent/others");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.im/friend_list","cmp://com.nd.sdp.friend/friend_list");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.im/friend_remark_name","cmp://com.nd.sdp.friend/friend_remark_name");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.alarmcomponent/refuse","cmp://com.nd.social.remindcomponent/refuse");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.alarmcomponent/accept","cmp://com.nd.social.remindcomponent/accept");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.alarmcomponent/biz_list","cmp://com.nd.social.remindcomponent/biz_list");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.alarmcomponent/detail","cmp://com.nd.social.remindcomponent/detail");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.alarmcomponent/alarm_detail","cmp://com.nd.social.remindcomponent/alarm_detail");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.news/newsHomePage","react://com.nd.sdp.component.rnnews/newsHomePage");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.news/newsHomePageLocal","react://com.nd.sdp.component.rnnews/newsHomePageLocal");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.news/newsDetail","react://com.nd.sdp.component.rnnews/newsDetail");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.news/newsTopic","react://com.nd.sdp.component.rnnews/newsTopic");
        ((Map<String, Object>) mapStack.peek()).put("cmp://com.nd.social.im/fontsize_setting","cmp://com.nd.sdp.component.appfontcomponent/fontsize_setting");

		// Returns the root, which is the only element on the stack.
		return (Map<String, Object>) mapStack.peek();
	}

}
