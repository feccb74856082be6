/*
 * Robolectric tests for the notification-settings help screens. The first test checks the list's
 * fourteen topics and its toolbar title, then opens topics 0 and 11. For each one it checks the
 * detail screen's title, its two steps and the second step's text and image. The second test sets
 * Build.MANUFACTURER through reflection and checks which id ManufacturerHelper returns.
 */
package com.hikvision.messageconfighelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.c_ym_messageconfighelp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MessageConfigHelpTest {

    @Test
    public void topicOpensItsStepsWithAppName() {
        MessageConfigHelpActivity list = Robolectric.buildActivity(MessageConfigHelpActivity.class, new Intent()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_messageconfighelp);
        assertEquals(14, rv.getAdapter().getItemCount());
        assertEquals("消息通知设置帮助", ((TextView) list.findViewById(com.hikvision.commonlib.R.id.toolbar_center)).getText().toString());
        // The first and twelfth topics lead to different titles but, as checked below, the same
        // second step.
        for (int position : new int[]{0, 11}) {
            // scrollToPosition only records the request; the measure and layout that follow bind
            // the row, so findViewHolderForAdapterPosition can return it.
            rv.scrollToPosition(position);
            // A MeasureSpec of 0 is UNSPECIFIED with size 0.
            rv.measure(0, 0);
            // The 1080×10000 bounds are tall enough for a whole short list to be bound at once.
            rv.layout(0, 0, 1080, 10000);
            ((TextView) rv.findViewHolderForAdapterPosition(position).itemView).performClick();
            // The row's click starts the detail screen; its intent is handed on to a new detail
            // activity.
            Intent next = shadowOf(list).getNextStartedActivity();
            MessageConfigHelpDetailActivity detail = Robolectric.buildActivity(MessageConfigHelpDetailActivity.class, next).setup().get();
            assertEquals(position == 0 ? "华为手机" : "小米手机", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView steps = detail.findViewById(R.id.rv_messageconfighelp_detail);
            steps.measure(0, 0);
            steps.layout(0, 0, 1080, 10000);
            assertEquals(2, steps.getAdapter().getItemCount());
            android.view.View step = steps.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("找到“业主”，打开“允许通知”", ((TextView) step.findViewById(R.id.tv_description)).getText().toString());
            // getCreatedFromResId proves that the step image was loaded from the step-2 drawable.
            assertEquals(R.drawable.ym_messageconfighelp_step2,
                    shadowOf(((ImageView) step.findViewById(R.id.iv_description)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void manufacturerIdFollowsBuild() {
        // Build.MANUFACTURER is a static final field, so ReflectionHelpers sets it directly.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "XIAOMI");
        assertEquals(ManufacturerHelper.MANUFACTURER_XIAOMI_ID, ManufacturerHelper.getManufacturerId());
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI Inc");
        // A manufacturer string with extra words after the name gives the other id, not the named
        // maker's id.
        assertEquals(ManufacturerHelper.MANUFACTURER_OTHER_ID, ManufacturerHelper.getManufacturerId());
    }
}
