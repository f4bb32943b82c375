/*
 * Home screen fragment that shows a rotating image banner, a four-column grid of subject
 * categories and a paged course list, all in one RecyclerView whose header view holds the banner
 * and the grid. initComponent builds the list, its adapter and the header, and initData then sends
 * three independent POST requests for the banner, the subjects and the first course page.
 * addListener wires swipe-to-refresh, load-more and the click handlers; it dereferences
 * listAdapter, headerListAdapter and banner, so it relies on initComponent having run first. The
 * shared currentPage field drives paging, and banner and course clicks both end in openDetail,
 * which picks a detail screen from a sell-type string.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.talrivel.adapter.HomeListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetails96kActivity;
import com.talrivel.course.CourseDetails96kLineActivity;
import com.talrivel.course.CourseDetails96kSystemActivity;
import com.talrivel.entity.BannerEntity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PageEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.PublicListEntity;
import com.talrivel.entity.PublicListEntityCallback;
import com.talrivel.live2.activity.JLLiveDetailsActivity;
import com.talrivel.ruizhihongyang.IndexDetailActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.BannerImageLoad;
import com.talrivel.utils.ILog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_list_view)
    RecyclerView listView;
    @BindView(R.id.home_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds the course rows; the header view is attached to it only after a successful course
     * response.
     */
    private HomeListAdapter listAdapter;
    private HeaderListAdapter headerListAdapter;
    private Banner banner;
    /**
     * Kept in the same order as the URL list handed to the banner, so a click position indexes
     * straight into it.
     */
    private List<BannerEntity.EntityBean.IndexCenterBannerBean> bannerData = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initComponent() {
        refreshLayout.setColorSchemeResources(R.color.color_main);
        // The spinner starts visible and is cleared only by the course request's callbacks, not by
        // the banner or subject requests.
        refreshLayout.setRefreshing(true);
        listView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        listAdapter = new HomeListAdapter();
        listView.setAdapter(listAdapter);
        // The header is inflated here but not attached; getCourseList adds it on each successful
        // response.
        headerView = initHeaderView();

    }

    @Override
    protected void initData() {
        getBanner();
        getSubjects();
        getCourseList(currentPage);
    }

    private View headerView;
    /**
     * Icons are assigned to categories by position; any category past the twelfth reuses the last
     * icon.
     */
    private int[] headerIcon = {R.drawable.home_stratrgy, R.drawable.home_financing, R.drawable.home_medicine, R.drawable.home_case,
            R.drawable.home_growth, R.drawable.home_cilnica_ad, R.drawable.home_cilnica_foun, R.drawable.home_service
            , R.drawable.new_type_1, R.drawable.new_type_2, R.drawable.new_type_3, R.drawable.new_type_4};

    private View initHeaderView() {
        // The list is passed as parent only for layout parameters; attachToRoot is false because
        // the adapter decides when the header is added.
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.home_header_layout, listView, false);
        RecyclerView headerListView = view.findViewById(R.id.home_header_list_view);
        banner = view.findViewById(R.id.home_header_banner);
        // With four columns, twelve subjects fill three rows.
        headerListView.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        headerListAdapter = new HeaderListAdapter();
        headerListView.setAdapter(headerListAdapter);

        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoad());
        return view;
    }

    @Override
    public void onStart() {
        // Auto-play runs only while the fragment is started; the null check covers a call before
        // initHeaderView has assigned banner.
        super.onStart();
        //开始轮播
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Starts at 1; load-more increments it, refresh resets it and a failed request steps it back.
     */
    private int currentPage = 1;

    /**
     * The parameter shadows the field and is used only for the request; the callbacks read the
     * field through HomeFragment.this, so they see the page value current when the response
     * arrives.
     */
    private void getCourseList(final int currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentPage", String.valueOf(currentPage));
        params.put("queryCourse.order", String.valueOf(2));
        ILog.i(Address.MAINCOURSE + "?" + params);
        OkHttpUtils.post().params(params).url(Address.MAINCOURSE).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                // Undoes the increment made by the load-more listener so the same page is
                // requested again on retry; a first-page failure stays at 1.
                if (HomeFragment.this.currentPage > 1) HomeFragment.this.currentPage--;
                listAdapter.loadMoreFail();
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                refreshLayout.setRefreshing(false);
                try {
                    if (response.isSuccess()) {
                        PageEntity page = response.getEntity().getPage();
                        // Removing before adding keeps exactly one copy of the header no matter
                        // how many pages or refreshes have succeeded.
                        listAdapter.removeHeaderView(headerView);
                        listAdapter.addHeaderView(headerView);
                        // Page 1 replaces the rows, as on refresh; later pages append to them.
                        if (HomeFragment.this.currentPage == 1) {
                            listAdapter.setNewData(response.getEntity().getCourseList());
                        } else {
                            listAdapter.addData(response.getEntity().getCourseList());
                        }
                        // With 3 total pages, a response for page 2 leaves load-more enabled,
                        // while page 3 ends it.
                        if (page.getTotalPageSize() > HomeFragment.this.currentPage) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                } catch (Exception e) {
                    // A malformed response is only logged, so the spinner is already off and the
                    // empty view is still set below.
                    e.printStackTrace();
                }
                // Runs after every response, successful or not, so the list always has a
                // placeholder layout when it holds no rows.
                listAdapter.setEmptyView(R.layout.empty_layout, listView);
            }
        });
    }

    /**
     * 获取首页分类列表
     */
    public void getSubjects() {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", String.valueOf(0));
        // Failures are ignored, so the grid keeps whatever it showed before.
        OkHttpUtils.post().params(params).url(Address.MAININDICATORSHOME).build().execute(new PublicListEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(PublicListEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        List<HeaderData> dataList = new ArrayList<>();
                        int num = response.getEntity().size();
                        for (int i = 0; i < num; i++) {
                            HeaderData headerData = new HeaderData();
                            // With 15 subjects, indexes 0 to 11 take their own icons and 12 to 14
                            // all take headerIcon[11].
                            headerData.setIcon(i > headerIcon.length - 1 ? headerIcon[headerIcon.length - 1] : headerIcon[i]);
                            // A failed cast here is caught below, leaving the grid unchanged.
                            headerData.setSubjectId(((EntityPublic) response.getEntity().get(i)).getSubjectId());
                            headerData.setTitle(((EntityPublic) response.getEntity().get(i)).getSubjectName());
                            dataList.add(headerData);
                        }
                        // Replaces the grid wholesale, so a refresh never duplicates categories.
                        headerListAdapter.setNewData(dataList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getBanner() {
        OkHttpUtils.post().url(Address.BANNER).build().execute(new Callback<BannerEntity>() {
            @Override
            public BannerEntity parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, BannerEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(BannerEntity response, int id) {
                try {
                    if (response.isSuccess()) {
                        List<String> urlList = new ArrayList<>();
                        for (BannerEntity.EntityBean.IndexCenterBannerBean bannerBean : response.getEntity().getIndexCenterBanner()) {
                            // Server image paths are relative and are prefixed with the image
                            // host.
                            urlList.add(Address.IMAGE_NET + bannerBean.getImagesUrl());
                        }
                        // Updated before banner.update so that clicks on the new images index into
                        // the matching entries.
                        bannerData.clear();
                        bannerData.addAll(response.getEntity().getIndexCenterBanner());
                        banner.update(urlList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void addListener() {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; the error callback undoes it so a retry asks for
                // the same page.
                currentPage++;
                getCourseList(currentPage);
            }
        }, listView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list through setNewData instead of
                // appending.
                currentPage = 1;
                getBanner();
                getSubjects();
                getCourseList(currentPage);
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guarded against null because getItem can return nothing for a position with no
                // row.
                EntityCourse item = (EntityCourse) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                openDetail(item.getSellType(), item.getId());
            }
        });
        headerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HeaderData item = (HeaderData) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(requireActivity(), IndexDetailActivity.class);
                // IndexDetailActivity receives the subject id under "Id" and the display name
                // under "title".
                intent.putExtra("Id", item.getSubjectId());
                intent.putExtra("title", item.getTitle());
                startActivity(intent);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores clicks that arrive before any banner data is loaded or at a position
                // beyond the current list.
                if (bannerData == null || bannerData.isEmpty() || position > bannerData.size() - 1) {
                    return;
                }
                openDetail(bannerData.get(position).getCourseType(), bannerData.get(position).getCourseId());
            }

        });

    }

    /**
     * Maps a sell type to a detail activity; "PACKAGE" and "LIVE_SYSTEM" share one screen, and
     * every case passes the id under "courseId".
     */
    private void openDetail(String sellType, int id) {
        // A missing or unknown sell type returns without starting any screen, as the intent would
        // have no target class.
        if (sellType == null) return;
        Intent intent = new Intent();
        switch (sellType) {
            case "COURSE":
                intent.setClass(requireActivity(), CourseDetails96kActivity.class);
                intent.putExtra("courseId", id);
                break;
            case "OFFLINE":
                intent.setClass(requireActivity(), CourseDetails96kLineActivity.class);
                intent.putExtra("courseId", id);
                break;
            case "LIVE":
                intent.setClass(requireActivity(), JLLiveDetailsActivity.class);
                intent.putExtra("courseId", id);
                break;
            case "PACKAGE":
            case "LIVE_SYSTEM":
                intent.setClass(requireActivity(), CourseDetails96kSystemActivity.class);
                intent.putExtra("courseId", id);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * One grid cell: a drawable resource id, the subject id sent on click and the title shown
     * under the icon.
     */
    static class HeaderData {
        private int icon;
        private int subjectId;

        private String title;

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Renders each grid cell from item_grid_icon.
     */
    static class HeaderListAdapter extends BaseQuickAdapter<HeaderData, BaseViewHolder> {

        public HeaderListAdapter() {
            super(R.layout.item_grid_icon);
        }

        @Override
        protected void convert(BaseViewHolder helper, HeaderData item) {
            // The icon is a drawable resource id, loaded through Glide into the cell's image view.
            Glide.with(mContext).load(item.getIcon()).into((ImageView) helper.getView(R.id.item_home_header_icon));
            helper.setText(R.id.item_home_header_tv, item.getTitle());
        }
    }
}
