package nd.erp.sdk;

import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import nd.erp.android.app.SysContext;
import nd.erp.android.common.BizJSONRequest;
import nd.erp.android.util.net.HttpParams;

import org.json.JSONObject;

public class UpdateUserExInfo implements Runnable {
    /**
     * Static, so at most one instance at a time gets past the check in run.
     */
    private static AtomicBoolean sDoing =  new AtomicBoolean(false);

    private int tryTimes = 3;

    public UpdateUserExInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void run() {
        // tryTimes is decremented only when the flag was won, and the flag is cleared again even
        // when the attempts are used up.
        if (!sDoing.getAndSet(true)) {
            if (tryTimes > 0) {
                tryTimes--;
            }
            sDoing.set(false);
        }
    }

    void doReq() throws Exception {
        final String url = SysContext.getServerURL("ToDoList") + "getGrowUpInfoAndCheck";

        // The user code comes from ErpUserConfig, so a value from an installed IUserConfigEx is
        // sent instead of the cached one.
        String userId = ErpUserConfig.getInstance().getUserCode();
        HttpParams params = new HttpParams();
        params.add("userID", userId);
        params.add("sid", "");
        String result = BizJSONRequest.send(url, params);
        JSONObject getGrowUpInfoAndCheckJson = new JSONObject(result);

        JSONObject personResult = getGrowUpInfoAndCheckJson.getJSONObject("Info");
        boolean isSuccess = personResult.getBoolean("IsSuccess");
        // When IsSuccess is false the personal block is skipped, but the Grow object below is
        // still read and merged. A missing key throws JSONException out of doReq.
        if (isSuccess) {
            JSONObject personInfo = personResult.getJSONObject("PersonInfo");
            ErpUserConfig.getInstance().updateDepartmentInfo(personInfo.getString("sDepCode"), personInfo.getString("sDepName"));
            ErpUserConfig.getInstance().updateUserExInfo(convertToMap(personInfo));
        }

        JSONObject growResult= getGrowUpInfoAndCheckJson.getJSONObject("Grow");
        ErpUserConfig.getInstance().updateUserExInfo(convertToMap(growResult));
    }

    HashMap<String, String> convertToMap(JSONObject result) {
        HashMap<String, String> map = new HashMap<String, String>();
        Iterator<String> itr = result.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            // A key whose value cannot be read as a string is logged and left out, and the
            // remaining keys still go into the map.
            try {
                String value =  result.getString(key);
                map.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return map;
    }
}
