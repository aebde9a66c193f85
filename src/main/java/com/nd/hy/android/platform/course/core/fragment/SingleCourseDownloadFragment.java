/*
 * Shows a course's catalog as a flat list of selectable resources, starts batch downloads for the
 * selected ones, and keeps each row's download status in step with the download service.
 * newInstance packs the course, catalog, visibility bitmask and policy into the arguments, and
 * onViewCreated reads them back. afterCreate binds the views, builds the adapter from
 * convertToCatalogItem and wires both buttons, so the arguments must already be read by then.
 * While resumed, a DownloadEventReceiver feeds onDownloadEvent, and refreshDownloadCache rebuilds
 * the shared ResourceStatusProvider.INSTANCE from stored tasks. Each path writes status into that
 * provider and then asks the adapter to redraw the affected rows.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseFragment;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.hy.android.platform.course.core.views.download.DownloadListAdapter;
import com.nd.hy.android.platform.course.core.views.download.SimpleCourseDownloadPolicy;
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
 * <p/>
 * 核心下载功能布局<br/>
 */
public class SingleCourseDownloadFragment extends BaseCourseFragment implements OnDownloadEventCallback {

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    public static final String EK_CATALOG = "catalog";
    public static final String EK_COURSE_INFO = "courseInfo";
    public static final String EK_DOWNLOAD_POLICY = "download_policy";
    /**
     * The flag is stored through putSerializable as a boxed Integer, so onViewCreated must cast it
     * back to Integer.
     */
    public static final String EK_CATALOG_VISIBLE_FLAG = "catalogVisibleFlag";

    /**
     * Root of the tree; it is converted at level 0, so its own title never becomes a row.
     */
    PlatformCatalog mCatalog;
    PlatformCourseInfo mCourseInfo;

    Toolbar mToolbar;
    RecyclerView mRvCourseContent;
    Button mBtnSelectAll;
    Button mBtnDownload;
    RelativeLayout mRlMain;
    ProgressBar mPbLoading;

    /**
     * Bitmask read by convertToCatalogItem: bit 1 shows level-1 catalog titles, bit 2 shows deeper
     * catalog titles and bit 4 shows resources.
     */
    int mCatalogVisibleFlag;
    SimpleCourseDownloadPolicy mCourseDownloadPolicy;
    DownloadListAdapter mDownloadListAdapter;
    /**
     * Non-null only between registerDownloadEvent and unregisterDownloadEvent, which makes both
     * calls idempotent.
     */
    DownloadEventReceiver mDownloadEventReceiver;

    /**
     * The int flag is boxed into an Integer by putSerializable; the policy must be Serializable
     * for this call to compile.
     */
    public static SingleCourseDownloadFragment newInstance(PlatformCourseInfo courseInfo,
                                                           PlatformCatalog catalog,
                                                           int catalogVisibleFlag,
                                                           SimpleCourseDownloadPolicy courseDownloadPolicy) {
        SingleCourseDownloadFragment instance = new SingleCourseDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EK_COURSE_INFO, courseInfo);
        bundle.putSerializable(EK_CATALOG, catalog);
        bundle.putSerializable(EK_DOWNLOAD_POLICY, courseDownloadPolicy);
        bundle.putSerializable(EK_CATALOG_VISIBLE_FLAG, catalogVisibleFlag);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.e_course_fragment_single_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields stay null and 0; flag 0 and a null catalog both give
        // convertToCatalogItem an empty list.
        if (bundle != null) {
            mCourseInfo = (PlatformCourseInfo) bundle.getSerializable(EK_COURSE_INFO);
            mCatalog = (PlatformCatalog) bundle.getSerializable(EK_CATALOG);
            // Unboxing throws NullPointerException if the key is absent, but newInstance always
            // sets it.
            mCatalogVisibleFlag = (Integer) bundle.getSerializable(EK_CATALOG_VISIBLE_FLAG);
            mCourseDownloadPolicy = (SimpleCourseDownloadPolicy) bundle.getSerializable(EK_DOWNLOAD_POLICY);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRvCourseContent = (RecyclerView) findViewById(R.id.rv_download_res);
        mBtnSelectAll = (Button) findViewById(R.id.btn_select_all);
        mBtnDownload = (Button) findViewById(R.id.btn_download);

        mRlMain = (RelativeLayout) findViewById(R.id.ele_cs_rl_main);
        mPbLoading = (ProgressBar) findViewById(R.id.ele_cs_pb_loading);
        // The list is shown at once; nothing here waits on a load before hiding the progress bar.
        mRlMain.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);

