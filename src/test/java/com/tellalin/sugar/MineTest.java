/*
 * Robolectric tests that drive the app's Main, Mine tab, share, profile, card, message and
 * settings screens against the ApiServer held in `server`, and check both what the screens show
 * and what the server stored. The helpers at the top do the shared work: `mineTab` reaches the
 * Mine page, `text`, `texts` and `dialogText` read views, `tapRow`, `pickFromBottomList` and
 * `pickArea` drive lists and dialogs, and `runForResult` chains screens that answer results.
 * `records` and `user` read the server's private fields by reflection while holding the server's
 * monitor. Most tests sign in with a fresh account from `newUser`, so their server records can be
 * told apart from other tests' records; a few use the seeded `MEMBER` or `ADMIN` accounts.
 */
package com.tellalin.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.permissions.NeedPermission;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.mine.MessageListBean;
import com.tellalin.sugar.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.sugar.ui.activity.businesscard.EditEnterpriseInformationActivity;
import com.tellalin.sugar.ui.activity.member.MyMoreMemberListActivity;
import com.tellalin.sugar.ui.activity.mine.MessageActivity;
import com.tellalin.sugar.ui.activity.mine.ShareActivity;
import com.tellalin.sugar.ui.activity.other.ClippingViewActivity;
import com.tellalin.sugar.ui.activity.other.MyWebActivity;
import com.tellalin.sugar.ui.activity.setup.AboutUsActivity;
import com.tellalin.sugar.ui.activity.setup.FeedBackActivity;
import com.tellalin.sugar.ui.activity.setup.PushSettingsActivity;
import com.tellalin.sugar.ui.activity.setup.SetActivity;
import com.tellalin.sugar.ui.activity.supply.MySupplyDemandListActivity;
import com.tellalin.sugar.ui.activity.user.LoginActivity;
import com.tellalin.sugar.ui.activity.user.PersonalInfoActivity;
import com.tellalin.sugar.utlis.SharedPreferencesHelper;
import com.zhongjh.albumcamerarecorder.settings.PickActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

/** J32–J36, J41, J44–J48: sharing, the Mine tab, my profile and card, messages and the settings. */
public class MineTest extends AppTestBase {

    /**
     * Shared password for the fresh accounts. Each test passes it to both `newUser` and `signIn`,
     * so the sign-in matches the account just made.
     */
    static final String PW = "pass123";

    /** Signs in (when a phone is given) and switches Main to the Mine tab; answers the tab's view. */
    static View mineTab(MainActivity main, String phone, String password) {
        // A null phone skips sign-in, so the tab opens in its logged-out state.
        if (phone != null) {
            signIn(main, phone, password);
        }
        click(main, R.id.id_ll_mine);
        // The tab's fragment view may not exist yet right after the click, so this waits for it
        // before returning; the tests treat pager item 3 as the Mine page.
        waitFor(() -> main.tabFragmentPagerAdapter.getItem(3).getView() != null);
        return main.tabFragmentPagerAdapter.getItem(3).getView();
    }

