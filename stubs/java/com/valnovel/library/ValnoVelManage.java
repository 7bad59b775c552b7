// Stand-in for the renamed ijkplayer wrapper's player manager: hands out one player view per context.
package com.valnovel.library;

import android.content.Context;

public class ValnoVelManage {
    private static ValnoVelManage superManage;
    private ValnoVel player;

    public static synchronized ValnoVelManage getSuperManage() {
        if (superManage == null) {
            superManage = new ValnoVelManage();
        }
        return superManage;
    }

    /** The player made for this context, or a new one when asked from another context. */
    public ValnoVel initialize(Context context) {
        if (player == null || player.getContext() != context) {
            player = new ValnoVel(context);
        }
        return player;
    }
}
