package nd.erp.android.bz;

import java.util.List;

import nd.erp.android.app.SysContext;
import nd.erp.android.common.BizJSONRequest;
import nd.erp.android.entity.EnWorkIdAndIdsGet;

@Deprecated
public class BzPeople {

    @Deprecated
    public static boolean checkInSameDept(String ucId1, String ucId2) {
        return true;
    }


    public static EnWorkIdAndIdsGet getUcIdByWorkId(List<String> code) {
        String url = SysContext.getServerURL("ToDoList") + "GetPersons";
        EnWorkIdAndIdsGet result;
        try {
            // Posts the work-id list as the request body; any failure yields null, which callers
            // must handle.
            result = BizJSONRequest.sendForEntity(url, null, code, EnWorkIdAndIdsGet.class);
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }
}
