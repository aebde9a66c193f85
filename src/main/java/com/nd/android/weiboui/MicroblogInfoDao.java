/*
 * Stores and reads cached microblog rows in the local ORM table tb_weibo_info, keyed by current
 * user, scope type, id and extend, request branch and normalized business context id. Reads either
 * use a QueryBuilder filtered by buildScopeWhere or pass a column-to-value map to the inherited
 * query; writes use the inherited insert and raw SQL deletes. replaceCacheData and appendCacheData
 * both go through refreshCacheData, which can clear the scope first and then inserts only ids not
 * already cached there. Locally created posts are stored with mid 0 and found again by
 * long_timestamp.
 */
package com.nd.android.weiboui;

import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.ContextIdUtils;
import com.nd.android.weiboui.utils.weibo.LogUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.frame.dao.OrmDao;
import com.nd.smartcan.frame.orm.OrmDatabaseHelper;
import com.nd.smartcan.frame.orm.OrmHandler;
import com.nd.weibo.WeiboHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MicroblogInfoDao extends OrmDao<MicroblogInfoExt, String> {
    public MicroblogInfoDao() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns one page of at most 20 rows with mid > 0 matching the scope filter, highest mid
     * first, skipping itemOffset rows; for example an offset of 40 gives rows 41 to 60. The result
     * is null when no database helper exists and an empty list on any error.
     */
    public List<MicroblogInfoExt> queryBlogList(long curUid,
            long uid, MicroblogScope scope, String bizContextId,
            boolean isMultiScope, long itemOffset) {
        List<MicroblogInfoExt> weibos = null;
        try {
            String bizId = ContextIdUtils.normalizeBizContextId(bizContextId);
            @SuppressWarnings("rawtypes")
            Class clazz = ReflectHelper.getSuperClassGenericType(this.getClass(), 0);
            OrmDatabaseHelper helper = OrmHandler.getOrmDatabaseHelper();
            if (helper != null) {
                RuntimeExceptionDao<MicroblogInfoExt, String> dao = helper.registerOrmClass(clazz);
                QueryBuilder<MicroblogInfoExt, String> builder = dao.queryBuilder();
                // The empty id adds no id clause, so every post in the scope is eligible.
                buildScopeWhere(curUid, uid, scope, bizId, isMultiScope, builder, "");

                builder.offset(itemOffset).limit((long)20);
                builder.orderBy("mid", false);

                weibos = builder.query();
            }
        } catch (Exception e) {
            e.printStackTrace();
            weibos = new ArrayList<MicroblogInfoExt>(1);
            LogUtils.d("MicroBlogInfoDao", "queryBlogList err:" + e.getMessage());
        }
        return weibos;
    }

    /**
     * 组建Where查询
     * 
     * @throws SQLException
     */
    private void buildScopeWhere(long curUid, long uid, MicroblogScope scope, String bizContextId, boolean multiScope,
            QueryBuilder<MicroblogInfoExt, String> builder,
            String id) throws SQLException {
        // Each call to where() starts a new Where on the builder, so reusing one builder does not
        // carry over earlier clauses. count must equal the number of clauses pushed, because
        // and(count) joins exactly that many with AND. It starts at 4 for the chained mid, current
        // user, scope type and branch clauses and always reaches at least 5 with the context
        // clause. Example: multiScope true, empty scopeExtend, uid 0 and empty id give 5; all
        // optional clauses present give 9.
        Where<MicroblogInfoExt, String> where = builder.where();
        where.gt("mid", 0).eq("weibo_cur_uid", curUid).eq("scope_type", scope.scopeType).eq("weibo_request_from", scope.branch);
        int count = 4;
        // 多圈只定位到大类，不定位具体分组
        if (!multiScope) {
            where.eq("scope_id", scope.scopeId);
            count++;
        }

        where.eq("weibo_biz_contextid", bizContextId); // 绑定业务到微博上
        count++;

        // An empty scopeExtend adds no clause, so rows with any scope_extend match.
        if (!TextUtils.isEmpty(scope.scopeExtend)) {
            where.eq("scope_extend", scope.scopeExtend);
            count++;
        }
        // uid 0 means no author filter.
        if (uid != 0) {
            where.eq("uid", uid);
            count++;
        }
        if (!TextUtils.isEmpty(id)) {
            where.eq("id", id);
            count++;
        }
        where.and(count);
    }

    /**
     * 级联删除某个圈分组的微博缓存
     */
    public void deleteCacheByScope(long uid, MicroblogScope scope, String bizContextId, boolean multiScope) {
        // Builds the same filter as buildScopeWhere without the mid, author and id clauses, so it
        // removes every cached row for the scope and context. Parameters bind as strings in
        // placeholder order, so each new clause must add its value at the matching position.
        String bizId = ContextIdUtils.normalizeBizContextId(bizContextId);
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append("tb_weibo_info").append(" where weibo_cur_uid = ?")
                .append(" and scope_type = ?").append(" and weibo_request_from = ?");
        List<String> params = new ArrayList<String>();

        // The uid argument is bound to weibo_cur_uid, the caching user, not to the author column.
        params.add(Long.toString(uid));

        params.add(scope.scopeType);
        params.add(Integer.toString(scope.branch));

        if (!multiScope) {
            sql.append(" and scope_id = ?");
            params.add(scope.scopeId);
        }

        if (!TextUtils.isEmpty(scope.scopeExtend)) {
            sql.append(" and scope_extend = ?");
            params.add(scope.scopeExtend);
        }

        sql.append(" and weibo_biz_contextid = ?");
        params.add(bizId);

        try {
            String[] p = new String[params.size()];
            executeRaw(sql.toString(), params.toArray(p));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroBlogInfoDao", "deleteCache err:" + e.getMessage());
        }
    }

    /**
     * Removes every row with this id in all scopes and branches, including each copy written by
     * insertWithBranches.
     */
    public void deleteCacheById(String id) {

        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append("tb_weibo_info").append(" where id = ?");

        try {
            executeRaw(sql.toString(), id);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroBlogInfoDao", "deleteCache err:" + e.getMessage());
        }
    }

    /**
     * 替换缓存当中的数据
     * 
     * @param weiboList 新的缓存数据
     */
    public synchronized void replaceCacheData(List<MicroblogInfoExt> weiboList, long curUid, MicroblogScope scope,
            String bizContextId, boolean multiScope) {
        // Clears the scope's cache before inserting. Both this and appendCacheData are
        // synchronized, so on one instance their delete, check and insert steps never interleave.
        refreshCacheData(weiboList, curUid, scope, bizContextId, true, multiScope);
    }

    /**
     * 更新缓存当中的数据
     * 
     * @param weiboList 新的缓存数据
     */
    public synchronized void appendCacheData(List<MicroblogInfoExt> weiboList, long curUid,
            MicroblogScope scope, String bizContextId, boolean multiScope) {
        // Keeps existing rows and inserts only posts whose id is not yet cached for this scope.
        refreshCacheData(weiboList, curUid, scope, bizContextId, false, multiScope);
    }

    /**
     * A null list changes nothing, not even the delete in replace mode.
     */
    private void refreshCacheData(List<MicroblogInfoExt> weiboList, long curUid, MicroblogScope scope,
            String bizContextId, boolean cleanCache, boolean multiScope) {
        if (weiboList == null) {
            return;
        }

        try {

            String bizId = ContextIdUtils.normalizeBizContextId(bizContextId);

            // Deletion runs before the insert loop and catches its own errors, so inserts still
            // run if it fails.
            if (cleanCache) {
                deleteCacheByScope(curUid, scope, bizId, multiScope);
            }

            // 最多缓存20条
            int maxSize = Math.min(20, weiboList.size());
            // 这两类来源不限制缓存条数
            if (scope.branch == 16
                    || scope.branch == 2) {
                // Branches 16 and 2 store the whole list; others store only the first 20. With 35
                // items, branch 0 stores 20 and branch 2 stores 35.
                maxSize = weiboList.size();
            }

            @SuppressWarnings("rawtypes")
            Class clazz = ReflectHelper.getSuperClassGenericType(this.getClass(), 0);
            OrmDatabaseHelper helper = OrmHandler.getOrmDatabaseHelper();
            if (helper != null) {
                RuntimeExceptionDao<MicroblogInfoExt, String> dao = helper.registerOrmClass(clazz);
                QueryBuilder<MicroblogInfoExt, String> builder = dao.queryBuilder();

                for (int i = 0; i < maxSize; i++) {
                    MicroblogInfoExt weibo = weiboList.get(i);
                    // For branch 16 the post's scope id is replaced with the requested one so the
                    // scope_id clause in later lookups matches it.
                    if (scope.branch == 16) {
                        weibo.setScopeId(scope.scopeId);
                    }
                    try {
                        weibo.setCurUid(curUid);
                        weibo.setRequestFrom(scope.branch);
                        weibo.setBixContextId(bizId);
                        // 不存在才插入，否则跳过。
                        buildScopeWhere(curUid, 0, scope, bizId, multiScope, builder, weibo.getId());
                        List<MicroblogInfoExt> weibos = builder.query();
                        // 该微博不存在，则插入；否则跳过。
                        if (weibos.size() == 0) {
                            insert(weibo);
                        }

                    } catch (Exception e) {
                        // A failure here skips only this post; the loop goes on with the next one.
                        e.printStackTrace();
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroBlogInfoDao", "refreshCacheData err:" + e.getMessage());
        }

    }

    /**
     * 添加新微博
     */
    public void insertNewMicroblog(MicroblogInfoExt microblogInfoExt, MicroblogScope scope,
            String bizContextId) {
        // Ignores a null post or scope.
        if (microblogInfoExt == null || scope == null) {
            return;
        }

        try {
            String bizId = ContextIdUtils.normalizeBizContextId(bizContextId);
            // The current user comes from WeiboHelper, not from a parameter.
            long uid = WeiboHelper.getCurrentUid();

            microblogInfoExt.setCurUid(uid);

            // A public scope writes the post under branches 1, 2 and 3, a circle scope under 0 and
            // 3, and any other scope under its own branch, so one post becomes several rows that
            // differ only in weibo_request_from.
            int[] roots = null;
            if (scope.isPublicScope()) { // 公开微博
                roots = new int[] { 1, 2, 3 };
            } else if (scope.isCircleScope()) { // 圈分组微博
                roots = new int[] { 0, 3 };
            } else {
                roots = new int[] { scope.branch };
            }

            insertWithBranches(microblogInfoExt, bizId, roots);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroBlogInfoDao", "insertNewMicroblog err:" + e.getMessage());
        }
    }

    /**
     * Inserts the same object once per branch, changing only requestFrom; afterwards it keeps the
     * last branch, for example 3 for a public scope. A null or empty array inserts nothing.
     */
    private void insertWithBranches(MicroblogInfoExt microblog, String bizId, int... branch) {
        if (branch != null && branch.length != 0) {
            for (int brh : branch) {
                microblog.setRequestFrom(brh);
                microblog.setBixContextId(bizId);
                insert(microblog);
            }
        }
    }

    /**
     * 添加发布失败的微博
     */
    public void insertFailedMicroblog(MicroblogInfoExt microblogInfoExt) {
        if (microblogInfoExt == null) {
            return;
        }

        try {
            // The context id comes from the post's own post parameters; scope and branch fields
            // stay as the caller set them.
            String bizId = ContextIdUtils.normalizeBizContextId(microblogInfoExt.getPostParam().getBizContextId());

            microblogInfoExt.setCurUid(WeiboHelper.getCurrentUid());
            microblogInfoExt.setBixContextId(bizId);

            insert(microblogInfoExt);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroBlogInfoDao", "insertFailedMicroblog err:" + e.getMessage());
        }
    }

    /**
     * 删除本地生成微博
     */
    public void deleteCacheByTimestampScope(long localCreateAt, MicroblogScope scope,
            String bizContextId) {
        if (scope == null) {
            return;
        }

        // Binds mid as "0" so only local rows match. Unlike deleteCacheByScope, it always matches
        // scope_id and does not filter by branch or current user, so the local post is removed
        // from every branch of the scope.
        String bizId = ContextIdUtils.normalizeBizContextId(bizContextId);
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append("tb_weibo_info").append(" where long_timestamp = ?")
                .append(" and mid = ?").append(" and scope_id = ?").append(" and scope_type = ?");

        List<String> params = new ArrayList<String>();
        params.add(Long.toString(localCreateAt));
        params.add("0");
        params.add(scope.scopeId);
        params.add(scope.scopeType);

        if (!TextUtils.isEmpty(scope.scopeExtend)) {
            sql.append(" and scope_extend = ?");
            params.add(scope.scopeExtend);
        }

        sql.append(" and weibo_biz_contextid = ?");
        params.add(bizId);

        try {
            String[] p = new String[params.size()];
            executeRaw(sql.toString(), params.toArray(p));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroBlogInfoDao", "deleteCache err:" + e.getMessage());
        }
    }

    /**
     * 删除本地生成微博
     */
    public void deleteCacheByTimestamp(long localCreateAt) {

        StringBuilder sql = new StringBuilder();
        // Both values are numbers and are appended directly into the SQL; with no scope or context
        // clause, the local post is removed everywhere.
        sql.append("delete from ").append("tb_weibo_info").append(" where long_timestamp = ")
                .append(localCreateAt).append(" and mid = ").append(0);

        try {
            executeRaw(sql.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroBlogInfoDao", "deleteCache err:" + e.getMessage());
        }
    }

    /**
     * 查询缓存当中的微博
     */
    public List<MicroblogInfoExt> queryBlogListByScope(long curUid,
            long uid, MicroblogScope scope, String bizContextId) {
        List<MicroblogInfoExt> weibos = null;
        try {
            String bizId = ContextIdUtils.normalizeBizContextId(bizContextId);
            // Every entry is an equality test. mid 0 limits the result to local rows, and the
            // current vorg and org ids are compared as strings.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("weibo_cur_uid", curUid);
            map.put("scope_id", scope.scopeId);
            map.put("scope_type", scope.scopeType);
            if (!TextUtils.isEmpty(scope.scopeExtend)) {
                map.put("scope_extend", scope.scopeExtend);
            }
            if (uid != 0) {
                map.put("uid", uid);
            }
            map.put("mid", 0);
            map.put("weibo_vorg_id", String.valueOf(WeiboHelper.getVorgId()));
            map.put("org_id", String.valueOf(WeiboHelper.getOrgId()));
            map.put("weibo_biz_contextid", bizId);

            weibos = query(map);

            if (weibos == null) {
                return null;
            }
            // Reverses the order returned by query. A null result returns null at once; after an
            // error the method returns null unless query had already produced a list.
            Collections.reverse(weibos);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroBlogInfoDao", "queryBlogList err:" + e.getMessage());
        }

        return weibos;
    }

    /**
     * 通过时间戳查询缓存当中的微博
     */
    public List<MicroblogInfoExt> queryBlogListByTimestamp(long curUid, long localCreateAt) {
        List<MicroblogInfoExt> weibos = null;
        try {
            // Matches local rows written by the current user, where author equals curUid, at
            // exactly this timestamp.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("weibo_cur_uid", curUid);
            map.put("uid", curUid);
            map.put("mid", 0);
            map.put("long_timestamp", localCreateAt);
            map.put("weibo_vorg_id", String.valueOf(WeiboHelper.getVorgId()));
            map.put("org_id", String.valueOf(WeiboHelper.getOrgId()));

            weibos = query(map);

            if (weibos == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("MicroBlogInfoDao", "queryBlogList err:" + e.getMessage());
        }

        return weibos;
    }

    /**
     * 查询最近的微博
     */
    public List<MicroblogInfoExt> queryRecentBlogs(long curUid, int hours) {
        List<MicroblogInfoExt> weibos = null;
        try {
            @SuppressWarnings("rawtypes")
            Class clazz = ReflectHelper.getSuperClassGenericType(this.getClass(), 0);
            OrmDatabaseHelper helper = OrmHandler.getOrmDatabaseHelper();
            if (helper != null) {
                RuntimeExceptionDao<MicroblogInfoExt, String> dao = helper.registerOrmClass(clazz);
                QueryBuilder<MicroblogInfoExt, String> builder = dao.queryBuilder();
                // and(4) joins the four clauses. The cutoff is now minus hours times 3,600,000 ms,
                // with 60L keeping the product in long; 24 hours gives 86,400,000 ms. Unlike the
                // map queries, no vorg or org filter is applied.
                Where<MicroblogInfoExt, String> where = builder.where();
                where.eq("mid", 0).eq("weibo_cur_uid", curUid).eq("uid", curUid)
                        .gt("long_timestamp", System.currentTimeMillis() - hours * 60L * 60 * 1000);
                where.and(4);
                
                weibos = builder.query();
            }
        } catch (Exception e) {
            weibos = new ArrayList<MicroblogInfoExt>(1);
            LogUtils.d("MicroBlogInfoDao", "queryBlogList err:" + e.getMessage());
        }
        return weibos;
    }
}
