/*
 * Tests BuildPeoplePresenter directly, using an anonymous view that records what it is given. A
 * successful room-member query is fed into BuildPeopleAdapter to check the first row's role, name
 * and hidden delete button. A query aimed at an unreachable address must report a failure whose
 * code is -1. Callbacks arrive asynchronously, so each test polls the field the view writes.
 */
package com.hikvision.owner.function.building.buildingmember;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.TextView;

import com.hikvision.commonlib.network.ApiConfig;
import com.hikvision.owner.R;
import com.hikvision.owner.function.building.bean.QueryUserResObj;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildPeoplePresenterTest {
    /**
     * Holds the message at index 0 and the code at index 1, in the order onQueryPeopleFailed
     * receives them.
     */
    private final String[] failure = new String[2];
    private QueryUserResObj result;

    /**
     * Only the query callbacks store anything; the delete callbacks are empty because no test
     * deletes.
     */
    private final BuildPeopleContract.BuildPeopleContractView view = new BuildPeopleContract.BuildPeopleContractView() {
        public void onDeleteSuccess() {
        }

        public void onQueryPeopleSuccess(QueryUserResObj body) {
            result = body;
        }

        public void onQueryPeopleFailed(String message, String code) {
            failure[0] = message;
            failure[1] = code;
        }

        public void onDeletePeopleFailed(String message, String code) {
        }

        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    };

    @Test
    public void roomMembersAreListedWithRoleAndDeleteForNonOwners() {
        Stand.start();
        BuildPeoplePresenter presenter = new BuildPeoplePresenter();
        presenter.attachView(view);
        // r1-1-101 is the room whose first listed member is checked below.
        presenter.queryPeople("r1-1-101");
        Stand.await(() -> result != null);

        BuildPeopleAdapter adapter = new BuildPeopleAdapter(RuntimeEnvironment.getApplication());
        adapter.setPeople(result.getData());
        // The row is built after setMode(1), so the hidden delete button asserted below is what
        // that mode shows for the first member.
        adapter.setMode(1);
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("业主", ((TextView) row.findViewById(R.id.tv_role)).getText().toString());
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void failureReachesViewAsMessageThenCode() {
        // Sends requests to port 1 on the local host, with no server started, so the query fails
        // without any response body.
        ApiConfig.setBaseUrl("http://127.0.0.1:1/");
        BuildPeoplePresenter presenter = new BuildPeoplePresenter();
        presenter.attachView(view);
        presenter.queryPeople("r1-1-101");
        // Waits on the code rather than the message, so the test does not depend on the message
        // text.
        Stand.await(() -> failure[1] != null);
        assertEquals("-1", failure[1]);
    }
}
