// Stand-in for the leaf framework's Rx activity: bind() runs a stream on an io thread, hands its
// results to the main thread, and drops them once the activity is destroyed.
package nd.sdp.common.leaf.core.base;

import android.support.v4.app.FragmentActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class BaseRxActivity extends FragmentActivity {
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create(false);

    public <T> Observable<T> bind(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed.filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean value) {
                        return value;
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(true);
        super.onDestroy();
    }
}
