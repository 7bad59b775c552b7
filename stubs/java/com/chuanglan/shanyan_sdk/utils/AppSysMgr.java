// Stand-in for the Shanyan one-tap sign-in SDK's device and carrier helper.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class AppSysMgr {
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    // Device description for error reports.
    public static String failGetManufacturer() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    // MCC+MNC of the SIM, e.g. "46001"; empty without a SIM.
    public static String getMNC(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    // "CMCC", "CUCC" or "CTCC" from the SIM's MNC; empty for any other carrier.
    public static String getSysCarrier(Context context) {
        String mnc = getMNC(context);
        if (mnc.equals("46000") || mnc.equals("46002") || mnc.equals("46004") || mnc.equals("46007")) {
            return "CMCC";
        } else if (mnc.equals("46001") || mnc.equals("46006") || mnc.equals("46009")) {
            return "CUCC";
        } else if (mnc.equals("46003") || mnc.equals("46005") || mnc.equals("46011")) {
            return "CTCC";
        }
        return "";
    }
}
