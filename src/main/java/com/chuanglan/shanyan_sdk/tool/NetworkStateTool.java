/*
 * Tracks the device's cellular and Wi-Fi signal state and exposes device and subscriber
 * identifiers from the telephony service. Callers get one process-wide instance through
 * getInstance, and it does nothing useful until init runs. init fetches the TelephonyManager and
 * registers a signal-strength listener. Each time the system reports new strengths, that listener
 * rebuilds the netState text, which getNetState returns. getIMEI and getOperatorSection read from
 * the same TelephonyManager and fall back to "-1" or to AppSysMgr.getMNC when it is absent.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.utils.AppSysMgr;

import java.lang.reflect.Method;

public class NetworkStateTool {
    private Context context;
    private TelephonyManager telephonyManager;
    /**
     * Holds "-1" until the first callback whose network type and operator code match a branch; a
     * callback that matches no branch leaves the previous text in place.
     */
    private String netState = "-1";
    /**
     * Cache for getIMEI, where "-1" means the device ID has not been read yet.
     */
    private String IMEI="-1";
    /**
     * Declared volatile so the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile NetworkStateTool instance = null;

    public static NetworkStateTool getInstance() {
        if (instance == null) {
            synchronized (NetworkStateTool.class) {
                if (instance == null) {
                    instance = new NetworkStateTool();
                }
            }
        }
        return instance;
    }

    /**
     * The TelephonyManager is fetched and the listener registered only on the first call, so
     * repeated calls never register twice; they only replace the Context used by getMNC and the
     * Wi-Fi lookup. The listener already exists here because instance field initialisers run at
     * construction.
     */
    public void init(Context context) {
        this.context = context;
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(mylistener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }
    public String getNetState() {
        return netState;
    }
    @SuppressLint("MissingPermission")
    public String getIMEI(){
        // The device ID is queried only while the cache still holds "-1"; once any other value,
        // null included, is stored, later calls return it without asking again. Before init this
        // returns "-1".
        if(telephonyManager != null && "-1".equals(IMEI)){
            IMEI = telephonyManager.getDeviceId();
        }

        return IMEI;
    }
    @SuppressLint("MissingPermission")
    public String getOperatorSection() {
        // The subscriber ID is returned when the telephony service yields a non-empty one; when it
        // is null, is empty, throws, or init was never called, the result of AppSysMgr.getMNC is
        // returned instead.
        String imsi = "-1";
        if (telephonyManager != null) {
            try {
                imsi = telephonyManager.getSubscriberId();
            } catch (Throwable e) {
				if ("-1".equals(imsi) || "".equals(imsi)) {
                    imsi = AppSysMgr.getMNC(context);
                }
            }finally {
                // finally runs after both the normal path and the catch, so a null or empty
                // subscriber ID, or an MNC fallback that itself came back "-1" or empty, gets one
                // more getMNC call.
                if (imsi == null || "-1".equals(imsi) || "".equals(imsi)) {
                    imsi = AppSysMgr.getMNC(context);
                }
            }
        }else{
            //当SIM卡获取不到imsi的时候走此处
            imsi = AppSysMgr.getMNC(context);
        }
        return imsi;
    }

    /**
     * Each report is sorted by the current network type into a 4G, 3G, TD-SCDMA or 2G branch. Each
     * branch reads a strength value, then joins it with the operator label and the Wi-Fi level
     * into netState, for example "联通4G_信号强度：-95 wifi信号强度：0".
     */
    private PhoneStateListener mylistener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                int lte_signalStrength = -1000;
                try {
                    Class mSignalStrength = signalStrength.getClass();
                    // getLteRsrp is looked up by name through reflection; if the lookup or the
                    // call fails, the -1000 default goes into the text.
                    Method method = mSignalStrength.getMethod("getLteRsrp");
                    lte_signalStrength = (int) method.invoke(signalStrength);
                } catch (Exception e) {

                }
                String operator = AppSysMgr.getMNC(context);
                // The operator code from AppSysMgr.getMNC is compared against three groups of
                // codes; an operator in no group leaves netState unchanged.
                if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                    //liantong4G  信号强度
                    netState = "联通" + "4G_信号强度：" + lte_signalStrength + " wifi信号强度：" + obtainWifiInfo();

                } else if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007")) {
                    netState = "移动" + "4G_信号强度：" + lte_signalStrength + " wifi信号强度：" + obtainWifiInfo();
                } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                    netState = "电信" + "4G_信号强度：" + lte_signalStrength + " wifi信号强度：" + obtainWifiInfo();
                }
            } else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                    telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSDPA
                    || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPA
                    || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSPAP
                    || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_HSUPA
                    || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_EHRPD
                    || telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS
            ) {
                int signalStrength_gsm = -1000;
                try {
                    Class mSignalStrength = signalStrength.getClass();
                    Method method = mSignalStrength.getMethod("getGsmDbm");
                    signalStrength_gsm = (int) method.invoke(signalStrength);
                } catch (Exception e) {

                }
                String operator = AppSysMgr.getMNC(context);
                // Only two operator groups are matched for these network types, so an operator in
                // the third group keeps its previous netState.
                if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                    //liantong 3G
                    netState = "联通" + "3G_信号强度：" + signalStrength_gsm + " wifi信号强度：" + obtainWifiInfo();
                } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                    netState = "电信" + "3G_信号强度：" + signalStrength_gsm + " wifi信号强度：" + obtainWifiInfo();
                }
            } else if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_TD_SCDMA) {
                // Unlike the other reflective reads, this one defaults to 0 and prints the
                // failure.
                int signalStrength_gsm = 0;
                try {
                    Class mSignalStrength = signalStrength.getClass();
                    Method method = mSignalStrength.getMethod("getTdScdmaDbm");
                    signalStrength_gsm = (int) method.invoke(signalStrength);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                String operator = AppSysMgr.getMNC(context);
                // Only one operator group is matched for TD-SCDMA.
                if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007")) {
                    netState = "移动" + "3G_信号强度：" + signalStrength_gsm + " wifi信号强度：" + obtainWifiInfo();
                }
            } else {
                // Every network type not listed above lands here and uses the public
                // getGsmSignalStrength value instead of reflection.
                int signalStrength_gsm = Integer.valueOf(signalStrength.getGsmSignalStrength());
                String operator = AppSysMgr.getMNC(context);
                if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                    netState = "联通" + "2G_信号强度：" + signalStrength_gsm + " wifi信号强度：" + obtainWifiInfo();
                } else if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007")) {
                    netState = "移动" + "2G_信号强度：" + signalStrength_gsm + " wifi信号强度：" + obtainWifiInfo();

                } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                    netState = "电信" + "2G_信号强度：" + signalStrength_gsm + " wifi信号强度：" + obtainWifiInfo();
                }
            }
        }
    };

    //拿到wifi信号强度
    private int obtainWifiInfo() {
        // Stays 0 when the Wi-Fi service or its connection info is missing, or when no BSSID is
        // present; otherwise the RSSI is mapped by calculateSignalLevel onto 100 levels, 0 to 99.
        int strength = 0;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiinfo = wifiManager.getConnectionInfo();

            if (wifiinfo != null && wifiinfo.getBSSID() != null) {
                strength = WifiManager.calculateSignalLevel(wifiinfo.getRssi(), 100);
            }

        }
        return strength;
    }
}
