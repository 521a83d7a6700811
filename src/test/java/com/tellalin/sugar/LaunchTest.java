/*
 * Drives the app's start-up under Robolectric against a server. The first test stores credentials,
 * opens the launcher, accepts the consent dialog and follows the started screens through the
 * skippable ad to the main screen, checking that config, token and user details were filled in.
 * The second test gets no reply to the config request and expects the launcher to go straight to
 * the main screen.
 */
package com.tellalin.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.ui.activity.other.ActiveAdActivity;
import com.tellalin.sugar.ui.activity.other.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J1: launch, consent, system config, start-up ad, auto-login, Main. */
public class LaunchTest extends AppTestBase {

    /** Opens the launcher, agrees to the consent dialog and returns the screen it moves on to. */
    public static WelcomeActivity launchAndAgree() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_pos).performClick();
        // peekNextStartedActivity leaves the intent queued, so a later follow(...) can still take
        // it.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return welcome;
    }

    @Test
    public void launchWithStoredLoginShowsAdThenMain() {
        // The test stores these credentials before launch and then expects the launcher to sign in
        // with them on its own.
        SPUtils.put(RuntimeEnvironment.getApplication(), "username", MEMBER);
        SPUtils.put(RuntimeEnvironment.getApplication(), "password", MEMBER_PW);
        WelcomeActivity welcome = launchAndAgree();
        assertTrue(JGApplication.getConfigSystem() != null);
        assertTrue(!JGApplication.getAccess_token().isEmpty());
        ActiveAdActivity ad = follow(welcome, ActiveAdActivity.class);
        click(ad, R.id.id_btn_skip);
        MainActivity main = follow(ad, MainActivity.class);
        assertEquals(4, main.mVpFragment.getAdapter().getCount());
        assertTrue(JGApplication.getUserDetailsBean() != null);
    }

    @Test
    public void launchWhoseConfigFailsGoesOnWithoutTheAd() {
        // Clears a config left by an earlier test, so the failed request is the only source.
        JGApplication.setConfigSystem(null);
        whileServerAnswers("/config/system/get", null, () -> {
            WelcomeActivity welcome = open(WelcomeActivity.class);
            waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
            MainActivity main = follow(welcome, MainActivity.class);
            MarketTest.tab(main, 3);
        });
    }
}
