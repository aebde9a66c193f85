/*
 * Supplies the translation component's environment as the ITranslateContext service. It posts
 * translation requests to the server through TranslationDao, exposes the application context and
 * app language from AppFactory, and reports whether any key-value provider matches the
 * auto-translate filter. When post receives the destination "auto", getDefaultLang picks a
 * concrete language from the app language and the languages_abb resource array before the request
 * is built.
 */
package com.nd.sdp.translation;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.translation.dao.TranslationDao;
import com.nd.sdp.translation.request.TranslationRequest;
import com.nd.sdp.translation.request.TranslationsResult;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfApplication;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Locale;

/**
 * ITranslateContext实现
 */
@Service(ITranslateContext.class)
@Keep
public class FactoryImpl implements ITranslateContext{
    /*provider*/
    public static final String PROVIDER_FILTER = "com.nd.social.im.Translate_auto";

    /**
     * This is fetched once when the instance is created, whereas getAppLanguage asks AppFactory
     * again on every call.
     */
    IApfApplication apfApplication = AppFactory.instance().getIApfApplication();

    public FactoryImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String post(String orig, String dest, String text) throws DaoException{
        //返回结果
        //根据源语言 目标语言  以及 源文本  返回 目标文本
        String s;
        // dest must be non-null, because a null destination throws NullPointerException here.
        if(dest.equals("auto")){
            s = getDefaultLang();
        }else {
            s = dest;
        }
        TranslationRequest translationRequest = new TranslationRequest(orig,s,text);
        TranslationDao dao = new TranslationDao();
        // Null is passed as the second argument. The result's translation field is returned as is,
        // so dao.post must return a non-null result or this line throws.
        TranslationsResult post = dao.post(translationRequest, null, TranslationsResult.class);
        return post.translation;

    }

    @Override
    public Context getContext() {
        return apfApplication.getApplicationContext();
    }

    @Override
    public String getAppLanguage() {
        return AppFactory.instance().getIApfApplication().getAppLanguage();
    }

    @Override
    public boolean existAutoTranslationProvider() {
        // A provider counts as present only when the data center returns a non-null, non-empty
        // list for PROVIDER_FILTER.
        List<IKvDataProvider> list = AppFactory.instance().getIApfData().getDataCenter()
                .queryKvProviderByFilter(PROVIDER_FILTER);

        if(list != null && list.size()>0){
            return true;
        }
        return false;
    }

    /**
     * 获取系统默认语言
     * @return
     */
    private String getDefaultLang(){
        String defLang;

        // Lower-casing lets the prefix checks below match regardless of case, and getAppLanguage
        // must not return null.
        String appLanguage = getAppLanguage().toLowerCase();

        // The literal "default" means the device locale's language code from Locale is used
        // instead.
        if (appLanguage.equals("default")) {
            appLanguage = Locale.getDefault().getLanguage();
        }

        String[] res = apfApplication.getApplicationContext().getResources().getStringArray(R.array.languages_abb);
        int len = res.length;
        // The loop starts at index 1, so the first entry of languages_abb is never matched. The
        // first entry that is a prefix of the language wins; for example "en-us" would match an
        // entry "en".
        for (int i = 1; i < len; i++) {
            if (appLanguage.startsWith(res[i])) {
                defLang = res[i];
                return defLang;
            }
        }
        // A Chinese code with no match in the array falls back to "zh-CHS", and any other language
        // falls back to "auto", which is then sent as the destination.
        if (appLanguage.startsWith("zh")) {
            defLang = "zh-CHS";
        } else {
            defLang = "auto";
        }

        return defLang;


    }


}
