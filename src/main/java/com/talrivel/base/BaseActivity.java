/*
 * Base activity: onCreate sets the layout from initContentView, binds views with ButterKnife, then
 * calls initComponent, initData and addListener in that order, and onDestroy releases the binding.
 * Every subclass is also a refresh and load-more listener, with empty handlers by default. A
 * single ProgressDialog, built on first use, backs showLoading and cancelLoading.
 */
package com.talrivel.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

/**
 * Base of every activity: sets the layout, binds its views, then runs initComponent, initData and
 * addListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    private Unbinder unbinder;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before binding, or ButterKnife finds no views to bind.
        setContentView(initContentView());
        unbinder = ButterKnife.bind(this);
        initComponent();
        initData();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views once the activity is destroyed.
        unbinder.unbind();
    }

    /** Return layout file id */
    protected abstract int initContentView();

    /** initialization component */
    protected abstract void initComponent();

    /** Loads the screen's data */
    protected void initData() {
    }

    /** Add a listener */
    protected abstract void addListener();

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    public void showLoading(Context context) {
        // The dialog is built once, with the first context given; later calls reuse it whatever
        // context they pass.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("请稍后...");
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }

    public void cancelLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this with none open does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
