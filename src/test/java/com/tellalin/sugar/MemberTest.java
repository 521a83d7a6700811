/*
 * Exercises the membership, coupon and order screens end to end against the in-process ApiServer,
 * driving real activities under Robolectric. Each test signs up a new user, then reads or seeds
 * the server's private lists through reflection to check what the screens sent or to set up state
 * no screen can create. Reads of those lists are copied while holding the server's monitor so the
 * test never iterates a list the server is changing. Payment tests go through pay(), which waits
 * for the plan list before tapping, because tapping earlier finds no plan to order.
 */
package com.tellalin.sugar;

import static com.tellalin.sugar.MineTest.PW;
import static com.tellalin.sugar.MineTest.dialogText;
import static com.tellalin.sugar.MineTest.mineTab;
import static com.tellalin.sugar.MineTest.tap;
import static com.tellalin.sugar.MineTest.tapRow;
import static com.tellalin.sugar.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AlipayTestAnswer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.sugar.adapter.mine.OrderListAdapter;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.mine.OrderBean;
import com.tellalin.sugar.entity.mine.DiscountBean;
import com.tellalin.sugar.ui.activity.member.MyMoreMemberListActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberCompanyActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberDemandActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberFuseActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberInfoListActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSingleActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSupplyActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSupplyDemandActivity;
import com.tellalin.sugar.ui.activity.mine.MyDiscountListActivity;
import com.tellalin.sugar.ui.activity.mine.MyOrderActivity;
import com.tellalin.sugar.ui.activity.mine.OrderDetailActivity;
import com.tellalin.sugar.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ApiServer;

/** J37–J40: my memberships, buying or renewing one, coupons and orders. */
public class MemberTest extends AppTestBase {

    /** A fresh user, signed in from Main; answers Main. */
    private static MainActivity freshUser() {
        // open() plus signIn() with a brand-new account, so every test starts with no orders,
        // memberships or extra coupons of its own.
        MainActivity main = open(MainActivity.class);
        signIn(main, newUser(PW), PW);
        return main;
    }

    private static String userId(Activity activity) {
        // Reads the id the app saved after signing in; an empty string means no sign-in has stored
        // one, and every filter below would then match nothing.
        return SPUtils.get(activity, "userId", "");
    }

