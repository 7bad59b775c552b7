// Stand-in for the Shanyan one-tap sign-in SDK's constants: names of its report endpoints (no report server here).
package com.chuanglan.shanyan_sdk;

public class Constant {
    public static final String URL01 = "shanyan:full-report";
    public static final String ERROR_URL = "shanyan:error-report";
}
