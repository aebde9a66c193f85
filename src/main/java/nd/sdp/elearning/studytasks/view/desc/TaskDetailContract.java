/*
 * Declares what the task description view must offer its presenter (loading, empty, error and
 * toast states, refresh control and lifecycle-bound observables), plus the presenter's single
 * subscribe call.
 */
package nd.sdp.elearning.studytasks.view.desc;

import rx.Observable;

/**
 * 任务说明页：视图与 Presenter 之间的约定。
 */
public interface TaskDetailContract {

    interface View {

        void hideSwipeRefresh();

        void handleError(Throwable e);

        <T> Observable<T> ObserbindLife(Observable<T> observable);

        <T> Observable<T> ObserDbbindLife(Observable<T> observable);

        void completeRefresh();

        void showLoading();

        void hideLoading();

        void showEmptyView();

        void showToastMessage(String message);

        void showErr(boolean isNetworkErr);

        void setPresenter(Presenter presenter);
    }

    interface Presenter {

        void subscribe();
    }
}
