// Stand-in for SkinCompatManager of the Android-skin-support library: keeps the current skin name in SharedPreferences.
package skin.support;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinCompatManager {
    private static final String PREF_NAME = "meta-data";
    private static final String KEY_SKIN_NAME = "skin-name";

    private static volatile SkinCompatManager sInstance;

    private final SharedPreferences mPref;

    private SkinCompatManager(Context context) {
        mPref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SkinCompatManager init(Context context) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(context);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public String getCurSkinName() {
        return mPref.getString(KEY_SKIN_NAME, "");
    }

    /** Loads the last saved skin again. */
    public void loadSkin() {
        loadSkin(getCurSkinName());
    }

    public void loadSkin(String skinName) {
        mPref.edit().putString(KEY_SKIN_NAME, skinName == null ? "" : skinName).apply();
    }
}
