/*
 * Converts tasks between the server's form, the app's TDLTask and the rows of the user's local
 * database. fromServer builds a TDLTask from a server answer, toFile and toFileInfo(s) convert
 * attachments either way, and upload sends local attachments to the content service so they carry
 * a dentry id. save writes the task row, then rewrites its receiver, file and remind rows keyed by
 * the row's sequence id; load reads them back into a TDLTask. In both fromServer and load, a task
 * whose sender is the given current user becomes a TDLMyCreateTask.
 */
package com.nd.sdp.android.todosdk.dao;

import android.text.TextUtils;

import com.nd.sdp.android.todosdk.EnvironmentConfig;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseFile;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseReceiverInfo;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseRemind;
import com.nd.sdp.android.todosdk.dao.db.bean.BaseTask;
import com.nd.sdp.android.todosdk.dao.db.greenGen.BaseFileDao;
import com.nd.sdp.android.todosdk.dao.db.greenGen.BaseReceiverInfoDao;
import com.nd.sdp.android.todosdk.dao.db.greenGen.BaseRemindDao;
import com.nd.sdp.android.todosdk.dao.db.greenGen.DaoSession;
import com.nd.sdp.android.todosdk.dao.http.bean.FileInfo;
import com.nd.sdp.android.todosdk.dao.http.bean.ReceiverInfo;
import com.nd.sdp.android.todosdk.dao.http.bean.TaskInfo;
import com.nd.sdp.android.todosdk.data.TDLFile;
import com.nd.sdp.android.todosdk.data.TDLImageFile;
import com.nd.sdp.android.todosdk.data.TDLMyCreateTask;
import com.nd.sdp.android.todosdk.data.TDLReceiverInfo;
import com.nd.sdp.android.todosdk.data.TDLTask;
import com.nd.sdp.android.todosdk.enumConst.TDLFileType;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps tasks in the user's local database: the task row, and its receivers, attachments and
 * remind times in their own tables by the task's sequence id.
 */
public final class TaskStore {

    private TaskStore() {
    }

    /** The task from the server's form, created by the given user. */
    public static TDLTask fromServer(TaskInfo info, long currentUid) {
        // The sender picks the subclass: with currentUid 7, sender 7 gives a TDLMyCreateTask and
        // sender 8 a plain TDLTask.
        TDLTask task = info.getSenderUID() == currentUid ? new TDLMyCreateTask() : new TDLTask();
        task.setTaskID(info.getTaskID());
        task.setClientTaskID(info.getClientTaskID());
        task.setSenderUID(info.getSenderUID());
        task.setTitle(info.getTitle());
        task.setEndTime(info.getEndTime());
        task.setPriority(info.getPriority());
        task.setIsStar(info.getIsStar());
        task.setIfReceiveRemind(info.getIfReceiveRemind());
        task.setRemindType(info.getReceiveType());
        // Null lists from the server become empty lists, and non-null ones are copied, so the task
        // never shares the server bean's lists.
        task.setRemindUris(info.getReceiveUser() == null ? new ArrayList<String>() : new ArrayList<>(info.getReceiveUser()));
        task.setReminds(info.getReminds() == null ? new ArrayList<Integer>() : new ArrayList<>(info.getReminds()));
        task.setMyStatus(info.getMyStatus());
        task.setStatus(info.getStatus());
        task.setUpdateTime(info.getUpdateTime());
        List<TDLReceiverInfo> receivers = new ArrayList<>();
        if (info.getReceivers() != null) {
            for (ReceiverInfo r : info.getReceivers()) {
                TDLReceiverInfo receiver = new TDLReceiverInfo();
                receiver.setUid(r.getUid());
                receiver.setName(r.getName());
                receiver.setStatus(r.getStatus());
                receiver.setProgress(r.getProgress());
                receivers.add(receiver);
            }
        }
        task.setReceivers(receivers);
        List<TDLFile> files = new ArrayList<>();
        if (info.getAttachFiles() != null) {
            for (FileInfo f : info.getAttachFiles()) {
                files.add(toFile(f));
            }
        }
        task.setAttachments(files);
        // The attachment count follows the converted files, so a server answer with no file list
        // gives 0.
        task.setAttachmentNum(files.size());
        return task;
    }

    public static TDLFile toFile(FileInfo f) {
        TDLFile file = newFile(f.getType());
        file.setFileName(f.getName());
        file.setMd5(f.getMd5());
        file.setFileSize(f.getSize());
        file.setDentryID(f.getDentryId());
        return file;
    }

