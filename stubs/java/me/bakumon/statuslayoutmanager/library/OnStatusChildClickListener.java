// Stand-in for the unserved StatusLayoutManager library (me.bakumon.statuslayoutmanager): told
// when the click target of the empty layout is tapped.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);
}
