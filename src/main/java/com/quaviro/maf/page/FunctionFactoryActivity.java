/*
 * Exercises a business-exception reporting library from a test screen with three input fields and
 * four buttons. Three buttons build a `BusinessException` at warn, fatal or error level from the
 * matching field's text and pass it to `ExceptionReporter` through `uploadErrorWithTraceId`. The
 * fourth button turns reporting on and registers an app lifecycle observer. On API 21 and above,
 * that observer schedules an idle-time upload job when the app is created and cancels it when the
 * app is destroyed. Whenever the app leaves the foreground, the observer sets the no-Wi-Fi upload
 * flag from a stored switch and starts the upload service.
 */
package com.quaviro.maf.page;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionJobService;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.exception.ExceptionUploader;
import com.nd.android.exception.UploadEnv;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.utils.job.ApfJobInfo;
import com.nd.smartcan.appfactory.utils.job.JobSchedulerManager;
import com.nd.smartcan.datalayer.tools.SdkEnvironment;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

public class FunctionFactoryActivity extends Activity implements View.OnClickListener{
    /**
     * JobScheduler 任务ID,此ID标识具有唯一性
     */
    private static final int EXCEPTION_JOB_ID = 17;
    /**
     * JobScheduler 业务层配置的任务周期(毫秒)
     */
    private static final int JOB_SERVICE_PERIODIC = 900000;
    /**
     * JobScheduler 最晚多久内需要执行任务
     */
    private static final int JOB_SERVICE_DEADLINE = 14400000;

    public FunctionFactoryActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every button uses this activity as its click listener, and `onClick` tells them apart by
        // view ID.
        setContentView(R.layout.activity_function_factory);