    /** An attachment of the type: a picture is a TDLImageFile. */
    private static TDLFile newFile(int type) {
        // The type code goes through TDLFileType.getType; only the Image type gets the
        // TDLImageFile subclass.
        TDLFile file = TDLFileType.getType(type) == TDLFileType.Image ? new TDLImageFile() : new TDLFile();
        file.setFileType(TDLFileType.getType(type));
        return file;
    }

    public static FileInfo toFileInfo(TDLFile file) {
        FileInfo info = new FileInfo();
        // Stores the type as TDLFileType's value, the code newFile reads back through getType.
        info.setType(file.getFileType().getValue());
        info.setName(file.getFileName());
        info.setMd5(file.getMd5());
        info.setSize(file.getFileSize());
        info.setDentryId(file.getDentryID());
        return info;
    }

    public static List<FileInfo> toFileInfos(List<TDLFile> files) {
        List<FileInfo> infos = new ArrayList<>();
        // A null list gives an empty list rather than null.
        if (files != null) {
            for (TDLFile file : files) {
                infos.add(toFileInfo(file));
            }
        }
        return infos;
    }

    /**
     * Uploads each attachment that has a local copy and no dentry yet to the to-do's content
     * service; it then carries its dentry id and md5. Answers the same list.
     */
    public static List<TDLFile> upload(List<TDLFile> files) throws IOException {
        if (files != null) {
            for (TDLFile file : files) {
                // Skips files that already have a dentry id or have no local path, so calling
                // upload twice on the same list does not send a file again.
                if (file.getDentryID() == null && !TextUtils.isEmpty(file.getLocalFilePath())) {
                    String service = EnvironmentConfig.getCsServiceName();
                    // The remote path is the service name, then the file name: service s and file
                    // a.png give /s/a.png. An exception here ends the loop, leaving earlier files
                    // with their new dentry ids and later ones untouched.
                    Dentry dentry = CSClient.upload(service, file.getLocalFilePath(), "/" + service + "/" + file.getFileName());
                    file.setDentryID(dentry.getDentryId().toString());
                    file.setMd5(dentry.getMd5());
                }
            }
        }
        return files;
    }

