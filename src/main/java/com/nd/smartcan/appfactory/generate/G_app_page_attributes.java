/*
 * Builds a two-level map of page attributes. The root is keyed by component identifier, each value
 * is a map keyed by page name, and each page maps to a one-entry map holding "_allow_guest" as the
 * String "true" or "false". createMap creates the root, and for each of the 17 components it puts
 * an empty child map under the component key, then passes that child to a private helper that
 * fills in the pages. The helpers use only local stacks and the map they are given, so they share
 * no state. The call order does fix the root's key order, because LinkedHashMap iterates in
 * insertion order. Each createMap call returns a newly built tree.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Keeps no fields, so one instance can be reused, and every createMap call rebuilds the whole tree
 * from scratch.
 */
public class G_app_page_attributes implements IJsonMapCreator {

	public G_app_page_attributes() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Uses mapStack as a cursor with the root at the bottom. For each component a new child map is
	 * pushed, linked under its component key, handed to the matching helper and popped, so only
	 * the root is on the stack before the next component starts. A child is linked into the root
	 * before it has any entries. Because the root holds the reference, pages the helper adds later
	 * are still visible through the root.
	 */
	@Override
	public Map<String, Object> createMap() {


		/*Stack of maps; the top is the map currently being filled.*/
		Stack<Object> mapStack = new Stack<>();

        // Starting capacity equal to the 17 component keys put below; it is a sizing hint, not a
        // limit. With the default load factor of 0.75 the table gets 32 slots, so 17 entries fit
        // without rehashing.
        int map1_size = 17;
        Map<String, Object> root = new LinkedHashMap<String, Object>(map1_size);
        // The root must stay at the bottom of the stack, since the final peek before returning
        // reads it back as the result.
        mapStack.push(root);

		// Holds the parent that receives the next component key; it is taken from the stack before
		// each push, so here it is always the root.
		Map<String,Object> mapTmp2;


        // The peek must come before the push, so that the parent is captured and not the new
        // child.
        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		// Stores the still-empty child under its key, and the helper then fills it in place.
		// Putting a key that already exists would replace the earlier child but keep that key's
		// original position in the iteration order.
		mapTmp2.put("com.nd.sdp.component.ele-fullscreen-video", mapStack.peek());

		// Peek returns the child just pushed, so the helper gets the same map object that is
		// stored under the component key.
		addFullscreenVideoAttributes((Map<String,Object>) mapStack.peek());

		// Each push has exactly one matching pop. If one were dropped, a component map would stay
		// on top and later components would be nested inside it instead of the root.
		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(6));
		mapTmp2.put("com.nd.sdp.component.nduccomponent", mapStack.peek());

		// Six pages are added here, matching the capacity of 6 given to the child just above;
		// every other child is sized the same way to its page count.
		addNduccomponentAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
		mapTmp2.put("com.nd.sdp.component.elearning-course", mapStack.peek());

		addElearningCourseAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(4));
		mapTmp2.put("com.nd.hy.elearning", mapStack.peek());

		addElearningAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
		mapTmp2.put("com.nd.social.weibo", mapStack.peek());

		addWeiboAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(6));
		mapTmp2.put("com.nd.smartcan.appfactory.main_component", mapStack.peek());

		addMainComponentAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2.put("com.nd.sdp.component.ele-resources-activity", mapStack.peek());

		addResourcesActivityAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2.put("com.nd.sdp.component.userinfo-view-single-app", mapStack.peek());

		addUserinfoViewAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
		mapTmp2.put("com.nd.elearning.train", mapStack.peek());

		addTrainAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2.put("com.nd.sdp.component.ele-qa", mapStack.peek());

		addQaAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2.put("com.nd.pbl.pblcomponent", mapStack.peek());

		addPblAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(5));
		mapTmp2.put("com.nd.social.appsetting", mapStack.peek());

		addAppsettingAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
		mapTmp2.put("com.nd.sdp.component.elearning-businesscourse", mapStack.peek());

		addBusinessCourseAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(2));
		mapTmp2.put("com.nd.sdp.component.ele-compulsory-learning-business", mapStack.peek());

		addCompulsoryLearningAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(7));
		// logout, login and register also appear under com.nd.sdp.component.nduccomponent. They
		// sit in separate child maps, so neither set overwrites the other, and their flags could
		// differ without conflict.
		mapTmp2.put("com.nd.sdp.uc_component", mapStack.peek());

		addUcAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(3));
		mapTmp2.put("com.nd.sdp.component.rnnews", mapStack.peek());

		addRnnewsAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

        mapTmp2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(5));
		mapTmp2.put("com.nd.sdp.component.ele-note", mapStack.peek());

		addNoteAttributes((Map<String,Object>) mapStack.peek());

		mapStack.pop();

		// After the last pop only the root remains, so this peek yields the root. If the pushes
		// and pops were unbalanced, it would return a component map instead.
		mapTmp2 = (Map<String, Object>) mapStack.peek();
		
		// Returns the live root with all nested maps; the caller owns it, since no other reference
		// is kept once createMap returns.
		return mapTmp2;
	}

	/**此方法用于添加规则***/
	private void addFullscreenVideoAttributes(Map<String,Object> mapTmp2){
		// Fills one component map with page entries, using a local stack whose bottom is the map
		// passed in. For each page it captures the component map, pushes a new one-entry map,
		// links it under the page name, writes "_allow_guest" into it and pops back to the
		// component map. The flag is stored as the String "true" or "false", not a Boolean, so a
		// reader expecting a Boolean value will not find one.
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		// Parent for each page entry; it is re-read from the stack before every push, so it never
		// points at a page map.
		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		// Linking the page map first and writing the flag through peek afterwards works, because
		// both refer to the same map object.
		mapTmp2_2.put("playVideoTest",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addNduccomponentAttributes(Map<String,Object> mapTmp2){
		// Same pattern with six pages: forget_password and account_security get "false", and the
		// other four get "true".
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("logout",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("forget_password",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("web_login",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("account_security",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("login",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("register",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addElearningCourseAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("alldownloadlist",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("ecourse",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addElearningAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		// The whole string, including "?type=community", is the key. Lookups are exact, so this
		// entry ("false") and the plain "forcestudy" entry ("true") added below are distinct, and
		// both are kept.
		mapTmp2_2.put("forcestudy?type=community",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("test",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("mainFragment",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("forcestudy",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addWeiboAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("weiboDetailPage",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("weiboSquareList",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addMainComponentAttributes(Map<String,Object> mapTmp2){
		// All six pages of this component are "true".
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("webview",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("main",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("develop",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("permission_list",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("benchmark",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("main_virtual",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addResourcesActivityAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		// Here "test" is "false", while the "test" pages under com.nd.hy.elearning,
		// elearning-businesscourse and ele-note are "true". Each sits in its own component map, so
		// these flags do not clash.
		mapTmp2_2.put("test",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addUserinfoViewAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("userview",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addTrainAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("etraincert",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("trainlist",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addQaAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("qacenter",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addPblAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("me",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addAppsettingAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("aboutUs",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("subpage",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("changeLanguage",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("historyVersion",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("appsetting",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addBusinessCourseAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("test",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("course",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addCompulsoryLearningAttributes(Map<String,Object> mapTmp2){
		// Both pages are "false"; like ele-resources-activity, this component has no page set to
		// "true".
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("taskdetail",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("tasklist",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addUcAttributes(Map<String,Object> mapTmp2){
		// Seven pages, matching the capacity of 7 chosen in createMap; every flag here is "true".
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("logout",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("setup_password",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("bind_mobile",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("user_agreement",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("login",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("third_login_success",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("register",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addRnnewsAttributes(Map<String,Object> mapTmp2){
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("newsDetail",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("newsTopic",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("newsHomePage",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

	/**此方法用于添加规则***/
	private void addNoteAttributes(Map<String,Object> mapTmp2){
		// Flags are mixed: only "test" is "true", while edit_note, add_note, my_note and
		// my_note_book are "false".
		Stack<Object> mapStack = new Stack<>();
		mapStack.push(mapTmp2);

		Map<String,Object> mapTmp2_2;

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("edit_note",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("add_note",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("test",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","true");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("my_note",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

        mapTmp2_2 = (Map<String, Object>) mapStack.peek();
        mapStack.push(new LinkedHashMap<String, Object>(1));
		mapTmp2_2.put("my_note_book",mapStack.peek());
		((Map<String, Object>) mapStack.peek()).put("_allow_guest","false");

		mapStack.pop();

		mapTmp2 = (Map<String, Object>) mapStack.peek();

	}

}
