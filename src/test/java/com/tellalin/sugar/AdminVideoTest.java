/*
 * Tests administrator moderation of quotes and supply/demand posts, and the short-video feed, its
 * collecting and its publishing, all under Robolectric. Test data is made directly at the server:
 * token logs in over HTTP and callAs sends requests with that token. The server's JSON is read
 * back afterwards to check that a tap in the app changed the stored state. Screens are read mostly
 * as text: rowTexts lays a RecyclerView out at a fixed size, and texts gathers the text of every
 * visible TextView beneath a view. So a test can look for a title without knowing the row layout.
 * pick and confirm drive the filter popups and confirmation dialogs by their visible labels, and
 * several tests keep an ActivityController so pause and resume can make a screen reload.
 */
package com.tellalin.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.radish.framelibrary.utils.permissions.NeedPermission;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.ui.activity.information.OfferAdministrationDetailsActivity;
import com.tellalin.sugar.ui.activity.information.OfferListAdministrationActivity;
import com.tellalin.sugar.ui.activity.mine.AdministratorsActivity;
import com.tellalin.sugar.ui.activity.setup.SetActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandAdministrationDetailsActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandListAdministrationActivity;
import com.tellalin.sugar.ui.activity.video.JzvdStdTikTok;
import com.tellalin.sugar.ui.activity.video.MyVideoActivity;
import com.tellalin.sugar.ui.activity.video.VideoActivity;
import com.tellalin.sugar.ui.activity.video.VideoCollectActivity;
import com.tellalin.sugar.ui.activity.video.VideoReleaseActivity;
import com.wu.media.ui.activity.MediaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** J49, J50: an administrator moderates quotes and posts; J17, J42, J43: short videos. */
public class AdminVideoTest extends AppTestBase {

    /** J49 check: the 管理员 row shows only for role "2": not logged out (Mine reached by a swipe), not for a member, not after logging out. */
    @Test
    public void administratorsRowOnlyForAdministrators() {
        // A controller is kept so the activity can later be paused and resumed, making Mine check
        // the login state again after signing out.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Setting the pager directly reaches Mine without the tab click. The same row view is then
        // watched through sign-ins and sign-out.
        main.mVpFragment.setCurrentItem(3);
        idle();
        View row = main.findViewById(R.id.id_rl_my_administrators);
        assertEquals(View.GONE, row.getVisibility());
        // A member account signed in still sees no administrator row. Only the administrator
        // account makes it visible.
        signIn(main, MEMBER, MEMBER_PW);
        idle();
        assertEquals(View.GONE, row.getVisibility());
        signIn(main, ADMIN, ADMIN_PW);
        waitFor(() -> row.getVisibility() == View.VISIBLE);

        click(main, R.id.id_rl_my_set);
        SetActivity settings = follow(main, SetActivity.class);
        click(settings, R.id.my_custom_set_loginout_tv);
        confirm("确定退出登录？", "确定");
        // The sign-out happened in SetActivity. Pausing and resuming Main is what lets it notice,
        // after which the row is hidden again.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, row.getVisibility());
    }

    /** J49: filter by state and category, open a shielded quote, start it up and shield it again. */
    @Test
    public void moderateQuote() {
        MainActivity main = open(MainActivity.class);
        signIn(main, ADMIN, ADMIN_PW);
        click(main, R.id.id_ll_mine);
        waitFor(() -> main.findViewById(R.id.id_rl_my_administrators).getVisibility() == View.VISIBLE);
        click(main, R.id.id_rl_my_administrators);
        AdministratorsActivity admin = follow(main, AdministratorsActivity.class);
        click(admin, R.id.id_ll_offer_administration);
        OfferListAdministrationActivity list = follow(admin, OfferListAdministrationActivity.class);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_offer_administration);
        // Both known quotes must be listed before filtering, so each later absence is caused by a
        // filter.
        waitFor(() -> rowTexts(rows).contains("进口原糖仓单报价") && rowTexts(rows).contains("今日广西一级白砂糖报价"));

