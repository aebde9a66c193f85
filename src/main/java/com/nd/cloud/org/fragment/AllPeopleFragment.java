/*
 * Shows a searchable list of people grouped by letter, and reports picks to the selection listener
 * inherited from the base fragment. When the view is created, it wires up the search button, the
 * letter bar and list clicks, then runs a query. On a new thread, the query asks the listener for
 * people matching the trimmed search text. It rebuilds the list with a letter header row before
 * each run of people sharing an upper-cased first spell, and records each header's position. On
 * the main thread it installs a new adapter over that list, and releasing the letter bar scrolls
 * to the recorded position.
 */
package com.nd.cloud.org.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.preschool.training.R;
import com.nd.cloud.base.util.GlobalToast;
import com.nd.cloud.base.view.LetterNavView;
import com.nd.cloud.org.adapter.AllPeopleAdapter;
import com.nd.cloud.org.adapter.PeopleViewHolder;
import com.nd.cloud.org.entity.AbstractOrg;
import com.nd.cloud.org.entity.OrgLetter;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AllPeopleFragment extends AbstractPeopleFragment{

    /**
     * Collects every query subscription so onDestroy can cancel them together; postQueryAllPeople
     * creates it lazily.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Maps an upper-cased first spell to the list position of its header row. saveLetterIndex
     * swaps in a whole new map instead of editing this one, and the field is volatile because the
     * map is built on a worker thread and read on the main thread.
     */
    private volatile HashMap<String, Integer> mLetterIndex = new HashMap<>();

    private EditText mEtSearch;
    private ImageView mBtnSearch;
    private ListView mLvAllPeople;
    private LetterNavView mLnNav;
    private TextView mTvTip;
    private AllPeopleAdapter mAllPeopleAdapter;
    /**
     * The grouped list including OrgLetter header rows, so positions here count the headers; it is
     * null until a query finishes, and also when the listener returns null.
     */
    private List<OrgPeople> mListDataSource;

    private TextWatcher mSearchTextWatcher = new TextWatcher() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private LetterNavView.OnLetterChangedListener mOnLetterChangedListener = new LetterNavView.OnLetterChangedListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        // Keeps the floating tip showing while the finger moves on the bar, and touches the view
        // only when its visibility or text would actually change.
        @Override
        public void onLetterChanging(String letter) {
            //按下字母，显示当前字母
            if (mTvTip.getVisibility() != View.VISIBLE) {
                mTvTip.setVisibility(View.VISIBLE);
            }
            if (!mTvTip.getText().toString().equals(letter)) {
                mTvTip.setText(letter);
            }
        }

        @Override
        public void onLetterChanged(String letter) {
            //弹开字母，修改当前字母，隐藏提示字母，列表滚动至对应字母的项目
            mTvTip.setText(letter);
            mTvTip.setVisibility(View.INVISIBLE);
            // Releasing on "#" never scrolls, and with no list loaded yet there is nothing to
            // scroll to.
            if (letter.equals("#") || mListDataSource == null) {
                return;
            }

            // For a list [A header, Ann, Amy, B header, Bob], "B" maps to 3 and setSelection(3)
            // brings the B header to the top; a letter with no people shows a toast instead.
            Integer position = mLetterIndex.get(letter);
            if (position != null) {
                mLvAllPeople.setSelection(position);
            } else {
                GlobalToast.showToast(getActivity(), String.format(getString(R.string.co_org_hint_empty_people4letter), letter), Toast.LENGTH_SHORT);
            }
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows carry their data under R.id.data, and the instanceof checks skip OrgLetter
            // header rows, so tapping a header does nothing.
            AbstractOrg o = (AbstractOrg) view.getTag(R.id.data);
            if (o instanceof OrgPeople && !(o instanceof OrgLetter)) {
                /**
                 * 多选：切换选中状态并通知回调接口
                 * 单选：调用回调接口并完成选择
                 */
                OrgPeople people = (OrgPeople) o;
                // Flips the person's own flag and mirrors it in the row's check box at once,
                // without redrawing the list.
                boolean select = people.isSelect();
                people.setSelect(!select);

                PeopleViewHolder holder = (PeopleViewHolder) view.getTag(R.id.holder);
                holder.checked.setChecked(people.isSelect());

                // In multi-choice mode each tap adds or removes the person through the listener;
                // in single-choice mode a tap selects the person and completes the choice
                // immediately.
                if (isMultiChoice()) {
                    if (people.isSelect()) {
                        getOnPeopleSelectedListener().onSelectPeople(people);
                    } else {
                        getOnPeopleSelectedListener().onRemovePeople(people);
                    }
                } else {
                    if (getOnPeopleSelectedListener() != null) {
                        getOnPeopleSelectedListener().onSelectPeople(people);
                        getOnPeopleSelectedListener().onPeopleSelectedComplete();
                    }
                }
            }
        }
    };

    public AllPeopleFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.co_org_fragment_people_all, null);

        findComponent(v);
        // Must run after findComponent because it uses the view fields; it also starts the first
        // query straight away.
        initComponent();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any queries still in flight, so their results are not delivered after the
        // fragment is destroyed.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    void findComponent(View view) {
        mEtSearch = (EditText) view.findViewById(R.id.et_search);
        mBtnSearch = (ImageView) view.findViewById(R.id.btn_search);
        mLvAllPeople = (ListView) view.findViewById(R.id.lv_allPeople);
        mLnNav = (LetterNavView) view.findViewById(R.id.ln_nav);
        mTvTip = (TextView) view.findViewById(R.id.tv_tips);
    }

    void initComponent() {
        mEtSearch.addTextChangedListener(mSearchTextWatcher);
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Hides the keyboard, then re-runs the query with whatever text the search box
                // holds now.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                postQueryAllPeople();
            }
        });
        mLnNav.setOnLetterChangedListener(mOnLetterChangedListener);
        mLvAllPeople.setOnItemClickListener(mOnItemClickListener);

        Log.i("AllPeopleFragment", "--postQueryAllPeople--");
        postQueryAllPeople();
    }

    private void postQueryAllPeople() {
        // Each call builds a new query that runs on its own new thread, with results delivered on
        // the main thread.
        Subscription subscription = Observable
                .create(new Observable.OnSubscribe<List<OrgPeople>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super List<OrgPeople>> subscriber) {
                        // Blank or whitespace-only text becomes null, so the listener receives
                        // null instead of an empty keyword.
                        String keyWord = mEtSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(keyWord)) {
                            keyWord = null;
                        }

                        List<OrgPeople> ret = getOnPeopleSelectedListener().getPeoplesByKeyWord(keyWord);

                        Activity act = getActivity();
                        // If the fragment was detached while the query ran, the result is dropped
                        // and the subscriber gets an error, which onError only logs.
                        if (act == null) {
                            Log.i("AllPeopleFragment", "--cloudoffice获取部门人员信息错误--");
                            subscriber.onError(new Throwable("cloudoffice获取部门人员信息错误"));
                        } else {
                            // Both the grouped list and the letter index are rebuilt here on the
                            // worker thread before the result is handed to the main thread.
                            mListDataSource = saveLetterIndex(ret);
                            Log.i("AllPeopleFragment", "--mListDataSource--"+mListDataSource.size());

                            subscriber.onNext(mListDataSource);
                            subscriber.onCompleted();
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OrgPeople>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("AllPeopleFragment", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(List<OrgPeople> orgPeople) {
                        Log.i("AllPeopleFragment", "--orgPeople--"+orgPeople.size());
                        // Builds a fresh adapter for each result instead of updating the old one;
                        // getMemberAdapter returns whichever adapter is current.
                        mAllPeopleAdapter = new AllPeopleAdapter(getActivity(), mListDataSource, getExcludePeopleIds(), isMultiChoice());
                        mLvAllPeople.setAdapter(mAllPeopleAdapter);
                    }
                });
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    List<OrgPeople> saveLetterIndex(List<OrgPeople> peopleList) {
        // positions from an earlier query no longer match the new list
        HashMap<String, Integer> letterIndex = new HashMap<>();
        // A null result clears the index, so old positions cannot be used against a list that no
        // longer exists.
        if (peopleList == null) {
            mLetterIndex = letterIndex;
            return null;
        }
        // The extra capacity leaves room for up to 27 header rows on top of the people.
        List<OrgPeople> dataSource = new ArrayList<>(peopleList.size() + 27);
        String lastLetterChar = null;
        // A header is inserted only when the first spell differs from the previous person's, so
        // grouping depends on input order. For first spells a, a, b the list becomes [A, p1, p2,
        // B, p3] with A→0 and B→3. A letter that reappears later gets a second header, and the map
        // keeps the later position.
        for (OrgPeople people : peopleList) {
            String firstSpell = people.getSFirstSpell();
            // A null first spell becomes "", which gets its own header and map key like any other
            // letter.
            if (firstSpell == null) {
                firstSpell = "";
            } else {
                firstSpell = firstSpell.toUpperCase();
            }
            if (!TextUtils.equals(firstSpell, lastLetterChar)) {
                letterIndex.put(firstSpell, dataSource.size());

                OrgLetter letter = new OrgLetter(firstSpell);
                dataSource.add(letter);
                dataSource.add(people);
                lastLetterChar = firstSpell;
            } else {
                dataSource.add(people);
            }
        }
        // The map is published only once it is complete, so the letter bar sees either the old
        // index or the new one, never a half-built map.
        mLetterIndex = letterIndex;
        return dataSource;
    }

    @Override
    public BaseAdapter getMemberAdapter() {
        // Null until the first query result arrives on the main thread.
        return mAllPeopleAdapter;
    }
}
