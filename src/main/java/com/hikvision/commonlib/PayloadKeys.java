/*
 * Shared string constants: field names used as keys, and result codes kept as strings so they can
 * be matched directly against string-typed codes.
 */
package com.hikvision.commonlib;

public interface PayloadKeys {


    String data = "data";
    String payload = "payload";
    String opendoorId = "opendoorId";

    /**
     * Implicitly public static final, like the outer constants.
     */
    public static interface ResultCodes {
        String code980102 = "980102";
        String code980103 = "980103";
        String code1010434 = "1010434";
        String code980105 = "980105";
        String code980106 = "980106";
        String code980107 = "980107";
        String code980121 = "980121";
        String code980131 = "980131";
    }



}
