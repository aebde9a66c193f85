/*
 * Lets the user pick a push type from the products the live service returns, with the product
 * whose pid was passed in already checked. The caller starts the screen with
 * startThisActivityForResult and reads the choice with unzipData.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.torsavio.smartbaseutils.utils.RemindUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;

/**
 * 推流类型（主播类型）选择：直播服务的产品列表
 */
public class PushTypeSelActivity extends OptionSelActivity<com.nd.sdp.live.core.list.bean.Product> {
    public static void startThisActivityForResult(Activity activity, int requestCode, long pid) {
        Intent intent = new Intent(activity, PushTypeSelActivity.class);
        intent.putExtra("pid", pid);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选中的项，取消时为 null
     */
    public static com.nd.sdp.live.core.list.bean.Product unzipData(int requestCode, int resultCode, Intent data) {
        // requestCode is not used; a cancelled or empty result gives null.
        return unzipResult(resultCode, data);
    }

    @Override
    protected void loadOptions() {
        // -1 when no pid was passed, which checks a product only if its own pid is -1.
        final long pid = getIntent().getLongExtra("pid", -1);
        new ProductDao().get().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Product>>() {
                    @Override
                    public void call(List<Product> products) {
                        for (Product p : products) {
                            // A product named HD at 1280 by 720 shows as "HD(1280*720)".
                            add(p, p.name + "(" + p.width + "*" + p.height + ")", p.pid == pid);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only a message is shown, and the list stays empty.
                        RemindUtils.instance.showMessage(PushTypeSelActivity.this, com.nd.app.preschool.training.R.string.live_remind_load_fail_load_fail);
                    }
                });
    }
}
