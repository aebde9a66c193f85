/*
 * Shows a user's donation totals per currency and a paged, filterable list of donation records on
 * one screen. onCreate binds views and listeners, resets the shared static filters to the current
 * month, and requests the totals. Only when some total is nonzero does the totals callback trigger
 * the first bill query. Each bill query copies the static offset, page size, year, month, channel
 * and currency into queryParam; its callback updates the summary block, the list adapter and the
 * empty view, then stops the list's indicators. The date, channel and currency pickers,
 * pull-to-refresh and load-more all change that shared state and call loadBills again; only
 * load-more appends rows instead of replacing them.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.android.skin.Skin;
import com.nd.app.preschool.training.R;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.module.adapter.BillDetailAdapter;
import com.nd.sdp.star.wallet.module.api.LoveFoundationApi;
import com.nd.sdp.star.wallet.module.entity.LoveDonateQueryParam;
import com.nd.sdp.star.wallet.module.entity.LoveFoundationTotalItemBean;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateItem;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateResultInfo;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateRowsItem;
import com.nd.sdp.star.wallet.module.entity.PersonalDonateSum;
import com.nd.sdp.star.wallet.module.entity.QueryPersonalDonateAmountResultInfo;
import com.nd.sdp.star.wallet.module.widget.DatePopup;
import com.nd.sdp.star.wallet.module.widget.ItemSelectPopup;
import com.nd.sdp.star.wallet.module.widget.loadingview.XListView;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.NetworkUtil;
import com.nd.sdp.star.wallet.utils.WalletEnv;
import com.nd.sdp.star.wallet.utils.WalletUtils;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.AppFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements XListViewListener so that pulling the list down calls onRefresh and pulling it up
 * calls onLoadMore.
 */
public class WalletLoveFoundationBillNoDetailActivity extends BaseActivity implements XListView.XListViewListener {


    private LinearLayout timeSelectLayout = null;
    private LinearLayout typeSelectLayout = null;
    private LinearLayout currencySelectLayout = null;
    private LinearLayout noSearchLayout = null;
    private LinearLayout inOutcomeLayout = null;
    private LinearLayout dividerLayout = null;
    private LinearLayout outcomeLayout = null;
    private TextView outcomeTitle = null;
    private TextView outcomeUnit = null;
    private TextView outcomeValue = null;
    private LinearLayout incomeLayout = null;
    private TextView incomeTitle = null;
    private TextView incomeUnit = null;
    private TextView incomeValue = null;
    private XListView listView = null;
    private ImageView dateArrow;
    private ImageView currencyArrow;
    private ImageView channelArrow;
    /**
     * Rows currently handed to the adapter. A first-page load replaces this with a fresh list, and
     * load-more grows it in place before setBills passes it on.
     */
    private List<PersonalDonateRowsItem> bills = new ArrayList<>();
    /**
     * Filter options taken from the last bill response. They stay null until a response arrives,
     * and while they are null a click on the matching filter bar opens nothing.
     */
    private PersonalDonateItem[] channels = null;
    private PersonalDonateItem[] currencies = null;
    /**
     * Reused for every bill request. It is created in onCreate before loadTotalAmount, whose
     * success path can call loadBills.
     */
    private LoveDonateQueryParam queryParam = null;
    private BillDetailAdapter billAdapter = null;
    private ItemSelectPopup channelPopup = null;
    private ItemSelectPopup currencyPopup = null;
    private DatePopup datePopup = null;
    /**
     * Record count reported by the server, or -1 until the first bill response. onLoadMore
     * compares the adapter's row count against it.
     */
    private int totalCount = -1;
    private TextView yearText = null;
    private TextView monthText = null;
    private TextView transTypeText = null;
    private TextView coinTypeText = null;
    private LinearLayout operAreaLayout = null;
    private ImageView rmbImage = null;
    private ImageView ndImage = null;
    private TextView rmbAmountText = null;
    private TextView ndAmountText = null;
    private LinearLayout topLayout;
    private LinearLayout rmbLayout;
    private LinearLayout ndLayout;

    /**
     * Paging and filter state is static, so it is shared by every instance in the process and
     * survives the activity. initDefaults resets the offset, filters, year and month on each
     * onCreate.
     */
    private static int pageSize = 10;
    private static int firstPageOffset = 0;
    /**
     * Row offset for the next request. With a page size of 10 it steps 0, 10, 20 as more pages
     * load.
     */
    private static int pageOffset;