    /** The server stand-in's own list (orders, coupons, users), copied under its lock. */
    @SuppressWarnings("unchecked")
    private static List<JSONObject> serverList(String name) {
        try {
            // The field is looked up by name, so renaming the server's list breaks these tests at
            // run time with an AssertionError rather than at compile time.
            Field field = ApiServer.class.getDeclaredField(name);
            field.setAccessible(true);
            synchronized (server) {
                // The copy is made inside the lock; the caller can then loop over it while the
                // server keeps appending to the live list.
                return new ArrayList<>((List<JSONObject>) field.get(server));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<JSONObject> ordersOf(String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : serverList("orders")) {
            // Compares in this direction so an order with no userId yields null from getString and
            // is skipped instead of throwing.
            if (userId.equals(o.getString("userId"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Set-up the back office would do: a membership of the code for the user, valid 30 days. */
    private static String grantMembership(String userId, int code) throws Exception {
        // The private signature is matched exactly (user, code, two longs, int); any change to it
        // surfaces as NoSuchMethodException wrapped by the test failure.
        Method grant = ApiServer.class.getDeclaredMethod("grant", JSONObject.class, int.class, long.class, long.class, int.class);
        grant.setAccessible(true);
        synchronized (server) {
            // get() throws if the id is not in the server's users, which only happens when the
            // user was never signed up.
            JSONObject user = serverList("users").stream().filter(u -> userId.equals(u.getString("id"))).findFirst().get();
            long now = System.currentTimeMillis();
            // The 30L keeps the product in long: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, above
            // the int maximum of 2,147,483,647.
            return ((JSONObject) grant.invoke(server, user, code, now, now + 30L * 24 * 3600 * 1000, 0)).getString("id");
        }
    }

    /** Set-up the back office would do: a coupon for the user, valid for the given days (negative = expired). */
    private static String giveCoupon(String userId, String amount, int days) throws Exception {
        Method give = ApiServer.class.getDeclaredMethod("giveCoupon", JSONObject.class, JSONObject.class);
        give.setAccessible(true);
        JSONObject spec = new JSONObject();
        spec.put("amountOfMoney", amount);
        spec.put("useThreshold", "90");
        spec.put("days", days);
        // The lock is held across the gift and the read below, so other code that also
        // synchronizes on the server cannot add a coupon in between and the last entry is the one
        // just given.
        synchronized (server) {
            JSONObject user = serverList("users").stream().filter(u -> userId.equals(u.getString("id"))).findFirst().get();
            give.invoke(server, user, spec);
            List<JSONObject> coupons = serverList("coupons");
            return coupons.get(coupons.size() - 1).getString("id");
        }
    }

    /** Opens a purchase screen, waits for its plans, picks the way to pay, ticks the agreement and pays. */
    private static <T extends Activity> T pay(Class<T> type, Intent intent, boolean weChat) {
        T screen = open(type, intent);
        RecyclerView plans = screen.findViewById(R.id.id_recycler_view_order_style);
        // Both checks are needed: the adapter is attached only once the plan request answers, and
        // tapping before any plan row exists would order nothing.
        waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0);
        if (weChat) {
            ((RadioButton) screen.findViewById(R.id.id_rb_wechat)).setChecked(true);
        }
        ((CheckBox) screen.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        // With weChat false the payment choice is left at the screen's default, which the Alipay
        // tests rely on when they check the order's payWay.
        tap(screen.findViewById(R.id.id_btn_open_member));
        return screen;
    }

    // ---------------------------------------------------------------- J38 buy or renew

    @Test
    public void buyEachKindWithAlipayMakesAnOrderThatStaysUnpaid() {
        MainActivity main = freshUser();
        String userId = userId(main);
        // Each pair links a purchase screen with the memberType code its order must carry.
        Object[][] kinds = {{OpenMemberOfferActivity.class, 111}, {OpenMemberSupplyActivity.class, 211},
                {OpenMemberDemandActivity.class, 411}, {OpenMemberSupplyDemandActivity.class, 611},
                {OpenMemberCompanyActivity.class, 321}, {OpenMemberSingleActivity.class, 128}};
        for (Object[] kind : kinds) {
            // Counts taken before each round let every iteration check only its own new toast and
            // exactly one new order, even though orders accumulate across the loop.
            int orders = ordersOf(userId).size(), toasts = ShadowToast.shownToastCount();
            @SuppressWarnings("unchecked")
            Activity screen = pay((Class<Activity>) kind[0], new Intent(), false);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            // With no Alipay answer set the payment fails; the order is still created first and
            // stays unpaid, and the screen neither closes nor starts another.
            assertEquals(kind[0] + "", "支付失败", toast());
            assertFalse(screen.isFinishing());
            List<JSONObject> mine = ordersOf(userId);
            assertEquals(orders + 1, mine.size());
            JSONObject order = mine.get(mine.size() - 1);
            assertEquals(kind[1], order.getIntValue("memberType"));
            assertEquals("支付宝", order.getString("payWay"));
            assertFalse(order.getBooleanValue("paid"));
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void buyWithWeChatAsksThePrepayAndCallsTheSdk() {
        MainActivity main = freshUser();
        String userId = userId(main);
        OpenMemberSupplyActivity screen = pay(OpenMemberSupplyActivity.class, new Intent(), true);
        // Waits on the order itself because the WeChat path has no toast; the payWay check keeps
        // an Alipay order from satisfying the wait.
        waitFor(() -> ordersOf(userId).size() == 1 && "微信".equals(ordersOf(userId).get(0).getString("payWay")));
        JSONObject order = ordersOf(userId).get(0);
        assertEquals(211, order.getIntValue("memberType"));
        assertFalse(order.getBooleanValue("paid"));
        // The SDK takes the request; with no WeChat app on the phone it goes nowhere.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> "MicroMsg.SDK.WXApiImplV10".equals(l.tag) && l.msg.startsWith("sendReq")));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void paidAlipayShowsTheResultScreen() {
        MainActivity main = freshUser();
        // AlipayTestAnswer makes the SDK report the given result code; the finally block clears it
        // so later tests see failures again.
        AlipayTestAnswer.set("9000");
        try {
            for (Class<? extends Activity> type : Arrays.asList(OpenMemberOfferActivity.class, OpenMemberFuseActivity.class)) {
                Activity screen = pay(type, new Intent(), false);
                waitFor(screen::isFinishing);
                // Payment success closes the purchase screen and opens the result screen, whose
                // order-number line must match the newest order on the server.
                WXPayEntryActivity result = follow(screen, WXPayEntryActivity.class);
                assertEquals("支付成功", text(result.getWindow().getDecorView(), R.id.wx_pay_result_tv));
                assertTrue(text(result.getWindow().getDecorView(), R.id.wx_pay_introduce_tv).length() > 0);
                List<JSONObject> orders = ordersOf(userId(main));
                JSONObject order = orders.get(orders.size() - 1);
                assertEquals("订单号：" + order.getString("orderNo"), text(result.getWindow().getDecorView(), R.id.wx_pay_order_no_tv));
                // The order stays unpaid on the server: the client-side success answer alone does
                // not mark it paid.
                assertFalse(order.getBooleanValue("paid"));
            }
        } finally {
            AlipayTestAnswer.set(null);
        }
    }

    @Test
    public void buyingNeedsTheAgreementTicked() {
        MainActivity main = freshUser();
        OpenMemberOfferActivity screen = open(OpenMemberOfferActivity.class);
        RecyclerView plans = screen.findViewById(R.id.id_recycler_view_order_style);
        waitFor(() -> plans.getAdapter().getItemCount() > 0);
        tap(screen.findViewById(R.id.id_btn_open_member));
        // Without the agreement ticked the tap stops at a toast before any request is made.
        assertEquals("请您阅读并同意《会员服务协议》", toast());
        // A condition that never holds turns this into a fixed 500 ms pause, giving a stray order
        // request time to arrive before the empty check.
        waitFor(() -> false, 500);
        assertTrue(ordersOf(userId(main)).isEmpty());
    }

    @Test
    public void payingWithoutAPriceListOrdersNothing() {
        MainActivity main = freshUser();
        // The server answers the price-list call with null for the whole block, so each screen has
        // no plan to charge for.
        whileServerAnswers("/member/model/getList", null, () -> {
            for (Class<? extends Activity> type : Arrays.asList(OpenMemberOfferActivity.class, OpenMemberFuseActivity.class,
                    OpenMemberSupplyActivity.class, OpenMemberDemandActivity.class, OpenMemberSupplyDemandActivity.class,
                    OpenMemberSingleActivity.class)) {
                Activity screen = open(type);
                ((CheckBox) screen.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
                // The tap must do nothing visible: no order, and the screen stays open.
                tap(screen.findViewById(R.id.id_btn_open_member));
                assertFalse(screen.isFinishing());
            }
        });
        assertTrue(ordersOf(userId(main)).isEmpty());
    }

    // ---------------------------------------------------------------- J37 my memberships

    @Test
    public void myMembershipsLeadToBuyOrRenew() throws Exception {
        MainActivity main = freshUser();
        // Code 111 is the membership the first test buys on the Offer screen, and it is the one
        // whose name the mine tab must show.
        String memberNo = grantMembership(userId(main), 111);
        View mine = mineTab(main, null, null);
        waitFor(() -> mine.findViewById(R.id.id_ll_open).getVisibility() == View.VISIBLE);
        assertEquals("报价会员", text(mine, R.id.fragment_me_gradename_tv));

        tap(mine.findViewById(R.id.id_ll_open));
        OpenMemberInfoListActivity info = follow(main, OpenMemberInfoListActivity.class);
        ListView opened = info.findViewById(R.id.activity_open_member_list);
        ListView closed = info.findViewById(R.id.activity_no_opening_list);
        waitFor(() -> opened.getAdapter().getCount() == 1);
        // The granted kind moves to the opened list; the other four kinds stay in the closed list.
        assertEquals(4, closed.getAdapter().getCount());
        opened.getAdapter().getView(0, null, opened).findViewById(R.id.activity_member_list_item_member).performClick();
        Intent renew = shadowOf(info).getNextStartedActivity();
        assertEquals(OpenMemberOfferActivity.class.getName(), renew.getComponent().getClassName());
        // A renewal is marked by moduleType "2" plus the held memberNo; a first purchase carries
        // neither.
        assertEquals("2", renew.getStringExtra("moduleType"));
        assertEquals(memberNo, renew.getStringExtra("memberNo"));
        closed.getAdapter().getView(0, null, closed).findViewById(R.id.activity_member_list_item_member).performClick();
        Intent buy = shadowOf(info).getNextStartedActivity();
        assertEquals(OpenMemberSupplyActivity.class.getName(), buy.getComponent().getClassName());
        assertNull(buy.getStringExtra("moduleType"));
        // A time-limited row drawn in the recycled view of a counted one (321) shows its own end time.
        View recycled = closed.getAdapter().getView(1, null, closed);
        // Row 1 is drawn first, then its view reused for row 0, proving the adapter rewrites the
        // end-time field instead of keeping the stale one.
        closed.getAdapter().getView(0, recycled, closed);
        assertTrue(text(recycled, R.id.activity_member_list_item_endtime).startsWith("结束时间"));

        MyMoreMemberListActivity list = open(MyMoreMemberListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rlv);
        // Five rows, one per kind; row 2 leads to the company screen and row 0 to the held
        // membership with its memberNo.
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        tapRow(rows, 2);
        assertEquals(OpenMemberCompanyActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        tapRow(rows, 0);
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(memberNo, again.getStringExtra("memberNo"));

        // Reusing the list's intent reopens the Offer screen as a renewal, so the order must be
        // flagged renew and name the same membership.
        OpenMemberOfferActivity screen = pay(OpenMemberOfferActivity.class, again, false);
        assertEquals("您已经成为会员", text(screen.getWindow().getDecorView(), R.id.tv_vip_tag));
        waitFor(() -> ordersOf(userId(main)).size() == 1);
        JSONObject order = ordersOf(userId(main)).get(0);
        assertTrue(order.getBooleanValue("renew"));
        assertEquals(memberNo, order.getString("memberNo"));

        // An unaccepted token makes the server refuse the list, and the screen must then show no
        // opened memberships rather than old ones.
        JGApplication.setAccess_token("expired");
        OpenMemberInfoListActivity expired = open(OpenMemberInfoListActivity.class);
        settle();
        assertEquals(0, ((ListView) expired.findViewById(R.id.activity_open_member_list)).getAdapter().getCount());
    }

    // ---------------------------------------------------------------- J39 coupons

    @Test
    public void unseenCouponDialogShowsOnceAtLaunch() {
        freshUser();
        MainActivity main = open(MainActivity.class);
        // A new user holds a coupon they have not seen, and opening Main again shows it in a
        // dialog.
        waitFor(() -> dialogText().contains("50"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MyDiscountListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Clearing recorded dialogs makes dialogText() report only what the next launch shows, so
        // an empty string proves no second dialog.
        ShadowDialog.reset();
        open(MainActivity.class);
        waitFor(() -> false, 1000);
        assertEquals("", dialogText());
    }

    @Test
    public void myCouponsByStateAndAnExpiredOneSaysSo() throws Exception {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, newUser(PW), PW);
        // Days of -1 makes the coupon already expired, so it appears only under the expired tab.
        giveCoupon(userId(main), "30", -1);
        tap(mine.findViewById(R.id.id_rl_mine_discount));
        MyDiscountListActivity coupons = follow(main, MyDiscountListActivity.class);
        RecyclerView rows = coupons.findViewById(R.id.rlv);
        // The default tab holds only the usable coupon the new account already has; tapping it
        // leads to the membership list.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        tapRow(rows, 0);
        assertEquals(MyMoreMemberListActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());

        tap(coupons.findViewById(R.id.tv_lose));
        // The wait checks the amount too, because the row count is 1 on both tabs and only the
        // amount shows the expired list has loaded.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && "30".equals(((DiscountBean)
                ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0)).getAmountOfMoney()));
        tapRow(rows, 0);
        assertEquals("优惠券已经过期了", toast());
        // Tapping an expired coupon only toasts and starts nothing.
        assertNull(shadowOf(coupons).getNextStartedActivity());
    }

    @Test
    public void aPickedCouponLowersThePrice() throws Exception {
        MainActivity main = freshUser();
        String coupon = giveCoupon(userId(main), "100", 60);
        OpenMemberOfferActivity screen = open(OpenMemberOfferActivity.class);
        waitFor(() -> "￥1949.0".equals(text(screen.getWindow().getDecorView(), R.id.tv_final_price)));
        tap(screen.findViewById(R.id.ll_discount));
        MyDiscountListActivity coupons = follow(screen, MyDiscountListActivity.class);
        RecyclerView rows = coupons.findViewById(R.id.rlv);
        // Two coupons: the one the new account already holds and the one given above, which is row
        // 1.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tapRow(rows, 1);
        // Picking a coupon closes the list and returns it to the purchase screen, which reprices
        // at once.
        assertTrue(coupons.isFinishing());
        assertEquals("￥1899.0", text(screen.getWindow().getDecorView(), R.id.tv_final_price));
        assertEquals("-￥100", text(screen.getWindow().getDecorView(), R.id.tv_final_discount_price));

        ((CheckBox) screen.findViewById(R.id.id_cb_permission_setting)).setChecked(true);
        tap(screen.findViewById(R.id.id_btn_open_member));
        waitFor(() -> ordersOf(userId(main)).size() == 1);
        JSONObject order = ordersOf(userId(main)).get(0);
        // The order must carry the picked coupon's id and the price shown after it, with no
        // decimals.
        assertEquals(coupon, order.getString("couponId"));
        assertEquals("1899", order.getString("paidPrice"));
    }

    // ---------------------------------------------------------------- J40 orders

    @Test
    public void myOrdersShowTheDetailAndConfirm() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main, newUser(PW), PW);
        // One unpaid Alipay order on the Demand screen gives the order list something to show.
        pay(OpenMemberDemandActivity.class, new Intent(), false);
        waitFor(() -> ordersOf(userId(main)).size() == 1);

        tap(mine.findViewById(R.id.id_rl_mine_order));
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rlv);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // An order with no paid price, drawn in the recycled row of one with a price, shows no total.
        OrderListAdapter adapter = (OrderListAdapter) rows.getAdapter();
        // A JSON round trip makes an independent copy, so clearing its price leaves the adapter's
        // real item 0 untouched.
        OrderBean unpriced = JSON.parseObject(JSON.toJSONString(adapter.getItem(0)), OrderBean.class);
        unpriced.setPaidPrice("");
        adapter.addData(unpriced);
        BaseViewHolder row = adapter.onCreateViewHolder(rows, adapter.getItemViewType(0));
        // The same holder is bound to row 0 then row 1, proving an empty paid price clears the
        // total instead of keeping the previous row's text.
        adapter.onBindViewHolder(row, 0);
        assertTrue(text(row.itemView, R.id.tv_total).startsWith("合计"));
        adapter.onBindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.tv_total));
        // Removing the copy restores the single real row before tapping it.
        adapter.remove(unpriced);
        tapRow(rows, 0);
        OrderDetailActivity detail = follow(orders, OrderDetailActivity.class);
        waitFor(() -> "找采购会员".equals(text(detail.getWindow().getDecorView(), R.id.tv_vip_type)));
        assertTrue(detail.findViewById(R.id.btn_ok).isEnabled());
        tap(detail.findViewById(R.id.btn_ok));
        // Confirming closes the detail screen and sets the order's confirm flag on the server.
        waitFor(detail::isFinishing);
        assertEquals("确认成功", toast());
        assertTrue(ordersOf(userId(main)).get(0).getBooleanValue("confirm"));

        OrderDetailActivity again = open(OrderDetailActivity.class, detail.getIntent());
        waitFor(() -> "找采购会员".equals(text(again.getWindow().getDecorView(), R.id.tv_vip_type)));
        // Reopened with the same intent, the confirmed order's button is disabled, so an order
        // cannot be confirmed twice.
        assertFalse(again.findViewById(R.id.btn_ok).isEnabled());

        JGApplication.setAccess_token("expired");
        MyOrderActivity expired = open(MyOrderActivity.class);
        settle();
        // With a refused token the order list stays empty.
        assertEquals(0, ((RecyclerView) expired.findViewById(R.id.rlv)).getAdapter().getItemCount());
    }
}
