/*
 * Language picker list. initData loads the supported languages and the current destination on an
 * io thread, wraps each language in a LanguageData and finds the one whose abbreviation matches
 * the destination. On the main thread it passes the list to setData, selects the matching row and
 * refreshes the view. filtrate groups rows into blocks. onContentSelect records a pick in the
 * label and the activity result, and onStop saves the picked abbreviation as the new destination.
 */
package com.nd.sdp.translation.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.sdp.translation.Language;
import com.nd.sdp.translation.TranslationFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TranslationSelLangFragment extends IndexFragment<LanguageData> {

    protected TextView destLang;
    protected LanguageData selectLanguage;
    protected Subscription subscription;
    protected Intent resIntent = new Intent();

    @Override
    protected void initData() {
        // The work runs on an io thread and the result is delivered on the main thread; onStop
        // cancels the subscription.
        subscription = Observable.create(new Observable.OnSubscribe<Pair<List<LanguageData>, LanguageData>>() {
            @Override
            public void call(Subscriber<? super Pair<List<LanguageData>, LanguageData>> subscriber) {
                List<Language> giList = TranslationFactory.create().getSupportLanguages();

                String dest = TranslationFactory.create().getDestination();
                TranslationFactory.create().getOrigin();
                LanguageData selectLanguage = null;
                List<LanguageData> list = new ArrayList<>();

                int len = giList.size();
                for(int i = 0; i < len; i++){
                    LanguageData l = new LanguageData(giList.get(i));
                    // The match ignores case. When no language matches, the pair carries null as
                    // its selection.
                    if(dest.equalsIgnoreCase(giList.get(i).getAbb())){
                        selectLanguage = l;
                    }
                    list.add(l);
                }
                subscriber.onNext(Pair.create(list, selectLanguage));
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Pair<List<LanguageData>, LanguageData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Pair<List<LanguageData>, LanguageData> pair) {
                setData(pair.first);
                // getDataIndex compares by reference, so this finds the row only when the adapter
                // holds the same LanguageData objects built above. A null selection gives -1, and
                // then no row is selected.
                int position = adapter.getDataIndex(pair.second);
                if (position >= 0) {
                    adapter.setItemSelected(position);
                }
                notifyDataChange();
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.translation_fragment_sel_lang;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        destLang = (TextView) view.findViewById(R.id.tv_target_language);
        return view;
    }

    @Override
    public void onStop() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Runs on an io thread each time the fragment stops after a pick, writing the language's
        // abbreviation. The write is not kept as a subscription and is never cancelled.
        if(selectLanguage != null) {
            Observable.just(selectLanguage).observeOn(Schedulers.io()).subscribe(new Action1<LanguageData>() {
                @Override
                public void call(LanguageData languageData) {
                    TranslationFactory.create().setDestination(languageData.getLanguage().getAbb());
                }
            });
        }
        super.onStop();
    }


    /**
     * The key order of the HashMap is unspecified, so the final sort by getIndex() sets the block
     * order. The per-block sort compares blockName, which is equal within a block, and
     * Collections.sort is stable, so items keep their input order. Example: blockNames B, A, B
     * give one block with the A item and one block with both B items in their original order.
     */
    @Override
    protected List<Block<LanguageData>> filtrate(List<LanguageData> data) {
        blocks = new ArrayList<>();
        HashMap<String, List<LanguageData>> map = new HashMap<>();
        int len = data.size();
        for(int i = 0; i < len; i++) {
            List<LanguageData> l = map.get(data.get(i).blockName);
            if(l == null) {
                l = new ArrayList<>();
                map.put(data.get(i).blockName, l);
            }
            l.add(data.get(i));
        }
        List<Block<LanguageData>> list = new ArrayList<>();
        for(String key : map.keySet()) {
            Block<LanguageData> block = new Block<>(key);
            block.addAll(map.get(key));
            Collections.sort(block, new Comparator<LanguageData>() {
                @Override
                public int compare(LanguageData lhs, LanguageData rhs) {
                    return lhs.blockName.compareTo(rhs.blockName);
                }
            });
            list.add(block);
        }
        Collections.sort(list, new Comparator<Block<LanguageData>>() {
            @Override
            public int compare(Block<LanguageData> lhs, Block<LanguageData> rhs) {
                return lhs.getIndex().compareTo(rhs.getIndex());
            }
        });
        return list;
    }

    @Override
    public void onContentSelect(LanguageData languageData) {
        // Sets the result on every pick, so the last pick is the one returned. The extra holds the
        // language's name, while onStop saves its abbreviation.
        destLang.setText(languageData.displayName);
        selectLanguage = languageData;
        resIntent.putExtra("lang", selectLanguage.getLanguage().getName());
        getActivity().setResult(Activity.RESULT_OK, resIntent);
    }
}
