/*
 * Builds and shows the dialog that appears when the user may not view an offer, a business card or
 * a supply/demand entry. Each public method fills a GeneralDialog with the server message and
 * hands the result code to setDialog, which chooses the middle ("center") and extra ("cure")
 * buttons. It then wires four buttons: close dismisses, the buy button opens a membership screen,
 * the share button checks login and opens ShareActivity, and the cure button opens single purchase
 * or dials customer service. Before sharing, the static WXCallBack fields receive the item id and
 * a module number so that later share handling can tell which item was shared.
 */
package com.tellalin.sugar.utlis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tellalin.sugar.utlis.CallPhoneUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.sugar.R;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.businesscard.BusinessCardBean;
import com.tellalin.sugar.entity.businesscard.CardDetailBean;
import com.tellalin.sugar.entity.offer.OfferBean;
import com.tellalin.sugar.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.sugar.ui.activity.member.OpenMemberCompanyActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberDemandActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberOfferActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSingleActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSupplyActivity;
import com.tellalin.sugar.ui.activity.member.OpenMemberSupplyDemandActivity;
import com.tellalin.sugar.ui.activity.mine.ShareActivity;
import com.tellalin.sugar.wxapi.WXCallBack;

/**
 * description：初始化有无权限
 */
public class SetViewPermissionDialogUtils {
    /**
     * Host activity that serves as the dialog context, the source of colours and strings, and the
     * launcher for every screen opened from the buttons.
     */
    Activity mActivity;

    public SetViewPermissionDialogUtils(Activity activity) {
        mActivity = activity;
    }

