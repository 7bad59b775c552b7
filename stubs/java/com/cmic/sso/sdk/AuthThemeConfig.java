// Stand-in for the China Mobile one-tap sign-in SDK's sign-in page theme; its builder keeps the values set.
package com.cmic.sso.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Each theme setter stores its value in a map under a fixed name and returns the builder for
 * chaining. Unlike the China Mobile SDK, whose builder has build() to make a theme the sign-in
 * page applies, this builder has no build() and nothing reads the map.
 */
public class AuthThemeConfig {

    public static class Builder {
        private final Map<String, Object> values = new HashMap<String, Object>();

        private Builder set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setNavColor(int color) { return set("navColor", color); }
        public Builder setNavText(String text) { return set("navText", text); }
        public Builder setNavReturnImgPath(String path) { return set("navReturnImgPath", path); }
        public Builder setLogoImgPath(String path) { return set("logoImgPath", path); }
        public Builder setLogoWidthDip(int width) { return set("logoWidthDip", width); }
        public Builder setLogoHeightDip(int height) { return set("logoHeightDip", height); }
        public Builder setLogoOffsetY(int offset) { return set("logoOffsetY", offset); }
        public Builder setLogoHidden(boolean hidden) { return set("logoHidden", hidden); }
        public Builder setNumberColor(int color) { return set("numberColor", color); }
        public Builder setSwitchAccTextColor(int color) { return set("switchAccTextColor", color); }
        public Builder setSwitchAccHidden(boolean hidden) { return set("switchAccHidden", hidden); }
        public Builder setNumFieldOffsetY(int offset) { return set("numFieldOffsetY", offset); }
        public Builder setLogBtnText(String text) { return set("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return set("logBtnTextColor", color); }
        public Builder setLogBtnBackground(int background) { return set("logBtnBackground", background); }
        public Builder setLogBtnOffsetY(int offset) { return set("logBtnOffsetY", offset); }
        public Builder setCLAUSE_NAME(String name) { return set("clauseName", name); }
        public Builder setCLAUSE_URL(String url) { return set("clauseUrl", url); }
        public Builder setCLAUSE_BASE_COLOR(int color) { return set("clauseBaseColor", color); }
        public Builder setCLAUSE_COLOR(int color) { return set("clauseColor", color); }
        public Builder setUncheckedImgPath(String path) { return set("uncheckedImgPath", path); }
        public Builder setCheckedImgPath(String path) { return set("checkedImgPath", path); }
        public Builder setPrivacyOffsetY(int offset) { return set("privacyOffsetY", offset); }
        public Builder setSloganTextColor(int color) { return set("sloganTextColor", color); }
        public Builder setSloganOffsetY(int offset) { return set("sloganOffsetY", offset); }
    }
}
