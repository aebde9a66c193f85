/*
 * Gson-mapped label with code, name and count that also tells AutoChangeLinearlayout how to show
 * it as a filter: its text, item layout, text view id and the gap after it.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.app.preschool.training.R;
import com.nd.sdp.android.appraise.view.widget.AutoChangeLinearlayout;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

/**
 * A template label with the number of appraisals carrying it, shown as a filter in the list; the
 * "all" entry has a null code and a count of -1.
 */
public class LabelVo implements Serializable, AutoChangeLinearlayout.ContentGetFactory {
    /**
     * Field names map to the JSON keys code, name and count.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("count")
    private int count;

    public LabelVo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String getContent() {
        // A negative count shows the bare name, so the -1 "all" entry reads just its name;
        // otherwise the count follows in brackets, e.g. name "Kind" with count 3 gives "Kind(3)".
        return count < 0 ? name : name + "(" + count + ")";
    }

    @Override
    public int getItemMarginNext() {
        // The same gap after every label, whatever its text.
        return 10;
    }

    @Override
    public int getContentItemLayoutId() {
        return R.layout.apc_item_label_filter;
    }

    @Override
    public int getTextViewId() {
        return R.id.tv_label;
    }
}
