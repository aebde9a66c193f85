/*
 * Fills a course header with the title, an asynchronously fetched price, total hours with the unit
 * shown in grey, and download and calendar buttons controlled by extension-data flags. Course and
 * catalog updates are kept in fields, so the download dialog built at click time sees the latest
 * of both. The price is fetched once off the main thread from the highest-priority enroll-pay
 * key-value provider and written on the main thread. Views and listeners are bound in onCreated,
 * which must run before the first course update because onCourseUpdate writes to the views
 * directly.
 */
package com.nd.hy.android.course.plugins.expand.pad;

import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.course.plugins.ECourseDownloadPolicy;
import com.nd.hy.android.platform.course.core.expand.plugins.base.AbsCsPlugin;
import com.nd.hy.android.platform.course.core.fragment.CalendarFragment;
import com.nd.hy.android.platform.course.core.fragment.SlideRightDownloadFragment;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.zen.android.executor.pool.rx.SchedulerCompat;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class PadCourseInfoPlugin extends AbsCsPlugin {
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvHours;
    private ImageButton ibDownload;
    private ImageButton ibCalendar;
    /**
     * Set only by onCatalogUpdate; it stays null until then and is passed to the download dialog
     * as it is.
     */
    private PlatformCatalog platformCatalog;
    private PlatformCourseInfo platformCourseInfo;

    public PadCourseInfoPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        findViews();
        bindListeners();
    }

    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvHours = (TextView) findViewById(R.id.tv_hours);
        ibDownload = (ImageButton) findViewById(R.id.ib_download);
        ibCalendar = (ImageButton) findViewById(R.id.ib_calendar);
    }

    /**
     * Expects a non-null course. The hours value, download flag and view config are read from its
     * extension data, and a missing download flag throws on unboxing.
     */
    @Override
    public void onCourseUpdate(PlatformCourseInfo platformResource) {
        super.onCourseUpdate(platformResource);

        this.platformCourseInfo = platformResource;

        ExtendData extendData = platformResource.getExData();

        tvTitle.setText(platformResource.getTitle());

        // Skipped once the price text is non-empty. An empty or failed result leaves the text
        // empty, so the next course update tries again.
        getPrice();

        // toString() accepts any stored type for the period; a missing key throws.
        String hoursStr = extendData.get("courseInfo_total_period").toString();

        String unit = AppContextUtils.getContext().getString(R.string.course_train_course_unit);
        String str;
        // 在阿语环境下,需要将单位放到前面
        if (RtlUtil.isRtl()) {
            str = unit + " " + hoursStr;
        } else {
            str = hoursStr + " " + unit;
        }

        SpannableString spannableString = new SpannableString(str);

        // The grey span is meant to cover the unit: in LTR it is the trailing unit.length()
        // characters, for example "12 h" colours index 3 to 4. In RTL the range is 0 to
        // unit.length().
        if(RtlUtil.isRtl()) {
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.e_course_color_999999)),
                    0, unit.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.e_course_color_999999)),
                    str.length() - unit.length(), str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvHours.setText(spannableString);
        boolean isShowDownload = (boolean) extendData.get("courseInfo_resource_downloadable");
        ibDownload.setVisibility(isShowDownload ? View.VISIBLE : View.GONE);
        // Unchecked cast; the map goes to BizViewUtil as it is, which decides whether the calendar
        // button shows.
        Map<String, Map> bizView = (Map<String, Map>) extendData.get("biz_view_config");
        boolean isShowCalendar = BizViewUtil.calendarEnabled(bizView);
        ibCalendar.setVisibility(isShowCalendar ? View.VISIBLE : View.GONE);
    }

    /**
     * Both buttons open dialogs through ShowFragmentUtil under fixed tags. The download builder
     * runs at click time, so it reads the current course, catalog and catalog-visible flag.
     */
    private void bindListeners() {
        ibCalendar.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public DialogFragment build() {
                        return new CalendarFragment();
                    }
                }, "CalendarFragment");
            }
        });

        ibDownload.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), new ShowFragmentUtil.IDialogBuilder<DialogFragment>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public DialogFragment build() {
                        return SlideRightDownloadFragment.newInstance(platformCourseInfo, platformCatalog,
                                MethodBridgeUtil.getCatalogVisibleFlag(),
                                new ECourseDownloadPolicy());
                    }
                }, "SlideRightDownloadFragment");
            }
        });
    }

    @Override
    public void onCatalogUpdate(PlatformCatalog platformCatalog) {
        super.onCatalogUpdate(platformCatalog);
        this.platformCatalog = platformCatalog;
    }

    /**
     * Runs the lookup inside defer on the io scheduler, so the provider query and getObject stay
     * off the main thread.
     */
    private void getPrice() {
        if (!TextUtils.isEmpty(tvPrice.getText())) {
            return;
        }

        Observable.defer(new Func0<Observable<String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<String> call() {
                List<IKvDataProvider> kvDataProviders = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter("com.nd.sdp.android.enroll.pay" +
                        ".filter");

                if (kvDataProviders == null) {
                    return Observable.just("");
                }
                // Example: priorities 3 (not a KvDataProviderBase), 2 and 5 select the provider
                // with 5. Null priorities are skipped, and the strict comparison keeps the first
                // provider on a tie.
                int tempPriority = -1;
                KvDataProviderBase tempKvProvider = null;
                for (IKvDataProvider kvDataProvider : kvDataProviders) {
                    Integer priority = kvDataProvider.getInt("ENROLL_GET_PRIORITY");
                    // Only KvDataProviderBase providers are considered, so the highest-priority
                    // usable provider is selected regardless of list order.
                    if (priority != null && priority > tempPriority && kvDataProvider instanceof KvDataProviderBase) {
                        tempPriority = priority;
                        tempKvProvider = (KvDataProviderBase) kvDataProvider;
                    }
                }
                if (tempKvProvider == null) {
                    return Observable.just("");
                }
                // The course id is sent as "unit_id"; only a String result is used, and anything
                // else becomes an empty price.
                MapScriptable param = new MapScriptable();
                param.put("unit_id", platformCourseInfo.getCourseId());
                Object priceObj = tempKvProvider.getObject("ENROLL_GET_PRICE_INFO", param);
                if (priceObj instanceof String) {
                    return Observable.just((String) priceObj);
                } else {
                    return Observable.just("");
                }
            }
        }).subscribeOn(SchedulerCompat.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(String s) {
                        // Runs on the main thread because of observeOn, so the TextView is written
                        // safely there.
                        tvPrice.setText(s);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    // Errors are ignored, so the price text stays empty and the next update
                    // retries the fetch.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
