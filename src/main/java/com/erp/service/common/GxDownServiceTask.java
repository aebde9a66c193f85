/*
 * Drives one download through CommonDownService: each command sends an Intent carrying an order
 * code (create, pause or stop) and a task id derived from the server URL and local path. Progress
 * comes back as broadcasts whose action is that task id. Setting a listener registers a receiver
 * for them and maps each status to one listener callback labelled with mKey. Set the listener
 * before startDownFile so the BEGIN broadcast is not missed, and call release or pass a null
 * listener to unregister.
 */
package com.erp.service.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.smartcan.frame.downservice.CommonDownService;
import com.nd.smartcan.frame.downservice.CommonDownServiceConstant;
import com.nd.smartcan.frame.downservice.CommonDownServiceUtils;

public class GxDownServiceTask {

    private String serverUrl;
    private String localPath;

    //回调给监听器的标识，默认与任务id相同
    private String mKey;
    private String mTaskId;

    private Context mContext;
    /**
     * Sent with each create order; setBroadcaseTime only affects later startDownFile calls, since
     * the value is read there.
     */
    private Long broadcastTime = 2000L;

    public GxDownServiceTask(Context context, String serverUrl, String localPath) {
        this.serverUrl=serverUrl;
        this.localPath=localPath;

        this.mContext=context;
        // Computed once from the URL and path, so the pause and stop orders and the broadcast
        // filter all refer to the same task that startDownFile creates.
        this.mTaskId = CommonDownServiceUtils.generateTaskId(serverUrl, localPath);
        this.mKey=mTaskId;
    }

    /**
     * Changes only the label passed to callbacks; the task id used for intents and for the
     * receiver filter stays the same.
     */
    public void setMyKey(String key){
        this.mKey=key;
    }

    public void startDownFile(boolean isDownInNotWifi){
        Intent downloadIntent = new Intent(mContext, CommonDownService.class);
        downloadIntent.putExtra("key_remote_down_url", serverUrl);
        downloadIntent.putExtra("key_remote_down_file_path", localPath);
        downloadIntent.putExtra("key_down_order_task_id", mTaskId);
        downloadIntent.putExtra("key_is_down_in_not_wifi", isDownInNotWifi);
        downloadIntent.putExtra("key_down_order_code", "value_order_code_status_create");
        downloadIntent.putExtra("key_broadcast_time", broadcastTime);
        this.mContext.startService(downloadIntent);
    }

    public  void pauseDownFile(){
        // Pause and stop send only the task id and an order code, so they act on whatever the
        // service holds under that id.
        Intent downloadIntent = new Intent(mContext, CommonDownService.class);
        downloadIntent.putExtra("key_down_order_task_id", mTaskId);
        downloadIntent.putExtra("key_down_order_code", "value_order_code_status_pause");
        mContext.startService(downloadIntent);
    }

    public void stopDownFile(){
        Intent downloadIntent = new Intent(mContext, CommonDownService.class);
        downloadIntent.putExtra("key_down_order_task_id", mTaskId);
        downloadIntent.putExtra("key_down_order_code", "value_order_code_status_stop");
        mContext.startService(downloadIntent);
    }

    public String getmTaskId() {
        return mTaskId;
    }

    private BroadcastReceiver mDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check repeats the IntentFilter match, and broadcasts arriving after the
            // listener is cleared are ignored here.
            if (null != mOnDownLoadListener && intent.getAction().equals(mTaskId)) {
                CommonDownServiceConstant.DOWNLOAD_STATUS status = (CommonDownServiceConstant.DOWNLOAD_STATUS) intent.getSerializableExtra("broadcast_download_status");
                // A null status or one not listed below triggers no callback.
                if (status == CommonDownServiceConstant.DOWNLOAD_STATUS.DOWNLOADING) {
                    long currentSize= intent.getLongExtra("broadcast_long_progress", 0L);
                    // Missing extras fall back to 0 of 100.
                    long totalSize=  intent.getLongExtra("broadcast_long_total", 100L);
                    mOnDownLoadListener.downLoadProcess(mKey,currentSize, totalSize);
                } else if (status == CommonDownServiceConstant.DOWNLOAD_STATUS.BEGIN) {
                    mOnDownLoadListener.startDownLoad(mKey);
                }else if (status == CommonDownServiceConstant.DOWNLOAD_STATUS.FAIL) {
                    mOnDownLoadListener.downLoadFailed(mKey);
                }else if (status == CommonDownServiceConstant.DOWNLOAD_STATUS.FINISH) {
                    mOnDownLoadListener.downLoadFinished(mKey);
                }else if(status == CommonDownServiceConstant.DOWNLOAD_STATUS.AUTO_PAUSE){
                    mOnDownLoadListener.autoPauseDownLoad(mKey);
                }else if(status == CommonDownServiceConstant.DOWNLOAD_STATUS.MANUAL_PAUSE){
                    mOnDownLoadListener.manualPauseDownLoad(mKey);
                }else if(status == CommonDownServiceConstant.DOWNLOAD_STATUS.STOP){
                    mOnDownLoadListener.manualStopDownLoad(mKey);
                }else if (status == CommonDownServiceConstant.DOWNLOAD_STATUS.BEGIN_FAIL) {
                    mOnDownLoadListener.startDownLoadFailued(mKey);
                }
            }
        }
    };

    public interface OnDownLoadListener {

        void startDownLoad(String key);

        void startDownLoadFailued(String key);

        void downLoadProcess(String key,Long current, Long total);

        void downLoadFinished(String key);

        void downLoadFailed(String key);

        void manualPauseDownLoad(String key);

        void manualStopDownLoad(String key);

        void autoPauseDownLoad(String key);


    }



    private OnDownLoadListener mOnDownLoadListener;
    private boolean isReceiverRegistered=false;

    public void setmOnDownLoadListener(OnDownLoadListener mOnDownLoadListener) {
        this.mOnDownLoadListener = mOnDownLoadListener;

        // Registration happens only for the first non-null listener; swapping in another non-null
        // listener keeps the registration and just changes the target, while null unregisters.
        // isReceiverRegistered guards both branches, since registering twice would deliver each
        // broadcast twice and unregisterReceiver throws IllegalArgumentException for a receiver
        // that is not registered.
        if(null!=this.mOnDownLoadListener&&!isReceiverRegistered){
            mContext.registerReceiver(mDownLoadReceiver, new IntentFilter(mTaskId));
            this.isReceiverRegistered=true;
        }else if(null==this.mOnDownLoadListener&&isReceiverRegistered){//反注册
            mContext.unregisterReceiver(mDownLoadReceiver);
            isReceiverRegistered=false;
        }
    }

    public  void setBroadcaseTime(Long time){
        broadcastTime=time;
    }



    public void release(){
        // Unregisters without clearing mOnDownLoadListener; a later setmOnDownLoadListener call
        // with a non-null listener registers again.
        if (isReceiverRegistered) {
            mContext.unregisterReceiver(mDownLoadReceiver);
            isReceiverRegistered=false;
        }
    }


}
