/*
 * Drives the app's post screens under Robolectric against a stub API server. Each test opens
 * activities, taps views and plays pickers and previews by hand, then checks what the screens show
 * and what the server holds. Static helpers from MarketTest and the test base read rows, tap views
 * and call the server's API directly. The private helpers at the bottom seed posts, fill profiles,
 * put files in the gallery and answer picker and preview screens. Tests that create posts add a
 * nanoTime suffix to titles so they can find their own post among others on the same server.
 */
package com.tellalin.sugar;

import static com.tellalin.sugar.MarketTest.authed;
import static com.tellalin.sugar.MarketTest.count;
import static com.tellalin.sugar.MarketTest.enc;
import static com.tellalin.sugar.MarketTest.firstId;
import static com.tellalin.sugar.MarketTest.press;
import static com.tellalin.sugar.MarketTest.row;
import static com.tellalin.sugar.MarketTest.started;
import static com.tellalin.sugar.MarketTest.switchUser;
import static com.tellalin.sugar.MarketTest.tab;
import static com.tellalin.sugar.MarketTest.tap;
import static com.tellalin.sugar.MarketTest.tapRow;
import static com.tellalin.sugar.MarketTest.text;
import static com.tellalin.sugar.MarketTest.texts;
import static com.tellalin.sugar.MarketTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.radish.framelibrary.utils.permissions.NeedPermission;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.bus.SupplyDemandRefreshBus;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.ui.activity.mine.MyCollectionActivity;
import com.tellalin.sugar.ui.activity.other.ImagePreActivity;
import com.tellalin.sugar.ui.activity.supply.MySupplyDemandListActivity;
import com.tellalin.sugar.ui.activity.supply.PlusImageActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandModificationActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandReleaseActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandReportActivity;
import com.wu.media.ui.activity.MediaActivity;
import com.zhongjh.albumcamerarecorder.settings.PickActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

/** J23, J24, J26–J31: a post's detail, collecting, reporting, publishing, editing, deleting, my posts and collection. */
public class PostTest extends AppTestBase {

    /**
     * Region path written into each profiled user's profile and expected back, both as the release
     * screen's prefilled address and as a published post's district.
     */
    private static final String DISTRICT = "广西壮族自治区/南宁市/青秀区";
    /** A 1×1 PNG. */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    // ---------------------------------------------------------------- J23

