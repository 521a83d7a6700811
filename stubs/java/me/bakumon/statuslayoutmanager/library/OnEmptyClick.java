// Stand-in for the unserved StatusLayoutManager library (me.bakumon.statuslayoutmanager): the
// listener base the app extends, overriding only onEmptyChildClick.
package me.bakumon.statuslayoutmanager.library;

public abstract class OnEmptyClick implements OnStatusChildClickListener {
}
