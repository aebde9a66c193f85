/*
 * Settings screen that shows the target translation language and an auto-translate switch.
 * onCreate builds the views and then calls initTexts, which loads the translator and its stored
 * settings on an io thread and delivers the language name and auto flag to the main thread.
 * Tapping the language row opens a picker for a result, and the returned name replaces the label.
 * Switch changes are written to the translator. onDestroy cancels loading and saves the config.
 * translator is assigned on the loading thread and read on the main thread.
 */
package com.nd.sdp.translation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.translation.ITranslator;
import com.nd.sdp.translation.Language;
import com.nd.sdp.translation.TranslationFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Keep
public class TranslationConfigActivity extends CommonBaseCompatActivity {

    public static final String TRANSLATION_CONFIG_ACTIVITY = "translation_config_page";

    protected TextView mTvDest;
    protected TextView mTvOrig;

    protected SwitchCompat mSwitchAutoTrans;
    protected RelativeLayout mRlAutoTranslation;

    protected ITranslator translator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
        initTexts();
    }

    private void initComponent() {


        setContentView(R.layout.translation_config);
        mTvDest = (TextView) findViewById(R.id.tv_dest);
        mTvOrig = (TextView) findViewById(R.id.tv_orig);
        mSwitchAutoTrans = (SwitchCompat) findViewById(R.id.sc_auto_translate);
        mRlAutoTranslation = (RelativeLayout) findViewById(R.id.rl_auto_translation);

        mTvOrig.setText(R.string.im_translation_auto_detaction);


        // The chosen language comes back through onActivityResult under REQUEST_CODE_SET_LANGUAGE.
        findViewById(R.id.item_select_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TranslationConfigActivity.this, TranslationSelLangActivity.class);
                startActivityForResult(i, REQUEST_CODE_SET_LANGUAGE);
            }
        });
        mSwitchAutoTrans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // translator arrives from the loading thread in initTexts, and until then switch
                // changes are dropped rather than stored.
                if (translator == null) {
                    return;
                }
                setAutoTranslate(isChecked);
                translator.setAutoTranslate(isChecked);
            }
        });

        initToolBar();

    }

    /**
     * Subscription for the config load, cancelled before a reload and in onDestroy.
     */
    private Subscription readConf;
    protected void initTexts() {

        if(readConf != null)readConf.unsubscribe();
        readConf = Observable.create(new Observable.OnSubscribe<Pair<String, Boolean>>() {
            @Override
            public void call(Subscriber<? super Pair<String, Boolean>> subscriber) {
                // Runs on an io thread. When the factory returns null, only onCompleted is sent
                // and the views keep their layout defaults.
                translator = TranslationFactory.create();
                if(translator != null) {
                    translator.getSupportLanguages();
                    Language l = Language.getLanguageByAbb(translator.getDestination());
                    Pair<String, Boolean> p = new Pair<>(l.getName(), translator.getAutoTranslate());
                    subscriber.onNext(p);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Pair<String, Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Pair<String, Boolean> pair) {
                setLanguage(pair.first);
                setAutoTranslate(pair.second);
            }
        });
    }

    /**
     * Once the translator reports the row as hidden, the row stays hidden, because nothing here
     * makes it visible again. setChecked fires the switch listener when the state changes, so a
     * loaded value is also passed back to translator.setAutoTranslate.
     */
    protected void setAutoTranslate(boolean b) {
        if(!translator.autoTranslateVisible()) {
            mRlAutoTranslation.setVisibility(View.GONE);
        }
        mSwitchAutoTrans.setChecked(b);
    }

    protected void setLanguage(String s) {
        mTvDest.setText(s);
    }

    protected void initToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as back, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static final int REQUEST_CODE_SET_LANGUAGE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SET_LANGUAGE:
                // resultCode is not checked, so any non-empty "lang" extra replaces the label,
                // including one set before the user cancelled.
                if(data != null) {
                    String lang = data.getStringExtra("lang");
                    if(lang != null && !lang.isEmpty()){
                        setLanguage(lang);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (readConf != null) {
            readConf.unsubscribe();
        }
        // Saves the settings changed through the switch when the screen is destroyed.
        if(translator != null){
            translator.saveConfig();
        }
    }
}
