/*
 * Binds CommunitySearch's search box, cancel and confirm texts, course and article list sections,
 * searching layout and result RecyclerView to the activity's fields. Clicks on cancel and confirm
 * both go to the one onViewClicked(View), which must tell them apart by the view it receives.
 * unbind undoes this once: it nulls every bound field and removes both click listeners, and it
 * throws if called again.
 */
package com.talrivel.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.ruizhihongyang.R;
import com.talrivel.widget.NoScrollListView;

public class CommunitySearch_ViewBinding implements Unbinder {
    private CommunitySearch target;

    private View view2131297675;

    private View view2131297715;

    @UiThread
    public CommunitySearch_ViewBinding(CommunitySearch target) {
        // The decor view is the lookup root, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunitySearch_ViewBinding(final CommunitySearch target, View source) {
        this.target = target;

        View view;
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
        // Each clickable view is found raw and then cast, because the same view object is kept in
        // a field of its own for removing its listener in unbind.
        view = Utils.findRequiredView(source, bokecc.livesdk.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, bokecc.livesdk.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131297675 = view;
        // The clicked view p0 is passed on, so onViewClicked can branch on its id to handle cancel
        // and confirm differently.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        view2131297715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here on get fields only and no listeners, so unbind only has to null
        // them.
        target.lvKecheng = Utils.findRequiredViewAsType(source, R.id.lv_kecheng, "field 'lvKecheng'", NoScrollListView.class);
        target.showCourseLinear = Utils.findRequiredViewAsType(source, R.id.show_course_linear, "field 'showCourseLinear'", LinearLayout.class);
        target.lvWenzhang = Utils.findRequiredViewAsType(source, R.id.lv_wenzhang, "field 'lvWenzhang'", NoScrollListView.class);
        target.showArticleLinear = Utils.findRequiredViewAsType(source, R.id.show_article_linear, "field 'showArticleLinear'", LinearLayout.class);
        target.layoutSearchIng = Utils.findRequiredViewAsType(source, R.id.layout_search_ing, "field 'layoutSearchIng'", LinearLayout.class);
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", RecyclerView.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunitySearch target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the check above and throws
        // instead of running on views already released.
        this.target = null;

        target.edSearch = null;
        target.tvCancel = null;
        target.tvSure = null;
        target.lvKecheng = null;
        target.showCourseLinear = null;
        target.lvWenzhang = null;
        target.showArticleLinear = null;
        target.layoutSearchIng = null;
        target.lvSearch = null;
        target.layoutSearch = null;

        // Listeners are removed through the stored views, not through target's fields, since those
        // fields have just been nulled.
        view2131297675.setOnClickListener(null);
        view2131297675 = null;
        view2131297715.setOnClickListener(null);
        view2131297715 = null;
    }
}