    public void setOfferViewPermissionDialog(BaseBean baseBean, OfferBean offerBean) {
        // A new dialog is built on each call, so its listeners capture this call's beans and
        // result code.
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setCloseVisible(View.VISIBLE);
        generalDialog.setContentTxt(baseBean.getMessage());
        generalDialog.setYesColor(mActivity.getResources().getColor(R.color.colorPrimary));
        generalDialog.setYesTxt("在线购买");
        // Runs after the buy button is set up and before the listeners, so the labels it sets
        // match what the cure listener below checks; for example, code "800" shows a
        // primary-coloured share button plus a single-purchase button.
        setDialog(generalDialog, baseBean.getCode());
        generalDialog.setOnCloseButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("moduleType", "1");
            UiManager.startActivity(mActivity, OpenMemberOfferActivity.class, bundle);
        });
        generalDialog.setOnCenterButtonClickListener(dialog -> {
            // When the login check fails, the listener returns without dismissing, so the dialog
            // stays open.
            boolean b = CheckLoginDialog.againJudgeLogin(mActivity);
            if (b == false)
                return;
            Intent intent = new Intent(mActivity, ShareActivity.class);
            intent.putExtra("shareDesc", offerBean.getShareContent());
            intent.putExtra("shareUrl", offerBean.getShareUrl());
            intent.putExtra("shareType", "0");
            intent.putExtra("shareTitle", offerBean.getShareTitle());
            // These static fields are read outside this class. Module "1" marks offers here, "3"
            // marks business cards and "6" marks supply/demand below. They are written before
            // startActivity so that they are in place when the share screen opens.
            WXCallBack.detailsId = offerBean.getId();
            WXCallBack.moduleType = "1";
            mActivity.startActivity(intent);
            generalDialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();
            // The code is re-read at click time. For 800 and 802, setDialog labels this button as
            // single purchase; every other code shows contact customer service and dials the
            // number from R.string.custom_phone.
            if ("800".equals(baseBean.getCode()) || "802".equals(baseBean.getCode())) {
                Bundle bundle = new Bundle();
                // Member type "128" with the offer id as foreignId identifies the single offer
                // being bought, and the offer's share fields are copied into WXCallBack before
                // that screen opens.
                bundle.putString("memberTypeCode", "128");
                bundle.putString("foreignId", offerBean.getId());
                WXCallBack.shareDesc = offerBean.getShareContent();
                WXCallBack.shareType = "0";
                WXCallBack.shareTitle = offerBean.getShareTitle();
                WXCallBack.shareUrl = offerBean.getShareUrl();
                UiManager.startActivity(mActivity, OpenMemberSingleActivity.class, bundle);
            } else
                CallPhoneUtils.DIALPhone(mActivity, mActivity.getResources().getString(R.string.custom_phone));
        });
        generalDialog.show();
    }

    /**
     * Maps the result code to the optional buttons. Code 800 shows share (primary colour, custom
     * background) and single purchase; 801 shows share (black) and contact service; 802 hides
     * share and offers single purchase; 700 hides share and offers contact service. Any other
     * code, including null, only sets the cure button to contact service and leaves the share
     * button's visibility as GeneralDialog already has it.
     */
    private void setDialog(GeneralDialog generalDialog, String code) {
        if ("800".equals(code)) {
            generalDialog.setCenterTxt("分享查看");
            generalDialog.setCenter(View.VISIBLE);
            generalDialog.setCenterBackground(R.drawable.shape_read_r_10);
            generalDialog.setCenterColor(mActivity.getResources().getColor(R.color.colorPrimary));
            generalDialog.setCure(View.VISIBLE);
            generalDialog.setCureTxt("单条购买");
        } else if ("801".equals(code)) {
            generalDialog.setCenterTxt("分享查看");
            generalDialog.setCenter(View.VISIBLE);
            generalDialog.setCenterColor(mActivity.getResources().getColor(R.color.black));
            generalDialog.setCure(View.VISIBLE);
            generalDialog.setCureTxt("联系客服");
        } else if ("802".equals(code)) {
            generalDialog.setCenter(View.GONE);
            generalDialog.setCure(View.VISIBLE);
            generalDialog.setCureTxt("单条购买");
        } else if ("700".equals(code)) {
            generalDialog.setCenter(View.GONE);
            generalDialog.setCure(View.VISIBLE);
            generalDialog.setCureTxt("联系客服");
        } else {
            generalDialog.setCure(View.VISIBLE);
            generalDialog.setCureTxt("联系客服");
        }
    }

    public void setBusinessCardViewPermissionDialog(BusinessCardBean businessCardBean, CardDetailBean cardDetailBean) {
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setCloseVisible(View.VISIBLE);
        // Message and code come from the card detail response, while the ids used below come from
        // the card bean.
        generalDialog.setContentTxt(cardDetailBean.getMessage());
        generalDialog.setYesColor(mActivity.getResources().getColor(R.color.colorPrimary));
        generalDialog.setYesTxt("在线购买");
        setDialog(generalDialog, cardDetailBean.getCode());
        generalDialog.setOnCloseButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("moduleType", "1");
            UiManager.startActivity(mActivity, OpenMemberCompanyActivity.class, bundle);
        });
        generalDialog.setOnCenterButtonClickListener(dialog -> {
            boolean b = CheckLoginDialog.againJudgeLogin(mActivity);
            if (b == false)
                return;
            // Unlike the offer path, this intent carries no share extras; only
            // WXCallBack.detailsId and moduleType identify the card.
            Intent intent = new Intent(mActivity, ShareActivity.class);
            WXCallBack.detailsId = businessCardBean.getId();
            WXCallBack.moduleType = "3";
            mActivity.startActivity(intent);
            generalDialog.dismiss();
        });
        generalDialog.setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();
            if ("800".equals(cardDetailBean.getCode()) || "802".equals(cardDetailBean.getCode())) {
                Bundle bundle = new Bundle();
                // Member type "328" identifies card purchases, and foreignId is the card owner's
                // user id rather than the card id.
                bundle.putString("memberTypeCode", "328");
                bundle.putString("foreignId", businessCardBean.getUserId());
                UiManager.startActivity(mActivity, OpenMemberSingleActivity.class, bundle);
            } else
                CallPhoneUtils.DIALPhone(mActivity, mActivity.getResources().getString(R.string.custom_phone));
        });
        generalDialog.show();
    }

    public void setSupplyDemandDetailsContactInformation(SupplyDemandDetailsBean.DataBean data, BaseBean baseBean) {
        //初始化 联系-----------------------------------------------------------------------------------
        GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        generalDialog.setCloseVisible(View.VISIBLE);
        generalDialog.setContentTxt(baseBean.getMessage());
        generalDialog.setYesColor(mActivity.getResources().getColor(R.color.colorPrimary));
        generalDialog.setYesTxt("在线购买");
        setDialog(generalDialog, baseBean.getCode());
        generalDialog.setOnCloseButtonClickListener(dialog -> dialog.dismiss());
        generalDialog.setOnSureButtonClickListener(dialog -> {
            dialog.dismiss();
            //	2  供应, 其他 需求
            Bundle bundle = new Bundle();
            bundle.putString("moduleType", "1");
            String supplyType = data.getSupplyType();
            // The membership flag is compared as the string "true". When it matches, one combined
            // supply-and-demand screen opens; otherwise supply type "2" opens the supply screen
            // and any other value, including null, opens the demand screen.
            if ("true".equals(JGApplication.getMemberSupplyDemand())) {
                UiManager.startActivity(mActivity, OpenMemberSupplyDemandActivity.class, bundle);
            } else {
                if ("2".equals(supplyType))
                    UiManager.startActivity(mActivity, OpenMemberSupplyActivity.class, bundle);
                else {
                    UiManager.startActivity(mActivity, OpenMemberDemandActivity.class, bundle);
                }
            }
        });
        generalDialog.setOnCenterButtonClickListener(dialog -> {
            // Here the dialog is dismissed before the login check, so it closes even when login
            // fails.
            dialog.dismiss();
            boolean b = CheckLoginDialog.againJudgeLogin(mActivity);
            if (!b)
                return;
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", data.getShareContent());
            bundle.putString("shareUrl", data.getShareUrl());
            // The title prefix follows the same supply-type rule: "2" gives the [商城] prefix and
            // anything else gives [采购].
            if ("2".equals(data.getSupplyType()))
                bundle.putString("shareTitle", "[商城]" + data.getShareTitle());
            else
                bundle.putString("shareTitle", "[采购]" + data.getShareTitle());
            // Share type is "1" here versus "0" in the offer dialog, and the extras travel in a
            // Bundle through UiManager instead of as Intent extras.
            bundle.putString("shareType", "1");
            WXCallBack.detailsId = data.getId();
            WXCallBack.moduleType = "6";
            UiManager.startActivity(mActivity, ShareActivity.class, bundle);
        });
        generalDialog.setOnCureButtonClickListener(dialog -> {
            dialog.dismiss();
            // Unlike the other two dialogs, this listener does not check the code; it always dials
            // customer service.
            CallPhoneUtils.DIALPhone(mActivity, mActivity.getResources().getString(R.string.custom_phone));
        });
        generalDialog.show();
    }
}
