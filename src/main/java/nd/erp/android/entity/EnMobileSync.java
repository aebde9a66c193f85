/*
 * Bundles one client sync main record with the list of slave operations that belong to it.
 */
package nd.erp.android.entity;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 一 对象的介绍信息
 * -----------------------------------------
 * 类名：EnMobileSync
 * 中文名：数据批量保存类
 * 英文名：EnMobileSync
 * 描述：数据批量保存类
 * <p/>
 * 二 功能说明
 * --
 * <p/>
 * 三 注意事项
 * -----------------------------------------
 */
public class EnMobileSync {

    private EnMobileSyncClient record;
    private List<EnMobileSyncClientSlave> operationList;
    public EnMobileSync() {
        super();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public EnMobileSyncClient getRecord() {
        return record;
    }

    public void setRecord(EnMobileSyncClient record) {
        this.record = record;
    }

    public List<EnMobileSyncClientSlave> getOperationList() {
        // Returns null until setOperationList or AddOperation has run.
        return operationList;
    }

    public void setOperationList(List<EnMobileSyncClientSlave> operationList) {
        this.operationList = operationList;
    }

    public void AddOperation(EnMobileSyncClientSlave operation) {
        // The list is created on the first add. After setOperationList, additions go into the
        // caller's own list, because the setter stores that reference.
        if (operationList == null)
            operationList = new ArrayList<>();
        operationList.add(operation);
    }
}