        findViewById(R.id.btn_warn_exception).setOnClickListener(this);
        findViewById(R.id.btn_fatal_exception).setOnClickListener(this);
        findViewById(R.id.btn_error_exception).setOnClickListener(this);
        findViewById(R.id.btn_start_exception).setOnClickListener(this);
    }

    /**
     * The three getters below each read the field's current text on every call, so the two calls
     * per click in `onClick` give the same string for the description and for the `Throwable`
     * message.
     */
    private String getErrorRecordException() {
        String errorRecordException = ((EditText) findViewById(R.id.et_error_exception)).
                getText().toString();
        if (TextUtils.isEmpty(errorRecordException)) {
            //输入为空时用默认文本
            errorRecordException = "test";
        }
        return errorRecordException;
    }

    private String getWarnRecordException() {
        String warnRecordException = ((EditText) findViewById(R.id.et_warn_exception)).
                getText().toString();
        if (TextUtils.isEmpty(warnRecordException)) {
            //输入为空时用默认文本
            warnRecordException = "test";
        }
        return warnRecordException;
    }

    private String getFatalRecordException() {
        String fatalRecordException = ((EditText) findViewById(R.id.et_fatal_exception)).
                getText().toString();
        if (TextUtils.isEmpty(fatalRecordException)) {
            //输入为空时用默认文本
            fatalRecordException = "test";
        }
        return fatalRecordException;
    }

    @Override
    public void onClick(View v) {
        // Each report button sends a fixed business tag "test" and code 999 with an empty trace
        // ID, so `uploadErrorWithTraceId` never sets a trace ID for these reports.
        if (v.getId() == R.id.btn_warn_exception) {
            uploadErrorWithTraceId(ExcLevel.WARN,"test",999,getWarnRecordException(),new Throwable(getWarnRecordException()),"");
        } else if (v.getId() == R.id.btn_fatal_exception) {
            uploadErrorWithTraceId(ExcLevel.FATAL,"test",999,getFatalRecordException(),new Throwable(getFatalRecordException()),"");
        } else if (v.getId() == R.id.btn_error_exception) {
            uploadErrorWithTraceId(ExcLevel.ERROR,"test",999,getErrorRecordException(),new Throwable(getErrorRecordException()),"");
        } else if (v.getId() == R.id.btn_start_exception) {
            //开始记录Exception
            initExceptionReporter();
        }
    }
    /**
     * Runs on every press of the start button, so each press enables reporting again and passes a
     * new observer object to `registerLifeCycleObserver`.
     */
    private void initExceptionReporter() {
        //启用异常上报
        ExceptionReporter.setEnabled(true);
        //注册生命周期观察者，调度异常上报任务
        AppFactory.instance().registerLifeCycleObserver(new IActivityLifeCycle() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public String getName() {
                // The observer identifies itself by the uploader's class name rather than by its
                // own anonymous class.
                return ExceptionUploader.class.getName();
            }

            // Below API 21 nothing is scheduled here, and uploads start only from `onStopped`.
            @Override
            public void onCreated(Context pContext) {
                //Android 5.0 = 21
                if (Build.VERSION.SDK_INT >= 21) {
                    //5.0以上用JobScheduler
                    ApfJobInfo pApfJobInfo = new ApfJobInfo.Builder(EXCEPTION_JOB_ID, new ComponentName(AppContextUtils.getContext(), ExceptionJobService.class))
                            .setRequiresDeviceIdle(true)//设备空闲时执行
                            .setRequiredNetworkType(3)//非漫游网络
                            .setOverrideDeadline(JOB_SERVICE_DEADLINE)//最晚多久需要执行
                            .build();
                    //设置执行任务
                    JobSchedulerManager.instance().schedule(pApfJobInfo);
                }
            }

            @Override
            public void onStarted(Context pContext) {

            }

            @Override
            public void onResumed(Context pContext) {

            }

            @Override
            public void onPaused(Context pContext) {

            }

            @Override
            public void onStopped(Context pContext) {
                //APP不在前台
                if (!SdkEnvironment.isAppOnForeground()) {
                    // If no provider is found for this key, the no-Wi-Fi flag is left as it was,
                    // but the upload service below still starts.
                    IKvDataProvider pKvDataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.social.appsetting.GetCommonSwitchStatus");
                    if (pKvDataProvider != null) {
                        String pValue = pKvDataProvider.getString("event_appsettting_download_upload_flow_switch_status");
                        // `TextUtils.equals` accepts null, so a missing value goes to the else
                        // branch and disables non-Wi-Fi upload.
                        if (TextUtils.equals(pValue, "1")) {
                            //开启非WIFI下联网上报
                            ExceptionReporter.setEnableNoWifi(this, true);
                        }else{
                            //关闭非WIFI下联网上报
                            ExceptionReporter.setEnableNoWifi(this, false);
                        }
                    }
                    //启动上报服务
                    ExceptionUploader.startUploadService(AppFactory.instance().getExecutor());
                }
            }

            @Override
            public void onDestroyed(Context pContext) {
                //取消调度服务
                if (Build.VERSION.SDK_INT >= 21) {
                    // The version check matches the one in `onCreated`, so a cancel is only issued
                    // where a job could have been scheduled.
                    JobSchedulerManager.instance().cancel(EXCEPTION_JOB_ID);
                }
            }
        }, true);
        //设置上报地址
        ExceptionReporter.setUploadHost(UploadEnv.PRODUCT);
    }


    /**
     * 上报一条业务异常
     * @param pLevel 异常级别
     * @param biz
     * @param errCode
     * @param desc 自定义异常描述
     * @param pThrowable 错误对象
     * @param traceId 上下文链接ID
     */
    public static void uploadErrorWithTraceId(ExcLevel pLevel, String biz, int errCode, String desc, Throwable pThrowable, String traceId) {
        // The business tag and the code are also attached as extras under "key" and "key2"; the
        // code is stored boxed as an Integer, for example 999.
        Map<String, Object> pExtras = new HashMap<>();
        pExtras.put("key",biz);
        pExtras.put("key2",errCode);

        // The code is turned into a string for the constructor, so 999 becomes "999".
        BusinessException pBusinessException = new BusinessException("qc-maf", errCode + "", desc);
        pBusinessException.setLevel(pLevel);
        pBusinessException.setErrorStack(pThrowable);
        pBusinessException.setExtras(pExtras);
        // An empty or null trace ID leaves the exception's trace ID unset, as it is for every call
        // from `onClick`.
        if (!TextUtils.isEmpty(traceId)) {
            pBusinessException.setTraceId(traceId);
        }
        ExceptionReporter.reportException(pBusinessException);
    }

}
