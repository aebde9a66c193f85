/*
 * Shows a course catalog as a flat, selectable list of resources and queues the selected ones for
 * download, keeping each row's download state in step with a download manager. The Builder packs
 * the course, catalog, policy and visibility flag into intent extras. afterCreate binds the views,
 * flattens the catalog into adapter rows and wires the select-all and download buttons. On each
 * resume the shared ResourceStatusProvider is cleared and rebuilt from the manager's tasks on a
 * background thread, and tasks whose files are gone are dropped. While the page is resumed,
 * download events update that same provider and the affected rows.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.platform.course.core.views.widget.RecyclerViewDivider;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 文件下载页面
 */
public class CourseDownloadActivity extends BaseToolbarActivity implements OnDownloadEventCallback {
    static final String EK_DOWNLOAD_POLICY = "download_policy";

    static final String EK_CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";

    static final String EK_COURSE_INFO = "courseInfo";

    static final String EK_CATALOG = "catalog";
    /**
     * Bit mask from the Builder, 7 by default. It is read only when setupRecyclerView builds the
     * rows, so changing it afterwards leaves the adapter's rows as they are.
     */
    @Restore(EK_CATALOG_VISIBLE_FLAG)
    int mCatalogVisibleFlag;
    /**
     * Handed to the adapter constructor. The Builder defaults it to a new
     * SimpleCourseDownloadPolicy.
     */
    @Restore(EK_DOWNLOAD_POLICY)
    SimpleCourseDownloadPolicy mCourseDownloadPolicy;
    /**
     * Sent with every selected resource to DownloadHelper.download and used for the course id in
     * analytics, so it must be non-null by the time either button is clicked.
     */
    @Restore(EK_COURSE_INFO)
    PlatformCourseInfo mCourseInfo;
    /**
     * Root of the tree flattened into adapter rows. A null catalog yields an empty list, so the
     * page opens with nothing to select.
     */
    @Restore(EK_CATALOG)
    PlatformCatalog mCatalog;
    Toolbar mToolbar;
    RecyclerView mRvCourseContent;
    DownloadListAdapter mDownloadListAdapter;
    Button mBtnSelectAll;
    Button mBtnDownload;
    RelativeLayout mRlMain;
    ProgressBar mPbLoading;
    /**
     * Non-null only between onResume and onPause. Register and unregister test it for null, so
     * repeated calls create or remove at most one receiver.
     */
    DownloadEventReceiver mDownloadEventReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_course_download;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRvCourseContent = (RecyclerView) findViewById(R.id.rv_download_res);
        mBtnSelectAll = (Button) findViewById(R.id.btn_select_all);
        mBtnDownload  = (Button) findViewById(R.id.btn_download);
        mRlMain = (RelativeLayout) findViewById(R.id.ele_cs_rl_main);
        mPbLoading = (ProgressBar) findViewById(R.id.ele_cs_pb_loading);
        // Shows the content container and hides the loading bar. Nothing in this class switches
        // them back.
        mRlMain.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        setToolbar();
        setupRecyclerView();
        setupOperationContainer();
    }

    // visibleFlag bits: 1 = first level catalogs, 2 = deeper catalogs, 4 = resources
    private List<CatalogListItem<?>> convertToCatalogItem(PlatformCatalog value, int level, int visibleFlag) {
        List<CatalogListItem<?>> result;
        if (value == null) {
            result = new ArrayList<>();
        } else {
            result = new ArrayList<>();
            // Level 2 and deeper depend only on bit 2, and level 1 only on bit 1. So a flag of 2
            // shows nested headers while hiding their level-1 parents.
            if (level > 1) {
                if ((visibleFlag & 2) == 2)
                    result.add(new CatalogListItem<>(
                            ItemType.valueOfLevel(level), value, value.getTitle()
                    ));
            } else if (level > 0 && (visibleFlag & 1) == 1) {
                result.add(new CatalogListItem<>(
                        ItemType.valueOfLevel(level), value, value.getTitle()
                ));
            }
            List<PlatformResource> resources = value.getResources();
            // A null resource list is skipped. Otherwise the catalog's first resource row is
            // marked first child and its last row last child, so a single resource carries both
            // marks.
            if ((visibleFlag & 4) == 4 && resources != null) {
                List<CatalogListItem<?>> temp = new ArrayList<>();
                for (PlatformResource resource : resources) {
                    temp.add(new CatalogListItem<>(
                            ItemType.RESOURCE, resource, resource.getTitle()
                    ));
                }
                if (!temp.isEmpty()) {
                    temp.get(0).setFirstChild(true);
                    temp.get(temp.size() - 1).setLastChild(true);
                }
                result.addAll(temp);
            }
            List<PlatformCatalog> catalogs = value.getChildren();
            if (catalogs != null) {
                for (PlatformCatalog clg : catalogs) {
                    List<CatalogListItem<?>> temp = convertToCatalogItem(clg, level + 1, visibleFlag);
                    result.addAll(temp);
                }
            }
        }

        return result;
    }

    private void setToolbar() {
        ActionBar actionBar = getSupportActionBar();
        // Installs the layout's toolbar only when no action bar exists yet. The calls below assume
        // getSupportActionBar() is non-null from here on.
        if (actionBar == null) {
            setSupportActionBar(mToolbar);
        }
        getSupportActionBar().setTitle(R.string.ele_cs_download_page);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }


    private void setupRecyclerView() {
        // Rows are built once from the restored catalog at level 0, so the root catalog itself
        // never adds a header row.
        mDownloadListAdapter = new DownloadListAdapter(
                convertToCatalogItem(mCatalog, 0, mCatalogVisibleFlag), mCourseDownloadPolicy
        );
        mDownloadListAdapter.setOnResourceCheckedBridge(new SimpleCourseDownloadPolicy.OnResourceCheckedBridge() {
            @Override
            public void onCheckedChanged(PlatformResource resource, boolean checked) {
                // Recounts the adapter's selection on every change instead of keeping a running
                // total, so the labels cannot drift from the adapter's state.
                int selectCount = mDownloadListAdapter.getSelectResources().size();
                updateDownloadCount(selectCount);
            }

            @Override
            public boolean isCheckBoxEnabled(PlatformResource resource) {
                return false;
            }

            @Override
            public boolean isResourceChecked(PlatformResource resource) {
                return false;
            }
        });
        mRvCourseContent.setLayoutManager(new LinearLayoutManager(this));
        mRvCourseContent.addItemDecoration(new RecyclerViewDivider(
                this,
                0,
                1,
                getResources().getColor(R.color.ele_cs_divider)
        ));
        mRvCourseContent.setAdapter(mDownloadListAdapter);
    }


    private void setupOperationContainer() {
        // With an adapter total of 0 this only shows a short toast. When every resource is already
        // selected it clears the selection; otherwise it logs both analytics events and selects
        // all.
        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int resourceTotalCount = mDownloadListAdapter.getResourceTotalCount();
                if (resourceTotalCount == 0) {
                    ToastUtil.showShort(R.string.ele_cs_copyright_restrain);
                } else {
                    // Compares the selection size with the adapter total. For example, 3 of 3
                    // selected clears to 0, while 2 of 3 selects all.
                    if (mDownloadListAdapter.getSelectResources().size() == resourceTotalCount) {
                        //全部取消选中
                        mDownloadListAdapter.unSelectAll();
                        updateDownloadCount(0);
                    } else {
                        //全选
                        CourseCoreAnalyticsUtil.ele2CourseChoiceAllClick(mCourseInfo.getCourseId());
                        onAnalyticsEvent("onEventValue", "ele2_course_ldselectall");
                        mDownloadListAdapter.selectAll();
                        // The count is read back from the adapter after selectAll rather than set
                        // to the total.
                        updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
                    }
                }
            }
        });

        // Sets the initial zero-count label and disabled state. The next line then re-derives the
        // enabled state from the adapter's actual selection.
        updateDownloadCount(0);

        mBtnDownload.setEnabled(!mDownloadListAdapter.getSelectResources().isEmpty());
        // An empty selection does nothing. Otherwise it collects ids and (course, resource) pairs,
        // records analytics per resource and for the whole batch, hands the pairs to
        // DownloadHelper on a new thread, and clears the selection.
        mBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<PlatformResource> selectResources = mDownloadListAdapter.getSelectResources();
                if (!selectResources.isEmpty()) {
                    final List<String> resourceIds = new ArrayList<>();
                    // Adds the selected resources to the adapter's cache before queueing.
                    // refreshDownloadCache removes an entry again when its task's file is found
                    // missing.
                    mDownloadListAdapter.addResourcesCache(selectResources);
                    // Built here as a new list, so the unSelectAll call below does not change what
                    // the background download receives.
                    final List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs = new ArrayList<>();
                    for (PlatformResource resource : selectResources) {
                        String resourceId = resource.getResourceId();
                        resourceIds.add(resourceId);
                        String title = resource.getTitle();
                        String originalType = String.valueOf(resource.getOriginalType());
                        CourseCoreAnalyticsUtil.ele2CourseResourceDownload(resourceId, title, originalType);
                        courseResourcePairs.add(
                                new Pair<>(mCourseInfo, resource)
                        );
                    }
                    CourseCoreAnalyticsUtil.ele2CourseLoadClick(mCourseInfo.getCourseId(), resourceIds);
                    CourseCoreAnalyticsUtil.ele2CourseResourceDownload(resourceIds.toArray(), mCourseInfo.getCourseId());
                    // Queues the tasks on a new thread. The callback reads the captured
                    // courseResourcePairs, not its argument; both hold the same list. Errors are
                    // logged.
                    Observable
                            .just(courseResourcePairs)
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                                @Override
                                public void call(List<Pair<PlatformCourseInfo, PlatformResource>> pair) {
                                    DownloadHelper.download(courseResourcePairs, null);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.e("CourseDownload", "batch download failed", throwable);
                                }
                            });

                    // Runs on the main thread straight after subscribe, without waiting for
                    // DownloadHelper.download. The buttons therefore reset to zero at once.
                    mDownloadListAdapter.unSelectAll();
                    updateDownloadCount(0);
                    onAnalyticsEvent("onEventValue", "ele2_course_download");
                }

            }
        });
    }

    /**
     * Formats the count into the download label and enables that button only for a nonzero count.
     * The select-all label switches to unselect only when the count is nonzero and equals the
     * adapter total. Example: with a total of 4, a size of 4 shows unselect and a size of 3 shows
     * select. A total of 0 with a size of 0 stays on select because of the nonzero check.
     */
    private void updateDownloadCount(int size) {
        mBtnDownload.setText(String.format(getString(R.string.ele_cs_download), size));
        mBtnDownload.setEnabled(size != 0);
        mBtnSelectAll.setText(size != 0 && size == mDownloadListAdapter.getResourceTotalCount()
                ? R.string.ele_cs_dl_unselect_all
                : R.string.ele_cs_dl_select_all);
    }

    private void registerDownloadEvent() {

        if (mDownloadEventReceiver == null) {
            // Built with this Activity as context and registered with this callback, so
            // onDownloadEvent receives events only while a receiver exists.
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(this);
        }
    }

    private void unregisterDownloadEvent() {

        if (mDownloadEventReceiver != null) {
            // Set to null after unregistering, so the next onResume creates a new receiver.
            mDownloadEventReceiver.unregisterDownloadEvent(this);
            mDownloadEventReceiver = null;
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the page directly and returns false.
        finish();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration comes first, so events that arrive while the refresh query runs still write
        // into the provider. The refresh then fills only entries that are still absent for tasks
        // whose files exist.
        registerDownloadEvent();
        refreshDownloadCache();
        mDownloadListAdapter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events stop while the page is paused. Statuses are rebuilt from scratch on the next
        // resume.
        unregisterDownloadEvent();
        mDownloadListAdapter.pause();
    }

    /**
     * Rebuilds the shared status provider. On the IO schedulers it gathers (type, uuid) pairs for
     * rows whose resource has a uuid and is a video, document or panorama, then loads their
     * download tasks. Back on the main thread it seeds empty statuses, drops tasks whose files are
     * missing, stores statuses for the rest and redraws the list. Does nothing while the adapter
     * is null.
     */
    void refreshDownloadCache() {
        if (mDownloadListAdapter != null) {
            // Cleared synchronously before the background query, so rows read an empty provider
            // until the main-thread result arrives.
            ResourceStatusProvider.INSTANCE.clearAll();
            Observable
                    .defer(new Func0<Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>>() {
                        @Override
                        public Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>> call() {
                            Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>> observable;
                            // With no rows, null is emitted and the subscriber skips all work. The
                            // provider stays empty and the list is not redrawn.
                            if (mDownloadListAdapter.getData() != null && !mDownloadListAdapter.getData().isEmpty()) {
                                List<Pair<ResourceType, String>> resourceTypeUuidPairs = new ArrayList<>();
                                List<CatalogListItem<?>> data = mDownloadListAdapter.getData();
                                for (int i = 0; i < data.size(); ++i) {
                                    Object obj = data.get(i).getData();
                                    if (obj instanceof PlatformResource) {
                                        if (((PlatformResource) obj).getUuid() != null &&
                                                (((PlatformResource) obj).getType() == ResourceType.VIDEO
                                                        || ((PlatformResource) obj).getType() == ResourceType.DOCUMENT
                                                        || ((PlatformResource) obj).getType() == ResourceType.PANORAMA)) {
                                            resourceTypeUuidPairs.add(new Pair<>(((PlatformResource) obj).getType()
                                                    , ((PlatformResource) obj).getUuid()));
                                        }
                                    }
                                }
                                List<DownloadTask> tasks = DownloadHelper.getDownloadTask(resourceTypeUuidPairs);
                                observable = Observable.just(new Pair<>(resourceTypeUuidPairs, tasks));
                            } else {
                                observable = Observable.just(null);
                            }

                            return observable;
                        }
                    })
                    .compose(this.<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>applyIoSchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>() {
                        @Override
                        public void call(Pair<List<Pair<ResourceType, String>>, List<DownloadTask>> result) {
                            if (result != null) {
                                if (result.first != null) {
                                    for (Pair<ResourceType, String> tmp : result.first) {
                                        // Only fills pairs that are still absent, so statuses
                                        // written by download events in the meantime are kept.
                                        if (!ResourceStatusProvider.INSTANCE.containsDownloadStatus(tmp.first, tmp.second)) {
                                            ResourceStatusProvider.INSTANCE.putEmptyDownloadStatus(tmp.first, tmp.second);
                                        }
                                    }
                                }
                                if (result.second != null) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (DownloadTask downloadTask : result.second) {
                                        // When a task's file is gone, the task is removed from the
                                        // provider, deleted from the download manager, and its
                                        // resource dropped from the adapter cache. Its title is
                                        // collected for a single message.
                                        if (!DownloadHelper.checkDownloadFileExist(downloadTask)) {
                                            stringBuilder.append(downloadTask.getTitle());
                                            stringBuilder.append(",");
                                            ResourceStatusProvider.INSTANCE.removeDownloadStatus(downloadTask.getTaskId()
                                                    , downloadTask.getDescription());
                                            DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);

                                            if (mDownloadListAdapter != null) {
                                                // The resource id is the part of the description
                                                // after the first underscore. For example, "abc_123"
                                                // yields "123"; a description with no underscore is
                                                // used whole, since indexOf returns -1 and adding 1
                                                // gives 0.
                                                String resId = downloadTask.getDescription().substring(downloadTask.getDescription().indexOf("_") + 1);
                                                mDownloadListAdapter.removeResourcesCache(resId);
                                            }
                                        } else if (ResourceStatusProvider.INSTANCE.getDownloadStatus(downloadTask.getTaskId()) == null) {
                                            ResourceStatusProvider.INSTANCE.putDownloadStatus(downloadTask.getTaskId(),
                                                    downloadTask.getDescription(),
                                                    new ResDownloadStatus(downloadTask.getStatus()
                                                            , downloadTask.getProgress()
                                                            , downloadTask.getFileSize()));
                                        }
                                    }
                                    // Titles were joined with a trailing comma, which the
                                    // substring drops: "A,B," becomes "A,B". No message is shown
                                    // when nothing was deleted.
                                    String names = stringBuilder.toString();
                                    if (!TextUtils.isEmpty(names)) {
                                        showMessage(getString(R.string.ele_cs_download_file_deleted
                                                , names.substring(0, names.length() - 1)));
                                    }
                                    Log.d("CourseDownload", "cache size = " + result.second.size());
                                }

                                // Redraws once after all provider changes, so every row reads the
                                // updated statuses.
                                mDownloadListAdapter.notifyDataSetChanged();
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("CourseDownload", "refresh download cache failed", throwable);
                        }
                    });
        }
    }


    @Override
    public void onDownloadEvent(Bundle bundle) {
        if (!EventDispatcher.isSpeed(bundle)) {
            if (EventDispatcher.isAdd(bundle)) {
                //task is added to download manager
                final long taskId = EventDispatcher.getTaskId(bundle);
                getDownloadTask(taskId, new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {
                        if (downloadTask != null) {
                            updateDownloadStatus(downloadTask);
                            mDownloadListAdapter.updateDownloadViewHolder(taskId, downloadTask.getDescription());

                        }
                    }
                });

            } else if (EventDispatcher.isDeleted(bundle)) {
                //task is deleted from download manager
                final long taskId = EventDispatcher.getTaskId(bundle);
                getDownloadTask(taskId, new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {
                        // If the manager no longer returns the deleted task, the action receives
                        // null and the stored status is left in place.
                        if (downloadTask != null) {
                            ResourceStatusProvider.INSTANCE.removeDownloadStatus(taskId
                                    , downloadTask.getDescription());
                            mDownloadListAdapter.updateDownloadViewHolder(taskId, downloadTask.getDescription());
                        }
                    }
                });

            } else if (EventDispatcher.isProgress(bundle)
                    || EventDispatcher.isStart(bundle)
                    || EventDispatcher.isPrepared(bundle)) {
                //task is doing download, update current task progress
                final long taskId = EventDispatcher.getTaskId(bundle);
                ResDownloadStatus downloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(taskId);

                if (downloadStatus != null
                        && downloadStatus.getStatus() == DownloadStatus.STATUS_DOWNLOADING) {
                    downloadStatus.setFileSize(EventDispatcher.getTaskFileSize(bundle));
                    // Negative progress from the event is clamped to 0, so -1 is stored as 0. The
                    // file size is taken as reported.
                    downloadStatus.setProgress(Math.max(0, EventDispatcher.getTaskProgress(bundle)));
                    mDownloadListAdapter.updateDownloadViewHolder(taskId);
                } else {
                    // Reached when there is no cached status or it is not in the downloading
                    // state, so the task is read from the manager for a full snapshot.
                    getDownloadTask(taskId, new Action1<DownloadTask>() {
                        @Override
                        public void call(DownloadTask downloadTask) {
                            if (downloadTask != null) {
                                updateDownloadStatus(downloadTask);
                                mDownloadListAdapter.updateDownloadViewHolder(taskId);
                            }
                        }
                    });
                }
            } else {
                //task status is changed
                final long taskId = EventDispatcher.getTaskId(bundle);
                getDownloadTask(taskId, new Action1<DownloadTask>() {
                    @Override
                    public void call(DownloadTask downloadTask) {
                        if (downloadTask != null) {
                            updateDownloadStatus(downloadTask);
                            mDownloadListAdapter.updateDownloadViewHolder(taskId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Overwrites the provider entry for the task with a new status built from its current status,
     * progress and file size. A null task is ignored.
     */
    private void updateDownloadStatus(DownloadTask downloadTask) {
        if (downloadTask != null) {
            ResourceStatusProvider.INSTANCE
                    .putDownloadStatus(downloadTask.getTaskId(),
                            downloadTask.getDescription(),
                            new ResDownloadStatus(downloadTask.getStatus()
                                    , downloadTask.getProgress()
                                    , downloadTask.getFileSize()));
        }
    }

    /**
     * Loads the task on the IO schedulers from applyIoSchedulers. The action may receive null when
     * the manager has no such task, and errors are logged.
     */
    void getDownloadTask(final long taskId, Action1<DownloadTask> action) {
        Observable
                .defer(new Func0<Observable<DownloadTask>>() {
                    @Override
                    public Observable<DownloadTask> call() {

                        DownloadTask obj = DownloadManager.getInstance().getDownloadTask(taskId);
                        return Observable.just(obj);
                    }
                })
                .compose(this.<DownloadTask>applyIoSchedulers())
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("CourseDownload", "get download task failed: " + taskId, throwable);
                    }
                });
    }

    /**
     * Collects launch arguments and starts the download page. The constructor sets a new default
     * policy, flag 7 and this class; each setter overrides one of them and returns the builder for
     * chaining.
     */
    public static class Builder {
        Context mContext;
        PlatformCourseInfo mCourseInfo;
        PlatformCatalog mCatalog;
        SimpleCourseDownloadPolicy mCourseDownloadPolicy;
        int mCatalogVisibleFlag;
        Class<? extends CourseDownloadActivity> clazz;

        public Builder(Context context, PlatformCourseInfo courseInfo, PlatformCatalog catalog) {
            mContext = context;
            mCourseInfo = courseInfo;
            mCatalog = catalog;
            mCourseDownloadPolicy = new SimpleCourseDownloadPolicy();
            // show catalogs of all levels and resources
            mCatalogVisibleFlag = 7;
            clazz = CourseDownloadActivity.class;
        }

        public Builder setCatalogVisibleFlag(int value) {
            this.mCatalogVisibleFlag = value;
            return this;
        }

        public Builder setCourseDownloadPolicy(SimpleCourseDownloadPolicy courseDownloadPolicy) {
            this.mCourseDownloadPolicy = courseDownloadPolicy;
            return this;
        }


        /**
         * Lets a subclass of this Activity be launched with the same extras.
         */
        public Builder setClazz(Class<? extends CourseDownloadActivity> clazz) {
            this.clazz = clazz;
            return this;
        }

        /**
         * Packs all four values into one bundle under the EK_ keys, boxing the int flag to a
         * serializable Integer. Each call starts a new launch with the builder's current values.
         */
        public void start() {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EK_COURSE_INFO, mCourseInfo);
            bundle.putSerializable(EK_CATALOG, mCatalog);
            bundle.putSerializable(EK_DOWNLOAD_POLICY, mCourseDownloadPolicy);
            bundle.putSerializable(EK_CATALOG_VISIBLE_FLAG, mCatalogVisibleFlag);
            Intent intent = new Intent(mContext, clazz);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
