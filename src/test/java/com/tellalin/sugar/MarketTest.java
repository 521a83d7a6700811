/*
 * Tests the quote and supply/demand tabs of the main screen under Robolectric against a live
 * server. Each test opens screens, drives them by tapping views, list items, popups and dialogs,
 * and checks what they show or start against what the server's own list endpoints return. Static
 * helpers lay out RecyclerViews to reach their rows, gather visible TextView texts to find and
 * press dialog buttons, read private fields by reflection, and call the server directly over
 * HttpURLConnection, with or without a user's token. Server replies replaced for a step are
 * restored in finally blocks, and the supply test removes the posts it adds.
 */
package com.tellalin.sugar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.offer.OfferBean;
import com.tellalin.sugar.ui.activity.information.OfferDetailsActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSingleActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSupplyActivity;
import com.tellalin.sugar.ui.activity.mine.ShareActivity;
import com.tellalin.sugar.ui.activity.supply.SupplyDemandDetailsActivity;
import com.tellalin.sugar.utlis.SetViewPermissionDialogUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J19–J22, J25: the price-quote tab, a quote, the paywall, the supply/demand tab, calling a poster. */
public class MarketTest extends AppTestBase {

    // ---------------------------------------------------------------- J19

    @Test
    public void offerTabListsQuotesByCategoryAndStopsAtTheLastPage() {
        MainActivity main = open(MainActivity.class);
        View page = tab(main, 1);
        RecyclerView list = page.findViewById(R.id.id_recycler_view_offer);
        ListView classes = page.findViewById(R.id.id_lv_price_classify);
        // The unfiltered total is read first so the wait checks the whole list was loaded, not
        // just part of it; count returns -1 until an adapter is set, so an unbound list never
        // matches.
        int all = total("/price/getList?size=10&page=0&status=1");
        waitFor(() -> count(list) == all && classes.getCount() == 3);
        assertEquals("全部", text(classes, 0));
        assertEquals("原糖", text(classes, 2));

        // Position 2 is the third category row; the list should then hold exactly what the server
        // counts for category=20.
        classes.performItemClick(null, 2, 0);
        waitFor(() -> count(list) == total("/price/getList?category=20"));
        assertEquals("进口原糖到港价", text(row(list, 0), R.id.id_tv_title));
        assertEquals("原糖", ((TextView) page.findViewById(R.id.id_tv_select_offer_classify)).getText().toString());

        SmartRefreshLayout refresh = page.findViewById(R.id.id_smart_refresh_layout_offer);
        // Called with the whole category already loaded, so a true here would mean paging carries
        // on past the server's last page.
        assertFalse("the server's last page ends paging", refresh.autoLoadMore());
        classes.performItemClick(null, 0, 0);
        waitFor(() -> count(list) == all);

        // The picker is a two-level dialog: its root list must load both roots before root 0, then
        // row 1 of the second list, are chosen and confirmed.
        tap(page.findViewById(R.id.id_rl_select_offer_classify));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView roots = picker.findViewById(R.id.id_lv_one);
        waitFor(() -> roots.getCount() == 2);
        roots.performItemClick(null, 0, 0);
        ((ListView) picker.findViewById(R.id.id_lv_tow)).performItemClick(null, 1, 1);
        tap(picker.findViewById(R.id.id_tv_determine));
        assertEquals("云南糖", ((TextView) page.findViewById(R.id.id_tv_select_offer_classify)).getText().toString());
        waitFor(() -> count(list) == total("/price/getList?category=14"));
        assertEquals("云南新糖报价", text(row(list, 0), R.id.id_tv_title));

        // An error reply leaves the picker empty.
        View again = tab(open(MainActivity.class), 1);
        // serverAnswers hands back a Runnable that undoes the replacement; running it in finally
        // keeps the error reply from reaching later steps or tests even when the tap throws.
        Runnable restore = serverAnswers("/category/getList/root/all", SERVER_ERROR);
        try {
            tap(again.findViewById(R.id.id_rl_select_offer_classify));
            settle();
        } finally {
            restore.run();
        }
        assertEquals(0, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_lv_one)).getCount());
    }

    // ---------------------------------------------------------------- J20

    @Test
    public void memberOpensQuoteAndServerErrorShowsItsMessage() {
        MainActivity main = open(MainActivity.class);
        View page = tab(main, 1);
        RecyclerView list = page.findViewById(R.id.id_recycler_view_offer);
        // Before sign-in, opening a quote is expected to raise a login prompt instead of a screen.
        waitFor(() -> count(list) > 0);
        tapRow(list, 0);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("您还未登录"));

        signIn(main, MEMBER, MEMBER_PW);
        // The first row should open the server's first quote, so its id is fetched after sign-in
        // with a first-page query.
        String first = firstId("/price/getList?size=10&page=0");
        tapRow(list, 0);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        OfferDetailsActivity details = follow(main, OfferDetailsActivity.class);
        String url = shadowOf((WebView) details.findViewById(R.id.id_web_view_offer_detail)).getLastLoadedUrl();
        assertTrue(url, url.contains("/h5/price/" + first + ".html"));
        // Fetches the page the web view was pointed at and checks it holds the unit text, so the
        // URL leads to real content.
        assertTrue(get(url).contains("元/吨"));

        // A token the server will reject must turn the tap into a toast and start nothing.
        JGApplication.setAccess_token("expired");
        tapRow(list, 0);
        waitFor(() -> "请先登录".equals(toast()));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    // ---------------------------------------------------------------- J21

    @Test
    public void paywallShowsTheButtonsOfEachCode() {
        MainActivity main = open(MainActivity.class);
        // A user from newUser(...) is expected to meet the paywall on the first quote.
        signIn(main, newUser("pw1234"), "pw1234");
        View page = tab(main, 1);
        RecyclerView list = page.findViewById(R.id.id_recycler_view_offer);
        waitFor(() -> count(list) > 0);
        tapRow(list, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wall = ShadowDialog.getLatestDialog();
        assertTrue(texts(wall).contains("开通报价会员"));
        assertEquals(buttons("单条购买", "分享查看", "在线购买"), shown(wall));
        press(wall, "在线购买");
        started(main, OpenMemberOfferActivity.class);

        // From here the dialog is built directly from made-up replies, one per code, so each
        // code's button set is checked without matching server data.
        OfferBean offer = new OfferBean();
        offer.setId("p1");
        SetViewPermissionDialogUtils paywall = new SetViewPermissionDialogUtils(main);
        paywall.setOfferViewPermissionDialog(answer("800"), offer);
        press(ShadowDialog.getLatestDialog(), "单条购买");
        Intent single = started(main, OpenMemberSingleActivity.class);
        // Checks the extras handed on: the membership type code and the quote's id as foreignId.
        assertEquals("128", single.getExtras().getString("memberTypeCode"));
        assertEquals("p1", single.getExtras().getString("foreignId"));

        paywall.setOfferViewPermissionDialog(answer("801"), offer);
        assertEquals(buttons("联系客服", "分享查看", "在线购买"), shown(ShadowDialog.getLatestDialog()));
        press(ShadowDialog.getLatestDialog(), "分享查看");
        started(main, ShareActivity.class);

        paywall.setOfferViewPermissionDialog(answer("802"), offer);
        assertEquals(buttons("单条购买", "在线购买"), shown(ShadowDialog.getLatestDialog()));

        paywall.setOfferViewPermissionDialog(answer("700"), offer);
        assertEquals(buttons("联系客服", "在线购买"), shown(ShadowDialog.getLatestDialog()));
        press(ShadowDialog.getLatestDialog(), "联系客服");
        // Contact support is expected to open the dialer on the app's support number, not an app
        // screen.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.custom_phone), dial.getDataString());

        // With the token emptied, the share button must raise a new dialog asking for login
        // instead of starting ShareActivity; the identity check against locked proves a new dialog
        // appeared.
        JGApplication.setAccess_token("");
        paywall.setOfferViewPermissionDialog(answer("800"), offer);
        Dialog locked = ShadowDialog.getLatestDialog();
        press(locked, "分享查看");
        assertTrue("sharing asks for a login first", ShadowDialog.getLatestDialog() != locked);
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }


    // ---------------------------------------------------------------- J22

    @Test
    public void supplyTabSearchesFiltersPagesAndShowsCircleAds() {
        // Posts are added with the admin token, each titled with a word carrying a nanoTime suffix
        // to keep this run's titles apart; eleven is one more than a page of ten, so the search
        // leaves exactly one more page to load.
        String admin = token(ADMIN, ADMIN_PW);
        String word = "翻页" + System.nanoTime() % 100000;
        for (int i = 0; i < 11; i++) {
            authed(admin, "/supply/add", "modelId=1&supplyType=2&categoryId=64&title=" + enc(word + i));
        }
        try {
            MainActivity main = open(MainActivity.class);
            View page = tab(main, 2);
            RecyclerView list = page.findViewById(R.id.id_recycler_view_demand_supply);
            RecyclerView ads = page.findViewById(R.id.id_recycler_view_circle_advertisement_list);
            // Waits for a full first page and for every circle ad the server lists for position 5
            // and type 1.
            waitFor(() -> count(list) == 10 && count(ads) == total("/ad/getList?position=5&type=1"));
            View ad = row(ads, 0);
            assertTrue(texts(ad).contains("厂家直供一级白砂糖"));
            // The first ad's contact view must start a dialer intent with this number.
            tap(ad.findViewById(R.id.circle_list_adverte_contact_tv));
            assertEquals("tel:13800000003", shadowOf(main).getNextStartedActivity().getDataString());

            // An empty search box must give only the prompt toast.
            tap(page.findViewById(R.id.iv_search));
            assertEquals("请输入您要搜索的内容！", toast());
            EditText search = page.findViewById(R.id.id_et_search);
            search.setText(word);
            tap(page.findViewById(R.id.iv_search));
            // A search for the unique word should show ten of the eleven posts on its first page.
            waitFor(() -> count(list) == 10 && text(row(list, 0), R.id.id_tv_content).contains(word));
            SmartRefreshLayout refresh = page.findViewById(R.id.id_smart_refresh_layout);
            // A load-more that fails, by a lost request or by an error reply, is asked again on the next one.
            for (String reply : new String[]{null, SERVER_ERROR}) {
                Runnable restore = serverAnswers("/supply/getList", reply);
                try {
                    // autoLoadMore must still start a load after each failure, and the list must
                    // stay at ten since the failed page added nothing.
                    assertTrue(refresh.autoLoadMore());
                    settle();
                } finally {
                    restore.run();
                }
                assertEquals(10, count(list));
            }
            // With the server restored, the next load-more brings the eleventh post, and the one
            // after it is refused.
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> count(list) == 11);
            assertFalse("the last page ends paging", refresh.autoLoadMore());

            // Clearing the box reloads the unfiltered list; the wait ends when row 0 shows the
            // server's newest title and that title is not one of the added posts.
            search.setText("");
            String newest = JSON.parseObject(call("/supply/getList?status=1", null)).getJSONObject("data").getJSONArray("content").getJSONObject(0).getString("title");
            waitFor(() -> count(list) == 10 && text(row(list, 0), R.id.id_tv_content).contains(newest) && !newest.contains(word));

            Fragment fragment = main.tabFragmentPagerAdapter.getItem(2);
            tap(page.findViewById(R.id.id_rl_select_type));
            // The popup's list is read from a private fragment field by reflection; row 2 is built
            // with getView and the layout inside it is tapped directly.
            ListView types = ((PopupWindow) field(fragment, "supplyDemandPopupWindow")).getContentView().findViewById(R.id.id_lv_popup);
            tap(types.getAdapter().getView(2, null, types).findViewById(R.id.pop_list_item_layout));
            assertEquals("求购", text(page, R.id.id_tv_select_type));
            // The first page holds at most ten, so the expected count is the smaller of ten and
            // the server's total for supplyType=4.
            waitFor(() -> count(list) == Math.min(10, total("/supply/getList?status=1&supplyType=4")));

            tap(page.findViewById(R.id.id_rl_select_classify));
            ListView classes = ((PopupWindow) field(fragment, "supplyDemandClassifyPopupWindow")).getContentView().findViewById(R.id.id_lv_popup);
            waitFor(() -> classes.getCount() > 2);
            classes.performItemClick(null, 2, 0);
            assertEquals("赤砂糖", text(page, R.id.id_tv_select_classify));

            tap(page.findViewById(R.id.id_rl_select_area));
            // The area popup's content holds the province list as child 0 and the city list as
            // child 1.
            ViewGroup area = (ViewGroup) ((PopupWindow) field(fragment, "mAreaPopupWindow")).getContentView();
            pick((ListView) area.getChildAt(0), "广西壮族自治区");
            pick((ListView) area.getChildAt(1), "南宁市");
            assertEquals("南宁市", text(page, R.id.id_tv_select_area));
            // The three filters chosen above map to this query; a positive total makes sure the
            // following check of row 0 has a row to read.
            int matching = total("/supply/getList?status=1&supplyType=4&category=63&district=" + enc("南宁市"));
            assertTrue(matching > 0);
            waitFor(() -> count(list) == matching && text(row(list, 0), R.id.id_tv_content).contains("赤砂糖"));

            // The first row must open the details screen with the server's first matching id.
            tapRow(list, 0);
            assertEquals(firstId("/supply/getList?status=1&supplyType=4&category=63&district=" + enc("南宁市")),
                    started(main, SupplyDemandDetailsActivity.class).getStringExtra("supplyId"));
        } finally {
            // Runs even on failure: finds this run's posts by title, up to 20, which covers the
            // eleven added, and removes each with the admin token.
            JSONArray made = JSON.parseObject(call("/supply/getList?size=20&title=" + enc(word), null)).getJSONObject("data").getJSONArray("content");
            for (int i = 0; i < made.size(); i++) {
                authed(admin, "/supply/remove", "ids=" + made.getJSONObject(i).getString("id"));
            }
        }
    }

    // ---------------------------------------------------------------- J25

    @Test
    public void callingThePosterDialsForAMemberAndShowsThePaywallOtherwise() {
        MainActivity main = open(MainActivity.class);
        signIn(main, MEMBER, MEMBER_PW);
        // The details screen is opened directly on a known post, its id taken from a title search.
        Intent intent = new Intent().putExtra("supplyId", firstId("/supply/getList?title=" + enc("广西一级白砂糖100吨现货")));
        SupplyDemandDetailsActivity details = open(SupplyDemandDetailsActivity.class, intent);
        tap(details, R.id.id_tv_detail_shop);
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + COMPANY, dial.getDataString());

        // Turns the app's supply/demand membership flag off and switches to a user from
        // newUser(...); the same tap is then expected to meet the paywall.
        JGApplication.setMemberSupplyDemand("false");
        switchUser(main, newUser("pw1234"), "pw1234");
        tap(details, R.id.id_tv_detail_shop);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog wall = ShadowDialog.getLatestDialog();
        assertTrue(texts(wall).contains("开通会员或分享后可查看联系方式"));
        // On this wall the single-purchase button is expected to dial the support number rather
        // than start a screen.
        press(wall, "单条购买");
        assertEquals("tel:" + details.getString(R.string.custom_phone), shadowOf(details).getNextStartedActivity().getDataString());
        tap(details, R.id.id_tv_detail_shop);
        // Each tap builds a new dialog, so the wait compares against the previous one.
        waitFor(() -> ShadowDialog.getLatestDialog() != wall && ShadowDialog.getLatestDialog().isShowing());
        press(ShadowDialog.getLatestDialog(), "在线购买");
        started(details, OpenMemberSupplyActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    /** The intent of the screen the activity started last, checked to be of the type. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity takes the intent off the queue, unlike peek, so each call sees
        // the next started screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Signs in as another user, from the main screen, which loads the user's details. */
    public static void switchUser(MainActivity main, String phone, String password) {
        // Clearing token and user details first lets signIn start from a signed-out state instead
        // of the previous user's session.
        JGApplication.setAccess_token("");
        JGApplication.setUserDetailsBean(null);
        signIn(main, phone, password);
    }

    /** Shows a tab of the main screen and answers its page. */
    public static View tab(MainActivity main, int index) {
        // idle() lets the pager set up the chosen page before the fragment's view is polled.
        main.mVpFragment.setCurrentItem(index);
        idle();
        Fragment fragment = main.tabFragmentPagerAdapter.getItem(index);
        waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** A click after the app's double-tap guard has passed. */
    /** Taps the row of a list that shows the text. */
    private static void pick(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched by String.valueOf of their item, so a null item compares as the
            // text null; the click passes the position as the row id too.
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /**
     * URL-encodes text as UTF-8 for query strings and form bodies; UTF-8 is always supported, so
     * the catch only satisfies the checked exception.
     */
    public static String enc(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** The id of the first item of a list at the server. */
    public static String firstId(String pathAndQuery) {
        // Reads data.content[0].id from the reply; an empty content array fails the test.
        return JSON.parseObject(call(pathAndQuery, null)).getJSONObject("data").getJSONArray("content").getJSONObject(0).getString("id");
    }

    public static int count(RecyclerView list) {
        // Returns -1 without an adapter, so a wait on any count, even zero, cannot pass before the
        // list is bound.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays the list out and answers the row at position. */
    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition finds only laid-out rows, so the list is first measured
        // and laid out at 1080 by 20000 pixels; a row beyond that height would still be missing
        // and fail the assert.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(ListView list, int position) {
        // Builds a fresh row view through the adapter, with no recycled view, so rows can be read
        // without the list being laid out.
        return texts(list.getAdapter().getView(position, null, list)).trim();
    }

    /** The visible texts under a view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Each text ends with a newline, so contains(...) on the result matches any one label or
        // part of it.
        for (TextView t : textViews(view)) out.append(t.getText()).append('\n');
        return out.toString();
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static List<TextView> textViews(View view) {
        List<TextView> out = new ArrayList<>();
        // Views that are not VISIBLE are skipped with their whole subtree, as are empty TextViews;
        // the walk is depth-first in the layout's child order, so buttons come out in that order.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(textViews(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps the visible text labelled so in a dialog. */
    public static void press(Dialog dialog, String label) {
        // Only visible, non-empty texts are searched, and the first exact match is tapped.
        for (TextView t : textViews(dialog.getWindow().getDecorView())) {
            if (label.equals(t.getText().toString())) {
                tap(t);
                return;
            }
        }
        throw new AssertionError("no button " + label + " in " + texts(dialog));
    }

    /** The labels a GeneralDialog shows on its buttons, in order (cancel, center, confirm). */
    private static String shown(Dialog dialog) {
        // Goes from content to its first child, then to that child's first child, and takes the
        // last child of that as the button row; this relies on the dialog's layout nesting.
        ViewGroup body = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // trim drops the newline after the last label, so two labels a and b give a, a newline, b,
        // exactly what buttons("a", "b") joins.
        return texts(body.getChildAt(body.getChildCount() - 1)).trim();
    }

    private static String buttons(String... labels) {
        return String.join("\n", labels);
    }

    /**
     * A reply bean with only a code and message, to feed the paywall builder without the server.
     */
    private static BaseBean answer(String code) {
        BaseBean bean = new BaseBean();
        bean.setCode(code);
        bean.setMessage("无权查看");
        return bean;
    }

    /** A private field of the app's object, for what a screen keeps out of its views. */
    public static Object field(Object target, String name) {
        try {
            // Looks the field up on the runtime class and then on each superclass, so fields
            // declared by a base class are found; if none declares it, the test fails.
            Class<?> type = target.getClass();
            while (true) {
                try {
                    Field f = type.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(target);
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                    if (type == null) throw new AssertionError(e);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** totalElements of a paged list at the server. */
    public static int total(String pathAndQuery) {
        // fastjson's getIntValue gives 0 when totalElements is absent.
        return JSON.parseObject(call(pathAndQuery, null)).getJSONObject("data").getIntValue("totalElements");
    }

    public static String get(String url) {
        try {
            // Reads the whole body as UTF-8; any I/O failure, such as an unreachable URL, fails
            // the test.
            return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A server token for a user, for setting up with authed(...). */
    public static String token(String phone, String password) {
        // Sends phone and password as a form body through call(...) and reads data.access_token
        // from the reply.
        return JSON.parseObject(call("/login/getLogin", "phone=" + phone + "&password=" + password)).getJSONObject("data").getString("access_token");
    }

    /** As call(...), with the user's token. */
    public static JSONObject authed(String token, String path, String form) {
        try {
            // Goes straight to the server's base URL rather than through the app, so setup and
            // cleanup do not depend on app state.
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            connection.setRequestProperty("Authorization", "bearer" + token);
            if (form != null) {
                // Writing a body makes HttpURLConnection send a POST; with no form the request is
                // a GET.
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an HTTP error status, which fails the test through the
            // catch below.
            return JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
