/*
 * Holds a titled group of help detail entries. Both values are set once by the constructor and
 * only read back through the getters.
 */
package com.hikvision.messageconfighelp.bean;

import com.hikvision.commonlib.base.RetrofitBean;

import java.io.Serializable;
import java.util.List;

public class MessageConfigHelpListBean implements RetrofitBean, Serializable {

    private String title;
    /**
     * The list is stored as the same reference the caller passed in.
     */
    private List<MessageConfigHelpDetailBean> beans;

    public MessageConfigHelpListBean(String title, List<MessageConfigHelpDetailBean> beans) {
        this.title = title;
        this.beans = beans;
    }

    public String getTitle() {
        return title;
    }

    public List<MessageConfigHelpDetailBean> getBeans() {
        return beans;
    }
}
