/*
 * Shows a full-screen rotating banner of the startup adverts passed in the "content" extra, counts
 * down on a Timer, and then opens MainActivity. initView reads the adverts and two timings from
 * JGApplication's ConfigSystem, builds the banner and starts countdownTask. countdownTask ticks
 * once a second on the timer thread and posts label updates to the UI thread. The countdown, the
 * skip button and a confirmed close all end the same way: skipTimer is cancelled, MainActivity is
 * started and this activity finishes. Tapping the tvOnclick view hands the advert under the
 * current banner page to AdClickUitls.
 */
package com.tellalin.sugar.ui.activity.other;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.radish.framelibrary.banner.ActiveBannerAdapter;
import com.radish.framelibrary.banner.BannerView;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.sugar.MainActivity;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.ConfigSystem;
import com.tellalin.sugar.entity.advertisement.AdvertisementBean;
import com.tellalin.sugar.utlis.AdClickUitls;
import com.tellalin.sugar.utlis.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ActiveAdActivity extends MyBaseActivity {


    @BindView(R.id.id_view_pager_slide)
    BannerView mViewPagerSlide;
    @BindView(R.id.id_btn_skip)
    TextView mBtnSkip;
    @BindView(R.id.id_btn_close)
    TextView mBtnClose;
    /**
     * Holds the image URLs in the same order as content, so a banner page index also indexes
     * content in onBannerClick.
     */
    ArrayList<String> picArrayList = new ArrayList<>();
    Timer skipTimer;
    ConfigSystem configSystem;
    private ArrayList<AdvertisementBean> content;
    /**
     * Seconds each banner page stays on screen; it is also multiplied by 1000 to give the banner's
     * scroll duration.
     */
    private int startupAdvertisementSwitchingTime;
    /**
     * Remaining countdown seconds; countdownTask decrements it in place, so it is the live value
     * shown on the skip button.
     */
    private int startupAdvertisingDuration;

    @Override
    protected int initLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.activity_active_ad;
    }


    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        configSystem = JGApplication.getConfigSystem();
        // The extra must be an ArrayList of AdvertisementBean, and content is dereferenced right
        // below, so the caller has to supply it.
        this.content = (ArrayList<AdvertisementBean>) getIntent().getSerializableExtra("content");
        LogUtils.i(content.toString());
        for (AdvertisementBean advertisementBean : content) {
            picArrayList.add(advertisementBean.getPic());
        }
        startupAdvertisementSwitchingTime = configSystem.getData().getStartupAdvertisementSwitchingTime();
        // A configured value below 1 falls back to 4 seconds per page.
        if (startupAdvertisementSwitchingTime < 1) {
            startupAdvertisementSwitchingTime = 4;
        }
        startupAdvertisingDuration = configSystem.getData().getStartupAdvertisingDuration();
        // Without a configured duration, the countdown covers one full pass of the banner: with
        // the 4-second default and 3 adverts it starts at 12.
        if (startupAdvertisingDuration < 1) {
            startupAdvertisingDuration = startupAdvertisementSwitchingTime * content.size();
        }
        setBannerAdapter(picArrayList);
        skipTimer = new Timer();
        // A delay of 0 runs the first tick at once, so a duration of 12 shows "11s跳过" immediately
        // and MainActivity opens about 11 seconds later.
        skipTimer.schedule(countdownTask, 0, 1000);

        // The close button appears only when the config's ad-block switch is on.
        if (configSystem.getData().getAdBlockSwitch()) {
            mBtnClose.setVisibility(View.VISIBLE);
        } else {
            mBtnClose.setVisibility(View.GONE);
        }

    }

    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's background thread, so the new value is captured in str and the
            // label is set through runOnUiThread.
            ActiveAdActivity.this.startupAdvertisingDuration--;
            String str = String.valueOf(ActiveAdActivity.this.startupAdvertisingDuration);
            runOnUiThread(() -> mBtnSkip.setText(str + "s跳过"));
            if (startupAdvertisingDuration == 0) {
                // The countdown ends here, so the timer stops with it.
                skipTimer.cancel();
                runOnUiThread(() -> UiManager.startActivity(ActiveAdActivity.this, MainActivity.class));
                ActiveAdActivity.this.finish();
            }
        }
    };

    /**
     * 设置BannerView适配器
     */
    private void setBannerAdapter(ArrayList<String> imageResList) {
        // Any exception while building or starting the banner is only printed; the countdown still
        // runs either way.
        try {
            //实例化适配器对象
            ActiveBannerAdapter adapter = new ActiveBannerAdapter(mActivity, ImageView.ScaleType.FIT_XY, imageResList.toArray());
            //设置 轮播时间
            mViewPagerSlide.setScrollDuration(startupAdvertisementSwitchingTime * 1000);
            //设置适配器
            mViewPagerSlide.setAdapter(adapter);
            //开始轮播
            mViewPagerSlide.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 轮播图点击事件
     *
     * @param position 下标
     */
    private void onBannerClick(int position) {
        // position is the banner's current page, and picArrayList was built from content in order,
        // so this picks the advert being shown.
        AdvertisementBean advertisementBean = content.get(position);
        AdClickUitls.onAdClick(mActivity, advertisementBean);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {
    }

    @OnClick({R.id.id_btn_skip, R.id.id_btn_close, R.id.tvOnclick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_btn_skip:
                skip();
                break;
            case R.id.id_btn_close:
                // The close button first asks for confirmation; only the sure button records the
                // choice and leaves, while the other button just dismisses the dialog.
                GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialog.setContentTxt("是否关闭广告。");
                dialog.setYesTxt("确定");
                dialog.setCureTxt("取消");
                dialog.setOnSureButtonClickListener(clickedDialog -> {
                    clickedDialog.dismiss();
                    // Records that the user closed the advert, together with the current time in
                    // milliseconds, under these keys before leaving.
                    SharedPreferencesHelper.saveBannerView("ActivePosition", true);
                    SharedPreferencesHelper.saveBannerViewTime("ActiveTime", System.currentTimeMillis());
                    skip();
                });
                dialog.setOnCureButtonClickListener(clickedDialog -> clickedDialog.dismiss());
                dialog.show();
                break;
            case R.id.tvOnclick:
                onBannerClick(mViewPagerSlide.getCurrentPosition());
                break;
            default:
                break;

        }

    }

    /**
     * Leaving the screen (with back, say) before the countdown ends stops it, so it doesn't open
     * MainActivity after the user has left.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        skipTimer.cancel();
    }

    /**
     * Shared exit for the skip button and the confirmed close; cancelling the timer first stops
     * countdownTask from firing again and starting MainActivity a second time.
     */
    private void skip() {
        skipTimer.cancel();
        runOnUiThread(() -> UiManager.startActivity(this, MainActivity.class));
        finish();
    }
}
