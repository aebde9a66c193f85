/*
 * Assembles ordered chains of interceptors for each account flow: third-party login, binding a
 * mobile number, after-login handling and checking a person login. Each chain is passed, together
 * with the caller's parameters and completion callback, to a fresh InterceptorServiceImpl. A
 * single shared instance is created lazily. It holds no fields besides that instance, and every
 * call builds new interceptor objects, so no interceptor object carries over from one run to the
 * next. The third-party login entry chooses between two chains by
 * UcComponentUtils.isSdpMigrated(), and the older chain is shaped by two boolean properties of the
 * login page config.
 */
package com.nd.sdp.uc.nduc;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.impl.ApfCommandInterceptor;
import com.nd.sdp.uc.nduc.impl.AppFactoryInterceptor;
import com.nd.sdp.uc.nduc.impl.BindMobileInterceptor;
import com.nd.sdp.uc.nduc.impl.BindMobilePromptInterceptor;
import com.nd.sdp.uc.nduc.impl.CheckDeviceInterceptor;
import com.nd.sdp.uc.nduc.impl.CheckPersonLoginInterceptor;
import com.nd.sdp.uc.nduc.impl.ChooseIdentityInterceptor;
import com.nd.sdp.uc.nduc.impl.ChooseUserInterceptor;
import com.nd.sdp.uc.nduc.impl.MigrateInterceptor;
import com.nd.sdp.uc.nduc.impl.RegisterUserByMobileInterceptor;
import com.nd.sdp.uc.nduc.impl.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.nduc.impl.SendAnalyzeLoginEventInterceptor;
import com.nd.sdp.uc.nduc.impl.SendLoginEventInterceptor;
import com.nd.sdp.uc.nduc.impl.SetPasswordInterceptor;
import com.nd.sdp.uc.nduc.impl.ThirdLoginToUcInterceptor;
import com.nd.sdp.uc.nduc.impl.ThirdLoginToUcNoRegisterInterceptor;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.interceptor.InterceptorService;
import com.nd.sdp.uc.nduc.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器管理器, 提供外部使用{@link Interceptor}拦截的入口
 *
 */
public final class InterceptorManager {
    /**
     * volatile is what makes the double-checked locking in getInstance correct. Without it,
     * another thread could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile InterceptorManager instance = null;

    private InterceptorManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static InterceptorManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (InterceptorManager.class) {
                if (instance == null) {
                    instance = new InterceptorManager();
                }
            }
        }
        return instance;
    }

    /**
     * 第三方登录的拦截, 包含解析第三方登录信息的拦截{@link ThirdLoginToUcInterceptor}
     * 或者解析第三方登录信息, 同时免注册的拦截{@link ThirdLoginToUcNoRegisterInterceptor}
     *
     * @param interceptorParam 拦截的参数
     * @param interceptorCallback 拦截结束的回调
     */
    public void doThirdLoginToUcWithInterceptions(InterceptorParam interceptorParam, InterceptorCallback interceptorCallback) {
        if (UcComponentUtils.isSdpMigrated()) {
            doThirdLoginToUc11WithInterceptions(interceptorParam, interceptorCallback);
        } else {
            doThirdLoginToUc093WithInterceptions(interceptorParam, interceptorCallback);
        }
    }

    private void doThirdLoginToUc093WithInterceptions(InterceptorParam interceptorParam, InterceptorCallback interceptorCallback){
        List<Interceptor> interceptorList = new ArrayList<>();
        IConfigBean configBean = UcComponentUtils.getLoginPageConfig();
        // An absent property reads as the default false, so with no config both optional parts are
        // left out.
        boolean showWechatJaymeMigration = configBean.getPropertyBool("show_wechat_jayme_migration", false);
        if(showWechatJaymeMigration) {
            interceptorList.add(new MigrateInterceptor()); //微信玖玥单独处理
        }
        // Read once and used at both places below, so the register step and the code and password
        // steps are always added together or not at all. With both flags false, the chain is
        // ThirdLoginToUc, ChooseUser, SaveLoginInfo, SendAnalyzeLoginEvent, ChooseIdentity (5
        // steps). With both flags true it has 9, starting with Migrate, RegisterUserByMobile,
        // ThirdLoginToUc.
        boolean thirdLoginBindMobile = configBean.getPropertyBool("third_login_bind_mobile", false);
        if(thirdLoginBindMobile){
            interceptorList.add(new RegisterUserByMobileInterceptor()); //直接注册用户
        }
        interceptorList.add(new ThirdLoginToUcInterceptor());
        if(thirdLoginBindMobile){
            interceptorList.add(new BindMobileInterceptor()); //输入验证码
            interceptorList.add(new SetPasswordInterceptor()); //设置密码
        }
        interceptorList.add(new ChooseUserInterceptor());
        interceptorList.add(new SaveLoginInfoInterceptor());
        interceptorList.add(new SendAnalyzeLoginEventInterceptor());
        interceptorList.add(new ChooseIdentityInterceptor());//弹选择身份框
        // The service gets the list in the order it was built, so moving an add changes where that
        // step sits in the chain.
        InterceptorService interceptorService = new InterceptorServiceImpl(interceptorList);
        interceptorService.doInterceptions(interceptorParam, interceptorCallback);
    }

