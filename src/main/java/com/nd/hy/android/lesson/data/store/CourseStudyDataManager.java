/*
 * Gathers the study page's data from the business course gateway and turns it into platform
 * models. Access rules are cached per user and course in a static map: queryActionRule reads that
 * map and completes empty on a miss, and requestActionRule fetches a rule and fills the map. The
 * course comes from BusinessCourseStore, either as a stream bound to the cached copy or as a
 * network fetch that also saves it, and both paths go through toPlatformCourseInfo. The catalog is
 * converted recursively into a TreeNode tree. A failed plugin config request falls back to a
 * default object.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.core.model.ExtendData;
import com.nd.hy.android.lesson.core.model.PlatformActionRule;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;
import com.nd.hy.android.lesson.core.model.tree.TreeNode;
import com.nd.hy.android.lesson.data.model.BusinessCoursePluginConfig;
import com.nd.hy.android.lesson.data.model.CourseCatalogVo;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.utils.UCManagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * The study page's data: the course's access rule (kept in this run, then from the gateway), the
 * course as its parts see it (bound to the kept copy, or fetched), its catalog, and its plugin
 * settings (none set: plugins off).
 */
public class CourseStudyDataManager {
    /**
     * Single shared instance; the class holds no instance state, and all of its caching lives in
     * the static map below.
     */
    private static final CourseStudyDataManager INSTANCE = new CourseStudyDataManager();
    /**
     * Access rules keyed by "userId/courseId". HashMap is not thread-safe, so every access locks
     * on the map itself; entries are removed only by clear().
     */
    private static final Map<String, PlatformActionRule> ACTION_RULES = new HashMap<>();

    public static CourseStudyDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * The current user is read each time a key is built, so a user switch leaves the old user's
     * entries unseen; for example, user u1 and course c9 give "u1/c9".
     */
    private static String key(String courseId) {
        return UCManagerUtil.getUserId() + "/" + courseId;
    }

    public Observable<PlatformActionRule> queryActionRule(final String courseId) {
        // defer reads the map when the Observable is subscribed, not when it is built, so a rule
        // stored in between is still found.
        return Observable.defer(new Func0<Observable<PlatformActionRule>>() {
            @Override
            public Observable<PlatformActionRule> call() {
                synchronized (ACTION_RULES) {
                    PlatformActionRule rule = ACTION_RULES.get(key(courseId));
                    // On a miss this completes without emitting anything instead of emitting null,
                    // so a caller can fall through to requestActionRule.
                    return rule == null ? Observable.<PlatformActionRule>empty() : Observable.just(rule);
                }
            }
        });
    }

    /**
     * Fetches the rule and caches it as it passes through. The key is computed when the item
     * arrives, so a user switch during the request stores the rule under the new user.
     */
    public Observable<PlatformActionRule> requestActionRule(final String courseId) {
        return BusinessCourseClient.Factory.get().getActionRule(courseId).doOnNext(new Action1<PlatformActionRule>() {
            @Override
            public void call(PlatformActionRule rule) {
                // A null body is passed downstream but not cached, so the next queryActionRule
                // still misses.
                if (rule != null) {
                    synchronized (ACTION_RULES) {
                        ACTION_RULES.put(key(courseId), rule);
                    }
                }
            }
        });
    }

    /**
     * Built on BusinessCourseStore.bind(): it first gives the cached copy and then every later
     * save for this user and course. The subscriber therefore gets a fresh PlatformCourseInfo
     * whenever the course is refetched or saved, and keeps receiving them until it unsubscribes.
     */
    public Observable<PlatformCourseInfo> bindCourseInfo(final String courseId) {
        return BusinessCourseStore.get(courseId, UCManagerUtil.getUserId()).bind()
                .filter(new Func1<CourseVo, Boolean>() {
                    @Override
                    public Boolean call(CourseVo courseVo) {
                        // Drops the null that bind() gives before the first fetch, so there is
                        // never an attempt to map an absent course.
                        return courseVo != null;
                    }
                })
                .map(new Func1<CourseVo, PlatformCourseInfo>() {
                    @Override
                    public PlatformCourseInfo call(CourseVo courseVo) {
                        return toPlatformCourseInfo(courseId, courseVo);
                    }
                });
    }

    /**
     * Uses the four-argument store with saving on, so every fetched course is also cached and
     * pushed to each bindCourseInfo subscriber for the same user and course.
     */
    public Observable<PlatformCourseInfo> getCourseInfo(final String courseId) {
        return BusinessCourseStore.get(courseId, UCManagerUtil.getUserId(), false, true).network()
                .map(new Func1<CourseVo, PlatformCourseInfo>() {
                    @Override
                    public PlatformCourseInfo call(CourseVo courseVo) {
                        // A null body is mapped to null here, not filtered out.
                        return courseVo == null ? null : toPlatformCourseInfo(courseId, courseVo);
                    }
                });
    }

