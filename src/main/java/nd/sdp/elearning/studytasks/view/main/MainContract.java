/*
 * Declares the task home view's recommend-area and banner callbacks plus two ways to bind
 * observables to its lifecycle, and the presenter's subscribe and banner loading calls.
 */
package nd.sdp.elearning.studytasks.view.main;

import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;

import rx.Observable;

/**
 * 任务首页：视图与 Presenter 之间的约定。
 */
public interface MainContract {

    interface View {

        void setPresenter(Presenter presenter);

        void hideRecommend();

        void showRecommend();

        /** 网络请求在视图的线程上运行 */
        <T> Observable<T> ObserbindLife(Observable<T> observable);

        /** 读本地缓存在视图的线程上运行 */
        <T> Observable<T> ObserDbbindLife(Observable<T> observable);

        void onTaskBannerLoaded(RecommendsBannerVo recommendsBannerList);
    }

    interface Presenter {

        void subscribe();

        void loadBannerDbData();

        void loadBannerRemoteData();
    }
}
