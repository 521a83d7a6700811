/*
 * Checks the home tab and the screens it leads to against the test server, through what the user
 * sees and taps. openHome and openDirectory wait for their lists to arrive before a test goes on.
 * row lays a list out so that its holders exist, and tapRow and tapBanner first let a second pass
 * on the looper so the app accepts the tap. started, texts, dialogText and tapText read screens,
 * dialogs and next intents by their text. States that the server's data cannot give are made by
 * changing its routes or lists through reflection under its lock, and are put back in finally
 * blocks so later tests see the normal server.
 */
package com.tellalin.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.adapter.businesscard.BusinessCardRecyclerAdapter;
import com.tellalin.sugar.adapter.businesscard.BusinessCardViewHolder;
import com.tellalin.sugar.adapter.offer.FutureListAdapter;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.FutureListBean;
import com.tellalin.sugar.entity.businesscard.BusinessCardBean;
import com.tellalin.sugar.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.tellalin.sugar.ui.activity.businesscard.BusinessCardListActivity;
import com.tellalin.sugar.ui.activity.businesscard.RecommendCompanyActivity;
import com.tellalin.sugar.ui.activity.businesscard.RecommendCompanyDetailActivity;
import com.tellalin.sugar.ui.activity.information.FutureActivity;
import com.tellalin.sugar.ui.activity.information.InformationListActivity;
import com.tellalin.sugar.ui.activity.information.NewsDetailsActivity;
import com.tellalin.sugar.ui.activity.mine.CustomerServiceActivity;
import com.tellalin.sugar.ui.activity.other.ActiveAdActivity;
import com.tellalin.sugar.ui.activity.other.AdClickActivity;
import com.tellalin.sugar.ui.activity.other.ImagePreActivity;
import com.tellalin.sugar.ui.activity.other.WelcomeActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.sugar.ui.activity.video.VideoActivity;
import com.tellalin.sugar.ui.fragment.card.CardDemandFragment;
import com.tellalin.sugar.ui.fragment.card.CardSupplyFragment;
import com.tellalin.sugar.utlis.SharedPreferencesHelper;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;
import java.util.function.Predicate;

import stubserver.ApiServer;

/** J10–J16, J18: the home tab, ads, futures, news, the enterprise directory, companies and customer service. */
public class HomeTest extends AppTestBase {

    /**
     * The home tab is pager position 0; its fragment's view must already exist, so a null view
     * fails here rather than later.
     */
    private static View home(MainActivity main) {
        View home = main.tabFragmentPagerAdapter.getItem(0).getView();
        assertNotNull(home);
        return home;
    }

    /** Opens Main and waits for the home tab's lists and banner to arrive from the server. */
    private static MainActivity openHome() {
        MainActivity main = open(MainActivity.class);
        View home = home(main);
        Banner banner = home.findViewById(R.id.mBanner);
        // The four lists and the banner are each filled by their own request, so the wait holds
        // until every one of them has arrived.
        waitFor(() -> count(home, R.id.rlv_company) > 0 && count(home, R.id.rlv_market) > 0
                && count(home, R.id.id_recycler_view_supply) > 0 && count(home, R.id.id_recycler_view_offer) > 0
                && banner.getAdapter() != null);
        return main;
    }

