/*
 * Keeps downloaded censor word libraries on local storage and turns them into character tries for
 * matching. getCensorWordLibDentryId asks CensorWordLibServiceImp for the library dentry id.
 * handlerAfterUpdateCensorLib deletes the old library file and records the new id in the default
 * SharedPreferences. updateCensorLibList reads the ids stored under customDentryId,
 * expendDentryId, titleDentryId and baseDentryId, maps each one to a .txt file under the app's
 * external "censor" directory, reads each file line by line, and builds a "wordCensor" trie and a
 * "titleCensor" trie with handlerKeywordsMap. When none of the word library files exist, the
 * bundled asset censor.txt is used instead.
 */
package com.nd.android.censorsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.censorsdk.bean.CensorWordLibraryDentryIdBean;
import com.nd.android.censorsdk.service.imp.CensorWordLibServiceImp;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class CensorWordLibUtil {

    private static final String TAG = "CensorWordLibUtil";

    /**
     * Type name passed to getExternalFilesDir, so all library files sit in that app-specific
     * subdirectory.
     */
    private static final String LOCAL_CENSOR_ADDRESS = "censor";

    /**
     * 获取敏感词库id
     *
     * @return
     */
    public static Observable<CensorWordLibraryDentryIdBean> getCensorWordLibDentryId() {
        // The service call runs only when the Observable is subscribed, on whatever scheduler the
        // caller uses; only DaoException is caught here and passed on through onError.
        return Observable.create(new Observable.OnSubscribe<CensorWordLibraryDentryIdBean>() {
            @Override
            public void call(Subscriber<? super CensorWordLibraryDentryIdBean> subscriber) {
                try {
                    CensorWordLibServiceImp censorWordLibServiceImp = new CensorWordLibServiceImp();
                    CensorWordLibraryDentryIdBean censorWordLibraryDentryIdBean = censorWordLibServiceImp.getCensorWordLibraryDentryId();
                    subscriber.onNext(censorWordLibraryDentryIdBean);
                    subscriber.onCompleted();
                } catch (DaoException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 获取敏感词库本地资源地址
     *
     * @param dentryId
     * @return
     */
    public static String getCensorLibPath(String dentryId) {
        // The path is the directory, the id and ".txt", e.g. id "abc" gives <dir>/abc.txt; an
        // empty id gives <dir>/.txt, which callers only test for existence.
        String localAddress = AppFactory.instance().getApplicationContext().getExternalFilesDir(LOCAL_CENSOR_ADDRESS) + File.separator + dentryId + ".txt";
        return localAddress;
    }

    /**
     * 下载完毕敏感词库后的回调
     *
     * @param spName
     * @param oldDentryId
     * @param newDentryId
     * @return
     */
    public static Observable<Boolean> handlerAfterUpdateCensorLib(final String spName,
                                                                  final String oldDentryId,
                                                                  final String newDentryId) {
        // The subscriber always gets true: neither the delete result nor the write is checked, and
        // apply writes to disk in the background while readers in this process see the new value
        // at once.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppFactory.instance().getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                //下载成功后，删除原本敏感词库本地文件
                if (!TextUtils.isEmpty(oldDentryId)) {
                    File file = new File(getCensorLibPath(oldDentryId));
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // The stored value is spName followed by the new id, e.g. spName "baseDentryId"
                // and id "42" store "baseDentryId42", which updateCensorLibList turns into
                // <dir>/baseDentryId42.txt; an empty id stores "", giving the nameless .txt path.
                editor.putString(spName, TextUtils.isEmpty(newDentryId) ? "" : spName + newDentryId);
                editor.apply();
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 更新quick搜索字段内容
     *
     * @param context
     * @return
     */
    @SuppressWarnings("WeakerAccess")
    public static Observable<Map<String, Map>> updateCensorLibList(final Context context) {
        // All file reads and trie builds run inside the subscription; the one emitted map holds a
        // "wordCensor" and a "titleCensor" entry, each a trie root from handlerKeywordsMap.
        return Observable.create(new Observable.OnSubscribe<Map<String, Map>>() {
            @Override
            public void call(Subscriber<? super Map<String, Map>> subscriber) {
                Map<String, Map> keywordsMap = new ArrayMap<>();
                List<String> wordCensorList = new ArrayList<>();
                List<String> titleCensorList = new ArrayList<>();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // A missing preference yields "", so that library resolves to <dir>/.txt and is
                // skipped unless such a file exists.
                File customFile = new File(getCensorLibPath(sharedPreferences.getString("customDentryId", "")));
                File expendFile = new File(getCensorLibPath(sharedPreferences.getString("expendDentryId", "")));
                File titleFile = new File(getCensorLibPath(sharedPreferences.getString("titleDentryId", "")));
                File baseFile = new File(getCensorLibPath(sharedPreferences.getString("baseDentryId", "")));

                //敏感词过滤匹配
                boolean wordLibFromNet = loadWordCheckLib(keywordsMap, wordCensorList, customFile, expendFile, baseFile);

                //标题/内容过滤
                loadTitleCheckLib(keywordsMap, wordCensorList, titleCensorList, titleFile, wordLibFromNet);

                subscriber.onNext(keywordsMap);
                subscriber.onCompleted();
            }


            /**
             * 加载标题敏感词
             * @param keywordsMap
             * @param wordCensorList
             * @param titleCensorList
             * @param titleFile
             * @param wordLibFromNet
             */
            private void loadTitleCheckLib(Map<String, Map> keywordsMap, List<String> wordCensorList, List<String> titleCensorList, File titleFile, boolean wordLibFromNet) {
                // Three outcomes: no title file, so titleCensor is the wordCensor trie itself; a
                // title file plus downloaded word files, giving one trie of both lists; or a title
                // file with only the default asset, giving a trie of the title words alone.
                if (titleFile.exists()) {
                    if (!wordLibFromNet) {
                        keywordsMap.put("titleCensor", handlerKeywordsMap(getCensorList(titleFile)));
                    } else {
                        //否则 ，将关键词补全到标题查询
                        titleCensorList.addAll(wordCensorList);
                        titleCensorList.addAll(getCensorList(titleFile));
                        keywordsMap.put("titleCensor", handlerKeywordsMap(titleCensorList));
                    }
                } else {
                    // This puts the same map instance under both keys, so a change to one trie
                    // shows in the other.
                    keywordsMap.put("titleCensor", keywordsMap.get("wordCensor"));
                }
            }

            /**
             * 取加载关键词过滤词库
             * 自定义->拓展库->基础库->默认库
             * @param keywordsMap
             * @param wordCensorList
             * @param customFile
             * @param expendFile
             * @param baseFile
             * @return
             */
            @SuppressWarnings("ConstantConditions")
            private boolean loadWordCheckLib(Map<String, Map> keywordsMap, List<String> wordCensorList, File customFile, File expendFile, File baseFile) {
                boolean wordLibFromNet;
                // Each file is checked on its own and appended in custom, expend, base order; a
                // word found in several files stays in the list more than once but follows one
                // trie path.
                if (customFile.exists() || expendFile.exists() || baseFile.exists()) {
                    wordLibFromNet = true;
                    if (customFile.exists()) {
                        wordCensorList.addAll(getCensorList(customFile));
                    }
                    if (expendFile.exists()) {
                        wordCensorList.addAll(getCensorList(expendFile));
                    }
                    if (baseFile.exists()) {
                        wordCensorList.addAll(getCensorList(baseFile));
                    }
                    keywordsMap.put("wordCensor", handlerKeywordsMap(wordCensorList));
                } else {
                    //三个都不存在的时候，使用默认过滤库
                    wordLibFromNet = false;
                    // Because the flag is false here, loadTitleCheckLib never merges these default
                    // words into the title trie.
                    wordCensorList.addAll(getDefaultCensorList(context));
                    keywordsMap.put("wordCensor", handlerKeywordsMap(wordCensorList));
                }
                return wordLibFromNet;
            }
        });
    }


    /**
     * Builds a character trie: each node is an ArrayMap keyed by Character for the next char, plus
     * an "isEnd" String entry set to "1" where a keyword ends. For "ab" and "abc" the root gets
     * a→{isEnd 0, b→{isEnd 1, c→{isEnd 1}}}. The root itself has no "isEnd". A keyword that is
     * empty after trimming and translation adds nothing, and a node marked "1" stays so when a
     * longer word later passes through it.
     */
    @SuppressWarnings("ConstantConditions")
    public static Map handlerKeywordsMap(List<String> keywords) {
        Map map = new ArrayMap(keywords.size());
        Map nowMap;
        Map<String, String> newWorMap;
        for (int i = 0; i < keywords.size(); i++) {
            char[] chars = CommonUtils.translation(keywords.get(i).trim()).toCharArray();
            nowMap = map;
            for (int j = 0; j < chars.length; j++) {
                char keyChar = chars[j];
                Object wordMap = nowMap.get(keyChar);
                if (wordMap != null) {
                    // Existing children are reused, so keywords with a common prefix share nodes.
                    nowMap = (ArrayMap) wordMap;
                } else {
                    newWorMap = new ArrayMap<>();
                    newWorMap.put("isEnd", "0");
                    nowMap.put(keyChar, newWorMap);
                    nowMap = newWorMap;
                }
                // The last char marks its node as a word end, whether that node was just created
                // or already existed.
                if (j == chars.length - 1) {
                    nowMap.put("isEnd", "1");
                }
            }
        }
        return map;
    }

    /**
     * If the asset cannot be opened the stream stays null and analysisFile returns an empty list,
     * so the word trie ends up empty.
     */
    private static List<String> getDefaultCensorList(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("censor.txt");
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return analysisFile(inputStream);
    }

    /**
     * A file that cannot be opened likewise yields an empty list rather than an error.
     */
    private static List getCensorList(File censorFileString) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(censorFileString);
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return analysisFile(inputStream);
    }


    @NonNull
    private static List analysisFile(InputStream inputStream) {
        List textList = new ArrayList();
        // the stream is null when opening the file failed
        if (inputStream == null) {
            return textList;
        }
        try {
            // Sizes the buffer from available(), which assumes the whole file is readable at once;
            // the loop fills it in order until it is full or read returns 0 or -1.
            int available = inputStream.available();
            byte[] buffer = new byte[available];
            int offset = 0;
            int count;
            while ((count = inputStream.read(buffer, offset, available - offset)) > 0) {
                offset += count;
            }
            // Only the bytes actually read are decoded, so a short read yields a prefix of the
            // file.
            String text = new String(buffer, 0, offset, "utf-8");
            // At a '\r' the "\r\n" alternative is tried before the lone "\r", so "a\r\nb" splits
            // into [a, b] with no empty entry between.
            String[] split = text.split("\n|\r\n|\r");
            textList = Arrays.asList(split);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            try {
                // Runs on every path once a stream was opened, including after a read error.
                inputStream.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return textList;
    }


}
