/*
 * Request body for the phone-code check, holding only the code the user entered.
 */
package com.hikvision.owner.function.userinfo.security.verification.bean;

import com.hikvision.commonlib.base.RetrofitBean;

public class VerifyCodeReq implements RetrofitBean {
  String verifyCode;

  public String getVerifyCode() {
    return verifyCode;
  }

  public void setVerifyCode(String verifyCode) {
    this.verifyCode = verifyCode;
  }
}