        setupRecyclerView();
        setupOperationContainer();
    }

    /**
     * Flattens the tree depth-first in pre-order: a catalog's title row, then its resources, then
     * each child's rows recursively. With flag 7, root resource r0, child A (level 1) holding r1
     * and r2, and A's child B (level 2) holding r3, the result is [r0, A, r1, r2, B, r3]. With
     * flag 5 it is [r0, A, r1, r2, r3], and with flag 4 it is [r0, r1, r2, r3].
     */
    private List<CatalogListItem<?>> convertToCatalogItem(PlatformCatalog catalog, int level, int visibleFlag) {
        List<CatalogListItem<?>> list = null;
        if (catalog == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>();
            // Levels 2 and deeper are gated by bit 2 and level 1 by bit 1; level 0 matches neither
            // branch, so the root gets no title row.
            if (level > 1) {
                if ((visibleFlag & 2) == 2) {
                    list.add(new CatalogListItem<>(ItemType.valueOfLevel(level), catalog, catalog.getTitle()));
                }
            } else if (level > 0) {
                if ((visibleFlag & 1) == 1) {
                    list.add(new CatalogListItem<>(ItemType.valueOfLevel(level), catalog, catalog.getTitle()));
                }
            }

            // 当前节点下的资源
            List<PlatformResource> resources = catalog.getResources();
            // A null resource list is skipped, and so is every resource when bit 4 is clear.
            if ((visibleFlag & 4) == 4 && resources != null) {
                List<CatalogListItem<?>> temp = new ArrayList<>();
                // 遍历当前节点的资源
                for (PlatformResource resource : resources) {
                    temp.add(new CatalogListItem<>(ItemType.RESOURCE, resource, resource.getTitle()));
                }
                // 标记第一个Item和最后一个Item，用于添加分割线
                if (!temp.isEmpty()) {
                    temp.get(0).setFirstChild(true);
                    temp.get(temp.size() - 1).setLastChild(true);
                }

                list.addAll(temp);
            }

            // 遍历子节点
            List<PlatformCatalog> catalogs = catalog.getChildren();
            // A null child list ends this branch; the title and resource rows collected so far are
            // still returned.
            if (catalogs == null) {
                return list;
            }

            for (PlatformCatalog clg : catalogs) {
                // 层级加1
                List<CatalogListItem<?>> temp = convertToCatalogItem(clg, level + 1, visibleFlag);
                list.addAll(temp);
            }
        }

        return list;
    }

    private void setupRecyclerView() {
        // The adapter starts from the flattened rows of the whole tree, with the root at level 0.
        mDownloadListAdapter = new DownloadListAdapter(convertToCatalogItem(mCatalog, 0, mCatalogVisibleFlag), mCourseDownloadPolicy);
        // Every check change recomputes the labels from the adapter's current selection size
        // rather than counting up or down. Both queries below answer false for every resource.
        mDownloadListAdapter.setOnResourceCheckedBridge(new SimpleCourseDownloadPolicy.OnResourceCheckedBridge() {

            @Override
            public void onCheckedChanged(PlatformResource resource, boolean isChecked) {
                updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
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
        mRvCourseContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a divider between rows in the ele_cs_divider colour.
        mRvCourseContent.addItemDecoration(new RecyclerViewDivider(
                getContext(), 0, 1, getResources().getColor(R.color.ele_cs_divider)));
        mRvCourseContent.setAdapter(mDownloadListAdapter);
    }

    private void setupOperationContainer() {
        // 全选按钮
        mBtnSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero means the adapter holds no selectable resources, so a toast is shown and
                // the selection is left alone.
                int totalCount = mDownloadListAdapter.getResourceTotalCount();
                if (totalCount == 0) {
                    // 缓存受限
                    ToastUtil.showShort(R.string.ele_cs_copyright_restrain);
                } else if (mDownloadListAdapter.getSelectResources().size() == totalCount) {
                    // 取消全选
                    mDownloadListAdapter.unSelectAll();
                    updateDownloadCount(0);
                } else {
                    // checkbox的点击事件 数据埋点
                    CourseCoreAnalyticsUtil.ele2CourseChoiceAllClick(mCourseInfo.getCourseId());
                    mDownloadListAdapter.selectAll();
                    updateDownloadCount(mDownloadListAdapter.getSelectResources().size());
                }
            }
        });

        //······下载按钮
        updateDownloadCount(0);
        mBtnDownload.setEnabled(!mDownloadListAdapter.getSelectResources().isEmpty());
        mBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<PlatformResource> selectResources = mDownloadListAdapter.getSelectResources();
                // An empty selection does nothing, so no analytics event and no download request
                // is sent.
                if (!selectResources.isEmpty()) {
                    List<String> resourceIds = new ArrayList<>();
                    // 添加缓存
                    mDownloadListAdapter.addResourcesCache(selectResources);
                    // Built fresh in the loop below, so clearing the selection afterwards does not
                    // change what gets downloaded.
                    final List<Pair<PlatformCourseInfo, PlatformResource>> courseResourcePairs = new ArrayList<>();
                    for (PlatformResource resource : selectResources) {
                        final String id = resource.getResourceId();
                        resourceIds.add(id);
                        final String name = resource.getTitle();
                        // The original type is sent to analytics as its string form.
                        final String type = String.valueOf(resource.getOriginalType());
                        CourseCoreAnalyticsUtil.ele2CourseResourceDownload(id, name, type);
                        courseResourcePairs.add(new Pair<>(mCourseInfo, resource));
                    }
                    //批量下载资源 数据埋点
                    CourseCoreAnalyticsUtil.ele2CourseLoadClick(mCourseInfo.getCourseId(), resourceIds);
                    CourseCoreAnalyticsUtil.ele2CourseResourceDownload(resourceIds.toArray(), mCourseInfo.getCourseId());
                    // just emits the list at once, and observeOn moves the DownloadHelper.download
                    // call onto a new thread. The click handler does not wait for it before
                    // clearing the selection below.
                    Observable.just(courseResourcePairs)
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Action1<List<Pair<PlatformCourseInfo, PlatformResource>>>() {
                                @Override
                                public void call(List<Pair<PlatformCourseInfo, PlatformResource>> pairs) {
                                    DownloadHelper.download(courseResourcePairs, null);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failed hand-off is only logged; the user gets no message.
                                    Log.e("CourseDownload", "batch download failed", throwable);
                                }
                            });
                    // The selection and labels are reset as soon as the request is scheduled.
                    mDownloadListAdapter.unSelectAll();
                    updateDownloadCount(0);
                }
            }
        });
    }

    /**
     * 更新下载数量
     */
    private void updateDownloadCount(int count) {
        // The count is formatted into the ele_cs_download template, and the button is enabled only
        // for a non-zero count.
        mBtnDownload.setText(String.format(getString(R.string.ele_cs_download), count));
        mBtnDownload.setEnabled(count != 0);
        // The label reads unselect all only when a non-zero count equals the total. With 4
        // resources, counts 0 and 2 show select all and 4 shows unselect all; with 0 resources,
        // count 0 still shows select all.
        mBtnSelectAll.setText(count == 0 || count != mDownloadListAdapter.getResourceTotalCount() ? R.string.ele_cs_dl_select_all
                : R.string.ele_cs_dl_unselect_all);
    }

    private void registerDownloadEvent() {
        // The receiver delivers events to this fragment through onDownloadEvent.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    /**
     * Dropping the reference lets a later resume register a new receiver.
     */
    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            mDownloadEventReceiver = null;
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        registerDownloadEvent();
        // Rebuilds statuses on each resume, since events that arrived while paused were not
        // delivered.
        refreshDownloadCache();
        mDownloadListAdapter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadEvent();
        mDownloadListAdapter.pause();
    }

    /**
     * The tasks are queried in the background and the results applied on the main thread. Rows get
     * placeholder statuses, tasks whose file still exists get real statuses, and tasks whose file
     * is missing are deleted.
     */
    void refreshDownloadCache() {
        if (mDownloadListAdapter != null) {
            // The shared provider is emptied before the async query, so until the result arrives
            // it holds no entry for any row.
            ResourceStatusProvider.INSTANCE.clearAll();
            Observable.defer(new Func0<Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>>() {
                @Override
                public Observable<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>> call() {
                    // Only resource rows count. A null uuid is skipped, and only the video,
                    // document and panorama types are collected for the lookup.
                    if (mDownloadListAdapter.getData() != null && !mDownloadListAdapter.getData().isEmpty()) {
                        List<Pair<ResourceType, String>> resourceTypeUuidPairs = new ArrayList<>();
                        List<CatalogListItem<?>> data = mDownloadListAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            Object obj = data.get(i).getData();
                            if (obj instanceof PlatformResource) {
                                if (((PlatformResource) obj).getUuid() == null) {
                                    continue;
                                }

                                // 支持下载类型为视频、文档、全景
                                if (((PlatformResource) obj).getType() == ResourceType.VIDEO
                                        || ((PlatformResource) obj).getType() == ResourceType.DOCUMENT
                                        || ((PlatformResource) obj).getType() == ResourceType.PANORAMA) {
                                    resourceTypeUuidPairs.add(new Pair<>(((PlatformResource) obj).getType(), ((PlatformResource) obj).getUuid()));
                                }
                            }
                        }
                        // The task lookup runs inside defer, so it executes when subscribed on the
                        // schedulers that applyIoSchedulers supplies, not on the calling thread.
                        return Observable.just(new Pair<>(resourceTypeUuidPairs, DownloadHelper.getDownloadTask(resourceTypeUuidPairs)));
                    } else {
                        // A null result means no rows; the subscriber's null check then skips all
                        // work, including the list refresh.
                        return Observable.just(null);
                    }
                }
            }).compose(this.<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>applyIoSchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Pair<List<Pair<ResourceType, String>>, List<DownloadTask>>>() {
                        @Override
                        public void call(Pair<List<Pair<ResourceType, String>>, List<DownloadTask>> result) {
                            if (result != null) {
                                if (result.first != null) {
                                    for (Pair<ResourceType, String> tmp : result.first) {
                                        // Placeholders are added only where no status exists yet,
                                        // so a status already written by an event is kept.
                                        if (!ResourceStatusProvider.INSTANCE.containsDownloadStatus(tmp.first, tmp.second)) {
                                            ResourceStatusProvider.INSTANCE.putEmptyDownloadStatus(tmp.first, tmp.second);
                                        }
                                    }
                                }

                                if (result.second != null) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (DownloadTask downloadTask : result.second) {
                                        // A task whose file is gone has its title collected, its
                                        // status removed, its record deleted together with its
                                        // file, and its resource dropped from the adapter cache.
                                        if (!DownloadHelper.checkDownloadFileExist(downloadTask)) {
                                            stringBuilder.append(downloadTask.getTitle()).append(",");
                                            // 删除下载缓存
                                            ResourceStatusProvider.INSTANCE.removeDownloadStatus(downloadTask.getTaskId(), downloadTask.getDescription());
                                            // 删除记录
                                            DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);

                                            // 刷新资源缓存
                                            if (mDownloadListAdapter != null) {
                                                // The resource id is the text after the first
                                                // underscore of the description: "x_r1" gives "r1"
                                                // and "x_y_z" gives "y_z". With no underscore,
                                                // indexOf returns -1, and adding 1 keeps the whole
                                                // description.
                                                String resourceId = downloadTask.getDescription().substring(downloadTask.getDescription().indexOf("_") + 1);
                                                mDownloadListAdapter.removeResourcesCache(resourceId);
                                            }
                                        } else {
                                            // An existing status is not overwritten; a new one is
                                            // only created from the stored task's status, progress
                                            // and file size.
                                            if (ResourceStatusProvider.INSTANCE.getDownloadStatus(downloadTask.getTaskId()) == null) {
                                                ResourceStatusProvider.INSTANCE.putDownloadStatus(
                                                        downloadTask.getTaskId()
                                                        , downloadTask.getDescription()
                                                        , new ResDownloadStatus(downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize()));
                                            }
                                        }
                                    }

                                    String str = stringBuilder.toString();
                                    if (!TextUtils.isEmpty(str)) {
                                        // The trailing comma is cut before the titles go into the
                                        // message, so "A,B," becomes "A,B".
                                        showMessage(getString(R.string.ele_cs_download_file_deleted, str.substring(0, str.length() - 1)));
                                    }

                                    Log.d("CourseDownload", "cache size = " + result.second.size());
                                }
                                // The whole list is redrawn once, after every provider change for
                                // this refresh.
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
        //下载速度
        if (EventDispatcher.isSpeed(bundle)) {
            return;
        }
        // 增加任务
        if (EventDispatcher.isAdd(bundle)) {
            // A new task is looked up, stored in the provider, and its row found by task id and
            // description.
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
            // 删除任务
        } else if (EventDispatcher.isDeleted(bundle)) {
            // The task is looked up again after the delete event; when the lookup returns null,
            // nothing is removed or redrawn.
            final long taskId = EventDispatcher.getTaskId(bundle);
            getDownloadTask(taskId, new Action1<DownloadTask>() {
                @Override
                public void call(DownloadTask downloadTask) {
                    if (downloadTask != null) {
                        ResourceStatusProvider.INSTANCE.removeDownloadStatus(taskId, downloadTask.getDescription());
                        mDownloadListAdapter.updateDownloadViewHolder(taskId, downloadTask.getDescription());
                    }
                }
            });
            // 下载进度
        } else if (EventDispatcher.isProgress(bundle) || EventDispatcher.isStart(bundle) || EventDispatcher.isPrepared(bundle)) {
            final long taskId = EventDispatcher.getTaskId(bundle);
            ResDownloadStatus downloadStatus = ResourceStatusProvider.INSTANCE.getDownloadStatus(taskId);
            // Fast path: if the task is already known to be downloading, its size and progress are
            // updated in memory without a DownloadManager lookup.
            if (downloadStatus != null && downloadStatus.getStatus() == DownloadStatus.STATUS_DOWNLOADING) {
                downloadStatus.setFileSize(EventDispatcher.getTaskFileSize(bundle));
                // A negative progress is clamped to 0, so -1 shows as 0.
                downloadStatus.setProgress(Math.max(0, EventDispatcher.getTaskProgress(bundle)));
                mDownloadListAdapter.updateDownloadViewHolder(taskId);
            } else {
                // For an unknown task or any other state, the full task is fetched and its status
                // rebuilt.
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
            // Every remaining event type, such as a pause or a finish, rebuilds the status from a
            // fresh task lookup.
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

    /**
     * Always replaces any existing entry with a new snapshot taken from the task.
     */
    private void updateDownloadStatus(DownloadTask downloadTask) {
        if (downloadTask != null) {
            ResourceStatusProvider.INSTANCE.putDownloadStatus(
                    downloadTask.getTaskId(), downloadTask.getDescription(), new ResDownloadStatus(downloadTask.getStatus(), downloadTask.getProgress(), downloadTask.getFileSize()));
        }
    }

    /**
     * Looks up one task lazily inside defer, on the schedulers from applyIoSchedulers. The action
     * may receive null when no task matches, which is why every caller checks for null; errors are
     * only logged and the action is not called.
     */
    void getDownloadTask(final long taskId, Action1<DownloadTask> action1) {
        Observable.defer(new Func0<Observable<DownloadTask>>() {
            @Override
            public Observable<DownloadTask> call() {
                return Observable.just(DownloadManager.getInstance().getDownloadTask(taskId));
            }
        }).compose(this.<DownloadTask>applyIoSchedulers()).subscribe(action1, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("CourseDownload", "get download task failed: " + taskId, throwable);
            }
        });
    }
}
