/*
 * Tests editing the user's address from the personal-information screen. pick walks a region
 * picker dialog from province to city to district, a detail line is typed and saved, and the
 * screen is reopened to see both values loaded back.
 */
package com.talrivel.ruizhihongyang;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    /** Picks the item of the region picker that reads text. */
    static void pick(String text) {
        // The text is looked up in the latest dialog's window; its parent must be the picker's
        // ListView, and performItemClick at the row's position selects it as a tap would.
        TextView item = Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        ListView list = (ListView) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
    }

    @Test
    public void regionAndDetailAreSavedAndLoadedAgain() {
        // 赵强 of the user stand-in, signed in
        PersonalInformationActivity profile = Screens.fromUserTab(3, R.id.menu_information, PersonalInformationActivity.class);
        Screens.text(profile, "赵强");
        Screens.click(profile, R.id.address_layout);
        AddressActivity activity = Screens.next(profile, AddressActivity.class);
        Screens.text(activity, "地址管理");
        Screens.tap(activity.findViewById(R.id.address_layout));
        // The picker can be closed with 关闭 without choosing anything.
        Screens.tapDialog("关闭");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.tap(activity.findViewById(R.id.address_layout));
        TextView first = Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "北京市");
        // The first level of the picker lists 4 entries.
        assertEquals(4, ((ListView) first.getParent()).getCount());
        // Each pick moves the picker down one level, and the district pick closes the dialog.
        pick("广东省");
        pick("广州市");
        pick("天河区");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) activity.findViewById(R.id.address_deatilel)).setText("体育西路1号");
        // Saving shows the joined region 广东省广州市天河区, then finishes the screen with the toast 修改成功.
        Screens.tap(activity, "保存");
        Screens.text(activity, "广东省广州市天河区");
        assertTrue(stubserver.AppRun.await(activity::isFinishing, 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Reopening from the same profile screen shows the saved region and detail, so both were
        // stored and read back.
        Screens.click(profile, R.id.address_layout);
        AddressActivity again = Screens.next(profile, AddressActivity.class);
        Screens.text(again, "广东省广州市天河区");
        Screens.text(again, "体育西路1号");
    }
}
