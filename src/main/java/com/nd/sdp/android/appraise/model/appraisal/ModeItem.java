/*
 * Holds one appraisal mode parsed by Gson through the @SerializedName keys, with one nested object
 * per mode kind: star rating, label set, icon groups, and text input with optional picture and
 * audio. The int constants STAR to TELETEXT name the values 1 to 4, but kind is stored as parsed
 * and never checked against them, so any other number is kept as is. A nested object whose key is
 * missing from the JSON stays null, so callers should read only the object matching kind and check
 * it for null. Every class here implements Serializable, so the whole tree can be passed along as
 * one Serializable value, and all fields are reachable only through getters.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 评价类型数据模型
 */
public class ModeItem implements Serializable{
    /**
     * 星级
     */
    public static final int STAR = 1;
    /**
     * 标签
     */
    public static final int LABEL = 2;
    /**
     * 图标
     */
    public static final int ICON = 3;
    /**
     * 文字
     */
    public static final int TELETEXT = 4;

    /**
     * 模式标签
     */
    @SerializedName("mode_label")
    private ModeLabel modeLabel;

    /**
     * 图文 实体类
     */
    @SerializedName("mode_teletext")
    private ModeTeletext modeTeletext;

    /**
     * 等级对象
     */
    @SerializedName("mode_star")
    private ModeStar modeStar;

    /**
     * 模型实体id
     */
    @SerializedName("id")
    private String id;

    /**
     * 模型标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 模型种类
     */
    @SerializedName("kind")
    private int kind;

    /**
     * 图标实体
     */
    @SerializedName("mode_icon")
    private ModeIcon modeIcon;

    /**
     * No-arg constructor that Gson can use to create the instance before it fills the private
     * fields by reflection; fields without a matching key keep Java defaults, null for references
     * and 0 for ints.
     */
    public ModeItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 模式标签实体类
     */
    public static class ModeLabel implements Serializable {

        /**
         * 是否支持自定义。 1:是；0:否(默认)
         */
        @SerializedName("is_diy")
        private int isDiy;

        /**
         * 标签样式: 0:文字(默认); 1:图标
         */
        @SerializedName("style")
        private int style;

        /**
         * 标签id
         */
        @SerializedName("id")
        private String id;

        /**
         * 是否允许选中多个标签。 1:是；0:否(默认)
         */
        @SerializedName("is_multi")
        private int isMulti;

        /**
         * 标签列表
         */
        @SerializedName("labels")
        private List<Label> labels;

        public ModeLabel() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Returns the raw flag: 1 allows custom labels, while 0 or an absent key, which parses as
         * 0, does not.
         */
        public int getIsDiy() {
            return isDiy;
        }

        public int getStyle() {
            return style;
        }

        public String getId() {
            return id;
        }

        /**
         * 1 lets more than one label be selected; a missing key yields 0, the single-choice
         * default.
         */
        public int getIsMulti() {
            return isMulti;
        }

        /**
         * Null when the JSON has no labels key, so callers that iterate it must check first.
         */
        public List<Label> getLabels() {
            return labels;
        }
        /**
         * One selectable label, identified by id and shown by name.
         */
        public static class Label implements Serializable {
            /**
             * 模式标签id
             */
            @SerializedName("id")
            private String id;

            /**
             * 模式标签名称
             */
            @SerializedName("name")
            private String name;

            public Label() {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

    }

    /**
     * 模式文字实体类
     */
    public static class ModeTeletext implements Serializable {
        /**
         * 是否是语音上传 1：是 0：否 默认0
         */
        @SerializedName("is_audio")
        private int isAudio;

        /**
         * 是否是图片上传 1：是 0：否 默认0
         */
        @SerializedName("is_picture")
        private int isPicture;

        /**
         * 引导标签
         */
        @SerializedName("guiding_labels")
        private List<GuidingLabelsItem> guidingLabels;

        /**
         * 提示文言
         */
        @SerializedName("guiding")
        private String guiding;

        /**
         * Id of this text mode entry, taken from the id key.
         */
        @SerializedName("id")
        private String id;

        /**
         *是否引导标签，1：是，0：否，默认0
         */
        @SerializedName("is_label")
        private int isLabel;

        public ModeTeletext() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * 1 enables audio upload; 0, or a missing key, leaves it off.
         */
        public int getIsAudio() {
            return isAudio;
        }

