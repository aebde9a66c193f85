/*
 * Builds a fixed, nested app-configuration tree of LinkedHashMaps, ArrayLists and literal values,
 * and returns it from createMap. A local Stack keeps track of the container being filled. Each
 * nested map or list is put into its parent, pushed, filled through peek, then popped so the
 * parent is back on top. The three private helpers take a map the caller has already pushed, fill
 * it, and leave the caller's stack alone. Each call creates every container anew, and the class
 * has no fields.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Holds no fields, so one instance can serve any number of createMap calls without results leaking
 * between them.
 */
public class G_app_app implements  IJsonMapCreator{

    public G_app_app() {
        // Keeps a reference to Hack; the branch never executes.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns a new, mutable root map on each call. Keys come out in insertion order because every
     * map is a LinkedHashMap, so moving a put changes the order in which keys are iterated.
     */
    @Override
    public Map<String, Object> createMap() {
        // The bottom entry is always rootMap, and the top is the container now being written.
        // Every push is matched by a pop, so at the end only the root remains. An extra or missing
        // pop makes a later cast fail with ClassCastException or makes pop throw
        // EmptyStackException.
        Stack<Object> stack = new Stack<Object>();

        // The constructor arguments here and below are only initial capacity hints. They do not
        // cap or fix the number of entries.
        LinkedHashMap rootMap = new LinkedHashMap(44);
        stack.push(rootMap);
        ((Map)stack.peek()).put("js_bridge_access_allowed_list",  new ArrayList(4));
        // get returns the same list instance that was just put, so the following adds land inside
        // the root map, not in a copy.
        stack.push(((Map)stack.peek()).get("js_bridge_access_allowed_list"));
        ((ArrayList)stack.peek()).add("site.vendor.example");
        ((ArrayList)stack.peek()).add("e.vendor.example");
        ((ArrayList)stack.peek()).add("http:\\/\\/.*vendor.example((\\/)+|$|\\?|\\#)");
        ((ArrayList)stack.peek()).add("https:\\/\\/.*vendor.example((\\/)+|$|\\?|\\#)");
        // Restores the root to the top. Without this pop the next ((Map)stack.peek()) cast would
        // hit the ArrayList and throw ClassCastException.
        stack.pop();

        ((Map)stack.peek()).put("android",  new LinkedHashMap(1));
        stack.push(((Map)stack.peek()).get("android"));
        // The helper writes straight into the pushed "android" map. Its own Stack is separate from
        // this one, so this method must still pop the map itself.
        addAndroidMinSdk((Map)stack.peek());
        // After this pop the puts go to the root again. Most flags below are stored as strings
        // such as "false" or "8", while build_time is a Long, so readers must not assume one value
        // type.
        stack.pop();

        ((Map)stack.peek()).put("appid","00000000-0000-0000-0000-000000000000");
        ((Map)stack.peek()).put("label","示例应用");
        ((Map)stack.peek()).put("launcher","cmp://com.nd.sdp.uc_component/user_agreement");
        ((Map)stack.peek()).put("main_page","");
        ((Map)stack.peek()).put("rn_debug_mode","false");
        ((Map)stack.peek()).put("sdp-migrated","");
        ((Map)stack.peek()).put("unified_url","http://customer.site.vendor.example");
        ((Map)stack.peek()).put("version_code_start","");
        ((Map)stack.peek()).put("uc_version","");
        ((Map)stack.peek()).put("env","8");
        ((Map)stack.peek()).put("dns_enable","false");
        ((Map)stack.peek()).put("stage","debug");
        ((Map)stack.peek()).put("env_client","release");
        ((Map)stack.peek()).put("build_time",1588489136189L);
        ((Map)stack.peek()).put("scope","app");
        ((Map)stack.peek()).put("language_list",  new ArrayList(18));
        // For each language the pattern is: add an empty map to the list, push it with get(index),
        // fill display, name and alias, then pop twice. Each index must equal the position just
        // appended (0 for the first, 17 for the last). Inserting an entry in the middle without
        // renumbering every later get would fill the wrong map.
        stack.push(((Map)stack.peek()).get("language_list"));
        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        // The list was empty before the add, so index 0 is the map just appended.
        stack.push(((ArrayList)stack.peek()).get(0));
        ((Map)stack.peek()).put("display","English");
        ((Map)stack.peek()).put("name","en");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        // The stack is now root, language_list, entry, alias. The alias map gives the code to use
        // on each platform for this language.
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","en");
        ((Map)stack.peek()).put("ios","en");
        // Pops alias, so the language entry is on top again.
        stack.pop();

        // Pops the entry, so language_list is on top for the next add.
        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(1));
        ((Map)stack.peek()).put("display","简体中文");
        ((Map)stack.peek()).put("name","zh-CN");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","zh-CN");
        ((Map)stack.peek()).put("ios","zh-Hans");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(2));
        ((Map)stack.peek()).put("display","繁體中文（香港）");
        ((Map)stack.peek()).put("name","zh-HK");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","zh-HK");
        ((Map)stack.peek()).put("ios","zh-Hant-HK");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(3));
        ((Map)stack.peek()).put("display","繁體中文（台灣）");
        ((Map)stack.peek()).put("name","zh-TW");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","zh-TW");
        ((Map)stack.peek()).put("ios","zh-Hant");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(4));
        ((Map)stack.peek()).put("display","Indonesia");
        ((Map)stack.peek()).put("name","id");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        // Here the android value ("in") differs from name ("id"), so alias values are not always
        // copies of name.
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","in");
        ((Map)stack.peek()).put("ios","id");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(5));
        ((Map)stack.peek()).put("display","ไทย");
        ((Map)stack.peek()).put("name","th");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","th");
        ((Map)stack.peek()).put("ios","th");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(6));
        ((Map)stack.peek()).put("display","عربي");
        ((Map)stack.peek()).put("name","ar");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","ar");
        ((Map)stack.peek()).put("ios","ar");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(7));
        ((Map)stack.peek()).put("display","Malay");
        ((Map)stack.peek()).put("name","ms");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","ms");
        ((Map)stack.peek()).put("ios","ms");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(8));
        ((Map)stack.peek()).put("display","русский");
        ((Map)stack.peek()).put("name","ru");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","ru");
        ((Map)stack.peek()).put("ios","ru");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(9));
        ((Map)stack.peek()).put("display","Türkçe");
        ((Map)stack.peek()).put("name","tr");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","tr");
        ((Map)stack.peek()).put("ios","tr");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(10));
        ((Map)stack.peek()).put("display","German");
        ((Map)stack.peek()).put("name","de");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","de");
        ((Map)stack.peek()).put("ios","de");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(11));
        ((Map)stack.peek()).put("display","French");
        ((Map)stack.peek()).put("name","fr");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","fr");
        ((Map)stack.peek()).put("ios","fr");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(12));
        ((Map)stack.peek()).put("display","Spanish");
        ((Map)stack.peek()).put("name","es");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","es");
        ((Map)stack.peek()).put("ios","es");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(13));
        ((Map)stack.peek()).put("display","日本語");
        ((Map)stack.peek()).put("name","ja");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","ja");
        ((Map)stack.peek()).put("ios","ja");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        // This entry and the next both use display "Português". Only name ("pt_PT" versus "pt")
        // tells them apart, so display is not a unique key.
        stack.push(((ArrayList)stack.peek()).get(14));
        ((Map)stack.peek()).put("display","Português");
        ((Map)stack.peek()).put("name","pt_PT");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","pt_PT");
        ((Map)stack.peek()).put("ios","pt_PT");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(15));
        ((Map)stack.peek()).put("display","Português");
        ((Map)stack.peek()).put("name","pt");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","pt");
        ((Map)stack.peek()).put("ios","pt");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(16));
        ((Map)stack.peek()).put("display","English-US");
        ((Map)stack.peek()).put("name","en-US");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","en-US");
        ((Map)stack.peek()).put("ios","en-US");
        stack.pop();

        stack.pop();

        ((ArrayList)stack.peek()).add(new LinkedHashMap(3));
        stack.push(((ArrayList)stack.peek()).get(17));
        ((Map)stack.peek()).put("display","བོད་ཡིག");
        ((Map)stack.peek()).put("name","bo");
        ((Map)stack.peek()).put("alias",  new LinkedHashMap(2));
        stack.push(((Map)stack.peek()).get("alias"));
        ((Map)stack.peek()).put("android","bo");
        ((Map)stack.peek()).put("ios","bo");
        stack.pop();

        stack.pop();

        // The pop above removed the last language entry. This one removes language_list itself and
        // returns to the root.
        stack.pop();

        ((Map)stack.peek()).put("language_enable",  new ArrayList(2));
        // Both codes here also appear as name values in language_list.
        stack.push(((Map)stack.peek()).get("language_enable"));
        ((ArrayList)stack.peek()).add("en");
        ((ArrayList)stack.peek()).add("zh-CN");
        stack.pop();

        ((Map)stack.peek()).put("language_group",  new ArrayList(1));
        // The value is a list of lists. The outer list gets one inner list, which is pushed next.
        stack.push(((Map)stack.peek()).get("language_group"));
        ((ArrayList)stack.peek()).add(new ArrayList(1));
        // Index 0 is the inner list just added to the empty outer list.
        stack.push(((ArrayList)stack.peek()).get(0));
        ((ArrayList)stack.peek()).add("zh-CN");
        stack.pop();

        // Removes the outer list pushed above, leaving the root on top.
        stack.pop();

        ((Map)stack.peek()).put("language_default",  new LinkedHashMap(3));
        stack.push(((Map)stack.peek()).get("language_default"));
        // Fills "default", "chs" and "zh" in the pushed map. The caller pops it afterwards.
        addLanguageDefaults((Map)stack.peek());
        stack.pop();

        ((Map)stack.peek()).put("update_host","https://portal-android-grey.sdp.vendor.example/");
        ((Map)stack.peek()).put("history_url","https://app-history-server.sdp.vendor.example/");
        ((Map)stack.peek()).put("lite_app_host","https://lite-app-server.sdp.vendor.example/v1");
        ((Map)stack.peek()).put("sub_app_manage","https://sub-app-manage.sdp.vendor.example/");
        ((Map)stack.peek()).put("domain_service","https://portal-app-server.sdp.vendor.example/");
        ((Map)stack.peek()).put("pkgid","00000000-0000-0000-0000-000000000000");
        ((Map)stack.peek()).put("LOCATION","为您提供周边的服务信息与引导");
        ((Map)stack.peek()).put("STORAGE","为您提供下载及缓存文件服务");
        ((Map)stack.peek()).put("usesCleartextTraffic","true");
        ((Map)stack.peek()).put("PHONE","为您提供信息推送和安全风控服务");
        ((Map)stack.peek()).put("CAMERA","为您提供图片或视频的取用和上传服务");
        ((Map)stack.peek()).put("MICROPHONE","为您提供语音交互、语音搜索与客服电话服务");
        ((Map)stack.peek()).put("ScreenOrientation",  new ArrayList(0));
        // The push and pop with nothing between leave an empty list under "ScreenOrientation", so
        // the key is present rather than absent.
        stack.push(((Map)stack.peek()).get("ScreenOrientation"));
        stack.pop();

        ((Map)stack.peek()).put("LaunchImage",  new LinkedHashMap(3));
        stack.push(((Map)stack.peek()).get("LaunchImage"));
        // Fills the default image URL and two density keys in the pushed map before it is popped.
        addLaunchImage((Map)stack.peek());
        stack.pop();

        ((Map)stack.peek()).put("useFitRtl","false");
        ((Map)stack.peek()).put("usesArm64V8a","false");
        ((Map)stack.peek()).put("InformationSecurity","我们会采取符合业界标准、合理可行的安全防护措施保护您提供的个人信息安全，防止个人信息遭到未经授权访问、公开披露、使用、修改、损坏或丢失。我们有行业先进的以数据为核心，围绕数据生命周期进行的数据安全管理体系，从组织建设、制度设计、人员管理、产品技术等方面多维度提升整个系统的安全性。关于我们对于您个人信息安全技术措施，您可查看相应产品或服务的隐私政策。");
        ((Map)stack.peek()).put("PermissionSettingExplain","如要开启或关闭权限授予，请按照以下步骤操作：\\n1.打开手机设置\\n2.在应用列表内找到应用\\n3.点击进入，查看或修改权限设置");
        ((Map)stack.peek()).put("MICROPHONE_detail","我们访问您的麦克风是为了使您可以实现语音功能，或帮助您与我们的客服或客服机器人实现语音交互。在这些功能中我们会收集您的录音内容以识别您的需求。");
        ((Map)stack.peek()).put("STORAGE_detail","我们访问您的存储是为了方便您顺利的将网络上的数据保存进手机，或记住数据交换的缓存文件服务。");
        ((Map)stack.peek()).put("LOCATION_detail","我们访问您的位置信息根据您的位置信息为您提供更契合您需求的页面展示和产品服务，向您推荐精准的引导内容。");
        ((Map)stack.peek()).put("CAMERA_detail","我们访问您的相册可以帮助您实现您手机中的照片、图片或视频的取用和上传，便于您进行更换头像、发表评论/分享或与客服沟通时证明您所遇到的问题。");
        ((Map)stack.peek()).put("PHONE_detail","我们访问您的电话设备是为了保障向您提供的服务的安全稳定运行，实现风控验证。");
        // This final pop empties the stack and returns rootMap through an unchecked cast. It only
        // succeeds while every earlier push has been popped.
        Map<String, Object> result = (Map<String, Object>)stack.pop();
        return result;
    }

    /**
     * Adds "versionMinSdk" as the string "19", not a number, to the given map. The one-entry local
     * stack makes this the same as calling parentMap.put directly. The caller's map is changed in
     * place.
     */
    private void addAndroidMinSdk(Map<String, Object> parentMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(parentMap);
        ((Map)stack.peek()).put("versionMinSdk", "19");
    }

    /**
     * Writes three keys into the given map: "default" maps to "en", and both "chs" and "zh" map to
     * "zh-CN". Any existing values under those keys are replaced.
     */
    private void addLanguageDefaults(Map<String, Object> parentMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(parentMap);
        ((Map)stack.peek()).put("default", "en");
        ((Map)stack.peek()).put("chs", "zh-CN");
        ((Map)stack.peek()).put("zh", "zh-CN");
    }

    /**
     * Writes a URL under "default" and empty strings under "xxxhdpi" and "xxhdpi-2160x1080", so
     * those keys exist but carry no image.
     */
    private void addLaunchImage(Map<String, Object> parentMap) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(parentMap);
        ((Map)stack.peek()).put("default", "https://gcdncs.vendor.example/v0.1/static/cs_app_native_storage/1588040625110.9.png");
        ((Map)stack.peek()).put("xxxhdpi", "");
        ((Map)stack.peek()).put("xxhdpi-2160x1080", "");
    }
}