    /**
     * The migrated chain ignores both config flags. It always includes BindMobileInterceptor and
     * never adds ChooseIdentityInterceptor, MigrateInterceptor or SetPasswordInterceptor.
     */
    private void doThirdLoginToUc11WithInterceptions(InterceptorParam interceptorParam, InterceptorCallback interceptorCallback){
        List<Interceptor> interceptorList = new ArrayList<>();
        interceptorList.add(new ThirdLoginToUcNoRegisterInterceptor());
        interceptorList.add(new BindMobileInterceptor());
        interceptorList.add(new ChooseUserInterceptor());
        interceptorList.add(new SaveLoginInfoInterceptor());
        interceptorList.add(new SendAnalyzeLoginEventInterceptor());
        InterceptorService interceptorService = new InterceptorServiceImpl(interceptorList);
        interceptorService.doInterceptions(interceptorParam, interceptorCallback);
    }

    /**
     * 绑定手机号, 包含检查当前账号是否绑定过手机号的拦截{@link BindMobilePromptInterceptor}
     * 和选择地区并获取验证码的拦截{@link BindMobileInterceptor}
     *
     * @param interceptorParam 拦截的参数
     * @param interceptorCallback 拦截结束的回调
     */
    public void doBindMobileWithInterceptions(InterceptorParam interceptorParam, InterceptorCallback interceptorCallback) {
        List<Interceptor> interceptorList = new ArrayList<>();
        interceptorList.add(new BindMobilePromptInterceptor());
        interceptorList.add(new BindMobileInterceptor());
        InterceptorService interceptorService = new InterceptorServiceImpl(interceptorList);
        interceptorService.doInterceptions(interceptorParam, interceptorCallback);
    }

    /**
     * 个人账号登录成功后的一些拦截
     * 拦截实现类: 包含绑定手机号的拦截{@link BindMobileInterceptor}
     * 包含检查登录设备的拦截{@link CheckDeviceInterceptor}
     * 包含应用平台工厂的一些业务逻辑的拦截{@link AppFactoryInterceptor}
     * 包含呈现应用首页的拦截{@link ApfCommandInterceptor}
     * 包含发送登录成功事件的拦截{@link SendLoginEventInterceptor}
     *
     * @param interceptorParam 拦截的参数
     * @param interceptorCallback 拦截结束的回调
     */
    public void doAfterLoginWithInterceptions(InterceptorParam interceptorParam, InterceptorCallback interceptorCallback) {
        List<Interceptor> interceptorList = new ArrayList<>();
        interceptorList.add(new BindMobileInterceptor());
        interceptorList.add(new CheckDeviceInterceptor());
        interceptorList.add(new AppFactoryInterceptor());
        interceptorList.add(new ApfCommandInterceptor());
        interceptorList.add(new SendLoginEventInterceptor());

        InterceptorService interceptorService = new InterceptorServiceImpl(interceptorList);
        interceptorService.doInterceptions(interceptorParam, interceptorCallback);
    }

    public void doCheckPersonLoginWithInterceptions(InterceptorParam interceptorParam,InterceptorCallback interceptorCallback) {
        List<Interceptor> interceptorList = new ArrayList<>();
        // A chain of one still goes through InterceptorServiceImpl, so the caller gets its result
        // through the same InterceptorCallback contract as the longer flows.
        interceptorList.add(new CheckPersonLoginInterceptor());

        InterceptorService interceptorService=new InterceptorServiceImpl(interceptorList);
        interceptorService.doInterceptions(interceptorParam,interceptorCallback);
    }
}
