/*
 * Shows or hides a label giving where a question sits inside a course resource, and puts an icon
 * for the resource kind at its start. setLocationView checks the business data, sets the location
 * text, then parses the numeric resource type string into a ResourceType and picks one drawable
 * per group of types.
 */
package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nd.app.preschool.training.R;
import com.nd.hy.android.sdp.qa.constant.ResourceType;
import com.nd.hy.android.sdp.qa.view.model.BizData;
import com.nd.hy.android.sdp.qa.view.model.Location;

/**
 * 标签工具类
 */
public class ResourceUtil {
    /**
     * Uses the fully qualified class name, and is written only when the resource type fails to
     * parse.
     */
    private static final String TAG = ResourceUtil.class.getName();

    /**
     * 设置问题关联资源
     *
     * @param tvLocation
     * @param bizData
     */
    public static void setLocationView(TextView tvLocation, BizData bizData) {
        // Any missing piece hides the label with GONE so it takes no layout space: null data, an
        // empty type string, a null Location or empty location text.
        if (bizData == null
                   || TextUtils.isEmpty(bizData.getResourceType())
                   || bizData.getLocation() == null
                   || TextUtils.isEmpty(bizData.getLocation().getLocation())){
            tvLocation.setVisibility(View.GONE);
            return;
        }

        // Visibility is set back to VISIBLE on every shown case, so a view reused after a GONE
        // call appears again.
        tvLocation.setVisibility(View.VISIBLE);
        Context context = tvLocation.getContext();
        Location location = bizData.getLocation();
        tvLocation.setText(location.getLocation());
        // Stays null when parsing fails, for example "video" or "3.5" both throw
        // NumberFormatException, which is only logged.
        ResourceType type = null;
        try {
            int t = Integer.valueOf(bizData.getResourceType());
            type = ResourceType.convertType(t);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
        }

        // Covers both a failed parse and a null from convertType; the text is then shown but no
        // icon is set, so the view keeps whatever drawable it had before.
        if (type == null) {
            return;
        }

        //设置相应的资源图标
        switch (type) {
            case VIDEO:
            case MICROLECTURE:
                tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_qa_lesson_ic_res_type_video),null,null,null);
                break;
            case DOCUMENT:
            case DOCUMENT_CONTENT:
                tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_qa_lesson_ic_res_type_doc),null,null,null);
                break;
            case QUESTION:
            case QUESTION_A:
            case QUESTION_B:
                tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_qa_lesson_ic_res_type_exercise),null,null,null);
                break;
            case FORUM:
            case POST:
                tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_qa_lesson_ic_res_record),null,null,null);
                break;
            case UNSUPPORT:
                tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_qa_lesson_ic_res_not_provide),null,null,null);
                break;
            case ONLINECOURSE:
            case FACEMEETING:
                tvLocation.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ele_qa_lesson_ic_res_live),null,null,null);
                break;
            // Types not listed leave the current compound drawables untouched.
            default:
                break;
        }

    }

}
