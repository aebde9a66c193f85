/*
 * Keeps live chat-room settings in public mutable statics with defaults, such as the room open (1)
 * and no message interval limit (-1), plus two concurrent maps from user id to VIP and experience
 * level. The two key-value providers are looked up once, while the class initializes, and stay
 * null if that lookup throws.
 */
package com.torsavio.chatroom;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 直播聊天室配置：由直播的机构配置写入，聊天室界面读取
 */
public final class VLC_Config {
    /** 聊天室状态：0 关闭，1 开启 */
    public static long CHATROOM_STATUS = 1L;
    /** 是否限制发言频率：1 限制 */
    public static long IF_LIMIT_MSG = 0L;
    /** 两次发言的最小间隔（秒），-1 不限制 */
    public static long MSG_FREQUENCY = -1L;
    /** 是否显示等级：1 显示 */
    public static long IF_SHOW_GRADE = 0L;
    /** 是否显示 VIP 标识：1 显示 */
    public static long IF_SHOW_VIP = 0L;
    /** 查不到等级时显示的最低等级 */
    public static long MIN_EXP_LEVEL = 1L;

    /** 直播间内已知用户的 VIP 等级与经验等级，按用户 id */
    public static final Map<String, Long> vipMap = new ConcurrentHashMap<>();
    public static final Map<String, Long> levelMap = new ConcurrentHashMap<>();

    /** 其它组件提供的 VIP 等级（按用户 id）与经验等级（按用户 id 列表的 json）数据 */
    public static final String PROVIDER_VIP = "live_vip_level";
    public static final String PROVIDER_LEVEL = "live_exp_level";
    public static IKvDataProvider providerVip = kvProvider(PROVIDER_VIP);
    public static IKvDataProvider providerLevel = kvProvider(PROVIDER_LEVEL);

    private VLC_Config() {
    }

    /**
     * Any exception from the data center is swallowed, so callers must treat a null provider as
     * missing data.
     */
    private static IKvDataProvider kvProvider(String name) {
        try {
            return AppFactory.instance().getDataCenter().getKvProvider(name);
        } catch (Exception e) {
            return null;
        }
    }
}
