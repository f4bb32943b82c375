/*
 * Switches between four main tab fragments inside one container. Each fragment is created on first
 * use and then hidden and shown again. One instance is held statically, so getInstance ignores its
 * arguments once an instance exists, until onDestroy clears it. showFragment first commits a
 * transaction hiding every cached fragment, then a second one that adds the requested fragment if
 * it is new and shows it.
 */
package com.talrivel.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talrivel.live2.fragment.MallFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentController {

    private FragmentManager fm;
    private int containerId;
    /**
     * Cache keyed by tab index, 0 to 3; each index holds at most one fragment, created on first
     * show.
     */
    private Map<Integer,Fragment> fragments;
    private static FragmentController controller;

    /**
     * 获取实例化对象
     */
    public static FragmentController getInstance(FragmentActivity activity,int id){

        // Later calls with another activity or container id still return the first controller,
        // bound to its fragment manager.
        if (controller==null){
            controller = new FragmentController(activity,id);
        }
        return controller;
    }

    public static void onDestroy(){
        // Clearing the static instance lets the next getInstance build a controller for a new
        // activity.
        controller=null;
    }


    private FragmentController(FragmentActivity activity,int id){
        this.containerId=id;
        this.fm=activity.getSupportFragmentManager();
        fragments =new HashMap<>();
    }

    public void showFragment(int i){
        hideFragments();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f;
        // A cached fragment was already added to the container, so it is only shown again.
        if (fragments.containsKey(i)){
            f = fragments.get(i);
        }else{
            switch (i){
                case 0:
                    fragments.put(i,new HomeFragment());
                    break;
                case 1:
                    fragments.put(i,new CourseFragment());
                    break;
                //商城
                case 2:
                    fragments.put(i,new MallFragment());
                    break;
                case 3:
                    fragments.put(i,new UserMenuFragment());
                    break;
                default:
                    break;
            }
            f = fragments.get(i);
            // Added only once, on first show; afterwards it is hidden and shown rather than
            // replaced.
            ft.add(containerId,f);
        }
        ft.show(f);
        ft.commit();
    }

    public void hideFragments(){
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments.values()) {
            if (fragment!=null)
                ft.hide(fragment);
        }
        ft.commit();
    }

    public Fragment getFragment(int i){
        // Null for an index that has never been shown.
        return fragments.get(i);
    }
}
