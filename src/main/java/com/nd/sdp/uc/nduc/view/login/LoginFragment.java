/*
 * Shows the login screen: it inflates a data-bound layout, fetches its view model through the base
 * fragment's factory and binds it as the layout's vm variable. The login name type travels in the
 * fragment arguments set by newInstance. getViewModel reads it back to pick which concrete view
 * model to create.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.databinding.NducFragmentLoginBinding;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.base.BaseMvvmFragment;
import com.nd.sdp.uc.nduc.view.login.acount101.Account101LoginViewModel;
import com.nd.sdp.uc.nduc.view.login.orgusercode.OrgUserCodeLoginViewModel;

public class LoginFragment extends BaseMvvmFragment<LoginFragmentViewModel> {
    private static final String TAG = LoginFragment.class.getSimpleName();

    public LoginFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 创建本Fragment，并传入所需参数的Bundle
     *
     * @param loginNameType 登录类型
     * @return 创建的Fragment
     */
    public static BaseMvvmFragment newInstance(int loginNameType) {

        // The arguments carry only the login name type. A fragment built with the plain
        // constructor has no arguments, so getViewModel throws for it.
        Bundle fragArg = BundleHelper.create()
                .withLoginNameType(loginNameType)
                .build();

        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(fragArg);

        return loginFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.nduc_fragment_login, container, false);

        NducFragmentLoginBinding binding = DataBindingUtil.bind(v);

        // bind returns null when the view is not a data-binding layout; then no view model is
        // fetched and the view is returned unbound.
        if (binding != null) {
            // ViewModelProvider reuses an instance already held in this fragment's store for the
            // class, so a new one is created only when the store has none.
            mViewModel = new ViewModelProvider(getViewModelStore(), getViewModelFactory()).get(LoginFragmentViewModel.class);
            binding.setVm(mViewModel);
        }
        return v;
    }

    @Override
    protected ViewModel getViewModel() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle 不可为空！");
        }

        BundleHelper bundleHelper = BundleHelper.createReadBundle(bundle);
        int loginNameType = bundleHelper.getLoginNameType();

        LoginFragmentViewModel viewModel;
        //101帐号
        if (loginNameType == 4) {
            viewModel = new Account101LoginViewModel();

        }
        //组织UserCode
        else if (loginNameType == 3) {
            viewModel = new OrgUserCodeLoginViewModel();
        } else {
            throw new IllegalArgumentException("loginNameType 没有匹配的Fragment");
        }
        return viewModel;
    }
}
