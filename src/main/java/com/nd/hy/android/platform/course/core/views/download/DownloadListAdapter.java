/*
 * Adapts a flattened catalog list to a RecyclerView for the download page. Catalog rows use
 * StudyItemViewHolder; resource rows use ResourceViewHolder, which has a checkbox, status text and
 * a progress bar. Whether a resource can be checked depends on the download policy, an optional
 * bridge, the shared ResourceStatusProvider states and a local cache of resources queued from this
 * page. Task updates redraw the matching rows through updateDownloadViewHolder unless the adapter
 * is paused, and resume redraws everything.
 */
package com.nd.hy.android.platform.course.core.views.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.views.common.CatalogListItem;
import com.nd.hy.android.platform.course.core.views.common.ItemType;
import com.nd.hy.android.platform.course.core.views.content.BaseStudyViewHolder;
import com.nd.hy.android.platform.course.core.views.content.StudyItemViewHolder;
import com.nd.hy.android.platform.course.core.views.content.status.ResDownloadStatus;
import com.nd.hy.android.platform.course.core.views.content.status.ResourceStatusProvider;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The download page's list: catalog headers and resource rows. A resource the policy allows and
 * that has no download task yet can be checked; the others show their task's state.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<BaseStudyViewHolder> {
    /**
     * Only two view types: every catalog level shares the catalog holder.
     */
    private static final int VIEW_TYPE_CATALOG = 0;
    private static final int VIEW_TYPE_RESOURCE = 1;

    private final List<CatalogListItem<?>> mData;
    /**
     * Never null; a default policy replaces a null one.
     */
    private final SimpleCourseDownloadPolicy mPolicy;
    /**
     * Checked resources in the order they were checked; whether two resources count as the same
     * depends on PlatformResource's equals and hashCode.
     */
    private final Set<PlatformResource> mSelected = new LinkedHashSet<>();
    /** Uuids of the resources queued from this page, shown as queued before their task is known. */
    private final Set<String> mResourcesCache = new HashSet<>();
    /**
     * Optional. It can enable more checkboxes, can make rows appear checked, and hears every
     * checkbox change.
     */
    private SimpleCourseDownloadPolicy.OnResourceCheckedBridge mBridge;
    /**
     * While true, per-task row updates are dropped; resume catches up with a full redraw.
     */
    private boolean mPaused;

    public DownloadListAdapter(List<CatalogListItem<?>> data, SimpleCourseDownloadPolicy policy) {
        mData = data;
        mPolicy = policy != null ? policy : new SimpleCourseDownloadPolicy();
    }

    public void setOnResourceCheckedBridge(SimpleCourseDownloadPolicy.OnResourceCheckedBridge bridge) {
        mBridge = bridge;
    }

    public List<CatalogListItem<?>> getData() {
        return mData;
    }

    public List<PlatformResource> getSelectResources() {
        // Returns a copy, so later checks do not change the returned list.
        return new ArrayList<>(mSelected);
    }

    /** The resources that can still be checked. */
    public int getResourceTotalCount() {
        int count = 0;
        for (CatalogListItem<?> item : mData) {
            // Only rows whose data is a PlatformResource are counted. For example, five resources
            // where one has a task and the policy refuses one (with no bridge) give 3.
            if (item.getData() instanceof PlatformResource && isSelectable((PlatformResource) item.getData())) {
                count++;
            }
        }
        return count;
    }

    public void selectAll() {
        for (CatalogListItem<?> item : mData) {
            if (item.getData() instanceof PlatformResource && isSelectable((PlatformResource) item.getData())) {
                // Adds only resources that can be checked; earlier selections stay, even ones that
                // can no longer be checked.
                mSelected.add((PlatformResource) item.getData());
            }
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        mSelected.clear();
        notifyDataSetChanged();
    }

    public void addResourcesCache(List<PlatformResource> resources) {
        // Marks each uuid as having a task before the provider knows about it, which makes hasTask
        // true and the row uncheckable. The cache is keyed by uuid alone, while the provider keys
        // by type and uuid. Nothing is redrawn here.
        for (PlatformResource resource : resources) {
            mResourcesCache.add(resource.getUuid());
        }
    }

    public void removeResourcesCache(String uuid) {
        // Nothing is redrawn here; the row changes at its next bind.
        mResourcesCache.remove(uuid);
    }

    public void resume() {
        mPaused = false;
        // A full redraw shows every change that arrived while paused.
        notifyDataSetChanged();
    }

    public void pause() {
        mPaused = true;
    }

    public void updateDownloadViewHolder(long taskId) {
        // Looks up the task's description in the provider; an unknown task id gives null, so
        // nothing is redrawn.
        updateDownloadViewHolder(taskId, ResourceStatusProvider.INSTANCE.getTaskDescription(taskId));
    }

    /** Redraws the row of the resource the task description names. */
    public void updateDownloadViewHolder(long taskId, String description) {
        if (mPaused || description == null) {
            return;
        }
        // Scans every row because more than one row can match a description; each matching row is
        // redrawn.
        for (int i = 0; i < mData.size(); i++) {
            Object data = mData.get(i).getData();
            if (data instanceof PlatformResource && description.equals(DownloadHelper.getTaskDescription(
                    ((PlatformResource) data).getType(), ((PlatformResource) data).getUuid()))) {
                notifyItemChanged(i);
            }
        }
    }

    private boolean hasTask(PlatformResource resource) {
        ResDownloadStatus status = ResourceStatusProvider.INSTANCE.getDownloadStatus(resource.getType(), resource.getUuid());
        // A resource has a task if the provider holds a non-null status for it or its uuid is in
        // the local cache. The empty status from putEmptyDownloadStatus does not count.
        return (status != null && status.getStatus() != null) || mResourcesCache.contains(resource.getUuid());
    }

    private boolean isSelectable(PlatformResource resource) {
        // Enabled if the policy allows the resource or the bridge enables its checkbox; either
        // way, a resource that already has a task cannot be checked.
        boolean enabled = mPolicy.isResourceDownloadable(resource)
                || (mBridge != null && mBridge.isCheckBoxEnabled(resource));
        return enabled && !hasTask(resource);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType() == ItemType.RESOURCE ? VIEW_TYPE_RESOURCE : VIEW_TYPE_CATALOG;
    }

    @Override
    public BaseStudyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_RESOURCE) {
            return new ResourceViewHolder(inflater.inflate(R.layout.ele_cs_list_item_download_resource, parent, false));
        }
        return new StudyItemViewHolder(inflater.inflate(R.layout.ele_cs_list_item_catalog, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseStudyViewHolder holder, int position) {
        holder.onPopulateView(position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * An inner class, so rows read the adapter's selection, cache, policy and bridge directly.
     */
    class ResourceViewHolder extends BaseStudyViewHolder {
        private CheckBox mCbSelect;
        private TextView mTvTitle;
        private TextView mTvStatus;
        private ProgressBar mPbProgress;

        ResourceViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View view) {
            mCbSelect = (CheckBox) view.findViewById(R.id.cb_download_select);
            mTvTitle = (TextView) view.findViewById(R.id.tv_resource_title);
            mTvStatus = (TextView) view.findViewById(R.id.tv_download_status);
            mPbProgress = (ProgressBar) view.findViewById(R.id.pb_download_progress);
        }

        @Override
        public void onPopulateView(int position, CatalogListItem<?> data) {
            final PlatformResource resource = (PlatformResource) data.getData();
            mTvTitle.setText(data.getTitle());
            // The listener is cleared before setChecked, so restoring a recycled row's state is
            // not treated as a user check and does not reach mSelected or the bridge.
            mCbSelect.setOnCheckedChangeListener(null);
            boolean selectable = isSelectable(resource);
            mCbSelect.setEnabled(selectable);
            // The row is shown checked if it is selected here or the bridge reports it checked;
            // the bridge's checked state is not copied into mSelected.
            mCbSelect.setChecked(mSelected.contains(resource) || (mBridge != null && mBridge.isResourceChecked(resource)));
            // The listener captures the resource of this bind, so a recycled row always changes
            // the resource it currently shows.
            mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mSelected.add(resource);
                    } else {
                        mSelected.remove(resource);
                    }
                    if (mBridge != null) {
                        mBridge.onCheckedChanged(resource, isChecked);
                    }
                }
            });
            ResDownloadStatus status = ResourceStatusProvider.INSTANCE.getDownloadStatus(resource.getType(), resource.getUuid());
            // Order of precedence: a real task status first, then the local queued placeholder,
            // then either blank text or the not-allowed text. Only the policy decides that last
            // case; the bridge is not consulted.
            if (status != null && status.getStatus() != null) {
                mTvStatus.setText(statusText(status.getStatus()));
                // The bar is visible only while downloading, but its progress value is set in
                // every task state.
                mPbProgress.setVisibility(status.getStatus() == DownloadStatus.STATUS_DOWNLOADING ? View.VISIBLE : View.GONE);
                mPbProgress.setProgress(status.getProgress());
            } else if (mResourcesCache.contains(resource.getUuid())) {
                mTvStatus.setText(R.string.ele_cs_dl_status_waiting);
                mPbProgress.setVisibility(View.GONE);
            } else {
                mTvStatus.setText(mPolicy.isResourceDownloadable(resource) ? "" : itemView.getContext().getString(R.string.ele_cs_dl_status_not_allowed));
                mPbProgress.setVisibility(View.GONE);
            }
        }

        /**
         * Maps a task status to its label; any status not listed here reads as waiting.
         */
        private int statusText(DownloadStatus status) {
            switch (status) {
                case STATUS_COMPLETED:
                    return R.string.ele_cs_dl_status_completed;
                case STATUS_DOWNLOADING:
                    return R.string.ele_cs_dl_status_downloading;
                case STATUS_PAUSE:
                    return R.string.ele_cs_dl_status_paused;
                case STATUS_ERROR:
                    return R.string.ele_cs_dl_status_error;
                default:
                    return R.string.ele_cs_dl_status_waiting;
            }
        }
    }
}
