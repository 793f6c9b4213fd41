// Stand-in for the MobMatrix app wall: with no server to list apps, the wall is an empty strip.
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

public class MobMatrixAppWall {
    public void MobMatrixAppWall(Activity activity, String tag) {
    }

    public LinearLayout layout_recycle(Context context) {
        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        return strip;
    }
}
