package com.tellalin.sugar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.tellalin.sugar.ui.activity.other.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class LaunchTest extends AppTestBase {

    @Test
    public void launchReachesMain() {
        ShadowLog.stream = System.out;
        WelcomeActivity welcome = open(WelcomeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null || shadowOf(welcome).peekNextStartedActivity() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) { d.findViewById(R.id.btn_pos).performClick(); }
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        System.out.println("NEXT " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
    }
}
