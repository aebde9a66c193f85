/*
 * Converts between person ids and UC ids using two static maps kept in step. A lookup that misses
 * loads every person of the given company with only the PersonId and LUcPeocode fields, refills
 * both maps, then tries again.
 */
package com.nd.cloud.org.service;

import com.nd.cloud.org.entity.OrgPeople;

import java.util.HashMap;
import java.util.List;

public class PersonIdManager {
    /**
     * Both maps are keyed by id alone and only grow; entries are added on a miss and never removed
     * here.
     */
    private static final HashMap<Long, Long> sPid2UcId = new HashMap<>();
    private static final HashMap<Long, Long> sUcId2Pid = new HashMap<>();

    /**
     * 个人ID和UcId互相转换
     *
     * @param pId 个人ID
     * @return 当找不到对应的UCID时为0
     */
    public static long getUcIdByPId(long cId, long pId) {
        Long ret = sPid2UcId.get(pId);
        if (ret != null) {
            return ret;
        }

        try {
            List<OrgPeople> peoples = DbServiceFactory.getInstance().getPerpeoDbService().queryAll(cId, null, new String[]{
                    "PersonId",
                    "LUcPeocode"
            });

            // If two people share an id, the one later in the query result wins in that map.
            for (OrgPeople people : peoples) {
                sPid2UcId.put(people.getPersonId(), people.getLUcPeocode());
                sUcId2Pid.put(people.getLUcPeocode(), people.getPersonId());
            }

            ret = sPid2UcId.get(pId);
            // An id still absent after the reload, or a query error, yields 0, and each such miss
            // repeats the full query.
            return ret != null ? ret : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 个人ID和UcId互相转换
     *
     * @return 当找不到对应的ID时为0
     */
    public static long getPIdByUcId(long cId, long ucId) {
        Long ret = sUcId2Pid.get(ucId);
        if (ret != null) {
            return ret;
        }

        try {
            List<OrgPeople> peoples = DbServiceFactory.getInstance().getPerpeoDbService().queryAll(cId, null, new String[]{
                    "PersonId",
                    "LUcPeocode"
            });

            for (OrgPeople people : peoples) {
                sPid2UcId.put(people.getPersonId(), people.getLUcPeocode());
                sUcId2Pid.put(people.getLUcPeocode(), people.getPersonId());
            }

            ret = sUcId2Pid.get(ucId);
            return ret != null ? ret : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
