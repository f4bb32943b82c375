// Placeholder while com.talrivel.live2.fragment.MallFragment is not in the build (issue 4 fills it); deleted when it lands.
package com.talrivel.live2.fragment;

public class MallFragment extends android.support.v4.app.Fragment {
}
