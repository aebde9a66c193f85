/*
 * Holds, for each kind of appraisal, the operation names the server permits, and answers whether a
 * given operation is allowed. Each isXxxAble method picks a target name from the private constants
 * and calls isOperationAble. That method uses findOperations to map an appraisal type to the mine,
 * others or tome list, then searches the list for an exact, case-sensitive match. Praise and
 * comment checks first treat an appraisal by the current user as type 1, while modify, delete and
 * additional always check the mine list. The write list is parsed but not read by any of these
 * checks.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 评价可用操作项
 */
public class Operation implements Serializable{

    /**
     * 点赞
     */
    private static final String PRAISE = "praise";
    /**
     * 评论
     */
    private static final String COMMENT = "comment";
    /**
     * 投诉
     */
    private static final String COMPLAINT = "complaint";
    /**
     * 修改
     */
    private static final String MODIFY = "modify";
    /**
     * 删除
     */
    private static final String DELETE = "delete";
    /**
     * 发表追评
     */
    private static final String ADDITIONAL = "additional";
    /**
     *　星级统计
     */
    private static final String STAT = "stat";

    @SerializedName("id")
    public String id;

    /**
     * 撰写评价时可用的操作
     */
    @SerializedName("write")
    public List<String> write;

    /**
     * 他人评价可用的操作
     */
    @SerializedName("others")
    public List<String> others;

    /**
     * 用户自己的评价可用的操作
     */
    @SerializedName("mine")
    public List<String> mine;

    /**
     * 别人对用户的评价可用的操作
     */
    @SerializedName("tome")
    public List<String> tome;

    public Operation() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getId() {
        return id;
    }

    public List<String> getWrite() {
        return write;
    }

    public List<String> getOthers() {
        return others;
    }

    public List<String> getMine() {
        return mine;
    }

    public List<String> getTome() {
        return tome;
    }

    public boolean isStatAble(int appraisalType){
        return isOperationAble(appraisalType, STAT);
    }


    /**
     * 点赞采取相对复杂的逻辑。
     */
    public boolean isPraiseAble(String appraisalUserId, int appraisalType){

        // equals is called on the current user id, so a null appraisalUserId simply fails to match
        // and the given type is kept.
        String currentId = UCManagerUtil.getUserId();
        //如果点赞的是自己的评价，就统一当作自己的评价(类型1)来处理
        if (currentId.equals(appraisalUserId)) {
            // Only the local parameter changes; for example, type 3 on the user's own appraisal
            // becomes 1, so the mine list is searched instead of others.
            appraisalType = 1;
        }
        return isOperationAble(appraisalType, PRAISE);
    }

    /**
     * 评论采取相对复杂的逻辑。
     */
    public boolean isCommentAble(String appraisalUserId, int appraisalType){

        String currentId = UCManagerUtil.getUserId();
        //如果评论的是自己的评价，就统一当作自己的评价(类型1)来处理
        if (currentId.equals(appraisalUserId)) {
            appraisalType = 1;
        }
        return isOperationAble(appraisalType, COMMENT);
    }

    /**
     * Uses the given type unchanged, with no check for the current user, unlike praise and
     * comment.
     */
    public boolean isComplaintAble(int appraisalType){
        return isOperationAble(appraisalType, COMPLAINT);
    }

    /**
     * Type 1 is fixed, so modify, delete and additional are looked up only in the mine list.
     */
    public boolean isModifyAble(){
        return isOperationAble(1, MODIFY);
    }

    public boolean isDeleteAble(){
        return isOperationAble(1, DELETE);
    }

    public boolean isAdditionalAble(){
        return isOperationAble(1, ADDITIONAL);
    }

    /**
     * Returns false for a null target, for a type with no list, and for a list without the name; a
     * duplicate name changes nothing, since the loop stops at the first match.
     */
    private boolean isOperationAble(int appraisalType, String targetOperation){
        boolean isAble = false;
        if(targetOperation == null){
            return isAble;
        }
        List<String> operations = findOperations(appraisalType);
        if(operations != null){
            for (String operation : operations){
                if(targetOperation.equals(operation)){
                    isAble = true;
                    break;
                }
            }
        }
        return isAble;

    }

    // 1: 自己的评价；2: 别人对我的评价；0 和 3: 他人的评价
    private List<String> findOperations(int appraisalType){
        List<String> operations;
        // Any type outside 0 to 3 falls through to default and yields null, which isOperationAble
        // treats as not allowed; a list missing from the JSON stays null with the same effect.
        switch (appraisalType) {
            case 1:
                operations = mine;
                break;
            case 0:
            case 3:
                operations = others;
                break;
            case 2:
                operations = tome;
                break;
            default:
                operations = null;
                break;
        }
        return operations;
    }
}
