/*
 * Builds a nested, insertion-ordered configuration map for one component and returns it through
 * IJsonMapCreator.createMap. createMap makes the root map, adds an empty child map under the
 * component key and passes that child to fillProperties. fillProperties attaches a "properties"
 * map holding string flags, an empty ScreenOrientation list, a LaunchImage map and permission
 * explanation texts. Each method keeps a local stack whose top is the container being filled, so
 * every push must be popped before its parent is read again.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

@SuppressWarnings({"unchecked","rawTypes"})
public class G_zhCN_components_android_config_data implements IJsonMapCreator {

    public G_zhCN_components_android_config_data() {
        // Boolean.FALSE unboxes to false, so the print never runs, yet the constructor still
        // references the Hack class literal.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Map<String, Object> createMap() {
        Stack<Object> stack = new Stack<Object>();
        Map<String, Object> _map0 = new LinkedHashMap<String, Object>(1);
        stack.push(_map0);
        Map<String, Object> _map1 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(1));
        _map1.put("com.nd.sdp.component.android-capabilities", stack.peek());
        fillProperties((Map<String, Object>) stack.peek());
        // After this pop the top is the root map again, so peek returns the root rather than the
        // component map.
        stack.pop();
        Map<String, Object> $newItem3 = (Map<String, Object>) stack.peek();
        return $newItem3;
    }

    private void fillProperties(Map<String, Object> _map0) {
        Stack<Object> stack = new Stack<Object>();
        stack.push(_map0);
        Map<String, Object> _map1 = (Map<String, Object>) stack.peek();
        // Initial capacity 17 matches the entries added below: 12 plain keys, ScreenOrientation,
        // LaunchImage and 5 *_detail texts, with insertion order kept by LinkedHashMap.
        stack.push(new LinkedHashMap<String, Object>(17));
        _map1.put("properties", stack.peek());
        Map<String, Object> _map2 = (Map<String, Object>) stack.peek();
        _map2.put("LOCATION", "为您提供周边的服务信息与引导");
        _map2.put("STORAGE", "为您提供下载及缓存文件服务");
        // Flags are stored as the strings "true" or "false", not as Boolean values.
        _map2.put("usesCleartextTraffic", "true");
        _map2.put("PHONE", "为您提供信息推送和安全风控服务");
        _map2.put("CAMERA", "为您提供图片或视频的取用和上传服务");
        _map2.put("MICROPHONE", "为您提供语音交互、语音搜索与客服电话服务");
        stack.push(new ArrayList<Object>(0));
        _map2.put("ScreenOrientation", stack.peek());
        ArrayList<Object> ListItem7 = (ArrayList<Object>) stack.peek();
        stack.pop();
        // Popping the list leaves the properties map on top, so this is the same map as _map2 and
        // LaunchImage becomes a sibling of the other properties.
        Map<String, Object> _map2_1 = (Map<String, Object>) stack.peek();
        stack.push(new LinkedHashMap<String, Object>(3));
        _map2_1.put("LaunchImage", stack.peek());
        Map<String, Object> _map2_1_1 = (Map<String, Object>) stack.peek();
        _map2_1_1.put("default", "https://cdn.example/v0.1/static/cs_app_native_storage/1588040625110.9.png");
        _map2_1_1.put("xxxhdpi", "");
        _map2_1_1.put("xxhdpi-2160x1080", "");
        stack.pop();
        Map<String, Object> $newItem5_1_1 = (Map<String, Object>) stack.peek();
        _map2.put("useFitRtl", "false");
        _map2.put("usesArm64V8a", "false");
        _map2.put("InformationSecurity", "我们会采取符合业界标准、合理可行的安全防护措施保护您提供的个人信息安全，防止个人信息遭到未经授权访问、公开披露、使用、修改、损坏或丢失。我们有行业先进的以数据为核心，围绕数据生命周期进行的数据安全管理体系，从组织建设、制度设计、人员管理、产品技术等方面多维度提升整个系统的安全性。关于我们对于您个人信息安全技术措施，您可查看相应产品或服务的隐私政策。");
        // The doubled backslash keeps a literal backslash followed by n in the string, not a line
        // break.
        _map2.put("PermissionSettingExplain", "如要开启或关闭权限授予，请按照以下步骤操作：\\n1.打开手机设置\\n2.在应用列表内找到应用\\n3.点击进入，查看或修改权限设置");
        _map2.put("MICROPHONE_detail", "我们访问您的麦克风是为了使您可以实现语音功能，或帮助您与我们的客服或客服机器人实现语音交互。在这些功能中我们会收集您的录音内容以识别您的需求。");
        _map2.put("STORAGE_detail", "我们访问您的存储是为了方便您顺利的将网络上的数据保存进手机，或记住数据交换的缓存文件服务。");
        _map2.put("LOCATION_detail", "我们访问您的位置信息根据您的位置信息为您提供更契合您需求的页面展示和产品服务，向您推荐精准的引导内容。");
        _map2.put("CAMERA_detail", "我们访问您的相册可以帮助您实现您手机中的照片、图片或视频的取用和上传，便于您进行更换头像、发表评论/分享或与客服沟通时证明您所遇到的问题。");
        _map2.put("PHONE_detail", "我们访问您的电话设备是为了保障向您提供的服务的安全稳定运行，实现风控验证。");
        stack.pop();
        Map<String, Object> $newItem6 = (Map<String, Object>) stack.peek();
    }
}