        // The 屏蔽 state keeps 进口原糖仓单报价 and drops the other quote. The category filter then applies
        // on top of the state filter: 白糖 empties the list and 原糖 brings the shielded quote back.
        pick(list, R.id.id_rl_select_selection_state, "屏蔽");
        waitFor(() -> !rowTexts(rows).contains("今日广西一级白砂糖报价"));
        assertTrue(rowTexts(rows).contains("进口原糖仓单报价"));
        pick(list, R.id.id_rl_select_offer_classify, "白糖");
        waitFor(() -> !rowTexts(rows).contains("进口原糖仓单报价"));
        pick(list, R.id.id_rl_select_offer_classify, "原糖");
        waitFor(() -> rowTexts(rows).contains("进口原糖仓单报价"));

        // With state 屏蔽 and category 原糖, the only row left is 进口原糖仓单报价, whose server id is p5.
        rows.getChildAt(0).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        OfferAdministrationDetailsActivity details = follow(list, OfferAdministrationDetailsActivity.class);
        click(details, R.id.title_right_imageview2);
        confirm("您将要启动该条报价，是否继续", "启动");
        // Once started up, the quote no longer matches the 屏蔽 filter. The list behind the detail
        // screen reloads and becomes empty, and the server stores status "1".
        waitFor(() -> rowTexts(rows).isEmpty());
        assertEquals("1", price("p5").getString("status"));

