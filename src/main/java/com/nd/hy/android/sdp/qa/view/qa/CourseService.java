/*
 * Supplies a fixed test page of 20 sample courses without any backend, numbering the course names
 * by page so that each page shows different names, and always reporting a total of 50.
 */
package com.nd.hy.android.sdp.qa.view.qa;

import com.nd.hy.android.sdp.qa.config.ICourseService;
import com.nd.hy.android.sdp.qa.view.data.CourseList;
import com.nd.hy.android.sdp.qa.view.data.ModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得设定的课程列表，此类作用为测试
 */
public class CourseService implements ICourseService {

    @Override
    public CourseList getCourseList(int pageIndex, int pageSize) {
        List<ModuleItem> list = new ArrayList<>();
        for (int i = 0; i < 20 ; i++) {
            ModuleItem item = new ModuleItem();
            item.setTargetId("a1592504-6a12-40cf-a948-910d4fe7008"+ i);
            // Names continue across pages, for example pageIndex 2 and pageSize 20 give names
            // numbered 40 to 59.
            item.setTargetName(String.format("测试课程 %1$d",pageIndex * pageSize + i));
            list.add(item);
        }
        CourseList result = new CourseList();
        result.setTotalCount(50);
        result.setCourseList(list);

        return result;
    }
}
