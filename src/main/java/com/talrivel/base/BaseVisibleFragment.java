package com.talrivel.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

/**
 * Base for fragments in a pager that load data lazily: initData runs only once the view exists and
 * the fragment is visible to the user.
 */
public abstract class BaseVisibleFragment extends Fragment implements  AdapterView.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Static, so one progress dialog is shared by every fragment instance and keeps the Context it
     * was built with until cancelLoading clears it or showLoading replaces it.
     */
    private static ProgressDialog dialog;
    protected boolean isVisible;
    /**
     * 在这里实现Fragment数据的缓加载.
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the flag back after super stores it, so isVisible always matches what the
        // framework holds.
        if(getUserVisibleHint()){
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInVisible();
        }
    }

    /**
     * Butter Knife binding of this fragment's views; released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Views can still be referenced as long as the fragment is alive.
     * Provide view access to subclasses with findViewById
     */
    protected View mRootView;

    /**
     * Set only after the root view is inflated; setUserVisibleHint can arrive before onCreateView,
     * and then onVisible must not load yet.
     */
    protected boolean isPrepared;
    /**
     * Lazy loading fragment already loaded Once;
     * Avoid duplicate loading data
     */
    protected boolean mHasLoadedOnce;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is reused across view recreation, so inflation, binding and listener setup
        // happen only once per fragment instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(initContentView(), container, false);
            // bind views
            unbinder = ButterKnife.bind(this, mRootView);
            isPrepared = true;

            initComponent();//初始化控件
            addListener();//给控件添加监听器
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /** Return layout file id */
    protected abstract int initContentView();

     /** initialization component */
    protected abstract void initComponent();

    /** Add a listener */
    protected abstract void addListener();

    /**
     * Loads the fragment's data when it becomes visible
     */
    protected abstract void initData();

    /**
     * The binding lives as long as mRootView, so it is released here rather than in onDestroyView;
     * unbinder is null if onCreateView never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called when Fragment visible
     * fragment displayed
     */
    void onVisible() {
        // Nothing in this class sets mHasLoadedOnce, so subclasses must set it in initData to stop
        // reloading on every return to view.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
        initData();
    } else {
        return;
    }
    }
    /** Fragment isn't visible */
    void onInVisible() {
    }
    /**
     * Gets the View with the given id from mRootView;
     * null before the root view is created
     */
    protected  <T extends  View> T findViewById(int id) {
        // The cast is unchecked; a wrong T fails at the caller's assignment, not here.
        if (mRootView == null) {
            return null;
        }
        return (T) mRootView.findViewById(id);
    }

    /**
     * listView item click event
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * swipeToRefresh: refresh
     *
     */
    @Override
    public void onRefresh() {

    }

    /**
     *  swipeToRefresh: load more
     */
    @Override
    public void onLoadMore() {

    }

    public void showLoading(Context mContext) {
        // A dialog still showing from an earlier call is kept; otherwise a new one is built with mContext.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("请稍后...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }else {
            dialog.show();
        }
    }

    public void cancelLoading(){
        // Only a showing dialog is released; a hidden one is replaced by the next showLoading.
        if (dialog!= null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * openActivity
     * @param obj The activity to be navigated to
     */
    public void openActivity(Class<?> obj) {
        Intent intent = new Intent(getActivity(), obj);
        startActivity(intent);
    }
    /**
     * openActivity & Carry on bundle*/
    public void openActivity(Class<?> obj, Bundle bundle) {
        Intent intent = new Intent(getActivity(), obj);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /** Opens a new activity and closes the current activity */
    public void openActivityAndCloseThis(Class<?> obj) {
        openActivity(obj);
        // getActivity() is null once the fragment is detached, so this must be called while
        // attached.
        getActivity().finish();
    }

    /** Opens a new activity and closes the current activity */
    public void openActivityAndCloseThis(Class<?> obj, Bundle bundle) {
        openActivity(obj, bundle);
        getActivity().finish();
    }

    }
