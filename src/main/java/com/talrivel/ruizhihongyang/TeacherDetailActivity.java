/*
 * Shows one teacher's details. The intent flag islive decides whether the serializable
 * publicEntity extra is read as an EntityLive or as a TeacherEntity, and either way its name,
 * education, circular head image and HTML career text fill the bound views. The career HTML is
 * rendered into teacherContent through HtmlText. Its image loader fetches inline pictures with
 * Glide, hands the bitmap or the failure back to HtmlText's callback, and caps image width with
 * getTextWidth. The only interaction is the back layout, which closes the screen.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talrivel.base.BaseActivity;
import com.talrivel.base.DemoApplication;
import com.talrivel.entity.EntityLive;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;

public class TeacherDetailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.teacher_image)
    ImageView teacherImage;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_school)
    TextView teacherSchool;
    @BindView(R.id.teacherContent)
    TextView teacherContent;
    /**
     * Chooses which of entity and mList gets filled; initComponent sets only one of them.
     */
    private boolean islive = false;

    private EntityLive entity;
    private TeacherEntity mList;

    @Override
    protected void initComponent() {
        Intent intent = getIntent();
        // Defaults to false when the extra is absent, which sends the screen down the
        // TeacherEntity branch.
        islive = intent.getBooleanExtra("islive", false);
        titleText.setText("讲师详情");
        if (islive) {
            // The extra must be present and be an EntityLive here; a null value fails at the
            // getName call below.
            entity = (EntityLive) intent.getSerializableExtra("publicEntity");
            teacherName.setText(entity.getName());
            teacherSchool.setText(entity.getEducation());
            // The stored picture path is appended to the IMAGE_NET prefix to form the full image
            // URL.
            GlideUtil.loadCircleHeadImage(this, Address.IMAGE_NET + entity.getPicPath(), teacherImage);
            HtmlText.from(entity.getCareer())
                    .setImageLoader(new HtmlImageLoader() {
                        @Override
                        public void loadImage(String url, final Callback callback) {
                            // Loads the image as a Bitmap because HtmlText's callback takes a
                            // Bitmap; the SimpleTarget only forwards either the result or the
                            // failure to that callback.
                            Glide.with(TeacherDetailActivity.this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    callback.onLoadComplete(bitmap);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    callback.onLoadFailed();
                                }
                            });
                        }

                        @Override
                        public Drawable getDefaultDrawable() {
                            // The default and error drawables return the same placeholder
                            // resource.
                            return ContextCompat.getDrawable(TeacherDetailActivity.this, R.drawable.defined_image);
                        }

                        @Override
                        public Drawable getErrorDrawable() {
                            return ContextCompat.getDrawable(TeacherDetailActivity.this, R.drawable.defined_image);
                        }

                        @Override
                        public int getMaxWidth() {
                            // Caps the width of inline images at the text area width computed by
                            // getTextWidth.
                            return TeacherDetailActivity.this.getTextWidth(teacherContent);
                        }

                        @Override
                        public boolean fitWidth() {
                            return false;
                        }
                    }).into(teacherContent);
        } else {
            // In the non-live branch the extra must be a TeacherEntity; the steps below mirror the
            // live branch field for field.
            mList = (TeacherEntity) intent.getSerializableExtra("publicEntity");
            teacherName.setText(mList.getName());
            teacherSchool.setText(mList.getEducation());
            GlideUtil.loadCircleHeadImage(this, Address.IMAGE_NET + mList.getPicPath(), teacherImage);
            HtmlText.from(mList.getCareer())
                    .setImageLoader(new HtmlImageLoader() {
                        @Override
                        public void loadImage(String url, final Callback callback) {
                            Glide.with(TeacherDetailActivity.this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    callback.onLoadComplete(bitmap);
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    callback.onLoadFailed();
                                }
                            });
                        }

                        @Override
                        public Drawable getDefaultDrawable() {
                            return ContextCompat.getDrawable(TeacherDetailActivity.this, R.drawable.defined_image);
                        }

                        @Override
                        public Drawable getErrorDrawable() {
                            return ContextCompat.getDrawable(TeacherDetailActivity.this, R.drawable.defined_image);
                        }

                        @Override
                        public int getMaxWidth() {
                            return TeacherDetailActivity.this.getTextWidth(teacherContent);
                        }

                        @Override
                        public boolean fitWidth() {
                            return false;
                        }
                    }).into(teacherContent);
        }
    }

    /**
     * Computes the width from the screen width rather than the view's measured width, so it works
     * before teacherContent is laid out. For example, a 1080-pixel-wide display with 24 px padding
     * on each side gives 1080 - 24 - 24 = 1032.
     */
    private int getTextWidth(TextView textView) {
        return DemoApplication.getInstance().getResources().getDisplayMetrics().widthPixels
                - textView.getPaddingLeft() - textView.getPaddingRight();
    }

    /**
     * Nothing to register here, because the back click is wired through the OnClick annotation on
     * onViewClicked.
     */
    @Override
    protected void addListener() {
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        // Only the back layout closes the screen; any other view routed here is ignored.
        if (view.getId() == R.id.back_layout) {
            finish();
        }
    }
}
