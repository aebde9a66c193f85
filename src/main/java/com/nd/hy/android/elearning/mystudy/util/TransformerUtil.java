package com.nd.hy.android.elearning.mystudy.util;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;

import rx.Observable;
import rx.functions.Func1;

/**
 * Observable transformers of my study's lists.
 */
public final class TransformerUtil {

    private TransformerUtil() {
    }

    /**
     * In the new look (isNewUi) a page's study units become learning cards; otherwise the page is
     * passed on as it is. A null page stays null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends PagerResultUserStudyUnitVo> Observable.Transformer<T, T> applyDataCardConversion(
            final boolean isNewUi) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                if (!isNewUi) {
                    return observable;
                }
                return observable.map(new Func1<T, T>() {
                    @Override
                    public T call(T page) {
                        return page == null ? null
                                : (T) page.withItems(CommonUtils.convertData(page.getItems(), true, true, true, true));
                    }
                });
            }
        };
    }
}
