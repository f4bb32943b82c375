/*
 * Hosts the bottom tab bar and shows one fragment in the main container for each checked tab,
 * starting with the first.
 */
package com.talrivel.ruizhihongyang;

import android.widget.RadioGroup;

import butterknife.BindView;

import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.FragmentController;

/**
 * The main screen: one tab fragment at a time in its container, chosen from the bottom bar
 * (0 home, 1 course, 2 mall, 3 user).
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_tab_group)
    RadioGroup tabGroup;
    private FragmentController controller;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initComponent() {
        // The controller is fetched through a static getInstance tied to this activity and
        // container, which is why its static onDestroy is called when the activity goes.
        controller = FragmentController.getInstance(this, R.id.main_container);
        controller.showFragment(0);
    }

    @Override
    protected void addListener() {
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked button's id into its position among the group's children, so
                // the third button gives 2. The buttons' order in the layout must therefore match
                // the fragment indices.
                controller.showFragment(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentController.onDestroy();
    }
}