    /** Stores the task (a new row where it has no sequence id yet) and sets its sequence id. */
    public static void save(DaoSession session, TDLTask task, long ownerUid) {
        // An existing row is loaded so that columns this method does not set, such as the
        // description or comment count, keep their stored values; a seqID of 0 or less always
        // starts a new row.
        BaseTask row = task.getSeqID() > 0 ? session.getBaseTaskDao().load(task.getSeqID()) : null;
        if (row == null) {
            row = new BaseTask();
        }
        row.setOwnerUID(ownerUid);
        row.setSenderUID(task.getSenderUID());
        row.setClientTaskID(task.getClientTaskID());
        row.setTaskID(task.getTaskID());
        row.setTitle(task.getTitle());
        row.setEndTime(task.getEndTime());
        row.setPriority(task.getPriority());
        row.setIsStar(task.getIsStar());
        row.setIfReceiveRemind(task.getIfReceiveRemind());
        row.setReceiveType(task.getRemindType());
        // Remind URIs are kept as JSON array text, e.g. ["a","b"]; a null list is stored as an
        // empty array, [].
        row.setReceiveUser(new JSONArray(task.getRemindUris() == null ? new ArrayList<String>() : task.getRemindUris()).toString());
        row.setMyStatus(task.getMyStatus());
        row.setStatus(task.getStatus());
        row.setAttachmentNum(task.getAttachmentNum());
        row.setUpdateTime(task.getUpdateTime());
        // insertOrReplace gives a new row its key, which the next line reads back as the task's
        // sequence id; the child rows below all hang off this id.
        session.getBaseTaskDao().insertOrReplace(row);
        long seqID = row.getSeqID();
        task.setSeqID(seqID);

        // Child rows are replaced wholesale: deleting the old receivers first keeps removed ones
        // from lingering and saved ones from doubling up. The same is done for files and reminds.
        session.getBaseReceiverInfoDao().queryBuilder().where(BaseReceiverInfoDao.Properties.TaskSeqID.eq(seqID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        if (task.getReceivers() != null) {
            for (TDLReceiverInfo r : task.getReceivers()) {
                session.getBaseReceiverInfoDao().insert(new BaseReceiverInfo(null, seqID, r.getUid(), r.getName(), r.getStatus(), r.getProgress()));
            }
        }
        session.getBaseFileDao().queryBuilder().where(BaseFileDao.Properties.TaskSeqID.eq(seqID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        if (task.getAttachments() != null) {
            for (TDLFile f : task.getAttachments()) {
                session.getBaseFileDao().insert(new BaseFile(null, seqID, f.getFileType().getValue(), f.getFileName(),
                        f.getLocalFilePath(), f.getMd5(), f.getFileSize(), f.getDentryID()));
            }
        }
        session.getBaseRemindDao().queryBuilder().where(BaseRemindDao.Properties.TaskSeqID.eq(seqID))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        if (task.getReminds() != null) {
            for (Integer remind : task.getReminds()) {
                session.getBaseRemindDao().insert(new BaseRemind(null, seqID, remind));
            }
        }
        // The deletes above bypass the session's entity cache, so clearing it keeps a later load
        // from returning stale cached children.
        session.clear();
    }

    /** The stored task with the sequence id, or null; a task the user sent is a TDLMyCreateTask. */
    public static TDLTask load(DaoSession session, long seqID, long currentUid) {
        BaseTask row = session.getBaseTaskDao().load(seqID);
        if (row == null) {
            return null;
        }
        // Same subclass choice as fromServer, made from the stored sender uid.
        TDLTask task = row.getSenderUID() == currentUid ? new TDLMyCreateTask() : new TDLTask();
        task.setSeqID(seqID);
        task.setTaskID(row.getTaskID());
        task.setClientTaskID(row.getClientTaskID());
        task.setSenderUID(row.getSenderUID());
        task.setTitle(row.getTitle());
        task.setEndTime(row.getEndTime());
        task.setPriority(row.getPriority());
        task.setIsStar(row.getIsStar());
        task.setIfReceiveRemind(row.getIfReceiveRemind());
        task.setRemindType(row.getReceiveType());
        task.setMyStatus(row.getMyStatus());
        task.setStatus(row.getStatus());
        // The count comes from the stored column, not from the number of file rows read below.
        task.setAttachmentNum(row.getAttachmentNum());
        task.setUpdateTime(row.getUpdateTime());
        List<String> remindUris = new ArrayList<>();
        // Empty or null text gives no URIs; text that fails to parse as a JSON array also gives an
        // empty list, as the catch drops anything added before the error.
        if (!TextUtils.isEmpty(row.getReceiveUser())) {
            try {
                JSONArray array = new JSONArray(row.getReceiveUser());
                for (int i = 0; i < array.length(); i++) {
                    remindUris.add(array.getString(i));
                }
            } catch (JSONException e) {
                remindUris.clear();
            }
        }
        task.setRemindUris(remindUris);
        List<TDLReceiverInfo> receivers = new ArrayList<>();
        // Receivers, files and reminds are read by the task's sequence id, the key save wrote them
        // under.
        for (BaseReceiverInfo r : session.getBaseReceiverInfoDao().queryBuilder()
                .where(BaseReceiverInfoDao.Properties.TaskSeqID.eq(seqID)).list()) {
            TDLReceiverInfo receiver = new TDLReceiverInfo();
            receiver.setUid(r.getUid());
            receiver.setName(r.getName());
            receiver.setStatus(r.getStatus());
            receiver.setProgress(r.getProgress());
            receivers.add(receiver);
        }
        task.setReceivers(receivers);
        List<TDLFile> files = new ArrayList<>();
        for (BaseFile f : session.getBaseFileDao().queryBuilder()
                .where(BaseFileDao.Properties.TaskSeqID.eq(seqID)).list()) {
            TDLFile file = newFile(f.getFileType());
            file.setFileName(f.getFileName());
            // Unlike toFile, the local path is restored, since only the stored row keeps it.
            file.setLocalFilePath(f.getLocalPath());
            file.setMd5(f.getMd5());
            file.setFileSize(f.getFileSize());
            file.setDentryID(f.getDentryId());
            files.add(file);
        }
        task.setAttachments(files);
        List<Integer> reminds = new ArrayList<>();
        for (BaseRemind remind : session.getBaseRemindDao().queryBuilder()
                .where(BaseRemindDao.Properties.TaskSeqID.eq(seqID)).list()) {
            reminds.add(remind.getRemindTime());
        }
        task.setReminds(reminds);
        return task;
    }
}