        // The same title icon toggles. Shielding again brings the row back and stores status "0".
        click(details, R.id.title_right_imageview2);
        confirm("您将要屏蔽该条报价，是否继续", "屏蔽");
        waitFor(() -> rowTexts(rows).contains("进口原糖仓单报价"));
        assertEquals("0", price("p5").getString("status"));
    }

    /** J49: a quote list the server answers with an error ends its refresh, so a pull loads it again. */
    @Test
    public void aFailedQuoteListStillLetsAPullReloadIt() {
        MainActivity main = open(MainActivity.class);
        signIn(main, ADMIN, ADMIN_PW);
        OfferListAdministrationActivity list = open(OfferListAdministrationActivity.class);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_offer_administration);
        waitFor(() -> rowTexts(rows).contains("今日广西一级白砂糖报价"));
        // During the pick the server answers the quote list with code "999". The old rows stay,
        // and the refresh must have ended, or the pull below could not start a new load.
        whileServerAnswers("/price/getList", "999", () -> pick(list, R.id.id_rl_select_selection_state, "屏蔽"));
        assertTrue(rowTexts(rows).contains("今日广西一级白砂糖报价"));
        // The pull reloads with the 屏蔽 state still chosen, so only the shielded quote is shown.
        pullDown(list.findViewById(R.id.id_smart_refresh_layout_offer_administration));
        waitFor(() -> !rowTexts(rows).contains("今日广西一级白砂糖报价") && rowTexts(rows).contains("进口原糖仓单报价"));
    }

    /** J50: a post the administrator shields leaves the public list and the 启用 list; started up, it is back. */
    @Test
    public void moderatePost() {
        // nanoTime makes the title unique, so searches and list checks match only this post.
        String title = "管理测试供应" + System.nanoTime();
        String owner = newUser("pw123456");
        String ownerToken = token(owner, "pw123456");
        callAs(ownerToken, "/supply/add", "modelId=1&supplyType=2&categoryId=61&title=" + title);
        // The owner is a new account with this single post, so the first entry of its own list is
        // the post just added.
        String id = JSON.parseObject(callAs(ownerToken, "/mine/getSupplyList?size=10&page=0", null))
                .getJSONObject("data").getJSONArray("content").getJSONObject(0).getString("id");
        // The administrator enables the post first, so it is public before the test shields it.
        callAs(token(ADMIN, ADMIN_PW), "/supply/enable", "ids=" + id);
        assertTrue(call("/supply/getList?size=100&page=0", null).contains(title));

        MainActivity main = open(MainActivity.class);
        signIn(main, ADMIN, ADMIN_PW);
        AdministratorsActivity admin = open(AdministratorsActivity.class);
        click(admin, R.id.id_ll_supply_demand_administration);
        Intent next = shadowOf(admin).getNextStartedActivity();
        assertEquals(SupplyDemandListAdministrationActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SupplyDemandListAdministrationActivity> controller =
                Robolectric.buildActivity(SupplyDemandListAdministrationActivity.class, next).setup();
        SupplyDemandListAdministrationActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_supply_seek_administration);
        // With the 启用 state and the unique title searched, exactly one row is expected.
        pick(list, R.id.id_rl_select_selection_state, "启用");
        ((EditText) list.findViewById(R.id.id_et_search)).setText(title);
        tap(list, R.id.id_tv_search);
        waitFor(() -> rowTexts(rows).contains(title) && rows.getAdapter().getItemCount() == 1);

        rows.getChildAt(0).performClick();
        SupplyDemandAdministrationDetailsActivity details = follow(list, SupplyDemandAdministrationDetailsActivity.class);
        waitFor(() -> texts(details.getWindow().getDecorView()).contains(title));
        tap(details, R.id.title_right_imageview2);
        confirm("您将要屏蔽该条报价，是否继续", "屏蔽");
        ImageView icon = details.findViewById(R.id.title_right_imageview2);
        // The title icon's drawable shows the result. icon_shield follows a shield and
        // icon_start_up follows a start-up.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_shield);
        assertFalse(call("/supply/getList?size=100&page=0", null).contains(title));
        // The list reloads on resume. Under the 启用 filter the shielded post drops out and comes
        // back once started up.
        controller.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);

        tap(details, R.id.title_right_imageview2);
        confirm("您将要启动该条报价，是否继续", "启动");
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.icon_start_up);
        assertTrue(call("/supply/getList?size=100&page=0", null).contains(title));
        controller.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The post is removed as its owner, so it does not stay in the public list used by other
        // tests.
        callAs(ownerToken, "/supply/remove", "ids=" + id);
    }

    /** J50: the post list keeps its pages through a refused or a failed reply, and shows the latest filter. */
    @Test
    public void postListKeepsItsPagesThroughFailedRepliesAndShowsTheLatestFilter() throws Exception {
        String keyword = "翻页测试" + System.nanoTime();
        String ownerToken = token(newUser("pw123456"), "pw123456");
        // Twelve posts with one keyword give a first page of 10 and a second page of 2, as the
        // counts below show.
        for (int i = 0; i < 12; i++) {
            callAs(ownerToken, "/supply/add", "modelId=1&supplyType=2&categoryId=61&title=" + keyword + i);
        }
        MainActivity main = open(MainActivity.class);
        signIn(main, ADMIN, ADMIN_PW);
        SupplyDemandListAdministrationActivity list = open(SupplyDemandListAdministrationActivity.class);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_supply_seek_administration);
        SmartRefreshLayout pages = list.findViewById(R.id.id_smart_refresh_layout_supply_seek_administration);
        ((EditText) list.findViewById(R.id.id_et_search)).setText(keyword);
        tap(list, R.id.id_tv_search);
        settle();
        assertEquals(10, rows.getAdapter().getItemCount());

        // A refused refresh ends its spinner and leaves the list for the next page to add to.
        answering("/supply/getList", JSON.parseObject("{\"code\":\"999\",\"message\":\"请先登录\",\"data\":\"\"}"), pages::autoRefresh);
        // mRefreshing is read by reflection and must be false, meaning the refused reply still
        // ended the refresh.
        assertFalse((boolean) MarketTest.field(pages, "mRefreshing"));
        // The refused refresh left the 10 rows in place, so the next load-more adds page two's 2
        // rows, giving 12.
        pages.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        // The page that failed to come is asked for again by the next load-more.
        pages.autoRefresh();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // While the server answers with null, the load-more brings no rows. The next load-more
        // must still ask for the second page and reach 12.
        answering("/supply/getList", null, pages::autoLoadMore);
        pages.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        // Of two quick state choices, the list shows the later one.
        synchronized (server) {
            list.OnSelectionStatePopClickListener("屏蔽", "");
            idle();
            Thread.sleep(300);
            list.OnSelectionStatePopClickListener("全部", "");
            idle();
        }
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    /** J50: before a post has loaded, its detail's buttons do nothing. */
    @Test
    public void postDetailButtonsWaitForThePost() {
        MainActivity main = open(MainActivity.class);
        signIn(main, ADMIN, ADMIN_PW);
        // No post has the id "none", so the detail never loads and its buttons must start nothing.
        SupplyDemandAdministrationDetailsActivity details = open(SupplyDemandAdministrationDetailsActivity.class,
                new Intent().putExtra("supplyId", "none"));
        for (int id : new int[]{R.id.id_ll_detail_collect, R.id.id_ll_detail_share, R.id.id_ll_supply_demand_edit,
                R.id.id_ll_supply_demand_close}) {
            tap(details, id);
        }
        assertNull(shadowOf(details).getNextStartedActivity());
        Dialog shown = ShadowDialog.getLatestDialog();
        // Either no dialog exists, or the latest one is hidden, or it is not the delete
        // confirmation.
        assertTrue(shown == null || !shown.isShowing() || !texts(shown.getWindow().getDecorView()).contains("是否删除此条供求信息"));
    }

    /** J17, J42, J43: with the config's video module off, Home and Mine show no video entries. */
    @Test
    public void videoEntriesFollowTheConfig() {
        // The module is switched off before Main opens. The Home tile and both Mine rows are
        // checked on pager page 3.
        JGApplication.getConfigSystem().getData().setVideoModule(false);
        MainActivity main = open(MainActivity.class);
        main.mVpFragment.setCurrentItem(3);
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_video).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_my_video).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_collect_video).getVisibility());
    }

    /** J17: Home's 视频 tile opens the feed; the published video plays on its page and is collected. */
    @Test
    public void watchAndCollectVideo() {
        String phone = newUser("pw123456");
        String token = token(phone, "pw123456");
        String describe = "开榨现场" + System.nanoTime();
        String address = publishVideo(token, describe);
        // A second video makes the feed longer than one page, so scrolling to position 1 has
        // somewhere to go.
        publishVideo(token, "新糖上市" + System.nanoTime());
        MainActivity main = open(MainActivity.class);
        signIn(main, phone, "pw123456");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_video).getVisibility());
        click(main, R.id.ll_video);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, next).setup();
        VideoActivity feed = controller.get();
        RecyclerView pages = feed.findViewById(R.id.id_recycler_view_video);
        waitFor(() -> pages.getChildCount() > 1);
        pages.smoothScrollToPosition(1);
        // Three seconds of main-looper time let the scroll end and the newly shown page start its
        // player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View page = row(pages, describe);
        JzvdStdTikTok player = page.findViewById(R.id.jz_video);
        // The page showing the description owns the current player. It is preparing the address
        // that publishVideo gave.
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertEquals(address, String.valueOf(player.jzDataSource.getCurrentUrl()));

        // The tap on the collect icon is checked three ways: the toast, the icon's drawable and
        // the server's list of collected videos.
        tap(page.findViewById(R.id.iv_collect));
        waitFor(() -> "收藏成功".equals(toast()));
        ImageView collect = page.findViewById(R.id.iv_collect);
        assertEquals(R.mipmap.icon_collection_true, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertTrue(callAs(token, "/video/collect/mine?size=10&page=0", null).contains(describe));
        // Pausing the feed leaves no current player.
        controller.pause();
        assertEquals(null, Jzvd.CURRENT_JZVD);
    }

    /** J42: my videos; publish one through the picker (the check: no description, no video), then remove it. */
    @Test
    public void publishAndRemoveMyVideo() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File clip = new File(pictures, "sugar-clip.mp4");
        // The picker is given a small file with a .mp4 name in the public pictures folder. Its
        // 8-byte length is checked after upload.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String phone = newUser("pw123456");
        MainActivity main = open(MainActivity.class);
        signIn(main, phone, "pw123456");
        main.mVpFragment.setCurrentItem(3);
        tap(main, R.id.ll_my_video);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyVideoActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MyVideoActivity> controller = Robolectric.buildActivity(MyVideoActivity.class, next).setup();
        MyVideoActivity mine = controller.get();
        RecyclerView rows = mine.findViewById(R.id.id_recycler_view_video);

        click(mine, R.id.title_right_textview);
        VideoReleaseActivity release = follow(mine, VideoReleaseActivity.class);
        // The release checks come in this order: description first, then video.
        tap(release, R.id.id_btn_release);
        assertEquals("请添加描述", toast());
        EditText describe = release.findViewById(R.id.circle_release_content_et);
        String text = "广西新糖开榨" + System.nanoTime();
        describe.setText(text);
        tap(release, R.id.id_btn_release);
        assertEquals("请上传视频", toast());

        // All permissions the release screen needs are granted, so tapping the video slot opens
        // the picker instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NeedPermission.getNeedPermissions(release));
        click(release, R.id.id_iv_video_url);
        // The picker is built from the exact intent the release screen asked with, and its result
        // is handed back as the activity result.
        Intent pick = shadowOf(release).getNextStartedActivityForResult().intent;
        MediaActivity picker = Robolectric.buildActivity(MediaActivity.class, pick).setup().get();
        shadowOf(release).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(release, R.id.id_btn_release);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的视频已提交"));
        confirm("您的视频已提交", "确定");
        assertTrue(release.isFinishing());
        clip.delete();

        // My video list reloads on resume and must now show the new row. Its player address ends
        // in .mp4 and serves the same 8 bytes.
        controller.pause().resume();
        View row = row(rows, text);
        JzvdStdTikTok player = row.findViewById(R.id.jz_video);
        String address = String.valueOf(player.jzDataSource.getCurrentUrl());
        assertTrue(address, address.endsWith(".mp4"));
        assertEquals(8, new URL(address).openStream().readAllBytes().length);

        // A long press opens the delete confirmation. Success removes the row here and at the
        // server.
        row.performLongClick();
        idle();
        confirm("确定删除该视频？", "确定");
        waitFor(() -> "删除成功".equals(toast()));
        assertFalse(rowTexts(rows).contains(text));
        assertFalse(callAs(token(phone, "pw123456"), "/mine/getVideoList?size=10&page=0", null).contains(text));
    }

    /** J43: Mine → 收藏视频 lists what I collected; the collect icon uncollects and drops the row. */
    @Test
    public void uncollectVideo() {
        String phone = newUser("pw123456");
        String token = token(phone, "pw123456");
        String describe = "蔗田航拍" + System.nanoTime();
        publishVideo(token, describe);
        // The new account has published only this video, so the first entry of its own list is it.
        // The video is then collected at the server before the app opens.
        String id = JSON.parseObject(callAs(token, "/mine/getVideoList?size=10&page=0", null))
                .getJSONObject("data").getJSONArray("content").getJSONObject(0).getString("id");
        callAs(token, "/video/collect/add", "videoId=" + id);
        MainActivity main = open(MainActivity.class);
        signIn(main, phone, "pw123456");
        main.mVpFragment.setCurrentItem(3);
        idle();
        click(main, R.id.ll_collect_video);
        VideoCollectActivity collected = follow(main, VideoCollectActivity.class);
        RecyclerView rows = collected.findViewById(R.id.id_recycler_view_video);
        View row = row(rows, describe);
        ImageView icon = row.findViewById(R.id.iv_collect);
        assertEquals(R.mipmap.icon_collection_true, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Tapping the lit collect icon uncollects the video. The row leaves the collected list and
        // the server's list.
        tap(icon);
        waitFor(() -> "已取消收藏".equals(toast()));
        assertFalse(rowTexts(rows).contains(describe));
        assertFalse(callAs(token, "/video/collect/mine?size=10&page=0", null).contains(describe));
    }

    /** Publishes a video at the server, as another phone would, and answers its address. */
    private static String publishVideo(String token, String describe) {
        // The address points at the test server's static path. The description is URL-encoded into
        // the form, because it is Chinese text that may also contain other characters.
        String address = server.baseUrl() + "/static/" + describe + ".mp4";
        assertTrue(callAs(token, "/video/add", "videoAddress=" + URLEncoder.encode(address, StandardCharsets.UTF_8)
                + "&describe=" + URLEncoder.encode(describe, StandardCharsets.UTF_8)).contains("\"000\""));
        return address;
    }

    /** Waits for the row that shows the given text and answers it. */
    private static View row(RecyclerView rows, String text) {
        // Waits for the text first. The loop then answers the first attached child holding it, and
        // the error is thrown only if no attached child matches.
        waitFor(() -> rowTexts(rows).contains(text));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String token(String phone, String password) {
        // Logs in over HTTP and answers data.access_token from the reply. No screen is involved.
        return JSON.parseObject(call("/login/getLogin", "phone=" + phone + "&password=" + password))
                .getJSONObject("data").getString("access_token");
    }

    private static JSONObject price(String id) {
        // Reads with the app's current token, that of the signed-in administrator, and searches up
        // to 100 quotes by id. It fails if the id is absent.
        JSONObject page = JSON.parseObject(callAs(JGApplication.getAccess_token(), "/price/getList?size=100&page=0", null)).getJSONObject("data");
        for (Object o : page.getJSONArray("content")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no quote " + id);
    }

    /** Opens the filter popup under the given tab and taps the row with the given text. */
    private static void pick(Activity activity, int tab, String text) {
        click(activity, tab);
        // The popup just opened is taken from the application's shadow, and its options are read
        // from the id_lv_popup list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView listView = popup.getContentView().findViewById(R.id.id_lv_popup);
        // The options may arrive after the popup opens, so this waits until the adapter builds a
        // view whose trimmed text equals the choice.
        waitFor(() -> {
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                View item = listView.getAdapter().getView(i, null, listView);
                if (text.equals(texts(item).trim())) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View item = listView.getAdapter().getView(i, null, listView);
            if (text.equals(texts(item).trim())) {
                // Rows built by getView are fresh views. If one of them or a child has its own
                // click listener, that view is clicked; otherwise the list's item click is fired
                // for the row's position.
                View clickable = withListener(item);
                if (clickable != null) {
                    clickable.performClick();
                } else {
                    listView.performItemClick(item, i, i);
                }
                idle();
                return;
            }
        }
    }

    /** Checks the latest dialog's message and taps its button with the given text. */
    private static void confirm(String message, String button) {
        // Fails if the latest dialog is hidden, lacks the message or has no view with the button
        // text. Work posted by the click runs before returning.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        assertTrue(texts(root).contains(message));
        View yes = withText(root, button);
        assertNotNull(yes);
        yes.performClick();
        idle();
    }

    /**
     * Depth-first, in child order, answering the first view that has a click listener, or null.
     */
    private static View withListener(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withListener(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first, answering the first TextView whose text equals the given text by its
     * characters, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String rowTexts(RecyclerView rows) {
        // A layout pass at 1080 by 5000 px makes the RecyclerView attach rows for its current data
        // before reading them. Rows below that height are not read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        return texts(rows);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are not VISIBLE are skipped together with all their children, so hidden rows
        // and labels never match.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is followed by a newline, so a search can match within one label or across
            // several joined ones.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** As call(...), with the given token, for set-up and for reading the server's state. */
    private static String callAs(String token, String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            // The token is sent in the Authorization header. A non-null form is written as the
            // request body, which makes HttpURLConnection send a POST.
            connection.setRequestProperty("Authorization", "bearer" + token);
            if (form != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw an IOException. Any IOException
            // fails the test as an AssertionError.
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
