package com.nd.sdp.translation;

import android.content.Context;

/**
 * 翻译上下文
 * 用于获取翻译依赖的环境变量和对翻译后的语言进行处理
 */
public interface ITranslateContext {
    /**
     * 翻译 目标语言
     * @param from 源语言
     * @param to 目标语言
     * @param text 源文本
     * @return 目标文本
     * @throws Exception 访问依赖资源异常
     */
    String post(String from, String to, String text) throws Exception;

    /**
     * 获取系统上下文
     * @return 上下文环境
     */
    Context getContext();

    /**
     * 获取系统语言
     * @return 语言
     */
    String getAppLanguage();

    /**
     * 自动翻译provider是否存在
     * @return
     */
    boolean existAutoTranslationProvider();
}
