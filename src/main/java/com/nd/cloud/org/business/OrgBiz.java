/*
 * Wraps the organization service's HTTP endpoints for departments, people, industry and scale
 * dictionaries, job titles and incremental sync. Each call builds a URL from the module prefix, a
 * method name and ".ashx", then either packs its arguments into a string map or posts an entity,
 * and parses the reply into a typed result through the shared HttpClientGetter client. Three reads
 * (the company department tree, a single member and department members) try the local database
 * through DbServiceFactory first. The tree and member reads fall back to the network when the
 * database yields nothing or throws; WGetDepMembers never does. excludeCache and backgroundRun let
 * other code classify a request URL by prefix-matching these same generated URLs. Every method is
 * static and the class keeps no fields, so calls share no state and need no order.
 */
package com.nd.cloud.org.business;

import android.text.TextUtils;

import com.nd.cloud.base.GlobalVariables;
import com.nd.cloud.base.util.PDescHelper;
import com.nd.cloud.org.entity.AbstractReq;
import com.nd.cloud.org.entity.OrgDepartment;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.cloud.org.entity.OrgRegPeople;
import com.nd.cloud.org.entity.ReqDepartment;
import com.nd.cloud.org.entity.ReqIndustry;
import com.nd.cloud.org.entity.ReqIndustryAndScale;
import com.nd.cloud.org.entity.ReqJobList;
import com.nd.cloud.org.entity.ReqOrganization;
import com.nd.cloud.org.entity.ReqOrganizationTree;
import com.nd.cloud.org.entity.ReqPeople;
import com.nd.cloud.org.entity.ReqPeopleList;
import com.nd.cloud.org.entity.SyncDepartmentReq;
import com.nd.cloud.org.entity.SyncPeopleReq;
import com.nd.cloud.org.service.DbServiceFactory;
import com.nd.cloud.org.util.HttpClientGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgBiz {

    public OrgBiz() {
        // Boolean.FALSE unboxes to false, so the print never runs and the constructor has no
        // observable effect.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Every endpoint URL built by getUrl starts with this value, read from GlobalVariables under
     * the "OrganizationApi" key on each call.
     */
    public static String getUrlPrefix() {
        return GlobalVariables.getModulePrefix("OrganizationApi");
    }

    /**
     * Returns true for the department sync, people sync, industry/scale and job-title endpoints.
     * startsWith is used so a URL that already carries a query string after ".ashx" still matches.
     * A null url throws NullPointerException.
     */
    public static boolean excludeCache(String url) {
        return url.startsWith(getUrl("MGetIncDepList"))
                || url.startsWith(getUrl("MGetIncPeoList"))
                || url.startsWith(getUrl("WGetIndustryScale"))
                || url.startsWith(getUrl("WGetOrgZwList"));
    }
    
    /**
     * Matches only the two incremental sync endpoints, a subset of the excludeCache list.
     */
    public static boolean backgroundRun(String url) {
        return url.startsWith(getUrl("MGetIncDepList"))
                || url.startsWith(getUrl("MGetIncPeoList"));
    }

    /**
     * With a prefix of "P/", getUrl("WGetMember") gives "P/WGetMember.ashx"; the prefix is fetched
     * again on every call, not cached here.
     */
    private static String getUrl(String method) {
        return new StringBuilder(getUrlPrefix()).append(method).append(".ashx").toString();
    }

    /**
     * 把多个id编码成一个参数请求服务器
     */
    private static String joinParams(List<String> stringList) {
        // A null list yields null, which callers then place in the parameter map as a null value.
        // An empty list yields an empty string.
        if(stringList == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        // Example: ["12","34","5"] becomes "12,34,5". The comma is added only when the builder is
        // non-empty, so a leading empty element adds no separator, e.g. ["","7"] becomes "7".
        for(String param : stringList) {
            if(sb.length() != 0) {
                sb.append(",");
            }
            sb.append(param);
        }
        return sb.toString();
    }

    /**
     * 保存部门组织树
     * @param orgDepartment
     * @return
     * @throws IOException
     */
    public static AbstractReq WSaveOrganization(OrgDepartment orgDepartment) throws IOException {
        String url = getUrl("WSaveOrganization");
        // The department object itself is posted as the entity and parsed back as a plain
        // AbstractReq status.
        return HttpClientGetter.INSTANCE.getInstance().post(url, orgDepartment, AbstractReq.class);
    }

    /**
     * 获取部门树
     * @param mDepId 给定部门的depCode，可以为空，为空时获取给定人所在的部门
     * @param mPersonId 属于那个人，可以为空，为空是获取当前登录人所在部门，部门id和用户id不能同时为空
     * @return
     * @throws IOException
     */
    public static ReqOrganizationTree WGetOrganizationTree(String mDepId, long mPersonId) throws IOException {
        String url = getUrl("WGetOrganizationTree");

        Map<String, String> params = new HashMap<String, String>();
        // Empty ids are omitted from the map rather than sent blank, and a person id of 0 counts
        // as absent. For example, ("", 42) sends only mPersonId=42.
        if (!TextUtils.isEmpty(mDepId)) {
            params.put("mDepId", mDepId);
        }
        if (0 != mPersonId) {
            params.put("mPersonId", String.valueOf(mPersonId));
        }
        return HttpClientGetter.INSTANCE.getInstance().get(url, params,ReqOrganizationTree.class);
    }


    /**
     * 获取部门树，优先从本地数据库构建，失败时请求服务器
     */
    public static ReqOrganizationTree WGetOrganizationTree(long companyId, String mDepId, long mPersonId) throws IOException {
        try {
            // The local tree is built from every department of companyId; mDepId and mPersonId
            // play no part here and only shape the network fallback below.
            List<OrgDepartment> deps =  DbServiceFactory.getInstance().getDepartmentDbService().queryDepartments(companyId);
            OrgDepartment org = OrgLogic.convertListToTree(deps);
            // A non-null tree is wrapped with code 1, the same value WSaveRegMember treats as
            // success. A null tree or any exception from the query or conversion falls through to
            // the server request.
            if(org != null) {
                ReqOrganizationTree ret = new ReqOrganizationTree();
                ret.setCode(1);
                ret.setData(org);
                return ret;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        // The network path is the same request the two-argument overload sends.
        String url = getUrl("WGetOrganizationTree");

        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(mDepId)) {
            params.put("mDepId", mDepId);
        }
        if (0 != mPersonId) {
            params.put("mPersonId", String.valueOf(mPersonId));
        }
        return HttpClientGetter.INSTANCE.getInstance().get(url, params,ReqOrganizationTree.class);
    }
    
    
    
    /**
     * 获取部门
     * @param mDepId 给定部门的depCode，可以为空，为空时获取给定人所在的部门
     * @param mPersonId 属于那个人，可以为空，为空是获取当前登录人所在部门，部门id和用户id不能同时为空
     * @return
     * @throws IOException
     */
    public static ReqOrganization WGetOrganization(String mDepId, long mPersonId) throws IOException {
        String url = getUrl("WGetOrganization");
        // Uses the same omission rules as WGetOrganizationTree: blank department id and zero
        // person id are left out.
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(mDepId)) {
            params.put("mDepId", mDepId);
        }
        if (0 != mPersonId) {
            params.put("mPersonId", String.valueOf(mPersonId));
        }
        return HttpClientGetter.INSTANCE.getInstance().get(url, params,ReqOrganization.class);
    }


    /**
     * 根据部门id获取部门信息
     * @return
     */
    public static ReqDepartment WGetOrgDepartment(long mDepId) throws IOException {
        String url = getUrl("WGetOrgDepartment");
        Map<String, String> params = new HashMap<String, String>();
        // The id is always sent, even when it is 0.
        params.put("mDepId", String.valueOf(mDepId));
        return HttpClientGetter.INSTANCE.getInstance().get(url, params,ReqDepartment.class);
    }

    /**
     * 保存部门基本
     * @param department
     * @return
     * @throws IOException
     */
    public static AbstractReq WSaveOrgDepartment(OrgDepartment department) throws IOException {
        String url = getUrl("WSaveOrgDepartment");
        return HttpClientGetter.INSTANCE.getInstance().post(url, department, AbstractReq.class);
    }

    /**
     * 根据部门id,删除部门，及部门下人员,（如果是虚根删除部门）
     * @param mDepId 要删除部门
     * @return
     * @throws IOException
     */
    public static AbstractReq WDeleteOrgDepartment(long mDepId) throws IOException {
        String url = getUrl("WDeleteOrgDepartment");
        Map<String, String> params = new HashMap<String, String>();
        params.put("mDepId", String.valueOf(mDepId));
        // Map-based writes call the four-argument post with the parameter map first and null
        // third; MReorderPeos uses the reverse shape.
        return HttpClientGetter.INSTANCE.getInstance().post(url, params, null, AbstractReq.class);
    }

    /**
     * 拖动部门
     * @param departments 要移动的部门
     * @return
     * @throws IOException
     */
    public static AbstractReq WMoveOrgDepartment(List<Map<String, String>> departments) throws IOException {
        String url = getUrl("WMoveOrgDepartment");
        // The list of maps is posted as the entity.
        return HttpClientGetter.INSTANCE.getInstance().post(url, departments, AbstractReq.class);
    }

    /**
     * 获取一个员工的数据，优先从本地数据库读取
     * @param mPersonId
     * @return
     * @throws IOException
     */
    public static ReqPeople WGetMember(String mPersonId) throws IOException {
        try {
            // Long.parseLong throws on a null or non-numeric id. That exception is caught below,
            // so such ids skip the database and go to the server as the raw string.
            com.nd.cloud.org.entity.OrgPeople orgpeo = DbServiceFactory.getInstance().getPerpeoDbService().getPeopleById(Long.parseLong(mPersonId));
            // A person found locally is returned with code 1 and no request is made.
            if(orgpeo != null) {
                ReqPeople ret = new ReqPeople();
                ret.setCode(1);
                ret.setData(orgpeo);
                return ret;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        ReqPeople ret;
        String url = getUrl("WGetMember");
        Map<String, String> params = new HashMap<String, String>();
        params.put("mPersonId", mPersonId);
        ret = HttpClientGetter.INSTANCE.getInstance().get(url, params,ReqPeople.class);
        return ret;
    }

    /**
     * 删除人员
     * @throws java.io.IOException
     */
    public static AbstractReq WDeleteMembers(List<String> mPersonIds) throws IOException {
        // Ids are joined with commas before delegating, so a null list sends a null mPersonIds
        // value.
        return WDeleteMembers(joinParams(mPersonIds));
    }

    /**
     * 删除人员，多个id用逗号分隔
     * @throws java.io.IOException
     */
    public static AbstractReq WDeleteMembers(String mPersonIds) throws IOException {
        String url = getUrl("WDeleteMembers");
        Map<String, String> params = new HashMap<String, String>();
        params.put("mPersonIds", mPersonIds);
        return HttpClientGetter.INSTANCE.getInstance().post(url, params, null, AbstractReq.class);
    }

    /**
     * 修改人员状态
     * @throws java.io.IOException
     */
    public static AbstractReq WModifyMemberState(List<String> mPersonIds, int mState) throws IOException {
        // The list is comma-joined, then sent together with the state through the string overload.
        return WModifyMemberState(joinParams(mPersonIds), mState);
    }

    /**
     * 修改人员状态，多个id用逗号分隔
     * @throws java.io.IOException
     */
    public static AbstractReq WModifyMemberState(String mPersonIds, int mState) throws IOException {
        String url = getUrl("WModifyMemberState");
        Map<String, String> params = new HashMap<String, String>();
        params.put("mPersonIds", mPersonIds);
        // The state is sent as its decimal string, e.g. 9 becomes "9".
        params.put("mState", String.valueOf(mState));
        return HttpClientGetter.INSTANCE.getInstance().post(url, params, null, AbstractReq.class);
    }

    /**
     * 从本地数据库获取部门成员信息，查不到时返回ReqPeopleList.create()的结果
     * @param mDepIds 部门id
     * @param mState  2普通管理员
         3超级管理员
         9禁止登录
     * @return
     * @throws IOException
     */
    public static ReqPeopleList WGetDepMembers(long comId, String mDepIds, String mState, String isDisped, String mKeyWord,
            String mPersonIds, boolean mAll, String order, String orderWay, String[] columns) throws IOException {
        try {
            // The query runs only against the local database.
            List<OrgPeople> peoples =  DbServiceFactory.getInstance().getPerpeoDbService().queryByDepId(comId, mDepIds, isDisped, mState, mKeyWord, order, orderWay, columns);
            // A null or empty result, or any exception, leads to ReqPeopleList.create() instead of
            // a server call.
            if(peoples != null && peoples.size() > 0) {
                ReqPeopleList ret = new ReqPeopleList();
                ret.setCode(1);
                ret.setData(peoples);
                return ret;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        
        return ReqPeopleList.create();
    }

    /**
     * 人员转派至该部门
     * @param mDepId
     * @param mPersonIds
     * @return
     * @throws IOException
     */
    public static AbstractReq WDispatchPerson(String mDepId, List<String> mPersonIds) throws IOException {
        // Ids are comma-joined before being sent with the target department.
        return WDispatchPerson(mDepId, joinParams(mPersonIds));
    }

    /**
     * 人员转派至该部门
     * @param mDepId
     * @param mPersonIds
     * @return
     * @throws IOException
     */
    public static AbstractReq WDispatchPerson(String mDepId, String mPersonIds) throws IOException {
        String url = getUrl("WDispatchPerson");
        Map<String, String> params = new HashMap<String, String>();
        params.put("mDepId", mDepId);
        params.put("mPersonIds", mPersonIds);
        // Both the department id and the id list are sent as given; null values are not filtered
        // out.
        return HttpClientGetter.INSTANCE.getInstance().post(url, params, null, AbstractReq.class);
    }

    /**
     * 保存人员基本信息
     * @param people
     * @return
     * @throws IOException
     */
    public static AbstractReq WSaveMember(OrgPeople people) throws IOException {
        String url = getUrl("WSaveMember");
        // Posts to the same WSaveMember endpoint that WSaveRegMember retries against.
        return HttpClientGetter.INSTANCE.getInstance().post(url, people, AbstractReq.class);
    }

    /**
     * 人员排序
     * @param mPersonId 排序人员id
     * @param mTargetId 被排序人员id
     * @return
     * @throws IOException
     */
    public static AbstractReq WReOrderMember(long mPersonId, long mTargetId) throws IOException {
        String url = getUrl("WReOrderMember");
        Map<String, String> params = new HashMap<String, String>();
        // Both ids are always sent as decimal strings.
        params.put("mPersonId", String.valueOf(mPersonId));
        params.put("mTargetId", String.valueOf(mTargetId));
        return HttpClientGetter.INSTANCE.getInstance().post(url, params, null, AbstractReq.class);
    }
    
    /**
     * 人员排序
     * @param peoples
     * @return 
     * @throws IOException
     */
    
    public static AbstractReq MReorderPeos(List<Map<String,Long>> peoples) throws IOException {
    	String url = getUrl("MReorderPeos");
    	// The parameter map slot is null and the list of id maps goes in the next argument.
    	return HttpClientGetter.INSTANCE.getInstance().post(url, null,peoples, AbstractReq.class);
    }

    /**
     * 个人修改手机号码
     * @param mPersonId
     * @param mMobile
     * @return
     * @throws IOException
     */
    public static AbstractReq WModifyBindPhone(long mPersonId, String mMobile) throws IOException {
        // HashMap keeps no order, so the order of the two puts does not matter.
        String url = getUrl("WModifyBindPhone");
        Map<String, String> params = new HashMap<String, String>();
        params.put("mMobile", mMobile);
       params.put("mPersonId", String.valueOf(mPersonId));
        return HttpClientGetter.INSTANCE.getInstance().post(url, params, null, AbstractReq.class);
    }

    /**
     * Sends sPicPath as a plain string parameter beside the person id; this method reads no file
     * data.
     */
    public static AbstractReq WUploadHeadImage(long mPersonId, String sPicPath) throws IOException {
        String url = getUrl("WUploadHeadImage");

        Map<String, String> params = new HashMap<String, String>();
        params.put("mPersonId", String.valueOf(mPersonId));
        params.put("sPicPath", sPicPath);
        return HttpClientGetter.INSTANCE.getInstance().post(url, params, null, AbstractReq.class);
    }

    /**
     * 获取行业和规模
     * @return
     * @throws IOException
     */
    public static ReqIndustryAndScale WGetIndustryScale() throws IOException {
        String url = getUrl("WGetIndustryScale");
        // Takes no parameters and uses the get overload with a trailing false, as the other
        // dictionary and sync reads do.
        return HttpClientGetter.INSTANCE.getInstance().get(url, ReqIndustryAndScale.class, false);
    }

    /**
     * 据行业和规模获取预制部门数据
     * @param mIndustryId
     * @param mScaleId
     * @return
     * @throws IOException
     */
    public static ReqOrganizationTree WGetModelByScaleTree(int mIndustryId, int mScaleId) throws IOException {
        String url = getUrl("WGetModelByScaleTree");

        Map<String, String> params = new HashMap<String, String>();
        // Both ids are always sent, including 0.
        params.put("mIndustryId", String.valueOf(mIndustryId));
        params.put("mScaleId", String.valueOf(mScaleId));
        return HttpClientGetter.INSTANCE.getInstance().get(url, params,ReqOrganizationTree.class);
    }

    /**
     * 获取通行证职务字典
     * @return
     * @throws IOException
     */
    public static ReqJobList WGetOrgZwList() throws IOException {
        String url = getUrl("WGetOrgZwList");
        return HttpClientGetter.INSTANCE.getInstance().get(url, ReqJobList.class, false);
    }

    /**
     * 邀请新人
     * @param mPersonId 人员id，多个用逗号分隔
     * @return
     * @throws IOException
     */
    public static AbstractReq WInviteMember(String mPersonId) throws IOException {
        String url = getUrl("WInviteMember");
        Map<String, String> params = new HashMap<String, String>();
        // The value is passed through unchanged under the plural key mPersonIds, so callers supply
        // their own comma-separated list.
        params.put("mPersonIds", mPersonId);
        return HttpClientGetter.INSTANCE.getInstance().post(url, params, null, AbstractReq.class);
    }

    /**
     * 保存注册人员，最多尝试3次
     */
    public static AbstractReq WSaveRegMember(long ucPeocode, String sPersonName, String sPhoneNum, String sPassWord) {
        OrgRegPeople people = new OrgRegPeople();
        people.setLUcPeocode(ucPeocode);
        people.setSPersonName(sPersonName);
        // If encrypting the phone throws, the stack trace is printed and null is returned without
        // sending the request.
        try {
            people.setSYgMobile(PDescHelper.encrypt(sPhoneNum));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The password is hashed with PDescHelper before sending; only the phone encryption is
        // wrapped in a try.
        people.setPassword(PDescHelper.ERP_MD5encrypt(sPassWord));
        int tryCount = 3;
        AbstractReq reqAbstractEntity = null;
        // The post-decrement test passes with 3, 2 and 1, so the body runs at most three times.
        while (tryCount-- > 0) {
            try {
                String url = getUrl("WSaveMember");
                // The variable is assigned only when post returns normally. If attempt one returns
                // code 0 and attempt two throws, the code-0 reply from attempt one is still held.
                reqAbstractEntity = HttpClientGetter.INSTANCE.getInstance().post(url, people, AbstractReq.class);
                // A reply with code 1 ends the loop at once. A null reply throws
                // NullPointerException here, which the catch treats like a failed attempt.
                if (reqAbstractEntity.getCode() == 1) {
                    return reqAbstractEntity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Returns the last reply actually received, which may be a non-success code, or null when
        // every attempt threw.
        return reqAbstractEntity;
    }

    /**
     * 同步人员的增量数据
     *
     * @param mLastDate   为空时不传该参数
     * @param iPageSize
     * @param iPageIndex
     * @return
     * @throws java.io.IOException
     */
    public static SyncPeopleReq MGetIncPeoList(String mLastDate, int iPageSize, int iPageIndex) throws IOException {
        String url = getUrl("MGetIncPeoList");
        Map<String, String> params = new HashMap<String, String>();
        // Each parameter is omitted when blank or zero. Example: MGetIncPeoList(null, 50, 0) sends
        // only iPageSize=50.
        if (!TextUtils.isEmpty(mLastDate)) {
            params.put("mLastDate", mLastDate);
        }
        if (iPageSize != 0) {
            params.put("iPageSize", String.valueOf(iPageSize));
        }
        if (iPageIndex != 0) {
            params.put("iPageIndex", String.valueOf(iPageIndex));
        }
        return HttpClientGetter.INSTANCE.getInstance().get(url, params, SyncPeopleReq.class, false);
    }

    /**
     * 同步部门的增量数据
     *
     * @param mLastDate   为空时不传该参数
     * @param iPageSize
     * @param iPageIndex
     * @return
     * @throws java.io.IOException
     */
    public static SyncDepartmentReq MGetIncDepList(String mLastDate, int iPageSize, int iPageIndex) throws IOException {
        // This URL is one of the two matched by backgroundRun and excludeCache.
        String url = getUrl("MGetIncDepList");
        Map<String, String> params = new HashMap<String, String>();
        // Uses the same omission rules as MGetIncPeoList: a blank date and a zero page size or
        // index are left out.
        if (!TextUtils.isEmpty(mLastDate)) {
            params.put("mLastDate", mLastDate);
        }
        if (iPageSize != 0) {
            params.put("iPageSize", String.valueOf(iPageSize));
        }
        if (iPageIndex != 0) {
            params.put("iPageIndex", String.valueOf(iPageIndex));
        }
        return HttpClientGetter.INSTANCE.getInstance().get(url, params, SyncDepartmentReq.class, false);
    }


    /**
     * 获取行业列表
     *
     * @param fid
     * @return
     * @throws java.io.IOException
     */
    public static ReqIndustry WGetIndustryList(int fid) throws IOException {
        String url = getUrl("WGetIndustryList");
        Map<String, String> params = new HashMap<String, String>();
        // fid is always sent, including 0.
        params.put("fid", String.valueOf(fid));
        return HttpClientGetter.INSTANCE.getInstance().get(url, params, ReqIndustry.class, false);
    }

    /**
     * 从本地数据库查询部门人员
     * @param companyId
     * @param depCode
     * @return
     */
    public static Map<String, Long> getDepartmentPersons(long companyId, long depCode) {
        // Reads only the local database with no try/catch, so any exception from the service
        // reaches the caller.
        return DbServiceFactory.getInstance().getPerpeoDbService().getDepartmentPersons(companyId, depCode);
    }

}