    @Test
    public void detailShowsPicturesAndRelatedPostsAndOffersTheOwnerEditAndDelete() {
        // MainActivity is opened first because signIn later needs it; the post id comes from the
        // server's public list, filtered by its title.
        MainActivity main = open(MainActivity.class);
        String id = firstId("/supply/getList?title=" + enc("广西一级白砂糖100吨现货"));
        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, new Intent().putExtra("supplyId", id));
        RecyclerView pictures = details.findViewById(R.id.id_recycler_view_details);
        RecyclerView related = details.findViewById(R.id.mRecyclerView);
        // Both lists fill asynchronously, so the test polls until the two pictures and at least
        // one related post are in.
        waitFor(() -> count(pictures) == 2 && count(related) > 0);
        assertEquals("【供应】广西一级白砂糖100吨现货", text(details.getWindow().getDecorView(), R.id.id_tv_content));
        // Nobody is signed in yet, so the owner's edit and delete bars must stay hidden.
        assertEquals(View.GONE, details.findViewById(R.id.id_ll_supply_demand_edit).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.id_ll_supply_demand_close).getVisibility());

        // Tapping the second picture must hand the preview that picture's index (1) and the whole
        // picture list (2 entries).
        tapRow(pictures, 1);
        Intent preview = shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePreActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("imagePosition", -1));
        assertEquals(2, preview.getStringArrayListExtra("imageList").size());

        // After signing in as COMPANY, a freshly opened detail screen loads the post under that
        // login and shows both owner bars, so the seeded post belongs to that account.
        signIn(main, COMPANY, COMPANY_PW);
        SupplyDemandDetailsActivity own = open(SupplyDemandDetailsActivity.class, new Intent().putExtra("supplyId", id));
        waitFor(() -> own.findViewById(R.id.id_ll_supply_demand_edit).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, own.findViewById(R.id.id_ll_supply_demand_close).getVisibility());
    }

    @Test
    public void detailButtonsWaitForThePost() {
        MainActivity main = open(MainActivity.class);
        signIn(main, MEMBER, MEMBER_PW);
        // The id "none" matches no post, so the detail never loads and each of the collect, share
        // and report taps must start no screen.
        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, new Intent().putExtra("supplyId", "none"));
        for (int id : new int[]{R.id.id_ll_detail_collect, R.id.id_ll_detail_share, R.id.title_right_textview}) {
            tap(details, id);
        }
        assertEquals(null, shadowOf(details).peekNextStartedActivity());
    }

    // ---------------------------------------------------------------- J24

    @Test
    public void collectedPostAppearsInAndLeavesMyCollection() {
        MainActivity main = open(MainActivity.class);
        String id = firstId("/supply/getList?title=" + enc("厂家直供赤砂糖"));
        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, new Intent().putExtra("supplyId", id));
        // Polls until the detail has loaded, since the collect button waits for the post, as the
        // test above shows.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("厂家直供赤砂糖"));
        // Signed out, collecting must show the not-signed-in dialog.
        tap(details, R.id.id_ll_detail_collect);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("您还未登录"));

        // A fresh user has no collections, so afterwards the supply tab must hold exactly this
        // post.
        signIn(main, newUser("pw1234"), "pw1234");
        tap(details, R.id.id_ll_detail_collect);
        waitFor(() -> "收藏成功".equals(toast()));
        // collected(0) opens a new collection screen on each call, so it reads the server's
        // current state rather than an earlier list.
        assertEquals(Arrays.asList("【供应】厂家直供赤砂糖"), collected(0));

        // A second tap on an already collected post asks before cancelling; pressing 取消收藏 must
        // empty the list again.
        tap(details, R.id.id_ll_detail_collect);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).contains("您已收藏，是否取消！"));
        press(ask, "取消收藏");
        waitFor(() -> "已取消收藏".equals(toast()));
        assertEquals(Arrays.asList(), collected(0));
    }

    // ---------------------------------------------------------------- J26

    @Test
    public void reportingAPostNeedsALoginAndAProfileThenSends() {
        MainActivity main = open(MainActivity.class);
        String id = firstId("/supply/getList?title=" + enc("厂家直供赤砂糖"));
        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, new Intent().putExtra("supplyId", id));
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("厂家直供赤砂糖"));
        // Reporting passes two gates: a signed-out user gets the login dialog, and a new user
        // without profile fields gets the complete-your-profile dialog while no screen starts.
        tap(details, R.id.title_right_textview);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("您还未登录"));

        signIn(main, newUser("pw1234"), "pw1234");
        tap(details, R.id.title_right_textview);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("请先完善您的个人资料"));
        assertEquals(null, shadowOf(details).peekNextStartedActivity());

        // MEMBER's account passes both gates, so the same tap now starts the report screen.
        switchUser(main, MEMBER, MEMBER_PW);
        tap(details, R.id.title_right_textview);
        SupplyDemandReportActivity report = follow(details, SupplyDemandReportActivity.class);
        ListView reasons = report.findViewById(R.id.id_lv_report);
        // Chooses the reason at position 1 and adds a note before sending; after the success toast
        // the report screen closes itself.
        reasons.performItemClick(null, 1, 1);
        ((EditText) report.findViewById(R.id.id_et_report_content)).setText("价格虚假");
        tap(report, R.id.id_btn_report);
        waitFor(() -> "举报成功，我们会尽快处理".equals(toast()));
        assertTrue(report.isFinishing());
    }

    // ---------------------------------------------------------------- J27

    @Test
    public void publishingAPurchasePostWithCategoryAreaAndPictureSendsItForReview() throws IOException {
        MainActivity main = open(MainActivity.class);
        // Tab 2 of the main screen holds the publish button in its title bar.
        View page = tab(main, 2);
        tap(page.findViewById(R.id.title_right_textview));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("您还未登录"));
        // profiled both signs the app in and returns an API token, used later to read the user's
        // posts straight from the server.
        String token = profiled(main);
        tap(page.findViewById(R.id.title_right_textview));
        SupplyDemandReleaseActivity release = follow(main, SupplyDemandReleaseActivity.class);

        // Validation runs in order: an empty title is reported first, and only once a title is set
        // does the missing category show.
        tap(release, R.id.id_btn_release);
        assertEquals("请输入标题！", toast());
        // The suffix keeps titles apart on a shared server, e.g. a nanoTime of 123456789012 %
        // 100000 gives 89012.
        String title = "求购绵白糖" + System.nanoTime() % 100000;
        ((EditText) release.findViewById(R.id.id_et_title)).setText(title);
        tap(release, R.id.id_btn_release);
        assertEquals("请选择分类！", toast());

        ((TabLayout) release.findViewById(R.id.id_tab_supply_demand)).getTabAt(1).select();
        // classify picks first-level item 0 and second-level item 1, which the screen shows as
        // 二级白砂糖; the address is already filled from the profile's district.
        classify(release);
        assertEquals("二级白砂糖", text(release.getWindow().getDecorView(), R.id.id_tv_classification));
        assertEquals(DISTRICT, text(release.getWindow().getDecorView(), R.id.tvAddress));
        tap(release, R.id.switch_loc);

        // The picture is written before the add row is tapped so the picker finds it; the row
        // count runs one above the picture count, as in the edit test where two addresses show
        // three rows.
        galleryPicture(release);
        RecyclerView pictures = release.findViewById(R.id.recyclerView);
        tapRow(pictures, 0);
        pick(release);
        assertEquals(2, count(pictures));

        // The release goes through uploads and the add call asynchronously, so the test polls for
        // the review notice, and confirming it closes the screen.
        tap(release, R.id.id_btn_release);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog()).contains("请耐心等待客服审核"));
        press(ShadowDialog.getLatestDialog(), "确定");
        assertTrue(release.isFinishing());

        // The server copy is checked field by field, including that the stored picture address
        // serves exactly the PNG bytes written to the gallery.
        JSONObject post = mine(token, "32").getJSONObject(0);
        assertEquals(title, post.getString("title"));
        assertEquals("4", post.getString("supplyType"));
        assertEquals("62", post.getString("category"));
        assertEquals(DISTRICT, post.getString("district"));
        assertTrue("the picked picture was uploaded", Arrays.equals(PNG, new URL(post.getString("pic")).openStream().readAllBytes()));
    }

    @Test
    public void aReleaseThatFailsOnTheWayClosesItsWaitAndSendsOnlyWhatIsLeftNextTime() throws Exception {
        MainActivity main = open(MainActivity.class);
        String token = profiled(main);
        SupplyDemandReleaseActivity release = open(SupplyDemandReleaseActivity.class);
        String title = "供应白砂糖" + System.nanoTime() % 100000;
        ((EditText) release.findViewById(R.id.id_et_title)).setText(title);
        classify(release);
        galleryPicture(release);
        RecyclerView pictures = release.findViewById(R.id.recyclerView);
        tapRow(pictures, 0);
        pick(release);
        // pickVideo returns the file so the finally block deletes it even when an assertion fails.
        File clip = pickVideo(release);
        try {
            // While the upload path is answered with null for this one tap, the video upload fails
            // first; the toast and the closed wait dialog show that the release stopped there.
            answering("/FileHandle/uploadFile", null, () -> tap(release, R.id.id_btn_release));
            assertEquals("视频上传失败", toast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // With uploads working but the add call failing, the publish failure toast appears;
            // the next try then runs with the picture removed.
            answering("/supply/add", null, () -> tap(release, R.id.id_btn_release));
            assertEquals("供应发布失败", toast());
            // The picture is taken out before the next try.
            tapRow(pictures, 0);
            deleteInPreview(release, null);
            assertEquals(1, count(pictures));
            tap(release, R.id.id_btn_release);
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog()).contains("请耐心等待客服审核"));
            press(ShadowDialog.getLatestDialog(), "确定");
        } finally {
            clip.delete();
        }
        // pic is empty because the picture was removed before the successful try, while the video
        // and its cover, made from the frame pickVideo registered, were both sent.
        JSONObject post = mine(token, "32").getJSONObject(0);
        assertEquals(title, post.getString("title"));
        assertEquals("", post.getString("pic"));
        assertTrue(post.getString("videoUrl").endsWith(".mp4"));
        assertTrue("the video's cover was uploaded", new URL(post.getString("videoPic")).openStream().readAllBytes().length > 0);
    }

    // ---------------------------------------------------------------- J28

    @Test
    public void editingMyPostShowsTheChangeInMyPostsAndUploadsAddedPictures() throws Exception {
        MainActivity main = open(MainActivity.class);
        String token = profiled(main);
        // Two file addresses on the stub server: old must survive the edit, gone is deleted in the
        // preview.
        String old = server.baseUrl() + "/FileHandle/files/old.png";
        String gone = server.baseUrl() + "/FileHandle/files/gone.png";
        // The post already holds two picture addresses.
        String id = publish(token, "供应赤砂糖" + System.nanoTime() % 100000, "2", "63&pic=" + enc(old + "," + gone));
        // The my-posts list is opened before editing and must later show the new title without
        // being reopened; tab 1 is where this new post appears, as the count of 1 shows.
        MySupplyDemandListActivity mine = open(MySupplyDemandListActivity.class);
        ((TabLayout) mine.findViewById(R.id.id_tab_supply_demand)).getTabAt(1).select();
        RecyclerView list = mine.findViewById(R.id.id_recycler_view_supply_demand);
        waitFor(() -> count(list) == 1);

        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, new Intent().putExtra("supplyId", id));
        waitFor(() -> details.findViewById(R.id.id_ll_supply_demand_edit).getVisibility() == View.VISIBLE);
        tap(details, R.id.id_ll_supply_demand_edit);
        SupplyDemandModificationActivity edit = follow(details, SupplyDemandModificationActivity.class);
        EditText title = edit.findViewById(R.id.id_et_title);
        assertTrue(title.getText().toString().startsWith("供应赤砂糖"));
        RecyclerView pictures = edit.findViewById(R.id.recyclerView);
        // Three rows: the two addresses plus one more, the row tapped later to add a picture.
        assertEquals(3, count(pictures));
        // The second address, on the preview's last page, is deleted there.
        tapRow(pictures, 1);
        deleteInPreview(edit, "1/1");
        assertEquals(2, count(pictures));
        // After the deletion, row 1 is the adding row, so tapping it starts the picker and the new
        // gallery picture brings the count back to three.
        galleryPicture(edit);
        tapRow(pictures, 1);
        pick(edit);
        assertEquals(3, count(pictures));
        File clip = pickVideo(edit);
        try {
            // The empty title is rejected before any upload; then the first save fails on the
            // video upload and the second goes through, closing the screen.
            title.setText("");
            tap(edit, R.id.id_btn_release);
            assertEquals("请输入标题！", toast());
            title.setText("改为绵白糖");
            answering("/FileHandle/uploadFile", null, () -> tap(edit, R.id.id_btn_release));
            assertEquals("视频上传失败", toast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            tap(edit, R.id.id_btn_release);
            waitFor(() -> edit.isFinishing());
        } finally {
            clip.delete();
        }
        assertEquals("修改成功，请等待审核", toast());
        // The list opened earlier must refresh itself to the new title.
        waitFor(() -> rows(list).equals(Arrays.asList("【供应】改为绵白糖")));
        JSONObject post = mine(token, "32").getJSONObject(0);
        // The saved pic list keeps old first, drops gone and ends with the uploaded picture, whose
        // address serves the gallery PNG.
        String[] pics = post.getString("pic").split(",");
        assertEquals(2, pics.length);
        assertEquals(old, pics[0]);
        assertTrue("the added picture was uploaded", Arrays.equals(PNG, new URL(pics[1]).openStream().readAllBytes()));
        assertTrue(post.getString("videoUrl").endsWith(".mp4"));
        assertTrue("the video's cover was uploaded", new URL(post.getString("videoPic")).openStream().readAllBytes().length > 0);
    }

    @Test
    public void businessCardPreviewDeletesThePictureOnItsLastPage() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));
        // Opens the business-card preview on the last of three pictures, index 2.
        Activity preview = open(com.tellalin.sugar.ui.activity.businesscard.PlusImageActivity.class,
                new Intent().putStringArrayListExtra("img_list", images).putExtra("position", 2));
        click(preview, R.id.delete_iv);
        press(ShadowDialog.getLatestDialog(), "确定");
        // After deleting on the last page, the pager moves back to the new last page: counter 2/2
        // and item index 1.
        assertEquals("2/2", text(preview.getWindow().getDecorView(), R.id.position_tv));
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.viewPager)).getCurrentItem());
    }

    // ---------------------------------------------------------------- J29

    @Test
    public void deletingMyPostAsksFirst() {
        MainActivity main = open(MainActivity.class);
        String token = profiled(main);
        String id = publish(token, "待删除" + System.nanoTime() % 100000, "4", "64");
        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, new Intent().putExtra("supplyId", id));
        waitFor(() -> details.findViewById(R.id.id_ll_supply_demand_close).getVisibility() == View.VISIBLE);
        // The delete bar asks first; 稍后再去 dismisses the dialog, and the server still lists one
        // post.
        tap(details, R.id.id_ll_supply_demand_close);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).contains("是否删除此条供求信息"));
        press(ask, "稍后再去");
        assertEquals(1, mine(token, "32").size());

        tap(details, R.id.id_ll_supply_demand_close);
        // 马上删除 deletes, closes the detail screen and empties the server list; the server's detail
        // lookup for the id then answers code 999.
        press(ShadowDialog.getLatestDialog(), "马上删除");
        waitFor(() -> details.isFinishing());
        assertEquals("删除成功", toast());
        assertEquals(0, mine(token, "32").size());
        assertEquals("999", authed(token, "/supply/getDetail?supplyId=" + id, null).getString("code"));
    }

    // ---------------------------------------------------------------- J30

    @Test
    public void myPostsAreListedByReviewStatus() {
        MainActivity main = open(MainActivity.class);
        String token = profiled(main);
        // The admin token approves one post and rejects another through the API, leaving the third
        // unreviewed, so each status tab should hold exactly one.
        String admin = token(ADMIN, ADMIN_PW);
        String approved = publish(token, "通过" + System.nanoTime() % 100000, "2", "63");
        String rejected = publish(token, "驳回" + System.nanoTime() % 100000, "2", "63");
        publish(token, "待审" + System.nanoTime() % 100000, "4", "63");
        authed(admin, "/supply/enable", "ids=" + approved);
        authed(admin, "/supply/disable", "ids=" + rejected);

        View mine = tab(main, 3);
        // The app's access token is blanked to check the sign-in dialog on the mine entry, then
        // put back so the same MainActivity can open the list.
        String signedIn = JGApplication.getAccess_token();
        JGApplication.setAccess_token("");
        tap(mine.findViewById(R.id.id_rl_mine_supply_demand));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("您还未登录"));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        JGApplication.setAccess_token(signedIn);
        tap(mine.findViewById(R.id.id_rl_mine_supply_demand));
        MySupplyDemandListActivity list = follow(main, MySupplyDemandListActivity.class);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_supply_demand);
        TabLayout tabs = list.findViewById(R.id.id_tab_supply_demand);
        // Tabs 0, 1 and 2 must show the approved, unreviewed and rejected post in that order.
        waitFor(() -> rows(rows).size() == 1 && rows(rows).get(0).contains("通过"));
        tabs.getTabAt(1).select();
        waitFor(() -> rows(rows).size() == 1 && rows(rows).get(0).contains("待审"));
        tabs.getTabAt(2).select();
        waitFor(() -> rows(rows).size() == 1 && rows(rows).get(0).contains("驳回"));
        // Tapping the rejected row must open the detail with that post's id.
        tapRow(rows, 0);
        assertEquals(rejected, started(list, SupplyDemandDetailsActivity.class).getStringExtra("supplyId"));
    }

    @Test
    public void myPostsAskAgainForAPageThatFailedAndShowTheLatestTab() throws Exception {
        MainActivity main = open(MainActivity.class);
        String token = profiled(main);
        // Eleven posts make a first page of 10 and a second page of 1.
        for (int i = 0; i < 11; i++) {
            publish(token, "待审" + i + "-" + System.nanoTime() % 100000, "4", "63");
        }
        MySupplyDemandListActivity mine = open(MySupplyDemandListActivity.class);
        RecyclerView list = mine.findViewById(R.id.id_recycler_view_supply_demand);
        TabLayout tabs = mine.findViewById(R.id.id_tab_supply_demand);
        SmartRefreshLayout pages = mine.findViewById(R.id.id_smart_refresh_layout_supply);
        tabs.getTabAt(1).select();
        waitFor(() -> count(list) == 10);
        // The first load-more runs while getSupplyList is answered with null; the plain
        // autoLoadMore after it must ask for that page again, reaching 11 rows rather than
        // skipping it.
        answering("/mine/getSupplyList", null, pages::autoLoadMore);
        pages.autoLoadMore();
        waitFor(() -> count(list) == 11);

        // Of two quick tab choices, the list shows the later one.
        synchronized (server) {
            // While this thread holds the server's monitor, server code that locks the same object
            // waits, so both tab requests go out before either can be answered; the sleep gives
            // the first one time to be sent.
            tabs.getTabAt(0).select();
            idle();
            Thread.sleep(300);
            tabs.getTabAt(1).select();
            idle();
        }
        waitFor(() -> count(list) == 10);

        // A refresh asked for while more rows are on their way replaces the list.
        synchronized (server) {
            // The same locking sends a load-more and then a refresh event before any reply; after
            // settling only the refreshed first page of 10 may remain.
            pages.autoLoadMore();
            idle();
            Thread.sleep(300);
            EventBus.getDefault().post(new SupplyDemandRefreshBus());
        }
        settle();
        assertEquals(10, count(list));

        // An expired login's reply leaves the list empty.
        JGApplication.setAccess_token("expired");
        // A new list screen opened with a token the server rejects must show no rows.
        MySupplyDemandListActivity expired = open(MySupplyDemandListActivity.class);
        settle();
        assertEquals(0, count((RecyclerView) expired.findViewById(R.id.id_recycler_view_supply_demand)));
    }

    // ---------------------------------------------------------------- J10, J22, J30: lists of a video post without pictures

    @Test
    public void aVideoPostWithoutPicturesShowsOnlyItsVideoInEachList() throws Exception {
        String admin = token(ADMIN, ADMIN_PW);
        String title = "视频" + System.nanoTime() % 100000;
        // The admin adds a post with only a video; firstId finds it in the public list by its
        // unique title.
        authed(admin, "/supply/add", "modelId=1&supplyType=2&categoryId=63&videoUrl=" + enc("/static/v.mp4") + "&title=" + enc(title));
        String id = firstId("/supply/getList?title=" + enc(title));
        // The server's posts list is reached by reflection to drop the pic key entirely, with the
        // change made under the server's monitor.
        Field posts = ApiServer.class.getDeclaredField("posts");
        posts.setAccessible(true);
        synchronized (server) {
            for (Object post : (List<?>) posts.get(server)) {
                if (id.equals(((JSONObject) post).getString("id"))) ((JSONObject) post).remove("pic");
            }
        }
        try {
            // Home tab 0, the tab-2 list and my posts must each show one media item for the post;
            // the finally block removes the post so later list tests do not see it.
            MainActivity main = open(MainActivity.class);
            signIn(main, ADMIN, ADMIN_PW);
            assertEquals(1, mediaOf(tab(main, 0).findViewById(R.id.id_recycler_view_supply), title));
            assertEquals(1, mediaOf(tab(main, 2).findViewById(R.id.id_recycler_view_demand_supply), title));
            assertEquals(1, mediaOf(open(MySupplyDemandListActivity.class).findViewById(R.id.id_recycler_view_supply_demand), title));
        } finally {
            authed(admin, "/supply/remove", "ids=" + id);
        }
    }

    /** How many pictures and videos the list's row of the post shows, once the row is there. */
    private static int mediaOf(RecyclerView list, String title) {
        // A one-element array lets the lambda record the row index; the loop keeps the last
        // matching row, and waitFor polls until one exists.
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < count(list); i++) {
                if (text(row(list, i), R.id.id_tv_content).contains(title)) at[0] = i;
            }
            return at[0] >= 0;
        });
        // The count comes from the found row's own picture list.
        return count((RecyclerView) row(list, at[0]).findViewById(R.id.id_recycler_view_picture));
    }

    // ---------------------------------------------------------------- J31

    @Test
    public void myCollectionListsSupplyAndPurchasePostsOnTheirTabs() {
        MainActivity main = open(MainActivity.class);
        String phone = newUser("pw1234");
        String token = token(phone, "pw1234");
        String supply = firstId("/supply/getList?title=" + enc("厂家直供赤砂糖"));
        // Both collections, one supply and one purchase post, are made through the API before the
        // app signs in.
        authed(token, "/supply/collect/add", "supplyId=" + supply);
        authed(token, "/supply/collect/add", "supplyId=" + firstId("/supply/getList?title=" + enc("求购赤砂糖50吨")));
        signIn(main, phone, "pw1234");

        View mine = tab(main, 3);
        tap(mine.findViewById(R.id.id_rl_mine_collection));
        MyCollectionActivity collection = follow(main, MyCollectionActivity.class);
        ViewPager pager = collection.findViewById(R.id.id_view_pager);
        // The fragments come straight from the pager adapter by position, 0 for supply and 1 for
        // purchase.
        Fragment supplies = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Fragment purchases = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView supplyRows = supplies.getView().findViewById(R.id.id_recycler_view_collection);
        waitFor(() -> rows(supplyRows).equals(Arrays.asList("【供应】厂家直供赤砂糖")));
        ((TabLayout) collection.findViewById(R.id.id_tab_classification)).getTabAt(1).select();
        // idle lets the tab selection move the pager before the current page is checked.
        idle();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView purchaseRows = purchases.getView().findViewById(R.id.id_recycler_view_collection);
        waitFor(() -> rows(purchaseRows).equals(Arrays.asList("【采购】求购赤砂糖50吨")));
        // Tapping the supply row must start the detail with that post's id.
        tapRow(supplyRows, 0);
        assertEquals(supply, started(collection, SupplyDemandDetailsActivity.class).getStringExtra("supplyId"));
    }

    @Test
    public void myCollectionPagesOnAfterAFailedRequest() {
        MainActivity main = open(MainActivity.class);
        String phone = newUser("pw1234");
        String token = token(phone, "pw1234");
        for (int i = 0; i < 11; i++) {
            // Eleven collected posts give a first page of 10 and a second of 1; each publish
            // returns the id that is collected straight away.
            authed(token, "/supply/collect/add", "supplyId=" + publish(token, "收藏翻页" + i, "2", "64"));
        }
        signIn(main, phone, "pw1234");

        // The first load fails; 重试 lists the first page.
        Runnable restore = serverAnswers("/supply/collect/mine", null);
        MyCollectionActivity collection;
        try {
            collection = open(MyCollectionActivity.class);
            settle();
        } finally {
            restore.run();
        }
        Fragment supplies = ((FragmentPagerAdapter) ((ViewPager) collection.findViewById(R.id.id_view_pager)).getAdapter()).getItem(0);
        // The fragment's list and refresh layout are read by field name.
        RecyclerView rows = (RecyclerView) MarketTest.field(supplies, "mRecyclerViewCollection");
        SmartRefreshLayout refresh = (SmartRefreshLayout) MarketTest.field(supplies, "mSmartRefreshLayoutCollection");
        // 重试 after the failed first load must list the first page of 10.
        HomeTest.tapText(supplies.getView(), "重试");
        settle();
        assertEquals(10, count(rows));

        // A refresh answered with an error, then a load-more: the second page follows the first once.
        restore = serverAnswers("/supply/collect/mine", SERVER_ERROR);
        try {
            refresh.autoRefresh();
            settle();
        } finally {
            restore.run();
        }
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(11, count(rows));

        // A load-more that fails, then 重试: the second page again, not the third.
        refresh.autoRefresh();
        settle();
        restore = serverAnswers("/supply/collect/mine", null);
        try {
            assertTrue(refresh.autoLoadMore());
            settle();
        } finally {
            restore.run();
        }
        HomeTest.tapText(supplies.getView(), "重试");
        settle();
        assertEquals(11, count(rows));
    }

    // ---------------------------------------------------------------- helpers


    /** Signs in a fresh user whose profile is complete, and answers a server token of theirs. */
    private static String profiled(MainActivity main) {
        // The profile is filled through the API before signIn, so the app sees a complete profile
        // when it signs in.
        String phone = newUser("pw1234");
        String token = token(phone, "pw1234");
        authed(token, "/user/userInfo/update", "name=" + enc("赵经理") + "&companyName=" + enc("南宁甜糖商贸")
                + "&userType=" + enc("贸易商") + "&district=" + enc(DISTRICT));
        signIn(main, phone, "pw1234");
        return token;
    }

    /** Publishes a post at the server as the user and answers its id. */
    private static String publish(String token, String title, String type, String category) {
        // The add call's reply is not used, so the user's first 50 posts are searched for the
        // title; the first match wins and a missing title fails the test.
        authed(token, "/supply/add", "modelId=1&supplyType=" + type + "&categoryId=" + category + "&title=" + enc(title));
        JSONArray mine = authed(token, "/mine/getSupplyList?size=50", null).getJSONObject("data").getJSONArray("content");
        for (int i = 0; i < mine.size(); i++) {
            if (title.equals(mine.getJSONObject(i).getString("title"))) return mine.getJSONObject(i).getString("id");
        }
        throw new AssertionError("not published: " + title);
    }

    /** The user's posts at the server with a review status. */
    private static JSONArray mine(String token, String dealStatus) {
        // Filters the user's posts by dealStatus at the server, up to 50 of them.
        return authed(token, "/mine/getSupplyList?size=50&dealStatus=" + dealStatus, null).getJSONObject("data").getJSONArray("content");
    }

    /** Puts a picture in the gallery and lets the activity read it. */
    private static void galleryPicture(Activity activity) throws IOException {
        // The file name is fixed, so each call overwrites the previous picture; the permissions
        // the activity lists are granted through the shadow application so the picker can read the
        // file.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sugar.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PNG);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NeedPermission.getNeedPermissions(activity));
    }

    /** Picks the first and second classification in the screen's classification dialog. */
    private static void classify(Activity activity) {
        // The first-level list fills asynchronously, so the clicks wait for it: item 0 there, item
        // 1 in the second list, then the confirm view.
        tap(activity, R.id.id_tv_classification);
        Dialog classes = ShadowDialog.getLatestDialog();
        ListView first = classes.findViewById(R.id.id_lv_one);
        waitFor(() -> first.getCount() > 0);
        first.performItemClick(null, 0, 0);
        ((ListView) classes.findViewById(R.id.id_lv_tow)).performItemClick(null, 1, 1);
        tap(classes.findViewById(R.id.id_tv_determine));
    }

    /** Puts a video with a first frame in the gallery and lets the screen's video picker pick it; answers its file. */
    private static File pickVideo(Activity activity) throws IOException {
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sugar-clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The shadow retriever is given a 4×4 frame at time 1 for this path, so the app can make a
        // cover from it.
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        click(activity, R.id.id_iv_video_url);
        // The video icon starts MediaActivity for a result; the picker is built from that intent
        // and its result is handed back as if the user had picked.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MediaActivity.class, started.intent).setup().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return clip;
    }

    /** Deletes the picture shown in the preview the screen started, checks the counter left (if given) and goes back. */
    private static void deleteInPreview(Activity activity, String counter) {
        // A null counter skips both the counter check and the back click; the preview's result is
        // delivered to the screen either way.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The preview gets a copy of the list, as an intent carried across screens would give it.
        Intent intent = new Intent(started.intent).putStringArrayListExtra("img_list",
                new ArrayList<>(started.intent.getStringArrayListExtra("img_list")));
        Activity preview = Robolectric.buildActivity(PlusImageActivity.class, intent).setup().get();
        click(preview, R.id.delete_iv);
        press(ShadowDialog.getLatestDialog(), "确定");
        if (counter != null) {
            assertEquals(counter, text(preview.getWindow().getDecorView(), R.id.position_tv));
            click(preview, R.id.rl_go_back);
        }
        shadowOf(activity).receiveResult(started.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
    }

    /** Lets the album picker the activity started answer it, as a user's pick would. */
    private static void pick(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Fails at once if the tap started no picker, rather than on a null intent below.
        assertTrue("no picker started", started != null);
        Activity picker = Robolectric.buildActivity(PickActivity.class, started.intent).setup().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The posts a fresh collection screen lists on its supply (0) or purchase (1) tab, as their rows read. */
    private static List<String> collected(int tab) {
        // A new collection screen on each call, so the list matches the server at that moment; the
        // fragment's refresh flag, read by name, turning false marks the load as done.
        MyCollectionActivity collection = open(MyCollectionActivity.class);
        ((TabLayout) collection.findViewById(R.id.id_tab_classification)).getTabAt(tab).select();
        idle();
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) collection.findViewById(R.id.id_view_pager)).getAdapter()).getItem(tab);
        waitFor(() -> !(boolean) MarketTest.field(page, "refresh"));
        return rows((RecyclerView) MarketTest.field(page, "mRecyclerViewCollection"));
    }

    /** The text of each row of a list. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads each row's content text, for as many rows as count(list) reports.
        for (int i = 0; i < count(list); i++) out.add(text(row(list, i), R.id.id_tv_content));
        return out;
    }
}
