/*
 * Opens the building picker for community c1 and waits for the server's two buildings to load. It
 * then types a pinyin query into the search box. The adapter is checked straight after setText,
 * without a wait, and must hold one entry with the matching name. This shows the filter matches
 * the query against the pinyin form of the building names.
 */
package com.hikvision.owner.function.register.checkbuild;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.hikvision.owner.R;
import com.hikvision.owner.function.login.bean.CheckBuildResObj;
import com.hikvision.owner.support.Stand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckBuildActivityTest {
    @Test
    public void filterMatchesPinyinOfBuildingName() {
        Stand.start();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CheckBuildActivity.class)
                .putExtra("name", "示例花园").putExtra("id", "c1").putExtra("position", 0);
        CheckBuildActivity a = Robolectric.buildActivity(CheckBuildActivity.class, i).setup().get();
        ListView list = a.findViewById(R.id.listView);
        // Both buildings must be in the adapter before typing, or the filtered count would not
        // reflect the search.
        Stand.await(() -> list.getAdapter().getCount() == 2);
        ((EditText) a.findViewById(R.id.selectArea)).setText("2dong");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("2栋", ((CheckBuildResObj.DataBean) list.getAdapter().getItem(0)).getName());
    }
}
