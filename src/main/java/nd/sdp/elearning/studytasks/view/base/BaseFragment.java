/*
 * Shared base for the study-task fragments: it inflates the subclass's layout into mRootView,
 * fills fields marked for restore from a bundle in onCreate, and adds toast, snackbar, action bar,
 * Rx scheduler and tab-skin helpers. Paging is handed to a lazy page delegate. The view-based
 * helpers (findViewCall, showSnackBar, makeSnarkBar) read mRootView, which is set only in
 * createView, so they need the view to have been created first.
 */
package nd.sdp.elearning.studytasks.view.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.ele.android.view.base.BaseEleFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.Hack;

import javax.inject.Inject;

import nd.sdp.elearning.studytasks.request.ClientApi;
import nd.sdp.elearning.studytasks.request.ElTaskComponentServiceManager;
import nd.sdp.elearning.studytasks.utils.ToastUtil;

import rx.Observable;
import rx.functions.Func0;

public abstract class BaseFragment extends BaseEleFragment {
    /**
     * Filled by injection or by setmClienApi; getmClienApi does not read this field.
     */
    @Inject
    protected ClientApi mClientApi;
    /**
     * Null until createView runs; until then findViewCall returns null and the snackbar helpers
     * pass a null anchor to Snackbar.make.
     */
    protected View      mRootView;

    public BaseFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("resume", "resume:" + getClass().getSimpleName());
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        // Binds the lazy page delegate to this fragment under the fixed tag "ElTaskcomponent".
        return new LazyFragmentPageDelegate(this, this, "ElTaskcomponent");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ln.d("Fragment create:[%s]", this.getClass().getSimpleName());
        // On first creation the fields come from the activity's intent extras plus the fragment
        // arguments; on re-creation they come from the saved state only.
        RestoreUtil.loadState(getBundle(savedInstanceState), this);
    }

    /**
     * A non-null savedInstanceState is returned unchanged, so extras and arguments are ignored on
     * re-creation. Otherwise a new bundle takes the intent extras first and the arguments second,
     * so an argument with the same key as an extra wins. The activity must be attached, because
     * getActivity() is dereferenced.
     */
    private Bundle getBundle(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = new Bundle();
            Bundle intentbundle = getActivity().getIntent().getExtras();
            if (intentbundle != null) {
                bundle.putAll(intentbundle);
            }
            if (getArguments() != null) {
                bundle.putAll(getArguments());
            }
        }
        return bundle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d("resume", "onAttach by:" + activity.getClass().getSimpleName());
    }

    protected abstract int getLayoutId();

    /**
     * Builds a new ClientApi from ElTaskComponentServiceManager on every call.
     */
    public ClientApi getmClienApi() {
        return new ElTaskComponentServiceManager().getClientApi();
    }

    public void setmClienApi(ClientApi mClienApi) {
        this.mClientApi = mClienApi;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // Inflated with a null parent and not attached here; the returned view is handed back to
        // the caller.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    protected <T> T findViewCall(int id) {
        // Unchecked cast to whatever type the caller assigns, so a mismatched id type fails at the
        // caller with ClassCastException.
        return mRootView != null ? (T) mRootView.findViewById(id) : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void showMessage(int strId) {
        ToastUtil.showShort(strId);
    }

    protected void showMessage(CharSequence msg) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(msg);
        }
    }

    /********************************** 展示Snackbar ****************************************/
    /**
     * 显示snarkbar
     */
    public void showSnackBar(CharSequence message) {
        Snackbar.make(mRootView, message, Snackbar.LENGTH_SHORT).show();
    }

    public Snackbar makeSnarkBar(CharSequence message, int duration) {
        return Snackbar.make(mRootView, message, duration);
    }

    protected ActionBar getActionBar() {
        Activity activity = this.getActivity();
        // Returns null when detached or when the host is not an AppCompatActivity.
        if (activity != null && activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        } else {
            return null;
        }
    }

    /**
     * defer postpones subscribing to the source until the returned observable is subscribed, then
     * the schedulers from applySchedulers are applied; each subscription gets the same source
     * instance.
     */
    protected <T> Observable<T> bindDBLifecycle(final Observable<T> observable) {
        Observable<T> modifiedObservable = Observable.defer(new Func0<Observable<T>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<T> call() {
                return observable;
            }
        });
        return modifiedObservable.compose(this.<T>applySchedulers());
    }

    /**
     * Both bindDBLifecycle and subclasses go through this, so overriding it changes their
     * threading together.
     */
    protected <T> Observable.Transformer<T, T> applySchedulers() {
        return this.applyIoSchedulers();
    }

    /**
     * 二级页标题
     */
    public int getSubPageTitle() {
        // Default title; subclasses return their own string resource.
        return R.string.app_name;
    }

    /**
     * A null tab layout is skipped. Any exception while resolving or applying the skin colors is
     * logged and swallowed, leaving whatever colors were already set.
     */
    protected void doSkinLoader(TabLayout mTabLayout) {
        if (mTabLayout != null) {
            try {
                mTabLayout.setSelectedTabIndicatorColor(CommonSkinUtils.getColor
                        (getActivity(), R.color.navigation_title_second_line_color));
                //tabLayout的标签文字颜色，第一个是平时的颜色，第二个是选择时的颜色
                mTabLayout.setTabTextColors(CommonSkinUtils.getColor(getActivity(), R.color
                        .navigation_title_second_color), CommonSkinUtils.getColor
                        (getActivity(), R.color.navigation_title_second_pressed_color));
            } catch (Exception e) {
                Ln.d(e.getMessage());
            }
        }
    }

}
