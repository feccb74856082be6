/*
 * Turns request outcome codes into Chinese user-facing messages: failError maps 0 and HTTP 404,
 * 405 and 500 to fixed texts and appends the code to an unknown-error text for anything else,
 * while successError always returns the unknown-status text with the code appended.
 */
package com.hikvision.owner.function.device.error;

import com.hikvision.commonlib.base.RetrofitBean;

public class ErrorManager implements RetrofitBean {
    public static String failError(int code){
        // This is the default. For example, code 403 falls through the switch and returns this
        // text with 403 inside the parentheses.
        String errorTxt = "未知类型错误（" + code + "）";
        switch (code){
            case 0:
                errorTxt = "连接超时，请检查网络";
                break;

            case 404:
                errorTxt = "请求的接口不存在";
                break;
            case 405:
                errorTxt = "请求方法错误";
                break;
            case 500:
                errorTxt = "服务端错误(500)";
                break;
        }
        return errorTxt;
    }

    public static String successError(String code){
        String errorTxt = "未知错误，状态码（" + code + "）";
        return errorTxt;
    }
}
