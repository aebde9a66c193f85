/*
 * Loads the recommend banner for the home view in two steps: loadBannerDbData shows the banner
 * kept in a static field from an earlier fetch, and loadBannerRemoteData fetches a fresh one,
 * keeps it and shows it. show decides between hiding the recommend area and passing the banner on
 * to the view.
 */
package nd.sdp.elearning.studytasks.view.main;

import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.request.ElTaskComponentServiceManager;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 任务首页的 Presenter：推荐横幅先取本地上次的，再取服务端的；没有横幅时隐藏推荐区。
 */
public class MainPresenter implements MainContract.Presenter {

    /** 上次取到的横幅，在内存中 */
    private static RecommendsBannerVo sLastBanner;

    private final MainContract.View mView;

    public MainPresenter(MainContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {
        mView.setPresenter(this);
    }

    @Override
    public void loadBannerDbData() {
        // defer reads sLastBanner at subscription time rather than when this method runs; a null
        // banner is skipped and errors are ignored.
        mView.ObserDbbindLife(Observable.defer(new Func0<Observable<RecommendsBannerVo>>() {
            @Override
            public Observable<RecommendsBannerVo> call() {
                return Observable.just(sLastBanner);
            }
        })).subscribe(new Action1<RecommendsBannerVo>() {
            @Override
            public void call(RecommendsBannerVo banner) {
                if (banner != null) {
                    show(banner);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    @Override
    public void loadBannerRemoteData() {
        mView.ObserbindLife(new ElTaskComponentServiceManager().getClientApi().getRecommendsBanner())
                .subscribe(new Action1<RecommendsBannerVo>() {
                    @Override
                    public void call(RecommendsBannerVo banner) {
                        sLastBanner = banner;
                        show(banner);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request hides the area only when no earlier banner exists, so a
                        // cached banner that is already shown stays visible.
                        if (sLastBanner == null) {
                            mView.hideRecommend();
                        }
                    }
                });
    }

    private void show(RecommendsBannerVo banner) {
        // A null banner, missing items or an empty item list all hide the recommend area.
        if (banner == null || banner.getItems() == null || banner.getItems().isEmpty()) {
            mView.hideRecommend();
        } else {
            mView.showRecommend();
            mView.onTaskBannerLoaded(banner);
        }
    }
}