    /** The course's chapters with their sub-chapters and resources, as a tree in the gateway's order. */
    public Observable<PlatformChapterTree> getCatalog(String courseId) {
        // Nothing is cached: every subscription fetches the catalog again.
        return BusinessCourseClient.Factory.get().getCatalogs(courseId)
                .map(new Func1<List<CourseCatalogVo>, PlatformChapterTree>() {
                    @Override
                    public PlatformChapterTree call(List<CourseCatalogVo> chapters) {
                        return new PlatformChapterTree(toNodes(chapters));
                    }
                });
    }

    /**
     * Depth-first conversion in list order: each chapter becomes a node whose children are its
     * converted sub-chapters first and then its resources. A null list gives an empty list, and
     * the depth of recursion follows how deeply the catalog is nested.
     */
    private static List<TreeNode> toNodes(List<CourseCatalogVo> chapters) {
        List<TreeNode> nodes = new ArrayList<>();
        if (chapters != null) {
            for (CourseCatalogVo chapter : chapters) {
                // A chapter node carries only its title; the chapter id is kept on the resources
                // beneath it.
                TreeNode node = new TreeNode(chapter.getTitle());
                for (TreeNode child : toNodes(chapter.getChildren())) {
                    node.addChild(child);
                }
                if (chapter.getResources() != null) {
                    for (CourseCatalogVo.CatalogResource resource : chapter.getResources()) {
                        // Each resource records as its parent the id of the chapter that directly
                        // contains it, not any chapter further up.
                        PlatformResourceVo resourceVo = new PlatformResourceVo(resource.getId(), chapter.getId(),
                                resource.getType(), resource.getTitle());
                        resourceVo.getExData().put("uuid", resource.getUuid());
                        resourceVo.getExData().put("url", resource.getUrl());
                        // live_status is added only when the value is present, whereas uuid and
                        // url are put without any check.
                        if (resource.getLiveStatus() != null) {
                            resourceVo.getExData().put("live_status", resource.getLiveStatus());
                        }
                        node.addChild(new TreeNode(resourceVo));
                    }
                }
                nodes.add(node);
            }
        }
        return nodes;
    }

    public Observable<BusinessCoursePluginConfig> getPluginConfig(String courseId, int type) {
        // Any error, whether from the network or from parsing, is replaced by a freshly built
        // default config, so this stream never reports a failure.
        return BusinessCourseClient.Factory.get().getPluginConfig(courseId, type)
                .onErrorReturn(new Func1<Throwable, BusinessCoursePluginConfig>() {
                    @Override
                    public BusinessCoursePluginConfig call(Throwable throwable) {
                        return new BusinessCoursePluginConfig();
                    }
                });
    }

    /** Forgets the access rules kept in this run. */
    public static void clear() {
        // Uses the same lock as every other access to the map.
        synchronized (ACTION_RULES) {
            ACTION_RULES.clear();
        }
    }

    /**
     * Copies the display fields onto the platform info. It also stores the raw course and selected
     * fields in the extension data under fixed string keys, which readers must match character for
     * character, including their mixed casing.
     */
    static PlatformCourseInfo toPlatformCourseInfo(String courseId, CourseVo courseVo) {
        PlatformCourseInfo info = new PlatformCourseInfo(courseId, courseVo.getTitle());
        info.setImageUrl(courseVo.getImageUrl());
        info.setStatusCode(courseVo.getStatusCode());
        info.setIsAccessed(courseVo.getIsAccessed());
        info.setPassStatus(courseVo.getPassStatus());
        ExtendData exData = info.getExData();
        exData.put("courseInfo", courseVo);
        exData.put("courseinfo_business_type", courseVo.getBusinessType());
        // Copied into a new HashMap so that later changes to the course's map do not reach the
        // stored one; a null map is stored as null.
        exData.put("courseinfo_biz_view", courseVo.getBizViewConfig() == null ? null : new HashMap<>(courseVo.getBizViewConfig()));
        exData.put("courseinfo_module_settings", courseVo.getModulSettingVos());
        exData.put("courseInfo_prpgress_status", courseVo.getProgressStatus());
        exData.put("courseInfo_progress_percent", courseVo.getProgressPercent());
        exData.put("courseinfo_course_start_time", courseVo.getCourseStartTime());
        exData.put("courseInfo_end_time", courseVo.getCourseEndTime());
        exData.put("courseinfo_evaluate_time", courseVo.getEvaluateTime());
        exData.put("courseinfo_share_weblink", courseVo.getShareWeblink());
        exData.put("courseinfo_summary", courseVo.getSummary());
        exData.put("courseinfo_context_id", courseVo.getContextId());
        exData.put("courseInfo_is_fav", courseVo.getIsFav());
        // Stored as text through String.valueOf; for example, 42 becomes "42".
        exData.put("courseInfo_fav_id", String.valueOf(courseVo.getFavId()));
        return info;
    }
}
