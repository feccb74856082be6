/*
 * Response bean whose data wraps a single name string on top of the BaseResObj fields.
 */
package com.hikvision.owner.function.login.bean;

import com.hikvision.commonlib.base.BaseResObj;
import com.hikvision.commonlib.base.RetrofitBean;

public class RegisterResObj extends BaseResObj implements RetrofitBean {

    private RegisterData data;

    public RegisterData getData() {
        return data;
    }

    public void setData(RegisterData data) {
        this.data = data;
    }

    /**
     * Static nested class so the converter can instantiate it on its own.
     */
    public static class RegisterData {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
