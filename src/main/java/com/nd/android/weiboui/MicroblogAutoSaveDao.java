/*
 * Keeps one draft per key in the ORM table for MicroblogAutoSaveInfo. Fetch reads the draft by id,
 * and save replaces it by deleting any row with the same id and then inserting the new one. Fetch
 * and save log their failures and swallow them, so callers see null or nothing rather than an
 * exception.
 */
package com.nd.android.weiboui;

import com.nd.android.weiboui.bean.MicroblogAutoSaveInfo;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

/**
 * 微博草稿本地数据访问层实现
 */
public class MicroblogAutoSaveDao extends OrmDao<MicroblogAutoSaveInfo, String> {

    public MicroblogAutoSaveDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取微博草稿
     */
    public MicroblogAutoSaveInfo fetchMicroblogAutoSave(String uid) {
        MicroblogAutoSaveInfo infoExt = null;
        try {
            // Looks the draft up by primary key; a miss and a failure both leave null.
            infoExt = queryForId(uid);
        } catch (Exception e) {
            Logger.e(MicroblogAutoSaveDao.class, e.getMessage());
            LogUtils.d("MicroblogAutoSaveDao", "fetchMicroblogInfoExt err:" + e.getMessage());
        }

        return infoExt;
    }

    /**
     * 保存草稿内容
     */
    public void saveMicroblogAutoSave(MicroblogAutoSaveInfo microblogAutoSaveInfo) {

        if (microblogAutoSaveInfo == null) {
            return;
        }

        try {

            // Deleting first lets the insert go through when a draft with this id already exists.
            delete(microblogAutoSaveInfo.getId());

            insert(microblogAutoSaveInfo);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroblogAutoSaveDao", "insertMicroblogAutoSaveInfo err:" + e.getMessage());
        }
    }

    /**
     * 删除草稿内容
     */
    public boolean deleteMicroblogAutoSave(String uid) {

        // There is no try block here, so any exception from delete reaches the caller.
        return delete(uid);
    }

}
