/*
 * Queries project records from the AsyncTask service by search text, project code or parent code.
 * It also reads and writes the local project store through DaProject. The network methods catch
 * exceptions and return an empty or default result instead of throwing.
 */
package nd.erp.android.bz;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.erp.android.app.SysContext;
import nd.erp.android.common.BizJSONRequest;
import nd.erp.android.da.DaProject;
import nd.erp.android.entity.EnProject;
import nd.erp.android.util.net.HttpParams;
import nd.erp.sdk.util.StrHelper;

public class BzProject {

	/**
	 * Shared by isProjectExist and getProjectName; checkAndInsertIntoProject creates its own
	 * instance instead.
	 */
	private static DaProject dal = new DaProject();

	public BzProject() {

	}

	/**
	 * 从服务器端查询项目列表
	 * 
	 * @return List<Map<String, String>>
	 */
	@SuppressLint("ParserError")
    public static List<Map<String, String>> selectProjectByStr(String selectStr) {
		List<Map<String, String>> listResult = new ArrayList<Map<String, String>>();
		List<EnProject> httpProjectResult = new ArrayList<EnProject>();

		// 参数
		HttpParams httpParams = new HttpParams();
		httpParams.add("selectStr", selectStr);
		try {
			String serverUrl = SysContext.getServerURL("AsyncTask")
					+ "selectProjectByStr";
			// 获取Json返回结果
			httpProjectResult = BizJSONRequest.sendForEntityList(serverUrl,
					httpParams, EnProject.class);

			if (httpProjectResult.size() != 0) {
				int len = httpProjectResult.size();
				for (int i = 0; i < len; i++) {
					Map<String, String> map = new HashMap<String, String>();
					// Each project becomes a map with three entries. "text" holds the name, and
					// "sXmPY" holds StrHelper.getPYHeader of the name. "value" joins the parent
					// code and the code with "-": for example, "A01" and "B02" give "A01-B02".
					map.put("text", httpProjectResult.get(i).getsXmName());
					map.put("value", httpProjectResult.get(i).getsXmFCode()
							+ "-" + httpProjectResult.get(i).getsXmCode());
					map.put("sXmPY", StrHelper.getPYHeader(httpProjectResult
							.get(i).getsXmName()));
					listResult.add(map);
				}
			}
		} catch (Exception e) {
			// On failure, including a null list from the request, the maps built so far are
			// returned, usually an empty list.
			e.printStackTrace();
		}
		return listResult;
	}

	/**
	 * 从服务器端根据项目编码查询项目
	 * 
	 * @return EnProject
	 */
	@SuppressLint("ParserError")
    public static EnProject selectProjectByXMCode(String sXMCode) {
		// If the request throws, this blank EnProject is returned, so callers get an empty object
		// rather than null.
		EnProject projectResult = new EnProject();

		// 参数
		HttpParams httpParams = new HttpParams();
		httpParams.add("sXmCode", sXMCode);
		try {
			String serverUrl = SysContext.getServerURL("AsyncTask")
					+ "selectProjectByXmCode";

			// 获取Json返回结果
			projectResult = BizJSONRequest.sendForEntity(serverUrl, httpParams,
					EnProject.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return projectResult;
	}

	/**
	 * 从服务器端根据项目份Code查询项目
	 * 
	 * @return List<EnProject>
	 */
	@SuppressLint("ParserError")
    public static List<EnProject> selectProjectByXmFCode(String sXmFCode) {
		// Returned empty if the request throws.
		List<EnProject> projectResult = new ArrayList<EnProject>();

		// 参数
		HttpParams httpParams = new HttpParams();
		httpParams.add("sXmFCode", sXmFCode);
		try {
			String serverUrl = SysContext.getServerURL("AsyncTask")
					+ "selectProjectByXmFCode";

			// 获取Json返回结果
			projectResult = BizJSONRequest.sendForEntityList(serverUrl,
					httpParams, EnProject.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return projectResult;
	}

	/**
	 * 根据处理查询EnProject，查询不到则插入。查询到则更新。
	 * 
	 * @return boolean
	 */
	public static boolean checkAndInsertIntoProject(EnProject project) {
		DaProject dal = new DaProject();
		boolean result = true;
		// Upsert keyed by sXmCode: insert when the code is absent, otherwise update. The result is
		// the DAO's success flag.
		if (!dal.isProjectExist(project.getsXmCode())) {
			// 如果项目不存在，则插入
			result = dal.insertProject(project);
		} else {
			// 存在就更新
			result = dal.updateSyncedLocalProject(project);
		}
		return result;
	}

	/**
	 * 根据处理查询project是否存在
	 * 
	 * @return boolean
	 */
	public static boolean isProjectExist(String sXmCode) {
		return dal.isProjectExist(sXmCode);
	}

	/**
	 * 根据sXmCode查询EnProject， 并返回查询字段sXmName
	 * 
	 * @return String
	 */
	public static String getProjectName(String sXmCode) {
		return dal.getProjectNameFromLocalProject(sXmCode);
	}

}