        public int getIsPicture() {
            return isPicture;
        }

        /**
         * Null when the key is absent, even if isLabel is 1, because nothing ties the two fields
         * together.
         */
        public List<GuidingLabelsItem> getGuidingLabels() {
            return guidingLabels;
        }

        public String getGuiding() {
            return guiding;
        }

        public String getId() {
            return id;
        }

        /**
         * 1 means guiding labels are shown for this text mode, and 0, the default, means they are
         * not.
         */
        public int getIsLabel() {
            return isLabel;
        }

        /**
         * 模式文本标签类
         */
        public static class GuidingLabelsItem implements Serializable {
            /**
             * 模式标签id
             */
            @SerializedName("id")
            private String id;

            /**
             * 模式标签名称
             */
            @SerializedName("name")
            private String name;

            public GuidingLabelsItem() {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }

    /**
     * 模式图标类
     */
    public static class ModeIcon implements Serializable {
        /**
         * 图标分组列表
         */
        @SerializedName("groups")
        private List<Group> groups;

        /**
         * Id of this icon mode entry, taken from the id key.
         */
        @SerializedName("id")
        private String id;

        public ModeIcon() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Null when the JSON has no groups key; each group carries its own icon list.
         */
        public List<Group> getGroups() {
            return groups;
        }

        public String getId() {
            return id;
        }

        /**
         * 图标分组实体类
         */
        public static class Group implements Serializable {

            /**
             * 图标列表
             */
            @SerializedName("icons")
            private List<IconItem> icons;

            /**
             * 图标实体id
             */
            @SerializedName("id")
            private String id;

            /**
             * 是否默认
             */
            @SerializedName("is_selected")
            private int isSelected;

            public Group() {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            /**
             * Raw default-group flag returned as an int, so a caller must compare it with 1
             * itself.
             */
            public int getIsSelected() {
                return isSelected;
            }

            public String getId() {
                return id;
            }

            /**
             * Icons of this group in the order they were parsed; null if the icons key is absent.
             */
            public List<IconItem> getIcons() {
                return icons;
            }
        }
    }

    /**
     * 模型星级实体类
     */
    public static class ModeStar implements Serializable {
        /**
         * 评分标准
         */
        @SerializedName("scoring_style")
        private int scoringStyle;

        /**
         * 评分样式 1：星级 0:总分
         */
        @SerializedName("style")
        private int style;

        /**
         * 星级id
         */
        @SerializedName("id")
        private String id;

        /**
         * 最高分
         */
        @SerializedName("score_max")
        private int scoreMax;

        /**
         * 最低分
         */
        @SerializedName("score_min")
        private int scoreMin;

        public ModeStar() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Raw scale code; isFiveScoring reads 1 and isTenScoring reads 2, and any other code makes
         * both return false.
         */
        public int getScoringStyle() {
            return scoringStyle;
        }

        public int getStyle() {
            return style;
        }

        public String getId() {
            return id;
        }

        /**
         * Bounds are returned as parsed; nothing checks that scoreMin is below scoreMax, and
         * missing keys give 0 for both.
         */
        public int getScoreMax() {
            return scoreMax;
        }

        public int getScoreMin() {
            return scoreMin;
        }

        /**
         *是否是星级 1：星 0：非星级
         */
        public boolean isStar() {
            // Only style 1 counts as star display; 0, meaning total score, or any other value
            // gives false.
            return this.style == 1;
        }

        /**
         * 是否是十分制
         */
        public boolean isTenScoring() {
            // Scale code 2 marks a ten-point scale; for example, a scoring_style of 2 returns true
            // here and false from isFiveScoring.
            return this.scoringStyle == 2;
        }

        /**
         * 是否是五分制
         */
        public boolean isFiveScoring() {
            // Scale code 1 marks a five-point scale; the two checks never both hold, and a code of
            // 0 or 3 makes both false.
            return this.scoringStyle == 1;

        }
    }

    public ModeLabel getModeLabel() {
        return modeLabel;
    }

    public ModeTeletext getModeTeletext() {
        return modeTeletext;
    }

    public ModeStar getModeStar() {
        return modeStar;
    }

    public ModeIcon getModeIcon() {
        return modeIcon;
    }

    /**
     * Plain int from the kind key, to be compared with STAR, LABEL, ICON or TELETEXT; a missing
     * key gives 0, which matches none of them.
     */
    public int getKind() {
        return kind;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
