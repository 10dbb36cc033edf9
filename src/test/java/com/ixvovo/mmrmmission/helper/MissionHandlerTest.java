/*
 * Calls MissionHelper.searchTask for the type point_activity_redeem and records each
 * RequestCallback call as a string in events. The success payload is kept in result. The test
 * waits for the done event, then checks that start came first and that the payload is a list
 * holding one task.
 */
package com.ixvovo.mmrmmission.helper;

import static org.junit.Assert.assertEquals;

import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MissionHandlerTest extends ModuleTestSupport {
    /**
     * Records the order of callback calls; a failure is recorded together with its code, so it
     * shows up in the list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by onSuccess and read after done is seen.
     */
    private Object result;

    /** MissionHelper reaches the handler named in the strings, which asks the backend for the tasks of a type. */
    @Test
    public void searchTaskByTypeThroughMissionHelper() throws Exception {
        MissionHelper.getInstance().searchTask(app, "point_activity_redeem", false, callback());
        idleUntil(() -> events.contains("done"));

        // Start must come before any other event.
        assertEquals("start", events.get(0));
        // The callback types the payload as Object; it is cast to the task list the handler
        // delivers.
        List<TaskInformationBean> tasks = (List<TaskInformationBean>) result;
        assertEquals(1, tasks.size());
        assertEquals("兌換點數活動", tasks.get(0).getTitle());
    }

    private RequestCallback callback() {
        return new RequestCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onFailure(boolean isResultError, String code, String message) {
                events.add("failure " + code);
            }

            @Override
            public void onSuccess(Object o) {
                result = o;
                events.add("success");
            }

            @Override
            public void onRequestDone() {
                events.add("done");
            }
        };
    }
}
