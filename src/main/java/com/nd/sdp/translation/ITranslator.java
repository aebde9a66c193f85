package com.nd.sdp.translation;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public interface ITranslator {
    /**
     * Name used to publish translation results.
     */
    public static final String TRANSLATE_RESULT = "com.nd.sdp.component.translation.translate_result";

    /**
     * text translate
     *
     * @param origin
     * @param callback 翻译结果回调处理
     * @return 翻译会话标识
     */
    long translate(String origin, ITranslationCallback callback);

    /**
     * multiple text translate
     * @param origins 需要翻译内容
     * @param callback 翻译结果回调处理
     * @return 翻译会话标识
     */
    long translate(List<String> origins, IMulTranslationCallback callback);

    /**
     * 取消翻译
     * @param session 翻译会话ID
     * @return 取消结果
     */
    boolean cancel(long session);

    /**
     * 目标语言
     *
     * @param destination
     */
    void setDestination(String destination);

    /**
     * 源语言
     *
     * @param origin
     */
    void setOrigin(String origin);

    /**
     * Like the other getters in the implementation, this loads the saved config on first use.
     */
    String getDestination();

    /**
     * Persists origin, destination and the auto-translate flag; nothing is written if the config
     * was never read.
     */
    void saveConfig();

    String getOrigin();
    /**
     * translate directly
     * @return
     */
    public String translate(String origin) throws Exception;

    /**
     * usable or not
     * @return
     */
    boolean componentValid();

    List<Language> getSupportLanguages();

    boolean getAutoTranslate();

    void setAutoTranslate(boolean autoTranslate);

    boolean autoTranslateVisible();
}