    /**
     * A list with no adapter yet counts as 0, so waitFor can poll it before the first reply.
     */
    private static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A RecyclerView only creates holders during layout, so the list is measured and laid out
        // at a fixed 1080 by 1920 area first. Only positions that fit in that area get a holder; a
        // farther position gives null and fails the assertion below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        return row;
    }

    private static String rowText(RecyclerView list, int position) {
        return texts(row(list, position).itemView);
    }

    /** Lays the list out and taps the row at the position, after the app's double-tap guard has passed. */
    private static void tapRow(RecyclerView list, int position) {
        later();
        row(list, position).itemView.performClick();
        idle();
    }

    /** Lets a second pass, so that the app's double-tap guard takes the next tap. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each call sees the next
        // started screen. It gives null when nothing was started. An intent with a component gives
        // its class name, and any other gives action and data, for example
        // "android.intent.action.DIAL tel:4000000000", which is the form the dial checks build.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getData();
    }

    /**
     * Unlike the walk in AppStart, empty texts are kept as well, and every TextView, buttons
     * included, adds its text and a newline. Hidden subtrees are left out.
     */
    private static String texts(View view) {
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

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string when no dialog exists or the latest one was dismissed, so a
        // contains check fails instead of throwing.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * The text must equal a TextView's whole text. Only the first child whose texts contain it is
     * searched further, so a longer text that merely contains it, earlier in the tree, leads into
     * a branch that throws even if an exact match comes later.
     */
    static void tapText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (contains(((ViewGroup) root).getChildAt(i), text)) {
                    tapText(((ViewGroup) root).getChildAt(i), text);
                    return;
                }
            }
        }
        throw new AssertionError("no view " + text);
    }

    private static boolean contains(View root, String text) {
        return texts(root).contains(text);
    }

    /** The server stand-in's own data, reached for states no seed makes (an empty list, a failing path). */
    @SuppressWarnings("unchecked")
    private static <T> T serverData(String name) throws Exception {
        // The field is read by name and cast unchecked to the caller's T, so a wrong type fails
        // only where the value is used.
        Field field = ApiServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(server);
    }

    private static int indexOf(BusinessCardRecyclerAdapter adapter, String companyName) {
        return indexOf(adapter.getItemCount(), adapter::getItem, companyName);
    }

    private static int indexOf(BaseQuickAdapter<BusinessCardBean, ?> adapter, String companyName) {
        return indexOf(adapter.getItemCount(), adapter::getItem, companyName);
    }

    /**
     * Gives the first position whose company name equals the given one; used both for the index
     * and as an assertion that the company is listed.
     */
    private static int indexOf(int count, IntFunction<BusinessCardBean> item, String companyName) {
        for (int i = 0; i < count; i++) {
            if (companyName.equals(item.apply(i).getCompanyName())) {
                return i;
            }
        }
        throw new AssertionError("no company " + companyName);
    }

    // J10

    @Test
    public void homeShowsServerListsAndPullRefreshesThem() {
        MainActivity main = openHome();
        View home = home(main);
        RecyclerView companies = home.findViewById(R.id.rlv_company);
        RecyclerView futures = home.findViewById(R.id.rlv_market);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<BusinessCardBean, ?> companyAdapter = (BaseQuickAdapter<BusinessCardBean, ?>) companies.getAdapter();
        // Only asserts that this company is on the first list; the index is not used.
        indexOf(companyAdapter, "南宁糖业贸易有限公司");
        assertTrue(rowText(futures, 0).contains("白糖2405"));
        assertEquals(3, ((Banner) home.findViewById(R.id.mBanner)).getRealCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.id_tv_close).getVisibility());
        waitFor(() -> count(home, R.id.id_tv_old_express_news) > 0);
        assertTrue(rowText(home.findViewById(R.id.id_tv_old_express_news), 0).contains("欢迎使用糖商圈"));

        // Both adapters are emptied first, so the wait below can pass only once the refresh's
        // replies have filled them again.
        companyAdapter.setList(new ArrayList<>());
        ((BaseQuickAdapter<?, ?>) futures.getAdapter()).setList(new ArrayList<>());
        ((SmartRefreshLayout) home.findViewById(R.id.id_smart_refresh_layout_home_page)).autoRefresh();
        waitFor(() -> count(home, R.id.rlv_company) > 0 && count(home, R.id.rlv_market) > 0);
        // A second company shows the refreshed list holds the server's list and not only the first
        // entry.
        indexOf(companyAdapter, "柳州甜源糖厂");

        // A refresh whose latest-supply reply is an error keeps the posts shown.
        int posts = count(home, R.id.id_recycler_view_supply);
        // restore runs in finally so the route comes back even if the refresh throws; otherwise
        // later tests would get the error reply.
        Runnable restore = serverAnswers("/supply/getNewSupplyList", SERVER_ERROR);
        try {
            ((SmartRefreshLayout) home.findViewById(R.id.id_smart_refresh_layout_home_page)).autoRefresh();
            // settle waits until no call is running, so the assertion sees the list after the
            // error reply was handled.
            settle();
        } finally {
            restore.run();
        }
        assertEquals(posts, count(home, R.id.id_recycler_view_supply));
    }

    @Test
    public void closingTheBannerHidesItForTheBlockDays() {
        MainActivity main = openHome();
        View home = home(main);
        click(main, R.id.id_tv_close);
        assertTrue(dialogText().contains("是否关闭广告。"));
        // The dialog's confirm button is found by its text on the dialog's decor view.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(View.GONE, home.findViewById(R.id.mConstraintLayout).getVisibility());

        // A new MainActivity reads the saved close time: the banner area stays hidden and no
        // banner adapter is set, so no ads are loaded.
        View again = home(open(MainActivity.class));
        waitFor(() -> count(again, R.id.rlv_company) > 0);
        assertEquals(View.GONE, again.findViewById(R.id.mConstraintLayout).getVisibility());
        assertNull(((Banner) again.findViewById(R.id.mBanner)).getAdapter());

        // Stores a close time 4 × 24 × 3600 × 1000 = 345 600 000 ms in the past; with it the next
        // home screen shows the banner area again.
        SharedPreferencesHelper.saveBannerViewTime("7Time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);
        View back = home(openHome());
        assertEquals(View.VISIBLE, back.findViewById(R.id.mConstraintLayout).getVisibility());
    }

    @Test
    public void homeTilesOpenTheirScreensAndTabs() {
        MainActivity main = openHome();
        View home = home(main);
        int[] tiles = {R.id.id_ll_business_card, R.id.id_ll_news, R.id.ll_video, R.id.rlMoreCompany, R.id.iv_more_market};
        Class<?>[] screens = {BusinessCardListActivity.class, InformationListActivity.class, VideoActivity.class,
                RecommendCompanyActivity.class, FutureActivity.class};
        // tap settles requests and lets a second pass before each tap, so consecutive tiles are
        // all accepted. started consumes each intent, so each check sees only its own tile's
        // screen.
        for (int i = 0; i < tiles.length; i++) {
            tap(home.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), started(main));
        }
        tap(home.findViewById(R.id.id_ll_customer_service));
        // The customer-service tile dials the phone from the app's string resource, in the
        // action-and-data form that started gives.
        assertEquals(Intent.ACTION_DIAL + " tel:" + main.getString(R.string.custom_phone), started(main));

        int[] tabTiles = {R.id.id_ll_information, R.id.id_ll_supply_demand, R.id.iv_more_offer, R.id.iv_more_supply};
        int[] tabs = {1, 2, 1, 2};
        for (int i = 0; i < tabTiles.length; i++) {
            // The pager is set back to the home tab before each tap, so a move to tab 1 or 2 can
            // only come from that tap.
            main.mVpFragment.setCurrentItem(0);
            tap(home.findViewById(tabTiles[i]));
            assertEquals(tabs[i], main.mVpFragment.getCurrentItem());
        }
        main.mVpFragment.setCurrentItem(0);

        // The first row of each home list opens its details screen with an id extra. A price row,
        // with no one signed in (resetSession clears the token), shows the login dialog instead.
        tapRow(home.findViewById(R.id.rlv_company), 0);
        Intent company = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendCompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertNotNull(company.getStringExtra("id"));
        tapRow(home.findViewById(R.id.id_recycler_view_supply), 0);
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(SupplyDemandDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertNotNull(post.getStringExtra("supplyId"));
        tapRow(home.findViewById(R.id.id_recycler_view_offer), 0);
        assertTrue(dialogText().contains("您还未登录，请先登录"));
    }

    @Test
    public void everyHomeTapAsksForConsentWhenItWasDeclined() {
        // With consent declined, MainActivity shows its consent dialog as soon as it opens.
        SharedPreferencesHelper.saveProtocolConsent(false);
        MainActivity main = open(MainActivity.class);
        assertTrue(main.myDialog.isShowing());
        View home = home(main);
        // The lists and banner must be filled so the row and banner taps below have something to
        // tap.
        waitFor(() -> count(home, R.id.rlv_company) > 0 && count(home, R.id.id_recycler_view_supply) > 0
                && count(home, R.id.id_recycler_view_offer) > 0 && ((Banner) home.findViewById(R.id.mBanner)).getAdapter() != null);
        int[] tiles = {R.id.id_ll_business_card, R.id.id_ll_information, R.id.id_ll_news, R.id.id_ll_supply_demand,
                R.id.ll_video, R.id.id_ll_customer_service, R.id.rlMoreCompany, R.id.iv_more_offer, R.id.iv_more_supply,
                R.id.iv_more_market};
        for (int tile : tiles) {
            // The dialog is dismissed before every tap, so seeing it shown afterwards proves this
            // tap brought it back; no screen starts and the tab stays at 0.
            main.myDialog.dismiss();
            tap(home.findViewById(tile));
            assertTrue(main.myDialog.isShowing());
            assertNull(started(main));
            assertEquals(0, main.mVpFragment.getCurrentItem());
        }
        int[] lists = {R.id.rlv_company, R.id.id_recycler_view_supply, R.id.id_recycler_view_offer};
        for (int list : lists) {
            main.myDialog.dismiss();
            tapRow(home.findViewById(list), 0);
            assertTrue(main.myDialog.isShowing());
            assertNull(started(main));
        }
        main.myDialog.dismiss();
        tapBanner(home.findViewById(R.id.mBanner), 0);
        assertTrue(main.myDialog.isShowing());
        assertNull(started(main));
    }

    // J11

    private static void tapBanner(Banner banner, int realPosition) {
        // Real position p is taken as page p + 1 of the banner; the page is made current without
        // animation, then its holder in the ViewPager2's inner RecyclerView (its child 0) is laid
        // out and clicked.
        later();
        banner.setCurrentItem(realPosition + 1, false);
        row((RecyclerView) banner.getViewPager2().getChildAt(0), realPosition + 1).itemView.performClick();
        idle();
    }

    @Test
    public void homeBannerAdsOpenTheCardTheLinkOrTheDialer() throws Exception {
        // The server's record list is read live; its size before the taps marks where this test's
        // records begin.
        List<Map<String, Object>> records = serverData("records");
        int recorded = records.size();
        MainActivity main = openHome();
        Banner banner = home(main).findViewById(R.id.mBanner);
        tapBanner(banner, 0);
        // The card screen is started only after a reply, so the test polls for the intent before
        // following it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        BusinessCardDetailsActivity card = follow(main, BusinessCardDetailsActivity.class);
        assertEquals("南宁糖业贸易有限公司", ((TextView) card.findViewById(R.id.id_tv_company_name)).getText().toString());

        tapBanner(banner, 1);
        AdClickActivity page = follow(main, AdClickActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/news/n1.html"));
        // shouldOverrideUrlLoading returns true for a tel: link, and the page starts a dial intent
        // for it instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", started(page));

        tapBanner(banner, 2);
        assertEquals(Intent.ACTION_DIAL + " tel:4000000000", started(main));
        // The three taps must each have left a record; the list is filled on the server's threads,
        // so it is read under the server's lock.
        waitFor(() -> records.size() >= recorded + 3);
        List<Object> clicked = new ArrayList<>();
        synchronized (server) {
            for (Map<String, Object> record : records.subList(recorded, records.size())) {
                if ("adClick".equals(record.get("kind"))) {
                    clicked.add(record.get("adId"));
                }
            }
        }
        // Only adClick records are kept, in the order they were made, so the ids must follow the
        // order of the taps.
        assertEquals(Arrays.asList("a2", "a3", "a8"), clicked);
    }

    @Test
    public void startupAdOpensItsLink() {
        WelcomeActivity welcome = LaunchTest.launchAndAgree();
        ActiveAdActivity ad = follow(welcome, ActiveAdActivity.class);
        // The ad's link view opens AdClickActivity with the ad's page and title.
        click(ad, R.id.tvOnclick);
        AdClickActivity page = follow(ad, AdClickActivity.class);
        assertTrue(contains(page.getWindow().getDecorView(), "糖商圈会员季"));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/h5/page/membershipServiceAgreement"));
        click(ad, R.id.id_btn_skip);
    }

    // J12

    @Test
    public void futuresListAndItsEmptyLayout() throws Exception {
        // Each quote row shows its name; the first one checked is the list's first row.
        FutureActivity futures = open(FutureActivity.class);
        waitFor(() -> count(futures.getWindow().getDecorView(), R.id.rlv) > 0);
        assertTrue(rowText(futures.findViewById(R.id.rlv), 0).contains("白糖2405"));
        // A quote that comes without an update time is listed with the time left blank.
        FutureListAdapter quotes = (FutureListAdapter) ((RecyclerView) futures.findViewById(R.id.rlv)).getAdapter();
        // A quote with only a name set, no update time, is bound at the end of the list; the row
        // must show the name without throwing.
        FutureListBean.DataBean.ContentBean untimed = new FutureListBean.DataBean.ContentBean();
        untimed.setNameDesc("白糖2501");
        quotes.addData(untimed);
        assertTrue(rowText(futures.findViewById(R.id.rlv), quotes.getItemCount() - 1).contains("白糖2501"));

        // autoLoadMore returns true when a load starts. With the list path answered by a 404, the
        // load fails and the first row stays.
        whileServerAnswers("/futures/getList", null, () -> assertTrue(((SmartRefreshLayout) futures.findViewById(R.id.smart)).autoLoadMore()));
        assertTrue(rowText(futures.findViewById(R.id.rlv), 0).contains("白糖2405"));

        // The server's futures list is emptied under its lock, and its entries are put back in
        // finally even when an assertion fails.
        List<Object> seeded = serverData("futures");
        List<Object> kept = new ArrayList<>(seeded);
        FutureActivity empty;
        synchronized (server) {
            seeded.clear();
        }
        try {
            empty = open(FutureActivity.class);
            waitFor(() -> contains(empty.getWindow().getDecorView(), "暂无数据"));
            // The empty layout takes the refresh layout's place, so the smart view is no longer
            // found.
            assertNull(empty.findViewById(R.id.smart));
        } finally {
            synchronized (server) {
                seeded.addAll(kept);
            }
        }
        // Retry runs after the data is back, so the refresh layout returns with rows.
        tapText(empty.getWindow().getDecorView(), "重试");
        waitFor(() -> empty.findViewById(R.id.smart) != null && count(empty.getWindow().getDecorView(), R.id.rlv) > 0);
    }

    // J13

    @Test
    public void newsListSearchAndPage() throws Exception {
        InformationListActivity list = open(InformationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_information_);
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.id_recycler_view_information_) >= 3);
        ((TextView) list.findViewById(R.id.id_et_search)).setText("郑糖");
        click(list, R.id.iv_search);
        // The search text narrows the list to the one matching item.
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.id_recycler_view_information_) == 1);
        assertTrue(rowText(rows, 0).contains("郑糖主力合约小幅上涨"));
        tapRow(rows, 0);
        // The search is cleared while the detail page is still loading, and the list goes back to
        // at least three rows; the page's URL must still arrive.
        NewsDetailsActivity page = follow(list, NewsDetailsActivity.class);
        ((TextView) list.findViewById(R.id.id_et_search)).setText("");
        click(list, R.id.iv_search);
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.id_recycler_view_information_) >= 3);
        WebView web = page.findViewById(R.id.id_web_view_offer_detail);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/news/n2.html"));

        View pull = list.findViewById(R.id.id_smart_refresh_layout_offer);
        // An error code on a pull, then a 404 on a search and a pull, both leave the earlier
        // unfiltered rows in place.
        whileServerAnswers("/news/getList", "999", () -> pullDown(pull));
        whileServerAnswers("/news/getList", null, () -> {
            ((TextView) list.findViewById(R.id.id_et_search)).setText("郑糖");
            click(list, R.id.iv_search);
            pullDown(pull);
        });
        assertTrue(count(list.getWindow().getDecorView(), R.id.id_recycler_view_information_) >= 3);
        // A later pull with "郑糖" still in the field gives the one filtered row, so a refresh uses
        // the current search text.
        pullDown(pull);
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.id_recycler_view_information_) == 1);

        Map<String, Object> routes = serverData("routes");
        Object detail;
        synchronized (server) {
            // Without the detail route the server answers 404, so the page shows its failure toast
            // and loads no URL; the route is put back in finally.
            detail = routes.remove("/news/getDetail");
        }
        try {
            NewsDetailsActivity failed = open(NewsDetailsActivity.class, new Intent().putExtra("newsId", "n1"));
            waitFor(() -> "打开失败".equals(toast()));
            assertNull(shadowOf((WebView) failed.findViewById(R.id.id_web_view_offer_detail)).getLastLoadedUrl());
            // Any non-empty token gets past the login check, so the right title tap reaches the
            // page's own check and still starts nothing.
            JGApplication.setAccess_token("signed-in");
            tap(failed, R.id.title_right_textview);
            assertNull(shadowOf(failed).getNextStartedActivity());
        } finally {
            synchronized (server) {
                routes.put("/news/getDetail", detail);
            }
        }
    }

    // J14

    private static BusinessCardListActivity openDirectory() {
        BusinessCardListActivity list = open(BusinessCardListActivity.class);
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.id_recycler_view_business_card) > 0);
        return list;
    }

    private static BusinessCardRecyclerAdapter cards(BusinessCardListActivity list) {
        return (BusinessCardRecyclerAdapter) ((RecyclerView) list.findViewById(R.id.id_recycler_view_business_card)).getAdapter();
    }

    /**
     * True only when the list is non-empty and every card passes; an empty list counts as false,
     * so a wait cannot pass before the filtered reply arrives.
     */
    private static boolean all(BusinessCardRecyclerAdapter cards, Predicate<BusinessCardBean> test) {
        for (int i = 0; i < cards.getItemCount(); i++) {
            if (!test.test(cards.getItem(i))) {
                return false;
            }
        }
        return cards.getItemCount() > 0;
    }

    @Test
    public void directoryFiltersByIdentityAndAreaAndResets() {
        BusinessCardListActivity list = openDirectory();
        int everyone = cards(list).getItemCount();

        click(list, R.id.id_rl_select_identity);
        PopupWindow identities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView identityList = identities.getContentView().findViewById(R.id.id_lv_popup);
        // The identity choices arrive by a request, so the wait holds until more than one is
        // listed.
        waitFor(() -> identityList.getAdapter().getCount() > 1);
        int factory = -1;
        for (int i = 0; i < identityList.getAdapter().getCount(); i++) {
            if ("生产厂家".equals(identityList.getAdapter().getItem(i))) {
                factory = i;
            }
        }
        // The row is built from the popup's adapter and its item layout clicked, which makes the
        // choice. If no row reads "生产厂家", factory stays -1 and getView fails.
        identityList.getAdapter().getView(factory, null, identityList).findViewById(R.id.pop_list_item_layout).performClick();
        waitFor(() -> all(cards(list), c -> "生产厂家".equals(c.getUserType())));
        assertEquals("生产厂家", ((TextView) list.findViewById(R.id.id_tv_select_identity)).getText().toString());

        // A second passes before the reset tap so the app's double-tap guard accepts it.
        later();
        // The title's right text resets the filter: the count returns to the unfiltered one and
        // the label to its default.
        click(list, R.id.title_right_textview);
        waitFor(() -> cards(list).getItemCount() == everyone);
        assertEquals("选择身份", ((TextView) list.findViewById(R.id.id_tv_select_identity)).getText().toString());

        later();
        click(list, R.id.id_rl_select_area);
        PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup columns = (ViewGroup) areas.getContentView();
        ListView provinces = (ListView) columns.getChildAt(0);
        ListView cities = (ListView) columns.getChildAt(1);
        // The area popup has a province column then a city column; each is chosen by item click,
        // with no row view passed.
        provinces.performItemClick(null, position(provinces, "广西壮族自治区"), 0);
        cities.performItemClick(null, position(cities, "柳州市"), 0);
        waitFor(() -> all(cards(list), c -> c.getDistrict().contains("柳州市")));
        assertEquals("柳州市", ((TextView) list.findViewById(R.id.id_tv_select_area)).getText().toString());
    }

    @Test
    public void aRecycledCardRowShowsTheSupplyLineOfItsCard() {
        BusinessCardListActivity list = openDirectory();
        BusinessCardRecyclerAdapter cards = cards(list);
        // One holder is bound to two cards in turn, as happens on recycling. The card without
        // supply comes first, so the second bind has to set the supply line back to VISIBLE.
        BusinessCardViewHolder row = cards.onCreateViewHolder(list.findViewById(R.id.id_recycler_view_business_card), 0);
        cards.onBindViewHolder(row, indexOf(cards, "昆明糖酒商行"));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.id_tv_supply).getVisibility());
        cards.onBindViewHolder(row, indexOf(cards, "南宁糖业贸易有限公司"));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.id_tv_supply).getVisibility());
    }

    /**
     * Gives the first position whose item equals the text, or fails naming the missing item.
     */
    private static int position(ListView list, String item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError("no " + item);
    }

    @Test
    public void openingACardNeedsLoginThenMembership() {
        BusinessCardListActivity list = openDirectory();
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_business_card);
        // With no one signed in, tapping a card shows the login dialog and starts nothing.
        tapRow(rows, indexOf(cards(list), "南宁糖业贸易有限公司"));
        assertTrue(dialogText().contains("您还未登录，请先登录"));
        assertNull(started(list));

        // A newly registered user is signed in but not a member, so the same tap shows the
        // purchase dialog instead.
        signIn(list, newUser("pass1234"), "pass1234");
        tapRow(rows, indexOf(cards(list), "南宁糖业贸易有限公司"));
        waitFor(() -> dialogText().contains("在线购买"));
        assertNull(started(list));

        // The session is cleared first so signIn's wait for a token and user details can only pass
        // once the member's login has answered.
        JGApplication.setAccess_token("");
        JGApplication.setUserDetailsBean(null);
        signIn(list, MEMBER, MEMBER_PW);
        tapRow(rows, indexOf(cards(list), "南宁糖业贸易有限公司"));
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        BusinessCardDetailsActivity card = follow(list, BusinessCardDetailsActivity.class);
        assertEquals("李经理", ((TextView) card.findViewById(R.id.id_tv_name)).getText().toString());
        View supply = null, demand = null;
        // The supply and demand tabs are found among the card screen's fragments by their type.
        for (Fragment tab : card.getSupportFragmentManager().getFragments()) {
            if (tab instanceof CardSupplyFragment) {
                supply = tab.getView();
            } else if (tab instanceof CardDemandFragment) {
                demand = tab.getView();
            }
        }
        RecyclerView supplyRows = supply.findViewById(R.id.id_recycler_view_card);
        RecyclerView demandRows = demand.findViewById(R.id.id_recycler_view_card);
        waitFor(() -> supplyRows.getAdapter().getItemCount() > 0 && demandRows.getAdapter().getItemCount() > 0);
        assertTrue(rowText(supplyRows, 0).contains("广西一级白砂糖100吨现货"));
        assertTrue(rowText(demandRows, 0).contains("求购赤砂糖50吨"));
        click(card, R.id.id_tv_phone);
        assertEquals(Intent.ACTION_DIAL + " tel:" + COMPANY, started(card));

        // A refresh answered with an error ends.
        SmartRefreshLayout demandRefresh = demand.findViewById(R.id.id_smart_refresh_layout_card);
        // The demand tab's refresh uses the supply list path, so its error reply must still end
        // the refresh; mRefreshing is read by reflection.
        Runnable restore = serverAnswers("/supply/getList", SERVER_ERROR);
        try {
            demandRefresh.autoRefresh();
            settle();
        } finally {
            restore.run();
        }
        assertFalse((boolean) MarketTest.field(demandRefresh, "mRefreshing"));

        // Recreated, as on a rotation, the card's tabs list the same posts again.
        ActivityController<BusinessCardDetailsActivity> turned = Robolectric.buildActivity(BusinessCardDetailsActivity.class, card.getIntent()).setup();
        turned.recreate();
        settle();
        String listed = "";
        for (Fragment tab : turned.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof CardSupplyFragment || tab instanceof CardDemandFragment) {
                listed += rowText(tab.getView().findViewById(R.id.id_recycler_view_card), 0);
            }
        }
        assertTrue(listed.contains("广西一级白砂糖100吨现货") && listed.contains("求购赤砂糖50吨"));
    }

    @Test
    public void directoryKeepsItsPagesThroughFailedRepliesAndShowsTheLatestFilter() throws Exception {
        List<String> tokens = new ArrayList<>();
        try {
            // Users with cards are registered until the server lists more than 10 cards, so the
            // directory has a second page. Their tokens are kept so finally removes each of them.
            while (MarketTest.total("/card/getList?size=1") <= 10) {
                tokens.add(MarketTest.token(newUser("pass1234"), "pass1234"));
                MarketTest.authed(tokens.get(tokens.size() - 1), "/user/userInfo/update",
                        "addCard=true&district=" + MarketTest.enc("广西壮族自治区/南宁市/青秀区"));
            }
            int total = MarketTest.total("/card/getList?size=1");
            BusinessCardListActivity list = openDirectory();
            SmartRefreshLayout pages = list.findViewById(R.id.id_smart_refresh_layout_business_card);
            // The first page holds 10 cards.
            assertEquals(10, cards(list).getItemCount());

            // An error code without data, as an expired login gets, leaves the list as it was.
            answering("/card/getList", JSON.parseObject("{\"code\":\"999\",\"message\":\"登录已过期\",\"data\":\"\"}"), pages::autoRefresh);
            assertEquals(10, cards(list).getItemCount());

            // The page that failed to come is asked for again by the next load-more.
            answering("/card/getList", null, pages::autoLoadMore);
            pages.autoLoadMore();
            waitFor(() -> cards(list).getItemCount() == Math.min(total, 20));

            // Of two quick filter choices, the list shows the later one.
            synchronized (server) {
                // The identity choice and the reset are made inside one block that holds the
                // server's lock, with 300 ms between them. The wait then expects 10 rows not all
                // from factories, the result of the reset made last.
                list.OnIdentityPopClickListener("生产厂家");
                idle();
                Thread.sleep(300);
                click(list, R.id.title_right_textview);
            }
            waitFor(() -> cards(list).getItemCount() == 10 && !all(cards(list), c -> "生产厂家".equals(c.getUserType())));
        } finally {
            for (String token : tokens) {
                MarketTest.authed(token, "/user/userRemove", "");
            }
        }
    }

    // J15, J16

    @Test
    public void recommendedCompanyPageShowsBannerProductsAlbumAndCalls() {
        MainActivity main = openHome();
        RecyclerView companies = home(main).findViewById(R.id.rlv_company);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<BusinessCardBean, ?> adapter = (BaseQuickAdapter<BusinessCardBean, ?>) companies.getAdapter();
        // The company row opens its page by the id in the intent.
        tapRow(companies, indexOf(adapter, "南宁糖业贸易有限公司"));
        RecommendCompanyDetailActivity page = follow(main, RecommendCompanyDetailActivity.class);
        // The name is filled by the page's reply, so the test waits for it before checking fields.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_company_name)).getText().length() > 0);
        assertEquals("南宁糖业贸易有限公司", ((TextView) page.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("专业从事白糖贸易十余年。", ((TextView) page.findViewById(R.id.tvCompanyDetails)).getText().toString());
        // Two banner images, one product and one album photo are expected for this company.
        assertEquals(2, ((Banner) page.findViewById(R.id.mBanner)).getRealCount());
        assertEquals(1, count(page.getWindow().getDecorView(), R.id.rlv_goods));
        assertEquals(1, count(page.getWindow().getDecorView(), R.id.rlv_photos));
        tapRow(page.findViewById(R.id.rlv_goods), 0);
        // A product row opens the image preview.
        assertEquals(ImagePreActivity.class.getName(), started(page));
        click(page, R.id.tv_call);
        assertEquals(Intent.ACTION_DIAL + " tel:" + COMPANY, started(page));
    }

    @Test
    public void recommendedCompanyPageTakesMissingFieldsAndIgnoresTapsUntilItLoads() throws Exception {
        MainActivity main = open(MainActivity.class);
        // An id with no company gives a page with no data; the call and share taps on it must not
        // start anything, and signing in between keeps the share tap from stopping at the login
        // check.
        RecommendCompanyDetailActivity none = open(RecommendCompanyDetailActivity.class, new Intent().putExtra("id", "nobody"));
        settle();
        click(none, R.id.tv_call);
        signIn(main, MEMBER, MEMBER_PW);
        click(none, R.id.iv_share);
        assertNull(started(none));

        String id = null;
        // The company's userId is read from the recommend list fetched straight from the server.
        JSONArray companies = JSON.parseObject(call("/card/getRecommendList", null)).getJSONArray("data");
        for (int i = 0; i < companies.size(); i++) {
            if ("南宁糖业贸易有限公司".equals(companies.getJSONObject(i).getString("companyName"))) {
                id = companies.getJSONObject(i).getString("userId");
            }
        }
        // A company whose reply has no captions and no album.
        JSONObject reply = JSON.parseObject(call("/card/getFabricantDetail?userId=" + id, null));
        reply.getJSONObject("data").remove("productPicIntroduce");
        reply.getJSONObject("data").remove("enterpriseAlbum");
        String company = id;
        answering("/card/getFabricantDetail", reply, () -> {
            RecommendCompanyDetailActivity page = open(RecommendCompanyDetailActivity.class, new Intent().putExtra("id", company));
            waitFor(() -> ((Banner) page.findViewById(R.id.mBanner)).getAdapter() != null);
            assertEquals("南宁糖业贸易有限公司", ((TextView) page.findViewById(R.id.tv_company_name)).getText().toString());
            assertEquals(1, count(page.getWindow().getDecorView(), R.id.rlv_goods));
            // With no album the photo list is empty, while the product still shows.
            assertEquals(0, count(page.getWindow().getDecorView(), R.id.rlv_photos));
        });
    }

    @Test
    public void allRecommendedCompaniesListAndOpen() {
        RecommendCompanyActivity list = open(RecommendCompanyActivity.class);
        RecyclerView rows = list.findViewById(R.id.id_recycler_view_company);
        waitFor(() -> count(list.getWindow().getDecorView(), R.id.id_recycler_view_company) >= 2);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<BusinessCardBean, ?> adapter = (BaseQuickAdapter<BusinessCardBean, ?>) rows.getAdapter();
        // Another company is opened from the full list, with two products on its page.
        tapRow(rows, indexOf(adapter, "柳州甜源糖厂"));
        RecommendCompanyDetailActivity page = follow(list, RecommendCompanyDetailActivity.class);
        waitFor(() -> "柳州甜源糖厂".contentEquals(((TextView) page.findViewById(R.id.tv_company_name)).getText()));
        assertEquals(2, count(page.getWindow().getDecorView(), R.id.rlv_goods));
    }

    // J18

    @Test
    public void customerServiceCopiesAndCallsTheConfigPhoneOrTheBuiltInOne() {
        CustomerServiceActivity service = open(CustomerServiceActivity.class);
        click(service, R.id.id_tv_copy_number);
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        // The phone comes from the system config that resetSession loads before each test.
        assertEquals("400-600-8888", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", toast().trim());
        click(service, R.id.id_tv_call_now);
        assertEquals(Intent.ACTION_DIAL + " tel:400-600-8888", started(service));

        // Emptying the config phone makes the page fall back to the built-in string. The config is
        // loaded again before the next test, so the change stays in this one. assertNotEquals
        // shows the two phones differ, so the dial check proves the fallback.
        JGApplication.getConfigSystem().getData().setCustomerServicePhone("");
        CustomerServiceActivity fallback = open(CustomerServiceActivity.class);
        click(fallback, R.id.id_tv_call_now);
        assertNotEquals("400-600-8888", fallback.getString(R.string.custom_phone));
        assertEquals(Intent.ACTION_DIAL + " tel:" + fallback.getString(R.string.custom_phone), started(fallback));
    }
}
