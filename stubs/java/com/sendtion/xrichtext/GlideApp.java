// Stand-in for the Glide-generated GlideApp class shipped in XRichText (com.sendtion.xrichtext).
package com.sendtion.xrichtext;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
