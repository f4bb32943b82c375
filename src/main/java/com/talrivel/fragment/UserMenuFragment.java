/*
 * Reads the signed-in user from shared preferences each time the tab resumes and routes every menu
 * click through one handler. A stored userId above zero counts as signed in: the header then shows
 * the saved display name, otherwise a login prompt string. onViewClicked first applies the login
 * gate, then a switch maps each clicked id to the screen it opens.
 */
package com.talrivel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.Exam.ExamActivity;
import com.talrivel.base.BaseFragment;
import com.talrivel.ruizhihongyang.LoginActivity;
import com.talrivel.ruizhihongyang.MyCollectionActivity;
import com.talrivel.ruizhihongyang.MyCouponActivity;
import com.talrivel.ruizhihongyang.MyCourseActivity;
import com.talrivel.ruizhihongyang.MyInvoiceActivity;
import com.talrivel.ruizhihongyang.MyLiveActivity;
import com.talrivel.ruizhihongyang.MyOrderActivity;
import com.talrivel.ruizhihongyang.MyProfileActivity;
import com.talrivel.ruizhihongyang.PersonalAcountActivity;
import com.talrivel.ruizhihongyang.PersonalInformationActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.ruizhihongyang.StudyStatisticsActivity;
import com.talrivel.ruizhihongyang.SystemAcmActivity;
import com.talrivel.ruizhihongyang.SystemSettingActivity;
import com.talrivel.utils.SharedPreferencesUtils;

/**
 * The user tab (tab 3 of the main screen): who is signed in, or the login entry, and one row for
 * each of the user's screens. Rows other than the announcements and the settings open the login
 * screen while no one is signed in.
 */
public class UserMenuFragment extends BaseFragment {

    /**
     * Bound by UserMenuFragment_ViewBinding; holds either the display name or the login prompt.
     */
    @BindView(R.id.user_name)
    TextView userName;

    @Override
    protected int initContentView() {
        return R.layout.fragment_user_menu;
    }

    @Override
    protected void initComponent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    /**
     * Refreshing here rather than in initData lets the header pick up a sign-in or sign-out done
     * on another screen when the user comes back to this tab.
     */
    @Override
    public void onResume() {
        super.onResume();
        userName.setText(userId() > 0 ? (String) SharedPreferencesUtils.getParam(getActivity(), "showName", "") : getString(R.string.login_entry));
    }

    /**
     * Falls back to -1 when no id is saved, so both a missing id and any non-positive value mean
     * no one is signed in.
     */
    private int userId() {
        return (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
    }

    /**
     * Lists all fourteen clickable ids; the binder attaches this method to each of them.
     */
    @OnClick({R.id.user_header, R.id.menu_course, R.id.menu_live, R.id.menu_exam, R.id.menu_order, R.id.menu_collection, R.id.menu_material, R.id.menu_coupon,
            R.id.menu_invoice, R.id.menu_account, R.id.menu_information, R.id.menu_statistics, R.id.menu_announcement, R.id.menu_setting})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Example: with userId -1, tapping the order row opens LoginActivity and returns, while
        // tapping the settings row falls through to the switch.
        if (userId() <= 0 && id != R.id.menu_announcement && id != R.id.menu_setting) {
            openActivity(LoginActivity.class);
            return;
        }
        switch (id) {
            case R.id.menu_course:
                openActivity(MyCourseActivity.class);
                break;
            case R.id.menu_live:
                openActivity(MyLiveActivity.class);
                break;
            case R.id.menu_exam:
                openActivity(ExamActivity.class);
                break;
            case R.id.menu_order:
                openActivity(MyOrderActivity.class);
                break;
            case R.id.menu_collection:
                openActivity(MyCollectionActivity.class);
                break;
            case R.id.menu_material:
                openActivity(MyProfileActivity.class);
                break;
            case R.id.menu_coupon:
                openActivity(MyCouponActivity.class);
                break;
            case R.id.menu_invoice:
                openActivity(MyInvoiceActivity.class);
                break;
            // The header and the information row share one destination, the personal information
            // screen.
            case R.id.user_header:
            case R.id.menu_information:
                openActivity(PersonalInformationActivity.class);
                break;
            case R.id.menu_account:
                openActivity(PersonalAcountActivity.class);
                break;
            case R.id.menu_statistics:
                openActivity(StudyStatisticsActivity.class);
                break;
            case R.id.menu_announcement:
                openActivity(SystemAcmActivity.class);
                break;
            case R.id.menu_setting:
                openActivity(SystemSettingActivity.class);
                break;
        }
    }
}
