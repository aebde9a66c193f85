package com.nd.sdp.android.todohost.remind;

import org.junit.BeforeClass;
import standin.RestServer;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;
import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.android.todoui.view.activity.TDLEditTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodoRemindTest {

    @BeforeClass
    public static void startServer() {
        RestServer.start();
    }


    private static IAlarm alarm(final String extension) {
        return new IAlarm() {
            @Override
            public String getBizCode() {
                return TodoRemindBusiness.BIZ_CODE;
            }

            @Override
            public String getTitle() {
                return "Hand in the report";
            }

            @Override
            public String getExtension() {
                return extension;
            }
        };
    }

    private static AlarmPagerItemView_Base runningPage() throws Exception {
        IBusinessRetriever retriever = null;
        for (IBusinessRetriever found : AnnotationServiceLoader.load(IBusinessRetriever.class)) {
            if (TodoRemindBusiness.BIZ_CODE.equals(found.getBusiness().getBizCode())) {
                retriever = found;
            }
        }
        ITitledViewProvider provider = (ITitledViewProvider) retriever.getBusiness().getViewProvider();
        assertEquals("To-do", provider.getRemindTitle(RuntimeEnvironment.getApplication()));
        return provider.getPagerItemView_Running().getConstructor(android.content.Context.class)
                .newInstance(RuntimeEnvironment.getApplication());
    }

    private static void pressDetail(AlarmPagerItemView_Base page) {
        View detail = ((ViewGroup) page).getChildAt(1);
        detail.performClick();
    }

    @Test
    public void alarmDetailOpensTheTaskPageItNames() throws Exception {
        AlarmPagerItemView_Base page = runningPage();
        page.setAlarm(alarm("{\"DETAIL_CMP\":\"cmp://com.nd.sdp.component.todolist/newtask\"}"));
        pressDetail(page);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(TDLEditTaskActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarmWithoutDetailPageSaysItCannotBeOpened() throws Exception {
        AlarmPagerItemView_Base page = runningPage();
        page.setAlarm(alarm("{}"));
        pressDetail(page);
        assertEquals("Could not open the reminder", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
