/*
 * Works on department trees held as OrgDepartment objects. It rebuilds a tree from a flat database
 * list by matching each department's FDepCode to a parent's DepId, turns a tree into a TreeList,
 * and sets selection on a whole subtree. It runs incremental sync by paging OrgBiz's sync
 * endpoints into the local database until the server reports no next page. It collects descendant
 * department ids by querying the database one level at a time. Tree building changes the list and
 * the objects it is given.
 */
package com.nd.cloud.org.business;

import android.text.TextUtils;

import com.nd.cloud.base.adapter.tree.TreeList;
import com.nd.cloud.org.entity.OrgDepartment;
import com.nd.cloud.org.entity.OrgPeople;
import com.nd.cloud.org.entity.SyncDepartmentReq;
import com.nd.cloud.org.entity.SyncPeopleReq;
import com.nd.cloud.org.service.DbServiceFactory;
import com.nd.sdp.imapp.fix.Hack;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrgLogic {

    public OrgLogic() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 设置部门及其所有子部门的选中状态
     * @param department
     * @param choice
     */
    public static void choiceDepartmentTree(OrgDepartment department, boolean choice) {
        // Sets the flag first and then recurses depth-first, so the whole subtree ends with the
        // same value. A null node or a null child list just stops that branch.
        if (department != null) {
            department.setSelect(choice);
            List<OrgDepartment> orgItemDepartments = department.getChildItems();
            if (orgItemDepartments != null) {
                for (OrgDepartment orgItemDepartment : orgItemDepartments) {
                    choiceDepartmentTree(orgItemDepartment, choice);
                }
            }
        }
    }


    public static final TreeList convertToTree(final OrgDepartment department) {
        TreeList treeList = new TreeList();

        // The root department itself is not added; only its direct children go into the list, each
        // after its descendants and members are attached. department must be non-null.
        final List<OrgDepartment> orgItemDepartments = department.getChildItems();
        if (orgItemDepartments != null) {
            for (final OrgDepartment orgItemDepartment : orgItemDepartments) {
                recursiveAddDepartments(orgItemDepartment, orgItemDepartment.getChildItems());
                // Members are attached only to these first-level children; deeper departments
                // receive sub-departments alone.
                addDepartmentMembers(orgItemDepartment, orgItemDepartment.getDepartmentMembers());
            }
            treeList.addAll(orgItemDepartments);
        }
        return treeList;
    }

    private static final void recursiveAddDepartments(final OrgDepartment parent, final List<OrgDepartment> orgItemDepartments) {


        if (orgItemDepartments == null || orgItemDepartments.size() == 0) {
            return;
        }

        parent.addChildren(orgItemDepartments);

        for (final OrgDepartment orgItemDepartment : orgItemDepartments) {
            // Each child gets its parent's level + 1 before descending, so children of a level-1
            // department get 2 and grandchildren 3. The first-level children's own level is not
            // set here.
            orgItemDepartment.level(parent.level() + 1);
            recursiveAddDepartments(orgItemDepartment, orgItemDepartment.getChildItems());
        }

   
    }

    private static final void addDepartmentMembers(final OrgDepartment parent, final List<OrgPeople> orgItemMembers) {
        if (orgItemMembers == null || orgItemMembers.size() == 0) {
            return;
        }

        parent.addChildren(orgItemMembers);

    }
    
    
    
    
	public static OrgDepartment convertListToTree(List<OrgDepartment> deps) {
		if(deps == null || deps.size() == 0) {
			return null;
		}
		OrgDepartment rootDep = null;
		for(OrgDepartment dep : deps) {
			// Only the first department with FDepCode 0 becomes the root.
			if(dep.getFDepCode() == 0) {
				rootDep = dep;
				break;
			}
		}
	    //没有找到根节点
	    if (null == rootDep) {
	        return null ;
	    }       

	    // deps is consumed, because attached departments are removed from the caller's list.
	    recursiveFindChildDepartment(rootDep, deps);
	    return rootDep;
	}
	
	private static List<OrgDepartment> recursiveFindChildDepartment(OrgDepartment parentDep, List<OrgDepartment> deps) {
		List<OrgDepartment> childDeps;
	
		if(deps == null || deps.size() == 0) {
			return null;
		}
		
		childDeps = null;
		long parentDepId = parentDep.getDepId();
		for(OrgDepartment dep : deps) {
			// Example: the root has DepId 1, A has DepId 2 and FDepCode 1, and B has DepId 3 and
			// FDepCode 2. The scan under the root picks A, and the recursion under A picks B.
			if(dep.getFDepCode() == parentDepId) {
				if(childDeps == null) {
					childDeps = new ArrayList<OrgDepartment>();
				}
				dep.setParent(parentDep);
				childDeps.add(dep);
			}
		}
		
		if(childDeps != null) {
		    // Removing matched children before recursing shrinks each later scan and stops a
		    // department from being attached under a second parent.
		    deps.removeAll(childDeps);
		    parentDep.setChildItems(childDeps);
		}
	
		if (null != childDeps ){
		    for (OrgDepartment orgDepartment : childDeps) {
		    	// A child with no FDepName takes the parent's DepName.
		    	if(TextUtils.isEmpty(orgDepartment.getFDepName())) {
		    	    orgDepartment.setFDepName(parentDep.getDepName());
		    	}
		        recursiveFindChildDepartment(orgDepartment, deps);
		    }
		}
	    return childDeps;
	}
	
	/**
	 * 同步部门数据
	 * @param comId 公司ID
	 * @throws SQLException
	 * @throws IOException
	 */
	public static void syncDepartment(long comId) throws SQLException, IOException  {
		String lastDateString  = DbServiceFactory.getInstance().getDepartmentDbService().getLastDate(comId);
		int pageSize = 100;
		int pageIndex = 1;
		SyncDepartmentReq syncDepartmentReq;
		do {
			// pageIndex++ sends 1, 2, 3 and so on. The stored last date is passed as mLastDate,
			// and rows are written only for a response with code 1.
			syncDepartmentReq = OrgBiz.MGetIncDepList(lastDateString, pageSize, pageIndex++);
			if(syncDepartmentReq != null && syncDepartmentReq.getCode() == 1 && syncDepartmentReq.getData() != null 
					&& syncDepartmentReq.getData().getRows() != null) {
				DbServiceFactory.getInstance().getDepartmentDbService().batchCreateOrUpdate(syncDepartmentReq.getData().getRows());
			}
		} while(syncDepartmentReq != null && syncDepartmentReq.getCode() == 1 && syncDepartmentReq.getData() != null && syncDepartmentReq.getData().isHasNextPage());
	}
	
    /**
     * 同步人员数据
     * @param comId 公司ID
     * @throws SQLException
     * @throws IOException
     */
	public static void syncPeople(long comId) throws SQLException, IOException {
	    String lastDateString  = DbServiceFactory.getInstance().getPerpeoDbService().getLastDate(comId);
        int pageSize = 200;
        int pageIndex = 1;
        SyncPeopleReq syncPeopleReq;
        do {
            syncPeopleReq = OrgBiz.MGetIncPeoList(lastDateString, pageSize, pageIndex++);
             if(syncPeopleReq != null && syncPeopleReq.getCode() == 1 && syncPeopleReq.getData() != null 
                && syncPeopleReq.getData().getRows() != null && syncPeopleReq.getData().getRows().size() > 0) {
                 DbServiceFactory.getInstance().getPerpeoDbService().batchCreateOrUpdate(syncPeopleReq.getData().getRows());
             }
        } while(syncPeopleReq != null && syncPeopleReq.getCode() == 1 && syncPeopleReq.getData() != null && syncPeopleReq.getData().isHasNextPage());
	    // Runs once after the paging loop, even when no page was written.
	    DbServiceFactory.getInstance().getPerpeoDbService().updateDepartment(comId);
	}
	
	
	public static List<Long> queryChildDepartmentIds(long comId, long depId) {
	    List<Long> depIds = new ArrayList<Long>();
	    depIds.add(depId);
	    // Wraps the single id in a list and delegates.
	    return queryChildDepartmentIds(comId, depIds);
	}
	
	public static List<Long> queryChildDepartmentIds(long comId, List<Long> depIds)  {
        List<Long> ret = new ArrayList<Long>();
        // The result starts with the given ids and grows by one level of descendants per round.
        // For 1 with children 2 and 3, and 4 under 3, it ends as [1, 2, 3, 4].
        ret.addAll(depIds);
        try {
            List<OrgDepartment> allDepartments = DbServiceFactory.getInstance().getDepartmentDbService().queryChildDepartments(comId, depIds);
            List<Long> tempDepIds = getDepIds(allDepartments);
            ret.addAll(tempDepIds);
            // The loop ends when a round finds no children. An exception stops it, and the ids
            // gathered so far are returned.
            while(tempDepIds.size()>0) {
                allDepartments =  DbServiceFactory.getInstance().getDepartmentDbService().queryChildDepartments(comId, tempDepIds);
                tempDepIds = getDepIds(allDepartments);
                ret.addAll(tempDepIds);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
	    return ret;
	}
	
    private static List<Long> getDepIds(List<OrgDepartment> departments) {
        List<Long> depIds = new ArrayList<Long>();
        if(departments != null) {
            for(OrgDepartment dep : departments) {
                depIds.add(dep.getDepId());
            }
        }
        return depIds;
    }
}
