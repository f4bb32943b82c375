/*
 * Shows a topic's pictures in a swipeable pager that opens on the tapped picture. Each page is a
 * fresh ImageView loaded through GlideUtil and added to the container, and the pager removes it
 * again once it drops the page. The title follows the current page: it is set for the start
 * position and then on each page change.
 */
package com.talrivel.community;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;
import com.talrivel.widget.PhotoViewPager;

import java.util.List;

/**
 * A topic's pictures full size (extras "images", "position"), one a page, with "n/total" as title.
 */
public class BigImageActivity extends BaseActivity {

    @BindView(R.id.photo_viewPager)
    PhotoViewPager photoViewPager;
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    private List<String> images;

    @Override
    protected int initContentView() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initComponent() {
        // Must be non-null, because getCount and showTitle both call size() on it.
        images = getIntent().getStringArrayListExtra("images");
        photoViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key returned by instantiateItem is the page view itself, so pages are
                // matched by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(BigImageActivity.this);
                // Each entry is appended to Address.IMAGE_NET to form the address that is loaded.
                GlideUtil.loadImage(BigImageActivity.this, Address.IMAGE_NET + images.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        photoViewPager.setCurrentItem(position);
        // The title is set directly for the start page; for example, position 2 of 5 pictures
        // reads 3/5.
        showTitle(position);
    }

    private void showTitle(int position) {
        // Positions are zero-based, hence the +1.
        title.setText((position + 1) + "/" + images.size());
    }

    @Override
    protected void addListener() {
        photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }
}