    /** Lets the app's double-tap guard pass, so that it takes the next tap. */
    static void later() {
        // Advances the main looper's clock by one second, which runs any delayed tasks that fall
        // due in that time. Without this, a tap made soon after the previous one can be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * not in the tree.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first and appends the text of each visible TextView, each followed by a
     * newline. A view that is not VISIBLE is skipped with its whole subtree, so a GONE parent
     * hides even its visible children. Example: a visible layout holding TextView "A" and a GONE
     * TextView "B" gives "A\n".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answers "" when no dialog was shown or the latest one is no longer showing, so a
        // `contains` check fails instead of throwing.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** Lays the list out and taps the row at the position. */
    static void tapRow(RecyclerView list, int position) {
        // Lets the tap guard pass first, so a row tap soon after an earlier tap still counts.
        later();
        // Measures and lays the list out at an exact 1080 by 1920 pixels, so it binds view holders
        // for the rows that fit. A position outside that area has no holder, and the assertion
        // below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        idle();
    }

    /** Picks the row of the latest list dialog (ListBottomDialog) and answers its text. */
    static String pickFromBottomList(int position) {
        // Assumes the latest dialog is the list dialog that holds `id_list_view`.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.id_list_view);
        // The row's text is read before the click, because the click may close the dialog.
        String picked = String.valueOf(list.getAdapter().getItem(position));
        // Builds the row view with the adapter's `getView` and passes the position again as the
        // item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
        return picked;
    }

    /** Picks the first row of each area dialog in turn: province, city, district; answers "p/c/d". */
    static String pickArea(Activity activity) {
        StringBuilder area = new StringBuilder();
        // Province, city and district are picked in that order because the city and district
        // dialogs refuse to open before the level above them is chosen. The length check puts a
        // slash only between parts, which gives "P/C/D".
        for (int id : new int[]{R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district}) {
            tap(activity.findViewById(id));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            area.append(area.length() > 0 ? "/" : "").append(shadowOf(dialog).getItems()[0]);
            shadowOf(dialog).clickOnItem(0);
            idle();
        }
        return area.toString();
    }

    /** Runs the screen the given one started for a result and hands its result back. */
    static <T extends Activity> T runForResult(Activity from, Class<T> type, java.util.function.Consumer<T> act) {
        // Takes the pending started-for-result entry from the origin and fails if there is none.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen started for a result", next);
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        // Opens the target with the very intent that was started, so it sees the same extras.
        T screen = open(type, next.intent);
        act.accept(screen);
        // `act` must leave the screen finishing, either by itself or through the screen's own
        // logic; otherwise the test fails here.
        assertTrue(screen.isFinishing());
        // Hands the target's result code and data back to the origin; `idle` then runs what the
        // origin does with the result.
        shadowOf(from).receiveResult(next.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        return screen;
    }

    /** A picture in the phone's pictures folder, as the picker would find it. */
    static void pictureOnPhone() throws Exception {
        // Creates the public pictures folder if it is missing, then writes a 64 by 64 PNG filled
        // with one colour as "avatar.png".
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF50C1E9);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "avatar.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission that `NeedPermission` lists for the app, plus storage read and
        // write, so the picker does not stop at a permission request.
        shadowOf(app).grantPermissions(NeedPermission.getNeedPermissions(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The records the server stand-in keeps of one kind (shares, feedback). */
    @SuppressWarnings("unchecked")
    static List<JSONObject> records(String kind) {
        try {
            // Reads the server's private "records" list by reflection. Each entry is a JSONObject
            // that carries a "kind" field.
            Field field = ApiServer.class.getDeclaredField("records");
            field.setAccessible(true);
            List<JSONObject> out = new ArrayList<>();
            // The matches are copied under the server's monitor, so the returned list can be used
            // after the lock is released.
            synchronized (server) {
                for (JSONObject r : (List<JSONObject>) field.get(server)) {
                    if (kind.equals(r.getString("kind"))) {
                        out.add(r);
                    }
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so callers need no checked
            // exception.
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- J33 Mine tab

    @Test
    public void mineTabShowsProfileAndMembership() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, MEMBER, MEMBER_PW);
        // The membership panel appears only once the signed-in profile has loaded, so the test
        // waits for it before checking the other fields.
        waitFor(() -> mine.findViewById(R.id.id_ll_open).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.cl_no_login).getVisibility());
        assertEquals("王会员", text(mine, R.id.id_tv_usern_ame));
        assertEquals("昆明糖酒商行", text(mine, R.id.id_tv_corporate_name));
        assertEquals("融合会员", text(mine, R.id.fragment_me_gradename_tv));
        assertTrue(text(mine, R.id.fragment_me_endtime_tv).startsWith("结束时间"));
        // The administrators row stays hidden for an ordinary member.
        assertEquals(View.GONE, mine.findViewById(R.id.id_rl_my_administrators).getVisibility());
    }

    @Test
    public void unreadCountShowsTheBadgeUntilMineOpens() {
        MainActivity main = open(MainActivity.class);
        View badge = main.findViewById(R.id.unread_address_number);
        // Posts an Integer on the default EventBus as the unread count; the badge shows, and it
        // hides once the Mine tab opens.
        EventBus.getDefault().post(3);
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        mineTab(main, null, null);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void mineTabWithoutLoginShowsLoginPanel() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, null, null);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.cl_no_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.id_ll_personal_information).getVisibility());
        // Tapping the avatar while signed out shows the login prompt and starts no screen; only
        // the panel itself opens the login screen.
        tap(mine.findViewById(R.id.id_iv_head_portrait));
        assertTrue(dialogText().contains("您还未登录，请先登录"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        tap(mine.findViewById(R.id.cl_no_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminSeesAdministratorsRow() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, ADMIN, ADMIN_PW);
        // The admin's name arrives after sign-in, so the test waits for it before checking the
        // row.
        waitFor(() -> "管理员".equals(text(mine, R.id.id_tv_usern_ame)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.id_rl_my_administrators).getVisibility());
    }

    // ---------------------------------------------------------------- J32 share

    @Test
    public void shareFromMineShowsQrCodeAndSendsTheShareRecord() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, newUser(PW), PW);
        // The userId that sign-in saved in preferences is used below to find this account's own
        // share record.
        String userId = SPUtils.get(main, "userId", "");
        tap(mine.findViewById(R.id.id_rl_mine_share));
        ShareActivity share = follow(main, ShareActivity.class);
        assertEquals("扫一扫", text(share.getWindow().getDecorView(), R.id.share_hint_tv));
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_zxing_iv).getVisibility());
        assertNotNull(((ImageView) share.findViewById(R.id.share_zxing_iv)).getDrawable());

        // The QQ target ends in the error toast and leaves the screen open.
        tap(share.findViewById(R.id.share_qq_tv));
        waitFor(() -> "分享出错".equals(toast()));
        assertFalse(share.isFinishing());

        tap(share.findViewById(R.id.share_wx_tv));
        assertTrue(share.isFinishing());
        // Matching on both userId and target keeps share records from other tests out of the
        // check.
        waitFor(() -> records("share").stream().anyMatch(r -> userId.equals(r.getString("userId")) && "微信好友".equals(r.getString("shareTarget"))));
    }

    @Test
    public void shareNeedsLogin() {
        // Opened directly with only a shareUrl extra and no sign-in, so the hint asks the user to
        // log in and the QR image is hidden.
        ShareActivity share = open(ShareActivity.class, new Intent().putExtra("shareUrl", "https://share.example/news/1"));
        assertEquals("登录生成专属二维码", text(share.getWindow().getDecorView(), R.id.share_hint_tv));
        assertEquals(View.GONE, share.findViewById(R.id.share_zxing_iv).getVisibility());
        // Counts the share records first, so the end can prove that no target sent one.
        int before = records("share").size();
        for (int id : new int[]{R.id.share_wx_tv, R.id.share_wxcircle_tv, R.id.share_qq_tv, R.id.share_qzone_tv}) {
            tap(share.findViewById(id));
            assertTrue(dialogText().contains("您还未登录，请先登录"));
            // Each prompt is dismissed, so the next `dialogText` reads the prompt of the next tap.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertFalse(share.isFinishing());
        assertEquals(before, records("share").size());
        // The hint text itself leads to the login screen.
        tap(share.findViewById(R.id.share_hint_tv));
        assertEquals(LoginActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- J34 my profile

    @Test
    public void editProfileSavesNameCompanyIdentityAreaAndAvatar() throws Exception {
        // Puts the picture on the phone first, so the picker has a file to return.
        pictureOnPhone();
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, newUser(PW), PW);
        tap(mine.findViewById(R.id.id_ll_personal_information));
        PersonalInfoActivity info = follow(main, PersonalInfoActivity.class);
        // `nanoTime % 100000` gives a suffix from 0 to 99999, so this test's card can be told
        // apart from the others in the card list.
        String company = "测试糖业" + System.nanoTime() % 100000;
        ((TextView) info.findViewById(R.id.id_et_member_name)).setText("张三");
        ((TextView) info.findViewById(R.id.id_et_corporate_name)).setText(company);
        // The tap is repeated inside `waitFor` until a dialog shows, so a tap made before the
        // screen is ready gets retried.
        waitFor(() -> {
            tap(info.findViewById(R.id.id_ll_identity));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Row 1 of the identity list is chosen, and the field must then show that same text.
        String identity = pickFromBottomList(1);
        assertEquals(identity, text(info.getWindow().getDecorView(), R.id.id_tv_identity));
        String area = pickArea(info);

        tap(info.findViewById(R.id.id_ll_head_portrait));
        // The picker is given nothing to do, so it has to finish with its result on its own; the
        // crop screen is then confirmed with its button.
        runForResult(info, PickActivity.class, pick -> { });
        runForResult(info, ClippingViewActivity.class, crop -> click(crop, R.id.mTvDetermine));

        tap(info.findViewById(R.id.btn_save));
        waitFor(info::isFinishing);
        assertEquals("修改成功", toast());
        // A page size of 100000 brings back every card in one page; the card is then found by its
        // unique company name.
        String cards = call("/card/getList", "page=0&size=100000");
        JSONObject card = JSON.parseObject(cards).getJSONObject("data").getJSONArray("content").stream()
                .map(o -> (JSONObject) o).filter(o -> company.equals(o.getString("companyName"))).findFirst().orElse(null);
        assertNotNull(card);
        assertEquals("张三", card.getString("name"));
        assertEquals(identity, card.getString("userType"));
        assertEquals(area, card.getString("district"));
        // An avatar URL on the upload path shows that the cropped picture was uploaded.
        assertTrue(card.getString("avatarUrl").contains("/FileHandle/files/"));
        // The chosen area is also kept in the app's preferences.
        assertEquals(area, SPUtils.get(main, "district", ""));
    }

    @Test
    public void savingBeforeTheProfileHasArrivedSavesNothing() {
        // With an expired token the profile never loads, so saving shows the failure toast and the
        // screen stays open.
        JGApplication.setAccess_token("expired");
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        tap(info.findViewById(R.id.btn_save));
        assertEquals("修改失败", toast());
        assertFalse(info.isFinishing());
    }

    @Test
    public void areaNeedsProvinceThenCity() {
        MainActivity main = open(MainActivity.class);
        signIn(main, newUser(PW), PW);
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        // Choosing a city before a province is refused with a toast; so is choosing a district
        // before a city.
        click(info, R.id.id_tv_city);
        assertEquals("请先选择省份", toast());
        click(info, R.id.id_tv_district);
        assertEquals("请先选择市区", toast());
        click(info, R.id.id_tv_province);
        // Picks only a province; the district is still refused because no city has been chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        click(info, R.id.id_tv_district);
        assertEquals("请先选择市区", toast());
    }

    // ---------------------------------------------------------------- J35 my card

    @Test
    public void headPortraitOpensMyOwnCard() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, MEMBER, MEMBER_PW);
        tap(mine.findViewById(R.id.id_iv_head_portrait));
        // The card screen may start after the tap returns, so the test waits. `peek` leaves the
        // intent in place for `follow` to open.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(SPUtils.get(main, "userId", ""), next.getExtras().getString("userId"));
        BusinessCardDetailsActivity card = follow(main, BusinessCardDetailsActivity.class);
        // The card screen loads the account's company from the server, so the test waits until it
        // appears.
        waitFor(() -> texts(card.getWindow().getDecorView()).contains("昆明糖酒商行"));
    }

    // ---------------------------------------------------------------- J36 enterprise information

    @Test
    public void editEnterpriseInformationSavesThroughUserInfoUpdate() {
        MainActivity main = open(MainActivity.class);
        signIn(main, newUser(PW), PW);
        EditEnterpriseInformationActivity edit = open(EditEnterpriseInformationActivity.class);
        // Same retry as in the profile test: keep tapping until the identity dialog shows.
        waitFor(() -> {
            tap(edit.findViewById(R.id.id_ll_identity));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        String identity = pickFromBottomList(0);
        String company = "企业" + System.nanoTime() % 100000;
        ((TextView) edit.findViewById(R.id.id_et_member_name)).setText("李四");
        ((TextView) edit.findViewById(R.id.id_et_corporate_name)).setText(company);
        ((TextView) edit.findViewById(R.id.id_et_enterprise_introduction)).setText("专营白砂糖二十年");
        String area = pickArea(edit);
        tap(edit.findViewById(R.id.id_btn_preservation));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());

        // A second screen loads the saved data back from the server, which proves the save reached
        // it.
        EditEnterpriseInformationActivity again = open(EditEnterpriseInformationActivity.class);
        waitFor(() -> company.equals(text(again.getWindow().getDecorView(), R.id.id_et_corporate_name)));
        assertEquals("专营白砂糖二十年", text(again.getWindow().getDecorView(), R.id.id_et_enterprise_introduction));
        assertEquals(identity, text(again.getWindow().getDecorView(), R.id.id_tv_identity));
        assertTrue(call("/card/getList", "page=0&size=100000").contains(area));
    }

    // ---------------------------------------------------------------- J41 messages

    @Test
    public void systemMessagesOpenTheScreenTheirTypeNames() throws Exception {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, newUser(PW), PW);
        // Calls the server's private `message` method with the userId, a title, a body, the send
        // type and one more value. The test expects that last value, given as "2" for type 4, to
        // come back as the supplyType extra.
        Method message = ApiServer.class.getDeclaredMethod("message", String.class, String.class, String.class, String.class, String.class);
        message.setAccessible(true);
        String userId = SPUtils.get(main, "userId", "");
        // The four messages are added under the server's monitor, so no request sees only part of
        // them.
        synchronized (server) {
            message.invoke(server, userId, "报价更新", "新报价已发布", "2", "");
            message.invoke(server, userId, "会员到期", "您的会员即将到期", "3", "");
            message.invoke(server, userId, "审核通过", "您发布的供应已审核通过", "4", "2");
            message.invoke(server, userId, "活动通知", "糖商圈活动", "1", "");
        }
        tap(mine.findViewById(R.id.id_rl_mine_news));
        MessageActivity messages = follow(main, MessageActivity.class);
        // Type 3 opens the member list. A fresh MessageActivity is used for each later type
        // because opening a message finishes the screen for every type except 1.
        assertEquals(MyMoreMemberListActivity.class.getName(), openMessage(messages, "3").getComponent().getClassName());
        Intent posts = openMessage(open(MessageActivity.class), "4");
        assertEquals(MySupplyDemandListActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("2", posts.getStringExtra("supplyType"));
        // Types 2 and 1 start no screen. After them, the last assertion expects Main's pager to be
        // on page 1.
        assertEquals(null, openMessage(open(MessageActivity.class), "2"));
        assertEquals(null, openMessage(open(MessageActivity.class), "1"));
        assertEquals(1, main.mVpFragment.getCurrentItem());
    }

    /** Taps the message of the send type; answers the screen it started. */
    private static Intent openMessage(MessageActivity messages, String sendType) {
        RecyclerView rows = messages.findViewById(R.id.rlv);
        // Waits until at least the four added messages are listed.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 4);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        int position = 0;
        // Searches the rows in order for the first one with the send type. If the type is missing,
        // `getItem` runs past the end and the test errors.
        while (!sendType.equals(((MessageListBean.DataBean.ContentBean) adapter.getItem(position)).getSendType())) {
            position++;
        }
        tapRow(rows, position);
        // Type 1 must leave the screen open, and every other type must finish it.
        assertEquals("a type with no screen of its own stays", !"1".equals(sendType), messages.isFinishing());
        // Answers null when the tap started no screen.
        return shadowOf(messages).getNextStartedActivity();
    }

    // ---------------------------------------------------------------- J44 switches

    @Test
    public void pushAndRecommendationSwitchesAreSavedOnTheServerAndInTheApp() {
        MainActivity main = open(MainActivity.class);
        signIn(main, newUser(PW), PW);
        String userId = SPUtils.get(main, "userId", "");
        // SetActivity is built through a controller so that the test can pause and resume it
        // later.
        ActivityController<SetActivity> controller = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity settings = controller.get();
        tap(settings.findViewById(R.id.fragment_my_push_settings_rl));
        PushSettingsActivity push = follow(settings, PushSettingsActivity.class);
        assertTrue(((Switch) push.findViewById(R.id.id_switch_personalized_recommendation)).isChecked());
        Switch pushSwitch = push.findViewById(R.id.id_switch_push_settings);
        assertTrue(pushSwitch.isChecked());
        tap(pushSwitch);
        // The push switch is saved in preferences under "jgSendStatus" once the server accepts the
        // change, so the test waits on that key and then checks the server's user.
        waitFor(() -> !SPUtils.get(main, "jgSendStatus", true));
        assertFalse(pushSwitch.isChecked());
        assertEquals("已关闭", toast());
        assertFalse(user(userId).getBooleanValue("jgSendStatus"));

        tap(push.findViewById(R.id.id_switch_personalized_recommendation));
        waitFor(() -> !SPUtils.get(main, "personalizedRecommendationStatus", true));
        assertFalse(user(userId).getBooleanValue("personalizedRecommendationStatus"));
        // The recommendation switch was changed on the push screen; after a pause and resume, the
        // test expects SetActivity's own switch to show the new off state.
        controller.pause().resume();
        Switch recommend = settings.findViewById(R.id.id_switch_personalized_recommendation);
        assertFalse(recommend.isChecked());
        // Turning it back on from SetActivity saves true both in preferences and on the server.
        tap(recommend);
        waitFor(() -> SPUtils.get(main, "personalizedRecommendationStatus", false));
        assertTrue(recommend.isChecked());
        assertTrue(user(userId).getBooleanValue("personalizedRecommendationStatus"));
    }

    @Test
    public void aSwitchChangesOnlyWhenTheServerSays000() {
        MainActivity main = open(MainActivity.class);
        signIn(main, newUser(PW), PW);
        String userId = SPUtils.get(main, "userId", "");
        String token = JGApplication.getAccess_token();
        PushSettingsActivity push = open(PushSettingsActivity.class);
        Switch pushSwitch = push.findViewById(R.id.id_switch_push_settings);
        // With an expired token the server rejects the change, so the preference, the server's
        // user, the toast count and the switch must all stay as they were.
        JGApplication.setAccess_token("expired");
        int toasts = ShadowToast.shownToastCount();
        tap(pushSwitch);
        // The condition is never true, so `waitFor` runs its whole given span, which gives the
        // rejected request time to return.
        waitFor(() -> false, 1000);
        assertTrue(SPUtils.get(main, "jgSendStatus", false));
        assertTrue(user(userId).getBooleanValue("jgSendStatus"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(pushSwitch.isChecked());
        Switch recommend = open(SetActivity.class).findViewById(R.id.id_switch_personalized_recommendation);
        tap(recommend);
        // The recommendation switch on SetActivity also stays on after a rejected change.
        settle();
        assertTrue(recommend.isChecked());

        // With the real token back, the same tap succeeds.
        JGApplication.setAccess_token(token);
        tap(pushSwitch);
        waitFor(() -> !SPUtils.get(main, "jgSendStatus", true));
        assertFalse(pushSwitch.isChecked());
        assertFalse(user(userId).getBooleanValue("jgSendStatus"));
    }

    @SuppressWarnings("unchecked")
    private static JSONObject user(String id) {
        try {
            // Reads the server's private "users" list and answers the matching user's clone rather
            // than the list entry itself. A missing id becomes an AssertionError.
            Field field = ApiServer.class.getDeclaredField("users");
            field.setAccessible(true);
            synchronized (server) {
                for (JSONObject u : (List<JSONObject>) field.get(server)) {
                    if (id.equals(u.getString("id"))) {
                        return u.clone();
                    }
                }
            }
            throw new AssertionError("no user " + id);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- J45 update

    @Test
    public void updateCheckFromSettingsAndAfterConsent() throws Exception {
        SetActivity settings = open(SetActivity.class);
        tap(settings.findViewById(R.id.fragment_me_update_rl));
        // With the seeded version, the update check reports that the app is already up to date.
        waitFor(() -> "当前已是最新版本".equals(toast()));

        Field field = ApiServer.class.getDeclaredField("version");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Object> version = (Map<String, Object>) field.get(server);
        // Copies the seeded version entries before changing them, so `finally` can put them back.
        Map<String, Object> seeded = new java.util.HashMap<>(version);
        try {
            synchronized (server) {
                // Raising the server's versionCode to 30 and setting a download URL makes the next
                // check offer version v1.3.0.
                version.put("versionCode", 30);
                version.put("versionName", "v1.3.0");
                version.put("downloadUrl", server.baseUrl() + "/static/sugar.apk");
            }
            tap(settings.findViewById(R.id.fragment_me_update_rl));
            waitFor(() -> dialogText().contains("发现新版本v1.3.0"));
            ShadowDialog.getLatestDialog().dismiss();

            // With consent withdrawn, opening Main shows the consent dialog and no update dialog.
            // Confirming it with `btn_pos` saves consent, and then the update dialog appears.
            SharedPreferencesHelper.saveProtocolConsent(false);
            MainActivity main = open(MainActivity.class);
            assertFalse(dialogText().contains("发现新版本"));
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
            waitFor(() -> dialogText().contains("发现新版本v1.3.0"));
            assertTrue(SharedPreferencesHelper.getProtocolConsent());
            assertNotNull(main);
        } finally {
            synchronized (server) {
                // Clear and putAll refill the very map the server holds, so later tests see the
                // seeded version again.
                version.clear();
                version.putAll(seeded);
            }
        }
    }

    // ---------------------------------------------------------------- J46, J47 static pages, cache

    @Test
    public void staticPagesOpenInTheWebScreenAndAboutUs() {
        SetActivity settings = open(SetActivity.class);
        int[] rows = {R.id.fragment_my_user_terms_rl, R.id.fragment_my_privacy_policy_rl, R.id.fragment_my_qualification_publicity_rl};
        String[] names = {"用户服务协议", "隐私协议", "资质公示"};
        for (int i = 0; i < rows.length; i++) {
            tap(settings.findViewById(rows[i]));
            // The intent is peeked before `follow` opens it, so its "url" extra can be compared
            // with the page the WebView loaded.
            Intent next = shadowOf(settings).peekNextStartedActivity();
            MyWebActivity web = follow(settings, MyWebActivity.class);
            // Each row's web screen shows its page title somewhere in its text.
            assertTrue(texts(web.getWindow().getDecorView()).contains(names[i]));
            WebView view = web.findViewById(R.id.webview);
            assertEquals(next.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        }
        tap(settings.findViewById(R.id.fragment_my_aboutus_rl));
        AboutUsActivity about = follow(settings, AboutUsActivity.class);
        // The About screen must show version v1.2.9.
        assertEquals("v1.2.9", text(about.getWindow().getDecorView(), R.id.id_tv_about_version));
    }

    @Test
    public void clearCacheOpensTheAppSettings() {
        SetActivity settings = open(SetActivity.class);
        tap(settings.findViewById(R.id.id_ll_clear_cache));
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Clearing the cache opens the system's app-details settings for the app's own package,
        // not a screen of the app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:com.tellalin.sugar", next.getData().toString());
    }

    // ---------------------------------------------------------------- J48 feedback

    @Test
    public void feedbackReachesTheServer() {
        SetActivity settings = open(SetActivity.class);
        tap(settings.findViewById(R.id.fragment_my_feedback_rl));
        // Signed out, the feedback row shows the login prompt and starts nothing.
        assertTrue(dialogText().contains("您还未登录，请先登录"));
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        signIn(settings, newUser(PW), PW);
        String userId = SPUtils.get(settings, "userId", "");
        tap(settings.findViewById(R.id.fragment_my_feedback_rl));
        FeedBackActivity feedback = follow(settings, FeedBackActivity.class);
        tap(feedback.findViewById(R.id.id_btn_feedback));
        // Submitting with no content is refused with a toast, and the screen stays open.
        assertEquals("请输入反馈内容", toast());
        ((TextView) feedback.findViewById(R.id.id_et_feedback_content)).setText("希望增加红糖报价");
        ((TextView) feedback.findViewById(R.id.id_et_feedback_contact)).setText("13900000000");
        tap(feedback.findViewById(R.id.id_btn_feedback));
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        // The server stores feedback under kind "suggest", together with the userId, the content
        // and the contact.
        assertTrue(records("suggest").stream().anyMatch(r -> userId.equals(r.getString("userId"))
                && "希望增加红糖报价".equals(r.getString("content")) && "13900000000".equals(r.getString("contact"))));
    }
}
