package com.hikvision.owner.function.choosecommunity.selectcommunity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.hikvision.commonlib.config.PrefsStore;
import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StandInServer;

/** SelectCommunityActivity itself waits for the call-in classes; this runs its request as it sends it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPresenterImplTest {
    private List<CommunityEnty> shown;
    private String error;

    @Test
    public void listsTheUsersCommunitiesAndRefusesWithoutLogin() {
        StandInServer server = Stand.start();
        CommunityPresenterImpl presenter = new CommunityPresenterImpl();
        presenter.attachView(new CommunityContract.CommunityView() {
            public void showCommunities(List<CommunityEnty> list) {
                shown = list;
            }

            public void showError(String code, String msg) {
                error = code + ":" + msg;
            }

            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        LocationEnty noFix = new LocationEnty();
        noFix.setLat("");
        noFix.setLng("");
        presenter.loadCommunities(noFix);
        Stand.await(() -> error != null);
        assertEquals("401:请先登录", error);

        server.state().tokens.put("tk", "u1");
        PrefsStore.setToken(RuntimeEnvironment.getApplication(), "tk");
        presenter.loadCommunities(noFix);
        Stand.await(() -> shown != null);
        assertEquals("示例花园", shown.get(0).getName());
        assertEquals(30, shown.get(0).getCallOutTime());
    }
}
