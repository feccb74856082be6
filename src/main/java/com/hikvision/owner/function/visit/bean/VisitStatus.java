/*
 * String constants naming three result states: success, in progress and failed.
 */
package com.hikvision.owner.function.visit.bean;

public class VisitStatus {

    public static final String SUCCESS = "SUCCESS";

    public static final String PROCESS = "PROCESS";

    public static final String FAILED = "FAILED";

}
