/*
 * Caches a user's circle groups as MicroblogScope rows in weibo_circle_list, keyed by
 * request_from_id. refreshScopeList clears that user's rows through deleteScopeCache and inserts
 * the new list. queryScopeList then reads them all, and queryScope picks one by type and id.
 * Errors are logged and turned into an empty list, null or no change.
 */
package com.nd.android.weiboui;

import android.text.TextUtils;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 微博圈分组本地数据访问层实现
 */
public class MicroblogScopeDao extends OrmDao<MicroblogScope, String> {

    public MicroblogScopeDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns every row for the user; an exception yields an empty list.
     */
    public List<MicroblogScope> queryScopeList(long requestFromId) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("request_from_id", requestFromId);
        List<MicroblogScope> circleList;
        try {
            circleList = query(paramMap);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroblogScopeDao", "queryScopeList err :" + e.getMessage());
            circleList = new ArrayList<MicroblogScope>(1);
        }

        return circleList;
    }

    /**
     * An empty type or id returns null without querying; otherwise this returns the first match,
     * or null when there is none.
     */
    public MicroblogScope queryScope(long requestFromId, String scopeType, String scopeId) {
        if (TextUtils.isEmpty(scopeType) || TextUtils.isEmpty(scopeId)) {
            return null;
        }

        MicroblogScope scope = null;
        try {
            HashMap<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("request_from_id", requestFromId);
            paramMap.put("scope_id", scopeId);
            paramMap.put("scope_type", scopeType);
            List<MicroblogScope> circleList = query(paramMap);
            if (circleList != null && !circleList.isEmpty()) {
                scope = circleList.get(0);
            }

        } catch (Exception e) {
            LogUtils.d("MicroblogScopeDao", "queryScope err :" + e.getMessage());
            e.printStackTrace();
        }
        return scope;
    }

    /**
     * 清除指定用户的分组缓存
     */
    public void deleteScopeCache(long requestFromId) {

        try {

            // The id is a long appended into the SQL text, so no placeholder is used.
            executeRaw("delete from weibo_circle_list where request_from_id = " + requestFromId);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroblogScopeDao", "deleteCache err :" + e.getMessage());
        }
    }

    /**
     * 更新缓存数据
     */
    public void refreshScopeList(long uid, List<MicroblogScope> scopeList) {

        // A null list returns before deleting, so the old cache stays.
        if (scopeList == null) {
            return;
        }

        try {
            deleteScopeCache(uid);
            for (MicroblogScope scope : scopeList) {
                // Changes each passed scope in place. uid is folded into id and requestFromId is
                // set, so deleteScopeCache and the queries find these rows under uid. Passing the
                // same objects twice folds uid in again.
                scope.id += uid;
                scope.requestFromId = uid;
                // With the try inside the loop, a failed insert skips only that scope.
                try {
                    insert(scope);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroblogScopeDao", "refreshScopeList err :" + e.getMessage());
        }
    }
}
