/*
 * Drives the app from launch to MainActivity, past the consent step and the start-up ad, and
 * prints the shown texts of the ad screen and of each tab. The texts come from a depth-first walk
 * of each view tree. Nothing here checks the printed texts; the run stops only when a step's
 * screen or view is missing.
 */
package com.tellalin.sugar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalin.sugar.ui.activity.other.ActiveAdActivity;
import com.tellalin.sugar.ui.activity.other.WelcomeActivity;

import org.junit.Test;

/**
 * The start command (see README): the server stand-in and the app from its launcher, through the
 * consent dialog and the start-up ad to MainActivity, then what each of the four tabs shows.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        WelcomeActivity welcome = LaunchTest.launchAndAgree();
        ActiveAdActivity ad = follow(welcome, ActiveAdActivity.class);
        System.out.println("== " + ad.getClass().getSimpleName() + ": " + texts(ad.getWindow().getDecorView()));
        click(ad, R.id.id_btn_skip);
        MainActivity main = follow(ad, MainActivity.class);
        String[] names = {"首页", "报价", "供需", "我的"};
        for (int i = 0; i < 4; i++) {
            main.mVpFragment.setCurrentItem(i);
            // The condition is never true, so this only runs the main looper for 1.5 seconds while
            // the tab's replies arrive; the false result is ignored.
            waitFor(() -> false, 1500);
            // The view comes from the pager adapter's fragment for that position, so it can be
            // null; collect then prints nothing for that tab.
            View page = main.tabFragmentPagerAdapter.getItem(i).getView();
            System.out.println("== " + main.getClass().getSimpleName() + " tab " + names[i] + ": " + texts(page));
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts of
        // hidden children are not printed.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, buttons included, are left out, so each printed line holds some text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
