package com.tellalin.sugar.utlis;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.widget.GeneralDialog;
import com.tellalin.sugar.R;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.user.UserDetailsBean;
import com.tellalin.sugar.ui.activity.user.LoginActivity;
import com.tellalin.sugar.ui.activity.user.PersonalInfoActivity;

/**
 * 登录与资料完善的校验
 */
public class CheckLoginDialog {

    /**
     * True when a user is logged in. Otherwise shows a dialog whose confirm button opens
     * LoginActivity, and returns false.
     */
    public static boolean againJudgeLogin(Activity activity) {
        if (!TextUtils.isEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("您还未登录，请先登录");
        dialog.setYesColor(activity.getResources().getColor(R.color.colorPrimary));
        dialog.setYesTxt("去登录");
        dialog.setCureTxt("取消");
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        });
        dialog.show();
        return false;
    }

    /**
     * True when the profile has a name, company, identity and region. Otherwise shows a dialog
     * whose confirm button opens PersonalInfoActivity, and returns false. Until the user details
     * have loaded, the stored name, identity and region are checked instead.
     */
    public static boolean isTheDataPerfect(Activity activity) {
        UserDetailsBean bean = JGApplication.getUserDetailsBean();
        boolean perfect;
        if (bean != null && bean.getData() != null) {
            UserDetailsBean.DataBean data = bean.getData();
            perfect = !TextUtils.isEmpty(data.getName()) && !TextUtils.isEmpty(data.getCompanyName())
                    && !TextUtils.isEmpty(data.getUserType()) && !TextUtils.isEmpty(data.getDistrict());
        } else {
            String name = SPUtils.get(activity, "name", "");
            String userType = SPUtils.get(activity, "userType", "");
            String district = SPUtils.get(activity, "district", "");
            perfect = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(userType) && !TextUtils.isEmpty(district);
        }
        if (perfect) {
            return true;
        }
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_InputMethod);
        dialog.setContentTxt("请先完善您的个人资料（姓名、公司名称、身份、所在地区）");
        dialog.setYesColor(activity.getResources().getColor(R.color.colorPrimary));
        dialog.setYesTxt("去完善");
        dialog.setCureTxt("取消");
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            activity.startActivity(new Intent(activity, PersonalInfoActivity.class).putExtra("title", "完善资料"));
        });
        dialog.show();
        return false;
    }
}
