/*
 * Ties an MVP presenter to the fragment lifecycle and supplies shared view behavior for
 * subclasses. onViewCreated builds the presenter through the subclass's createPresenter and
 * attaches this fragment as its view, and onDestroy detaches it. One progress dialog is created
 * lazily and reused across shows, and a back key press dismisses it. Toasts are shown with the
 * application context, so they do not depend on the fragment being attached.
 */
package com.nd.brametra.library.mvp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.nd.brametra.common.sdk.mvp.BaseMvpView;
import com.nd.brametra.common.sdk.mvp.Presenter;
import com.nd.brametra.common.sdk.ui.CustomProgressDialog;
import com.nd.brametra.common.sdk.ui.CloudToast;
import com.nd.smartcan.appfactory.AppFactory;

public abstract class BaseMvpApfFragment< P extends Presenter<V>, V extends BaseMvpView> extends ApfBaseFragment implements BaseMvpView{

    //Presenter 层接口对象
    protected P mPresenter;

    //等待对话框
    private CustomProgressDialog mProgressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //初始化 mPresenter
        mPresenter = createPresenter();
        // The cast to V is unchecked, so a subclass has to implement its own V type argument.
        mPresenter.attachView((V) this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void back() {
    }

    @Override
    public void showToastMessage(String message) {
        CloudToast.showShort(AppFactory.instance().getApplicationContext(), message);
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy. mPresenter is only set in onViewCreated, so a fragment
        // destroyed before its view was created has a null presenter and skips the detach.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        //取消对象为空则创建
        if(mProgressDialog == null){
            // This is built only on the first call, so setCancelable runs once and later calls
            // reuse the same dialog.
            mProgressDialog = new CustomProgressDialog(mContext);
            //设置点击外部无法结束旋转圈圈
            mProgressDialog.setCancelable(false);
        }
        //显示对话框
        mProgressDialog.show();
        //设置按键监听
        mProgressDialog.setOnKeyListener(onKeyListener);
    }

    /**
     * 键盘事件监听
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only ACTION_DOWN is matched, so one press dismisses once and not again on key-up;
            // returning false leaves the event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                //在按back键时隐藏等待对话框
                dismissProgressDialog();
                return false;
            }
            return false;
        }
    };

    @Override
    public void dismissProgressDialog() {
        //界面未结束且对话框正在显示时关闭
        if (!mContext.isFinishing() &&
                mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 创建Presenter对象的抽象方法，为了统一创建对象的方式
     *
     * @return Presenter对象
     */
    protected abstract P createPresenter();
}
