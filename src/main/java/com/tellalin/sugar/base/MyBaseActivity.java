package com.tellalin.sugar.base;

import com.radish.framelibrary.base.BaseActivity;

/**
 * Base of the app's screens: the radish template (layout, view binding, EventBus, init steps), plus
 * {@link #show}, true while the screen is in the foreground.
 */
public abstract class MyBaseActivity extends BaseActivity {

    protected boolean show;

    @Override
    protected void onResume() {
        super.onResume();
        show = true;
    }

    @Override
    protected void onPause() {
        show = false;
        super.onPause();
    }
}