    private static String defaultChannel = "";
    private static String defaultCurrency = "";
    private static String channelFilter = defaultChannel;
    private static String currencyFilter = defaultCurrency;
    /**
     * Filter year and month; the month is 1-based (1 to 12), as set by initDefaults and the date
     * picker.
     */
    private static int year;
    private static int month;

    public WalletLoveFoundationBillNoDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The other setup steps read the views that initViews assigns, so the layout and initViews
        // must come first; initDefaults writes to the year, month and type labels.
        setContentView(R.layout.module_wallet_love_billno_detail_activity);
        initViews();
        queryParam = new LoveDonateQueryParam();
        bindClickListeners();
        initDefaults();
        loadTotalAmount();
        // ImageLoader is initialised here; the totals callback uses it to display the currency
        // icons.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        initBase();
    }

    private void initViews() {
        toolbar = (Toolbar) findView(R.id.module_wallet_main_title);
        setTitleRes(R.string.module_wallet_love_foundation);
        toolbar.setNavigationIcon(R.drawable.module_wallet_mainpage_back_selector);
        setSupportActionBar(toolbar);

        timeSelectLayout = (LinearLayout) findView(R.id.wallet_billno_time_select);
        typeSelectLayout = (LinearLayout) findView(R.id.wallet_billno_type_sel);
        listView = (XListView) findView(R.id.wallet_Love_found_list_view);
        // Pull-down refresh and pull-up loading are both enabled, but auto-load is off, so further
        // pages load only on an explicit pull-up.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setRefreshTime(currentRefreshTime());
        yearText = (TextView) findView(R.id.billno_year_tv);
        monthText = (TextView) findView(R.id.billno_month_tv);
        transTypeText = (TextView) findView(R.id.billno_trans_type_tv);
        noSearchLayout = (LinearLayout) findView(R.id.wallet_billnodetail_no_search);
        operAreaLayout = (LinearLayout) findView(R.id.module_wallet_billno_oper_area);
        currencySelectLayout = (LinearLayout) findView(R.id.wallet_billno_cointype_sel);
        coinTypeText = (TextView) findView(R.id.billno_coin_type_tv);
        inOutcomeLayout = (LinearLayout) findView(R.id.module_wallet_inoutcome_area);
        dividerLayout = (LinearLayout) findView(R.id.wallet_bill_no_inoutcome_devideline_lin);
        outcomeLayout = (LinearLayout) findView(R.id.wallet_bill_no_outcome_lin);
        outcomeTitle = (TextView) findView(R.id.wallet_bill_no_outcome_title);
        outcomeUnit = (TextView) findView(R.id.wallet_bill_no_outcome_unit);
        outcomeValue = (TextView) findView(R.id.wallet_bill_no_outcome_value);
        incomeLayout = (LinearLayout) findView(R.id.wallet_bill_no_income_lin);
        incomeTitle = (TextView) findView(R.id.wallet_bill_no_income_title);
        incomeUnit = (TextView) findView(R.id.wallet_bill_no_income_unit);
        incomeValue = (TextView) findView(R.id.wallet_bill_no_income_value);
        dateArrow = (ImageView) findView(R.id.module_wallet_billno_tip_img0);
        currencyArrow = (ImageView) findView(R.id.module_wallet_billno_tip_img1);
        channelArrow = (ImageView) findView(R.id.module_wallet_billno_tip_img2);

        rmbImage = (ImageView) findView(R.id.love_found_rmb_img);
        ndImage = (ImageView) findView(R.id.love_found_nd_img);
        rmbAmountText = (TextView) findView(R.id.love_found_rmb_tv);
        ndAmountText = (TextView) findView(R.id.love_found_nd_tv);
        topLayout = (LinearLayout) findView(R.id.love_found_top_lin);
        rmbLayout = (LinearLayout) findView(R.id.love_found_rmb_lin);
        ndLayout = (LinearLayout) findView(R.id.love_found_nd_lin);

    }

    /**
     * Queries one page of bills. With update true the rows are appended to bills; with false they
     * replace bills. All query values are read from the static state at the moment of the call.
     */
    private void loadBills(Boolean update) {
        // The page field receives the row offset (0, 10, 20...), not a page index.
        queryParam.setPage(pageOffset);
        queryParam.setRows(pageSize);
        queryParam.setYear(year);
        queryParam.setMonth(month);
        queryParam.setChannel(channelFilter);
        queryParam.setCurrency(currencyFilter);

        LoveFoundationApi.queryBills(queryParam, new WalletPaymentHttpCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onHttpSuccess(Object v) {
                handleResult((PersonalDonateResultInfo) v);
            }

            public void handleResult(PersonalDonateResultInfo result) {

                if (result != null) {
                    // Any non-null response hides the line_fill_nothing placeholder, even one with
                    // no rows.
                    findViewById(R.id.line_fill_nothing).setVisibility(View.GONE);
                    try {
                        totalCount = result.getCount();
                        channels = result.getChannels();
                        currencies = result.getCurrencies();
                        operAreaLayout.setVisibility(View.VISIBLE);
                        // An empty or missing page hides the list and the summary and shows the
                        // no-result view. bills and the adapter are not touched in that case.
                        if (result.getRows() == null ||result.getRows().length == 0) {
                            listView.setVisibility(View.GONE);
                            inOutcomeLayout.setVisibility(View.GONE);
                            noSearchLayout.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            inOutcomeLayout.setVisibility(View.VISIBLE);
                            noSearchLayout.setVisibility(View.GONE);
                            // In append mode a second page of 10 rows added to 10 shown rows
                            // leaves 20 in bills. The same list object is then passed to the
                            // adapter.
                            if (update) {
                                bills.addAll(new ArrayList<PersonalDonateRowsItem>(Arrays.asList(result.getRows())));
                            } else {
                                bills = new ArrayList<>(Arrays.asList(result.getRows()));
                            }

                            // The summary is filled from this response's sum array before the
                            // adapter receives the rows.
                            showSummary(result);
                            setBills(bills);
                        }

                        // finishRefresh runs on both the normal and the exception path, so the
                        // pull-to-refresh and load-more indicators always stop once a non-null
                        // result arrives. A null result stops them as well.
                        finishRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                        finishRefresh();
                    }


                } else {
                    finishRefresh();
                }
            }

            @Override
            public void onHttpFail(Exception ex) {
                ex.printStackTrace();
                WalletUtils.showExceptionMessage(ex);
                // Undoes the step onLoadMore made so a retry asks for the same rows. For example,
                // offset 10 fails and drops back to 0, and the next pull-up requests 10 again.
                if (update) {
                    pageOffset -= pageSize;
                }
                finishRefresh();
            }
        });
    }

    /**
     * Requests the per-currency totals. The bill list is loaded only from the success path, so a
     * failure shows the error message and leaves the list unrequested.
     */
    private void loadTotalAmount() {
        LoveFoundationApi.queryTotalAmount(new WalletPaymentHttpCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onHttpSuccess(Object queryPersonalDonateAmountResultInfo) {
                handleTotal((QueryPersonalDonateAmountResultInfo) queryPersonalDonateAmountResultInfo);
            }

            public void handleTotal(QueryPersonalDonateAmountResultInfo result) {
                // Both totals start at zero, so a currency absent from the response counts as zero
                // and its row is hidden later.
                float ndRmbMoneyNum = 0;
                int ndEmoneyNum = 0;
                if (result != null) {
                    LoveFoundationTotalItemBean[] allData = result.getTotal_amount();
                    // Only entries whose code is exactly CHANNEL_CASH or CHANNEL_EMONEY are used;
                    // any other code is skipped. The parsed numbers feed only the visibility
                    // check, while the label shows the raw amount string.
                    for (int i = 0; i < allData.length; i++) {
                        LoveFoundationTotalItemBean itemBean = allData[i];
                        if (itemBean.getCurrency().equals("CHANNEL_CASH")) {
                            // The cash amount is parsed as a float, the e-money amount below as an
                            // int. A string that does not parse throws NumberFormatException out
                            // of this callback.
                            ndRmbMoneyNum = Float.parseFloat(itemBean.getAmount());
                            ImageLoader.getInstance().displayImage(itemBean.getPic(), rmbImage);
                            rmbAmountText.setText(itemBean.getAmount());
                        }

                        if (itemBean.getCurrency().equals("CHANNEL_EMONEY")) {
                            ndEmoneyNum = Integer.parseInt(itemBean.getAmount());
                            ImageLoader.getInstance().displayImage(itemBean.getPic(), ndImage);
                            ndAmountText.setText(itemBean.getAmount());
                        }

                    }

                    // When at least one total is nonzero, the top block is shown and the first
                    // page of bills is requested in replace mode.
                    boolean res = applyAmountVisibility(ndEmoneyNum, ndRmbMoneyNum);
                    if (res) {
                        topLayout.setVisibility(View.VISIBLE);
                        loadBills(false);
                    }

                }
            }

            @Override
            public void onHttpFail(Exception ex) {
                ex.printStackTrace();
                WalletUtils.showExceptionMessage(ex);
            }

        });
    }

    /**
     * Fills the in/out block according to how many sum entries there are. None hides the block and
     * shows the no-result view. Exactly one goes into the income slot, whichever currency it is.
     * Two or more put e-money into the income slot and cash into the outcome slot. An entry with
     * another code sets no text.
     */
    private void showSummary(PersonalDonateResultInfo info) {
        if (info != null) {
            PersonalDonateSum[] sum = info.getSum();
            if (sum == null || sum.length == 0) {
                inOutcomeLayout.setVisibility(View.GONE);
                noSearchLayout.setVisibility(View.VISIBLE);
            } else if (sum.length == 1) {
                showIncomeOnly();
                for (PersonalDonateSum item : sum) {
                    if ("CHANNEL_EMONEY".equals(item.getCode())) {
                        incomeTitle.setText(GlobalVariables.getInstance().getWallet_emoney_name());
                        incomeValue.setText(item.getAmount());
                    }
                    if ("CHANNEL_CASH".equals(item.getCode())) {
                        incomeTitle.setText(GlobalVariables.getInstance().getWallet_rmb_name());
                        incomeValue.setText(item.getAmount());
                    }
                }
            } else {
                showFullSummary();
                for (PersonalDonateSum item : sum) {
                    if ("CHANNEL_EMONEY".equals(item.getCode())) {
                        incomeTitle.setText(GlobalVariables.getInstance().getWallet_emoney_name());
                        incomeValue.setText(item.getAmount());
                    }
                    if ("CHANNEL_CASH".equals(item.getCode())) {
                        outcomeTitle.setText(GlobalVariables.getInstance().getWallet_rmb_name());
                        outcomeValue.setText(item.getAmount());
                    }
                }
            }
        }
    }

    /**
     * Layout for a single sum entry: the income slot is visible, while the outcome slot and the
     * divider are gone.
     */
    private void showIncomeOnly() {
        incomeTitle.setVisibility(View.VISIBLE);
        incomeUnit.setVisibility(View.VISIBLE);
        incomeValue.setVisibility(View.VISIBLE);
        incomeLayout.setVisibility(View.VISIBLE);
        outcomeTitle.setVisibility(View.GONE);
        outcomeValue.setVisibility(View.GONE);
        outcomeUnit.setVisibility(View.GONE);
        outcomeLayout.setVisibility(View.GONE);
        dividerLayout.setVisibility(View.GONE);
    }

    /**
     * Layout for two or more sum entries: both slots and the divider between them are visible.
     */
    private void showFullSummary() {
        incomeTitle.setVisibility(View.VISIBLE);
        incomeUnit.setVisibility(View.VISIBLE);
        incomeValue.setVisibility(View.VISIBLE);
        outcomeTitle.setVisibility(View.VISIBLE);
        outcomeValue.setVisibility(View.VISIBLE);
        outcomeUnit.setVisibility(View.VISIBLE);
        incomeLayout.setVisibility(View.VISIBLE);
        outcomeLayout.setVisibility(View.VISIBLE);
        dividerLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the e-money row when its total is 0 and the cash row when its total passes isNearZero.
     * It returns false only when both are zero; before returning, it hides the top block, filter
     * bar, summary and list and shows the no-result view, and the caller then skips the bill
     * query.
     */
    private boolean applyAmountVisibility(int ndEMoneyNum, float ndRmbNum) {

        boolean result = true;
        if (ndEMoneyNum == 0) {
            ndLayout.setVisibility(View.GONE);
        }
        if (isNearZero(ndRmbNum)) {
            rmbLayout.setVisibility(View.GONE);
        }
        if (ndEMoneyNum == 0 && isNearZero(ndRmbNum)) {
            topLayout.setVisibility(View.GONE);
            operAreaLayout.setVisibility(View.GONE);
            inOutcomeLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noSearchLayout.setVisibility(View.VISIBLE);
            result = false;
        }
        return result;
    }

    /**
     * Zero test with a tolerance of 0.000001 on either side. A float cash total such as 0.0000005
     * counts as zero, while 0.01 does not.
     */
    private boolean isNearZero(double ndEmoneyNum) {
        return ndEmoneyNum < 0.000001 && ndEmoneyNum > -0.000001;
    }

    /**
     * Wires the channel and currency filter bars here; the date bar is wired to showDatePicker.
     * Each bar opens a popup anchored at operAreaLayout and turns its arrow icon upward, and an
     * ArrowResetListener turns it back down on dismiss.
     */
    private void bindClickListeners() {

        timeSelectLayout.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        initBase();

        typeSelectLayout.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                // Without a network connection, only a toast is shown and no popup opens.
                if (!NetworkUtil.isNetworkConnected(WalletLoveFoundationBillNoDetailActivity.this)) {
                    ToastUtil.show(R.string.module_wallet_net_work_err);
                } else {
                    if (channels != null) {
                        // A new popup is built on every click from the latest channels array.
                        channelPopup = new ItemSelectPopup(WalletLoveFoundationBillNoDetailActivity.this, channels);
                        channelPopup.setItemSelectListener(new ItemSelectPopup.ItemSelectListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void onItemSelected(int pos, String value, String realParam) {
                                transTypeText.setText(value);
                                channelPopup.dismissPopup();
                                channelFilter = realParam;
                                pageOffset = firstPageOffset;
                                loadBills(false);
                            }
                        });
                        channelPopup.show();
                        // Preselects the entry matching the current filter, or the first entry
                        // when none matches.
                        channelPopup.setSelectedIndex(findChannelIndex(channelFilter));
                        channelPopup.setOnDismissListener(new ArrowResetListener(channelArrow));
                        channelPopup.showAt(operAreaLayout);
                        channelArrow.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
                    }
                }
            }
        });

        // Same flow as the channel bar, but driven by the currencies array and currencyFilter.
        currencySelectLayout.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View view) {
                if (!NetworkUtil.isNetworkConnected(WalletLoveFoundationBillNoDetailActivity.this)) {
                    ToastUtil.show(R.string.module_wallet_net_work_err);
                } else {
                    if (currencies != null) {
                        currencyPopup = new ItemSelectPopup(WalletLoveFoundationBillNoDetailActivity.this, currencies);
                        currencyPopup.setItemSelectListener(new ItemSelectPopup.ItemSelectListener() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public void onItemSelected(int pos, String value, String realParam) {
                                // Shows the chosen label, stores realParam as the currency filter,
                                // goes back to the first offset and reloads in replace mode.
                                coinTypeText.setText(value);
                                currencyPopup.dismissPopup();
                                currencyFilter = realParam;
                                pageOffset = firstPageOffset;
                                loadBills(false);
                            }
                        });
                        currencyPopup.show();
                        currencyPopup.setSelectedIndex(findCurrencyIndex(currencyFilter));
                        currencyPopup.showAt(operAreaLayout);
                        currencyPopup.setOnDismissListener(new ArrowResetListener(currencyArrow));
                        currencyArrow.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
                    }
                }
            }
        });
    }

    /**
     * Linear search by code that returns the first matching index, or 0 when nothing matches. It
     * expects currencies and coinValue to be non-null; the click handler checks currencies first.
     */
    private int findCurrencyIndex(String coinValue) {
        for (int i = 0; i < currencies.length; i++) {
            if (coinValue.equals(currencies[i].getCode())) {
                return i;

            }
        }
        return 0;
    }

    /**
     * Same search over channels. It falls back to index 0 and needs channels and channelValue to
     * be non-null.
     */
    private int findChannelIndex(String channelValue) {
        for (int i = 0; i < channels.length; i++) {
            if (channelValue.equals(channels[i].getCode())) {
                return i;

            }
        }
        return 0;
    }


    @Override
    public void onRefresh() {
        pageOffset = firstPageOffset;
        loadBills(false);
    }

    @Override
    public void onLoadMore() {
        if (billAdapter != null && billAdapter.getCount() < totalCount) {
            listView.setPullLoadEnable(true);
            pageOffset += pageSize;
            loadBills(true);
        } else {
            finishRefresh();
            listView.setNoMoreData();
        }
    }

    /**
     * Stops both indicators and stamps the current time as the last-refresh label.
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(currentRefreshTime());
    }


    /**
     * Builds a new DatePopup on each click. It opens on the current filter month through
     * firstDayOfSelectedMonth and is limited to the year range given to the builder.
     */
    private void showDatePicker() {
        datePopup = new DatePopup.Builder(this, new DatePopup.DateSelectListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onDateSelected(int yearSelected, int monthSelected, String value) {
                // Zero-pads the month for the label: 3 becomes "03", while 11 stays "11".
                String monthString = monthSelected < 10 ? ("0" + monthSelected) : ("" + monthSelected);
                yearText.setText(yearSelected + getResources().getString(R.string.module_wallet_year));
                monthText.setText(monthString);
                datePopup.dismissPopup();
                // The chosen month becomes the new static filter, and the list reloads from the
                // first offset.
                year = yearSelected;
                month = monthSelected;
                pageOffset = firstPageOffset;
                loadBills(false);
            }
        })
                .setConfirmText(getResources().getString(R.string.module_wallet_complete))
                .setCancelText(getResources().getString(R.string.module_wallet_cancel))
                .setTextSize(16)
                .setItemTextSize(25)
                .setTextColor(getResources().getColor(R.color.module_wallet_color14))
                .setButtonColor(getResources().getColor(R.color.module_wallet_color14))
                .setStartYear(2013)
                .setEndYear(2031)
                .setSelectedDate(firstDayOfSelectedMonth())
                .build();
        datePopup.showAt(operAreaLayout);
        datePopup.setOnDismissListener(new ArrowResetListener(dateArrow));
        dateArrow.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropup);
    }

    /**
     * Formats the static filter as year-MM-01; for example, month 3 produces a "-03-01" tail. The
     * date picker builder takes this string as its preselected date.
     */
    public static String firstDayOfSelectedMonth() {
        return year + "-" + (month < 10 ? ("0" + month) : ("" + month)) + "-01";
    }


    /**
     * The first call creates the adapter and attaches it to the list; later calls only pass the
     * new list to setData.
     */
    private void setBills(List<PersonalDonateRowsItem> bills) {
        if (billAdapter == null) {
            billAdapter = new BillDetailAdapter(bills, this);
            listView.setAdapter(billAdapter);
        } else {
            billAdapter.setData(bills);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initDefaults() {
        pageOffset = firstPageOffset;
        currencyFilter = defaultCurrency;
        channelFilter = defaultChannel;
        // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 value that the query and
        // labels use.
        Calendar calendar = GregorianCalendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        yearText.setText(String.valueOf(year) + getResources().getString(R.string.module_wallet_year));
        // Pads single-digit months with a leading zero, matching the date picker's label format.
        monthText.setText(String.valueOf(month < 10 ? ("0" + month) : month));
        transTypeText.setText(getResources().getString(R.string.module_wallet_all));
    }


    /**
     * Returns the current time as month-day hour:minute for the list's refresh label, building a
     * new formatter on each call.
     */
    private String currentRefreshTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        Date curDate = new Date();
        return format.format(curDate);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Turns the given arrow back to the drop-down icon when the popup it is attached to closes.
     * Each popup receives its own instance bound to its own arrow.
     */
    private class ArrowResetListener implements PopupWindow.OnDismissListener {

        private ImageView arrowView;

        public ArrowResetListener(ImageView arrow) {
            this.arrowView = arrow;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onDismiss() {
            arrowView.setBackgroundResource(R.drawable.redenvelopel_detailed_icon_dropdown);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the help menu, then passes the same menu and resource id to
        // Skin.enableMenuChangeable.
        getMenuInflater().inflate(R.menu.wallet_menu_love_found_help, menu);
        Skin.getSkin(WalletLoveFoundationBillNoDetailActivity.this)
                .enableMenuChangeable(WalletLoveFoundationBillNoDetailActivity.this,
                        menu, R.menu.wallet_menu_love_found_help);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the help item opens a page. True is returned for every item, so no selection
        // reaches the superclass handler.
        if (item.getItemId() == R.id.wallet_withdraw_help) {
            AppFactory.instance().goPage(this, getHelpUrl());
        }
        return true;
    }

    /**
     * Builds the help page address from the wallet protocol host, a fixed protocol code and the
     * current time in milliseconds, so each call produces a distinct query string.
     */
    private String getHelpUrl() {
        getResources().getConfiguration().locale.getLanguage();
        return WalletEnv.getInstance().getmWalletProtocolHost()
                + "/walletprotocol/?protocolCode=LoveFundHelpProtocol"
                + "&timestamp="
                + String.valueOf(System.currentTimeMillis());
    }
}
