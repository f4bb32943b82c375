/*
 * Hosts one InformationFragment in community_container under a title bar whose right button opens
 * CommunitySearch. The fragment is added only when the container is empty. After recreation the
 * activity therefore reuses the fragment the FragmentManager restored instead of stacking a second
 * one.
 */
package com.talrivel.community;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.InformationFragment;
import com.talrivel.ruizhihongyang.R;

/**
 * 社区, opened from the exam home: the news list (InformationFragment), and the search of groups,
 * courses and articles.
 */
public class CommunityActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return R.layout.activity_community;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("社区");
        ((TextView) findViewById(R.id.right_text)).setText("搜索");
        findViewById(R.id.right_layout).setVisibility(View.VISIBLE);
        if (getSupportFragmentManager().findFragmentById(R.id.community_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.community_container, new InformationFragment()).commit();
        }
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        findViewById(R.id.right_layout).setOnClickListener(v -> startActivity(new Intent(this, CommunitySearch.class)));
    }
}
