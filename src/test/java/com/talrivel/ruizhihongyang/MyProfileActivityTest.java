/*
 * Checks the my-materials screen. Seven library items bought for a user page as six, then seven
 * after load-more, and a refresh goes back to the first six. Tapping a row opens the material's
 * detail with its id.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    @Test
    public void myMaterialsPageRefreshAndOpen() throws Exception {
        Screens.buy(9201, "LIBRARY", 1, 2, 3, 4, 5, 6, 7);
        MyProfileActivity activity = Screens.fromUserTab(9201, R.id.menu_material, MyProfileActivity.class);
        ListView list = activity.findViewById(R.id.swipe_target);
        assertTrue(AppRun.await(() -> list.getCount() == 6, 10000));
        Screens.loadMore(list);
        assertTrue(AppRun.await(() -> list.getCount() == 7, 10000));
        Screens.refresh(list);
        assertTrue(AppRun.await(() -> list.getCount() == 6, 10000));

        // Row 1 holds item 2, the second id bought, so the detail intent carries ProfileId 2.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MallProfileDetalieActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("ProfileId", 0));
    }
}
