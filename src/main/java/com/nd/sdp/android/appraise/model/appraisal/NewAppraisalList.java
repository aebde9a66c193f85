/*
 * Parses a list response in which each entry pairs a content object with an optional template
 * object, and flattens it into the AppraisalList shape. getAppraiseList walks the items in order,
 * collecting every content_vo into one list and every non-null biz_template_info_vo into another,
 * and copies total across. Because null templates are skipped but content never is, the two output
 * lists can differ in length, so their positions do not line up.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表
 */
public class NewAppraisalList {

    @SerializedName("total")
    private int total;

    @SerializedName("items")
    private List<Item> items;

    public NewAppraisalList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * 获取处理后的评价列表。
     */
    public AppraisalList getAppraiseList() {
        // Builds a new AppraisalList on every call, but it holds the same item objects as this
        // list rather than copies.
        AppraisalList appraiseList = new AppraisalList();
        appraiseList.setTotal(getTotal());
        List<AppraisalList.Item> listItems = new ArrayList<AppraisalList.Item>();
        List<AppraisalList.Tmp> listTmps = new ArrayList<AppraisalList.Tmp>();
        List<Item> newlist = getItems();
        // With a null items list only total is set; setItems and setTmps are not called, so the
        // result keeps whatever lists AppraisalList starts with.
        if(newlist != null) {
            for (int i = 0; i < newlist.size(); i++) {
                Item newItem = newlist.get(i);
                // Content is added even when it is null, so listItems has exactly one entry per
                // input item; for example, 3 items give 3 entries.
                listItems.add(newItem.getContentVo());
                // Templates are optional: for 3 items where one has no template, listTmps ends
                // with 2 entries.
                if (newItem.getBizTemplateInfoVo() != null) {
                    listTmps.add(newItem.getBizTemplateInfoVo());
                }
            }
            appraiseList.setItems(listItems);
            appraiseList.setTmps(listTmps);
        }
        return appraiseList;
    }
    /**
     * 新版评价列表项
     */
    public static class Item implements Serializable {

        @SerializedName("biz_label_code")
        private String bizLabelCode;

        @SerializedName("biz_label_name")
        private String bizLabelName;

        @SerializedName("label_name")
        private String labelName;

        @SerializedName("label_id")
        private String labelId;

        /**
         * Template data for this entry; it may be null and is then left out of the flattened
         * template list.
         */
        @SerializedName("biz_template_info_vo")
        private AppraisalList.Tmp bizTemplateInfoVo;

        @SerializedName("content_vo")
        private AppraisalList.Item contentVo;

        public Item() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getBizLabelName() {
            return bizLabelName;
        }

        public String getBizLabelCode() {
            return bizLabelCode;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getLabelId() {
            return labelId;
        }

        public AppraisalList.Tmp getBizTemplateInfoVo() {
            return bizTemplateInfoVo;
        }

        public AppraisalList.Item getContentVo() {
            return contentVo;
        }

    }
}
