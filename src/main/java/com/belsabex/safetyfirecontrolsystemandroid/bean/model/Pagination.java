/*
 * Holds three paging integers, all zero until assigned.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class Pagination {

    public int pageIndex;
    public int pageSize;
    public int pageNum;
}
