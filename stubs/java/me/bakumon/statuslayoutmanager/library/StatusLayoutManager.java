// Stand-in for the unserved StatusLayoutManager library (me.bakumon.statuslayoutmanager): swaps
// the content view in its parent for an empty-state view ("暂无数据" and a "重试" button that
// calls onEmptyChildClick) with the same layout params, and back.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusLayoutManager {

    private final View contentLayout;
    private final OnStatusChildClickListener onStatusChildClickListener;
    private final boolean emptyClickViewVisible;
    private View emptyLayout;
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        onStatusChildClickListener = builder.onStatusChildClickListener;
        emptyClickViewVisible = builder.emptyClickViewVisible;
        currentLayout = contentLayout;
    }

    public void showSuccessLayout() {
        replaceWith(contentLayout);
    }

    /**
     * The empty view is built in code the first time it is shown. This stub has only the content
     * and empty states, while the library also offers showLoadingLayout, showErrorLayout and
     * showCustomLayout.
     */
    public void showEmptyLayout() {
        if (emptyLayout == null) {
            emptyLayout = createEmptyLayout(contentLayout.getContext());
        }
        replaceWith(emptyLayout);
    }

    private View createEmptyLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("暂无数据");
        layout.addView(text);
        Button retry = new Button(context);
        retry.setText("重试");
        retry.setVisibility(emptyClickViewVisible ? View.VISIBLE : View.GONE);
        retry.setOnClickListener(v -> {
            if (onStatusChildClickListener != null) {
                onStatusChildClickListener.onEmptyChildClick(v);
            }
        });
        layout.addView(retry);
        return layout;
    }

    private void replaceWith(View target) {
        if (currentLayout == target || !(currentLayout.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = currentLayout.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(target, index, params);
        currentLayout = target;
    }

    public static final class Builder {

        private final View contentLayout;
        private OnStatusChildClickListener onStatusChildClickListener;
        private boolean emptyClickViewVisible = true;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            onStatusChildClickListener = listener;
            return this;
        }

        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            emptyClickViewVisible = visible;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
