// Stand-in for StickyDecoration's PowerGroupListener (com.gavin.com.library): names each row's
// group and gives the view drawn as that group's header.
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
