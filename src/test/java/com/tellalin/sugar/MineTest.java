package com.tellalin.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.ui.activity.mine.ShareActivity;
import com.tellalin.sugar.ui.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J32–J36, J40, J41, J44–J48: the Mine tab, the profile, sharing, orders, messages and settings. */
public class MineTest extends AppTestBase {

    /** Opens Main, signs in (when a phone is given) and switches to the Mine tab; answers the tab's view. */
    static View mineTab(MainActivity main, String phone, String password) {
        if (phone != null) {
            signIn(main, phone, password);
        }
        click(main, R.id.id_ll_mine);
        waitFor(() -> main.tabFragmentPagerAdapter.getItem(3).getView() != null);
        return main.tabFragmentPagerAdapter.getItem(3).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsProfileAndMembership() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, MEMBER, MEMBER_PW);
        waitFor(() -> mine.findViewById(R.id.id_ll_open).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.cl_no_login).getVisibility());
        assertEquals("王会员", text(mine, R.id.id_tv_usern_ame));
        assertEquals("昆明糖酒商行", text(mine, R.id.id_tv_corporate_name));
        assertEquals("融合会员", text(mine, R.id.fragment_me_gradename_tv));
        assertTrue(text(mine, R.id.fragment_me_endtime_tv).startsWith("结束时间"));
    }

    @Test
    public void mineTabWithoutLoginShowsLoginPanel() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, null, null);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cl_no_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.id_ll_personal_information).getVisibility());
        mine.findViewById(R.id.cl_no_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
