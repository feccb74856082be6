/*
 * One page of list results, with the rows and a lastPage flag; there are no setters, so values
 * come only from deserialization.
 */
package com.hikvision.commonlib.base;

import java.util.List;

/**
 * 分页数据
 */
public class BasePageDataBean<T> implements RetrofitBean {
    private List<T> rows;
    private boolean lastPage;

    public List<T> getRows() {
        return rows;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
