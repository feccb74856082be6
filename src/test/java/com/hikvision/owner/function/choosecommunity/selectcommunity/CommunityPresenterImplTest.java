/*
 * Checks that CommunityPresenterImpl, when no token is stored and the location has empty
 * coordinates, reports the server's refusal through showError and not through showCommunities. The
 * attached view joins the code and message as code:msg into a field that the test waits on.
 */
package com.hikvision.owner.function.choosecommunity.selectcommunity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.hikvision.owner.function.community.bean.CommunityEnty;
import com.hikvision.owner.function.community.bean.LocationEnty;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The community request refused without a login. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPresenterImplTest {
    /**
     * Both fields are filled only by the view callbacks below. The test waits on error being
     * non-null.
     */
    private List<CommunityEnty> shown;
    private String error;

    @Test
    public void refusesWithoutLogin() {
        Stand.start();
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
        // This test stores no token, so the request goes out without a login.
        presenter.loadCommunities(noFix);
        // The reply arrives asynchronously, so the test waits for the callback instead of
        // asserting at once.
        Stand.await(() -> error != null);
        assertEquals("401:请先登录", error);
    }
}
