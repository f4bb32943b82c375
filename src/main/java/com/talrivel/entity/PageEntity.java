package com.talrivel.entity;

import java.io.Serializable;

/**
 * Paging of a list reply: the number of pages there are (Gson).
 */
public class PageEntity implements Serializable {

    /**
     * This is 0 when the reply omits it, because Gson leaves absent ints at their default value.
     */
    private int totalPageSize;

    public int getTotalPageSize() {
        return totalPageSize;
    }
}
