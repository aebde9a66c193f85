// Stand-in for the frame SDK's background download service: an order "create" downloads the remote
// URL into the local path on a worker thread (resuming a partial file), "pause" and "stop" end it;
// each state goes out as a broadcast whose action is the task id.
package com.nd.smartcan.frame.downservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonDownService extends Service {
    private static final Map<String, String> ORDERS = new ConcurrentHashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        final String taskId = intent.getStringExtra("key_down_order_task_id");
        String order = intent.getStringExtra("key_down_order_code");
        if (taskId == null || order == null) {
            return START_NOT_STICKY;
        }
        ORDERS.put(taskId, order);
        if ("value_order_code_status_create".equals(order)) {
            final String url = intent.getStringExtra("key_remote_down_url");
            final String path = intent.getStringExtra("key_remote_down_file_path");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(taskId, url, path);
                }
            }, "download-" + taskId).start();
        }
        return START_NOT_STICKY;
    }

    private void download(String taskId, String url, String path) {
        File file = new File(path);
        long done = file.exists() ? file.length() : 0L;
        HttpURLConnection connection;
        long total;
        InputStream in;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            if (status != HttpURLConnection.HTTP_PARTIAL) {
                done = 0L;
            }
            total = done + connection.getContentLength();
            in = connection.getInputStream();
        } catch (IOException e) {
            send(taskId, CommonDownServiceConstant.DOWNLOAD_STATUS.BEGIN_FAIL, 0, 0);
            return;
        }
        send(taskId, CommonDownServiceConstant.DOWNLOAD_STATUS.BEGIN, done, total);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, done > 0)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                String order = ORDERS.get(taskId);
                if ("value_order_code_status_pause".equals(order)) {
                    send(taskId, CommonDownServiceConstant.DOWNLOAD_STATUS.MANUAL_PAUSE, done, total);
                    return;
                }
                if ("value_order_code_status_stop".equals(order)) {
                    out.close();
                    file.delete();
                    send(taskId, CommonDownServiceConstant.DOWNLOAD_STATUS.STOP, done, total);
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                send(taskId, CommonDownServiceConstant.DOWNLOAD_STATUS.DOWNLOADING, done, total);
            }
            send(taskId, CommonDownServiceConstant.DOWNLOAD_STATUS.FINISH, done, total);
        } catch (IOException e) {
            send(taskId, CommonDownServiceConstant.DOWNLOAD_STATUS.FAIL, done, total);
        } finally {
            ORDERS.remove(taskId);
            try {
                in.close();
            } catch (IOException ignored) {
            }
            connection.disconnect();
        }
    }

    private void send(String taskId, CommonDownServiceConstant.DOWNLOAD_STATUS status, long progress, long total) {
        Intent intent = new Intent(taskId);
        intent.putExtra("broadcast_download_status", status);
        intent.putExtra("broadcast_long_progress", progress);
        intent.putExtra("broadcast_long_total", total);
        sendBroadcast(intent);
    }
}
