/*
 * Shows the user's collected materials as a paged, pull-to-refresh list, with an edit mode for
 * ticking entries to delete or clearing them all. Pages come from a POST to the collection address
 * and are appended to one shared list that backs the adapter. Refresh empties the list and
 * restarts at page 1, and load-more advances the page field. Edit, done, delete and clear commands
 * arrive as EventBus events, while an item tap either toggles the entry's check flag in edit mode
 * or opens the detail screen. Delete and clear change the shared list only after the server
 * reports success.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.MyMaterialAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.CollectionEntity;
import com.talrivel.entity.MaterialEntity;
import com.talrivel.entity.MessageEvents;
import com.talrivel.ruizhihongyang.MallProfileDetalieActivity;
import com.talrivel.ruizhihongyang.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.Collection;
import com.talrivel.utils.ILog;
import com.talrivel.utils.IToast;
import com.talrivel.utils.MyMaterial;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.TimeConstant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的资料收藏
 */
public class MaterialCollectFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.null_layout)
    LinearLayout nullLayout;

    /**
     * Page number of the latest request: it starts at 1, is reset to 1 on refresh, is raised by
     * load-more and is lowered again when that load fails.
     */
    private int currentPage = 1;
    /**
     * Read once from preferences in initComponent, falling back to -1 when nothing is stored, and
     * sent with the list and clear requests.
     */
    private int userId;
    /**
     * Backing list shared with the adapter, so it must stay the same instance. Pages are appended
     * to it, and refresh, delete and clear edit it in place before notifying the adapter.
     */
    private List<MaterialEntity.EntityBean.OrderDetailsLibraryListBean> list;
    private MyMaterialAdapter adapter;
    /**
     * True while edit mode is on; it decides whether an item tap toggles a check flag or opens the
     * detail screen.
     */
    private boolean isEdit;
    /**
     * Reused buffer for the comma-joined ids of checked entries; each place that fills it empties
     * it first.
     */
    private StringBuilder ids;



    @Override
    protected int initContentView() {
        return R.layout.fragment_material_collect;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // The indicator shown here is dismissed by either callback of the first page request.
        showLoading(getActivity());
        list = new ArrayList<>();

        ids = new StringBuilder();


        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        // First page request; the value 2 is passed as the type on every request in this fragment.
        getMyMaterial(userId, currentPage, 2);

    }

    @Override
    protected void addListener() {

        // The fragment itself is the listener, so pull gestures and taps arrive in onRefresh,
        // onLoadMore and onItemClick below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeTarget.setOnItemClickListener(this);
    }

    /**
     * 编辑点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(MessageEvents.EditEvent event) {

        // Every registered subscriber receives these events, so only the fragment whose
        // user-visible hint is set acts on them.
        if (getUserVisibleHint()) {

            switch (event.getType()) {

                // Edit mode switches on only once the adapter exists, which is after the first
                // non-empty page has loaded.
                case "编辑":
                    if (adapter != null) {

                        adapter.isEdit(true);
                        isEdit = true;
                    }
                    break;
                case "完成":
                    if (adapter != null) {

                        adapter.isEdit(false);

                        isEdit = false;
                    }



                    // Leaving edit mode clears every check flag, so the next edit session starts
                    // with nothing selected.
                    for (MaterialEntity.EntityBean.OrderDetailsLibraryListBean data : list) {
                        data.setCheck(false);
                    }

                    break;
                case "删除":

                    // The id string is rebuilt here from the current check flags instead of
                    // relying on what earlier taps left in the buffer.
                    ids.delete(0, ids.length());

                    for (int i = 0, length = list.size(); i < length; i++) {
                        if (list.get(i).isCheck()) {
                            ids.append(list.get(i).getId()).append(",");
                        }
                    }

                    // Drops the trailing comma: checked ids 5 and 9 first give "5,9," and then
                    // "5,9".
                    if (ids.length() > 0) {
                        ids.deleteCharAt(ids.length() - 1);
                    }

                    // An empty string means nothing was checked, so the user gets a prompt and no
                    // request is sent.
                    if (!TextUtils.isEmpty(ids.toString())) {

                        delCollection(ids.toString(), 2);

                    } else {
                        IToast.show(getActivity(), "请选择要删除的收藏");
                    }

                    break;
                case "清空":

                    // Clear sends only the user id and the type; the list is emptied only after
                    // the server confirms.
                    clearCollection(userId, 2);

                    break;
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        super.onItemClick(parent, view, position, id);


        if (isEdit) {

            // Flips the tapped entry's check flag, then redraws so the adapter can show the new
            // state.
            if (list.get(position).isCheck()) {

                list.get(position).setCheck(false);
            } else {
                list.get(position).setCheck(true);
            }

            adapter.notifyDataSetChanged();

            // Recomputes the ids from all check flags after every tap; the delete event still
            // rebuilds them before sending.
            ids.delete(0, ids.length());

            for (int i = 0, length = list.size(); i < length; i++) {
                if (list.get(i).isCheck()) {
                    ids.append(list.get(i).getId()).append(",");
                }
            }

        } else {

            Intent intent = new Intent();
            intent.setClass(getActivity(), MallProfileDetalieActivity.class);
            // The detail screen receives the entry's id under the ProfileId extra.
            intent.putExtra("ProfileId", list.get(position).getId());
            startActivity(intent);

        }

    }


    /**
     * 获取我的资料
     */
    public void getMyMaterial(int userId, final int currentPage, int type) {
        Map<String, String> params = new HashMap<>();
        // The server reads the page under page.currentPage, and every value is sent as a form
        // string.
        params.put("page.currentPage", String.valueOf(currentPage));
        params.put("userId", String.valueOf(userId));
        params.put("type", String.valueOf(type));

        OkHttpUtils
                .post()
                .params(params)
                .url(Address.MY_COLLECTION)
                .build()
                .execute(new MyMaterial() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // On failure the spinners stop and a failed load-more page is handed back
                        // to currentPage, unless a refresh has reset it meanwhile.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        cancelLoading();
                        // For example, load-more raises the field to 3 and page 3 fails, so the
                        // field drops back to 2. If a refresh has already set it to 1, the values
                        // differ and nothing changes.
                        if (currentPage > 1 && MaterialCollectFragment.this.currentPage == currentPage) {
                            MaterialCollectFragment.this.currentPage = currentPage - 1;
                        }

                    }

                    @Override
                    public void onResponse(MaterialEntity response, int id) {

                        // Both spinners stop, whichever gesture started the request, before the
                        // body is examined.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        cancelLoading();

                        // An exception while reading the response ends this handler, keeping
                        // whatever changes were made before it.
                        try {
                            // Here currentPage is the page this request asked for, not the field.
                            // Load-more turns off once that page reaches the total: with a total
                            // of 3, page 3 disables it and page 2 keeps it on.
                            if (response.isSuccess()) {

                                // 总页数
                                int totalPage = response.getEntity().getPage().getTotalPageSize();
                                // 判断是否有更多数据
                                if (totalPage <= currentPage) {
                                    //没有更多数据
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                } else {
                                    //还有更多数据
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                }

                                List<MaterialEntity.EntityBean.OrderDetailsLibraryListBean> libraryFavoritesList = response.getEntity().getLibraryFavoritesList();
                                // A missing or empty page adds nothing, so the list keeps what
                                // earlier pages loaded.
                                if (libraryFavoritesList != null && libraryFavoritesList.size() > 0) {

                                    for (int i = 0, length = libraryFavoritesList.size(); i < length; i++) {
                                        list.add(libraryFavoritesList.get(i));
                                    }

                                    // The adapter is created on the first non-empty page and wraps
                                    // the shared list; later pages only notify it.
                                    if (adapter == null) {
                                        adapter = new MyMaterialAdapter(getActivity(), list);
                                        swipeTarget.setAdapter(adapter);
                                    } else adapter.notifyDataSetChanged();

                                }

                                // The empty view follows the list size after every successful
                                // load, including when the very first page is empty.
                                if (list.size() == 0) {
                                    nullLayout.setVisibility(View.VISIBLE);
                                } else {
                                    nullLayout.setVisibility(View.GONE);
                                }

                            }
                        } catch (Exception e) {
                        }

                    }
                });

    }

    /**
     * 删除收藏
     */
    public void delCollection(String collectIds, int type) {

        showLoading(getActivity());

        HashMap<String, String> params = new HashMap<>();
        params.put("ids", collectIds);
        params.put("type", String.valueOf(type));
        OkHttpUtils.post().url(Address.DELETE_COURSE_COLLECT).params(params).build().execute(new Collection() {
            @Override
            public void onError(Call call, Exception e, int id) {

                cancelLoading();

            }

            @Override
            public void onResponse(CollectionEntity response, int id) {

                cancelLoading();

                try {

                    if (response.isSuccess()) {

                        // Walks backwards, so removing index i does not shift the entries still to
                        // be visited.
                        for (int i = list.size() - 1; i >= 0; i--) {

                            if (list.get(i).isCheck()) {
                                list.remove(i);
                            }
                        }

                        adapter.notifyDataSetChanged();

                        // The empty view is only shown here, never hidden, since a delete can only
                        // shrink the list.
                        if (list.size() == 0) {
                            nullLayout.setVisibility(View.VISIBLE);
                        }

                        IToast.show(getActivity(), response.getMessage());

                    } else {

                        IToast.show(getActivity(), response.getMessage());
                    }

                } catch (Exception e) {

                    ILog.i(e.getMessage());

                }

            }
        });

    }


    /**
     * 清空收藏
     */
    public void clearCollection(int userId, int type) {

        showLoading(getActivity());

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("type", String.valueOf(type));
        OkHttpUtils.post().url(Address.CLEAR_COLLECTION).params(params).build().execute(new Collection() {
            @Override
            public void onError(Call call, Exception e, int id) {

                cancelLoading();

            }

            @Override
            public void onResponse(CollectionEntity response, int id) {

                cancelLoading();

                try {

                    if (response.isSuccess()) {

                        // Emptied only on server success; on failure the response message is shown
                        // and the list is kept.
                        list.clear();


                        adapter.notifyDataSetChanged();

                        if (list.size() == 0) {
                            nullLayout.setVisibility(View.VISIBLE);
                        }

                        IToast.show(getActivity(), "清空成功");

                    } else {

                        IToast.show(getActivity(), response.getMessage());
                    }

                } catch (Exception e) {

                    ILog.i(e.getMessage());

                }

            }
        });

    }

    @Override
    public void onRefresh() {

        // Reset at once, before the delay, so a pending load-more failure sees a different page
        // and skips its rollback.
        currentPage = 1;
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is emptied inside the delayed task, just before page 1 is requested
                // again, so the new first page is not appended after the old entries.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getMyMaterial(userId, currentPage, 2);
            }
        }, TimeConstant.REFRSHMAXTIME);

    }

    @Override
    public void onLoadMore() {

        // Incremented before the request is posted; a failed load rolls it back, so the next
        // attempt asks for the same page again.
        currentPage++;
        // Like refresh, the request waits TimeConstant.REFRSHMAXTIME before it is sent.
        swipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMyMaterial(userId, currentPage, 2);
            }
        }, TimeConstant.REFRSHMAXTIME);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initComponent; without it the bus would keep this fragment and
        // deliver events after its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
