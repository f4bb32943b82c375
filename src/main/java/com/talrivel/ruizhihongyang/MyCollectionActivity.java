/*
 * Shows the user's collections as two pages, courses at position 0 and materials at 1, in a pager
 * with two matching tab buttons. updateTab keeps the tab styling in step whether the page changes
 * through a tab click or through the pager's own callback. An edit toggle and confirmation dialogs
 * drive the collection pages through string events posted on the default EventBus. The toggle's
 * label text is the only record of edit mode, and each branch that enters or leaves that mode sets
 * the same group of views together.
 */
package com.talrivel.ruizhihongyang;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.MessageEvents;
import com.talrivel.fragment.CourseCollectFragment;
import com.talrivel.fragment.MaterialCollectFragment;
import com.talrivel.widget.SlideViewPager;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

/***我的收藏**/
public class MyCollectionActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
    /**
     * These fields are filled by MyCollectionActivity_ViewBinding, so they stay null until binding
     * has run.
     */
    @BindView(R.id.collection_viewpager)
    SlideViewPager collectionViewpager;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.collection_edit)
    TextView collectionEdit;
    @BindView(R.id.edit_del)
    TextView editDel;
    @BindView(R.id.edit_clear)
    TextView editClear;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @Override
    protected int initContentView() {
        return R.layout.act_my_collection;
    }

    @Override
    protected void initData() {

    }

    /**
     * All six views share this activity's onClick, which branches on the view id.
     */
    @Override
    protected void addListener() {
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        collectionEdit.setOnClickListener(this);
        editDel.setOnClickListener(this);
        editClear.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    protected void initComponent() {
        // The order of this list sets the pager positions that tab1 and tab2 select with
        // setCurrentItem(0) and setCurrentItem(1).
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CourseCollectFragment());
        fragmentList.add(new MaterialCollectFragment());

        // Registered so that a page change made in the pager restyles the tabs through
        // onPageSelected.
        collectionViewpager.addOnPageChangeListener(this);
        collectionViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_image:
                finish();

                break;
            case R.id.tab1:
                // updateTab is also called directly, so the tabs are styled right away rather than
                // waiting for the page-change callback.
                collectionViewpager.setCurrentItem(0);
                updateTab(0);
                break;
            case R.id.tab2:
                collectionViewpager.setCurrentItem(1);
                updateTab(1);

                break;
            case R.id.collection_edit:
                // The label is posted before it is toggled, so the event reads "编辑" when editing
                // starts and "完成" when it ends.
                post(collectionEdit.getText().toString().trim());

                // While editing, the tabs are disabled, scrolling is switched off and the
                // delete/clear bar is shown; the else branch undoes each of these steps.
                if(TextUtils.equals(collectionEdit.getText().toString().trim(),"编辑")) {
                    collectionEdit.setText("完成");
                    tab1.setEnabled(false);
                    tab2.setEnabled(false);
                    collectionViewpager.setScroll(false);

                    editLayout.setVisibility(View.VISIBLE);

                }else{
                    collectionEdit.setText("编辑");
                    tab1.setEnabled(true);
                    tab2.setEnabled(true);
                    collectionViewpager.setScroll(true);
                    editLayout.setVisibility(View.GONE);

                }
                break;
            case R.id.edit_del:
                // Nothing is posted until the user confirms in the dialog.
                showTips(false);

                break;
            case R.id.edit_clear:
                showTips(true);
                break;


        }

    }

    /**
     * Only position 0 styles tab1 as selected, with a solid background and white text; any other
     * position styles tab2 that way.
     */
    private void updateTab(int position) {
        tab1.setBackgroundResource(position == 0 ? R.drawable.blue_solid_left : R.drawable.blue_stroke_left);
        tab2.setBackgroundResource(position == 0 ? R.drawable.blue_stroke_right : R.drawable.blue_solid_right);
        tab1.setTextColor(position == 0 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.color_main));
        tab2.setTextColor(position == 0 ? ContextCompat.getColor(this, R.color.color_main) : ContextCompat.getColor(this, R.color.white));

    }

    /**
     * The event type is the same for every action, so its text alone tells the receiver whether to
     * start or finish editing, delete or clear.
     */
    private void post(String content) {
        EventBus.getDefault().post(new MessageEvents.EditEvent(content));//编辑
    }
    private void showTips(boolean clear) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        if(clear){
            mMaterialDialog.setMessage("您确定要清空吗?");
        }else {
            mMaterialDialog.setMessage("您确定要刪除吗?");

        }
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear flag picks both the dialog message above and the command posted here.
                if(clear){
                    post("清空");
                }else {
                    post("删除");

                }

                // Confirming leaves edit mode on, so the user can go on selecting items.
                mMaterialDialog.dismiss();
            }
        });

        // Cancelling also leaves edit mode: it posts "完成" and resets the same views as the
        // toggle's else branch.
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post("完成");
                collectionEdit.setText("编辑");
                tab1.setEnabled(true);
                tab2.setEnabled(true);
                collectionViewpager.setScroll(true);
                editLayout.setVisibility(View.GONE);
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }
}
