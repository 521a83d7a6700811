/*
 * Loads the signed-in user's profile and the list of user types from the server, shows them in
 * editable fields, and posts the edited profile back. The mStr* fields carry both directions:
 * loadData fills them before setUserInformation copies them into the views, and getInputContent
 * copies the views back into them just before saving. A new avatar goes through a picker, a crop
 * screen and an upload. onActivityResult sets HeadFile, and preservation uploads it for a URL
 * before saveInfo sends the form. The area callbacks keep province, city and district consistent
 * by clearing the lower levels whenever a higher one changes.
 */
package com.tellalin.sugar.ui.activity.user;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.permissionx.guolindev.PermissionX;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.NeedPermission;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.MediaExtraInfo;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhongjh.common.utils.MediaUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.user.UserDetailsBean;
import com.tellalin.sugar.entity.user.UserType;
import com.tellalin.sugar.entity.user.UserTypeBean;
import com.tellalin.sugar.ui.activity.other.ClippingViewActivity;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.FileUtil;
import com.tellalin.sugar.utlis.SavePhotoUtils;
import com.tellalin.sugar.utlis.configuration.GifSizeFilter;
import com.tellalin.sugar.utlis.configuration.Glide4Engine;
import com.tellalin.sugar.view.ClearWriteEditText;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.dialog.BaseShowDialog;
import com.tellalin.sugar.view.dialog.ListBottomDialog;
import com.tellalin.sugar.view.dialog.PermissionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料
 */

public class PersonalInfoActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener,View.OnClickListener{

    /**
     * Set only when selectPhotos opens the picker, and released in onDestroy when set.
     */
    GlobalSetting mGlobalSetting;
    /**
     * Local avatar image that has not been uploaded yet. When it is non-null, preservation uploads
     * it and replaces imgUrl with the returned URL before saving. When it is null, imgUrl is sent
     * as it stands.
     */
    private File HeadFile;
    /**
     * Read from the launching intent's "title" extra. If it is null, initTitle falls back to the
     * default heading.
     */
    String title;
    @BindView(R.id.id_ll_head_portrait)
    LinearLayout mLlHeadPortrait;//头像
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;//姓名
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;//公司名称
    @BindView(R.id.id_ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;//身份
    @BindView(R.id.id_et_varieties)
    EditText mEtVarieties;//主营品种
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;//省份
    @BindView(R.id.id_tv_city)
    TextView mTvCity;//城市
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;//区县
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;//供应信息
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;//求购信息
    @BindView(R.id.btn_save)
    Button btn_save;//保存

    private AreaUntil areaUntil;
    private String mCityName="" ;//市
    private String mProviceName="";//省
    private String mDistrictName="";//区县
    /**
     * Raw slash-separated address from the loaded profile. setUserInformation splits it into the
     * three region names, and it is never written back.
     */
    private String mDistrictStr;//保存的地址信息
    private String mStrSeekInfo="";//求购信息
    private String mStrSupplyInfo="";//供货信息
    private String mStrCompanyName="";//公司名称
    private String mStrVarieties="";//主营品种
    private String mStrIdentity="";//身份
    private String mStrName = "";//姓名
    /**
     * Sent as avatarUrl. Set to "" after the user deletes the avatar or picks a new image, and
     * filled again from the upload result inside preservation.
     */
    private String imgUrl = "";//头像
    private String oldHead = "";
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Passed to forResult in selectPhotos and matched in onActivityResult to recognise the
     * picker's result.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;//选择头像
    /**
     * Null until the user-type request succeeds; setIdentity does nothing while it is null.
     */
    private List<UserType> userTyList;
    /**
     * Names taken from userTyList in the same order, so a dialog position maps straight to a name.
     */
    private List<String> identitList;//身份信息
    /**
     * Request code for the crop screen, whose result is accepted only together with resultCode
     * 666.
     */
    public static final int PICTURE_CROPPING_CODE = 200;//头像裁剪回参
    /**
     * Profile from the last successful load, null until then. preservation refuses to save while
     * it is null, and saveInfo copies its picture and album fields unchanged.
     */
    private UserDetailsBean.DataBean data;
    private RadishDialog radishDialog;

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        // initListener registers this activity as the listener, so picks made in the region
        // pickers come back through the three On*ClickListener methods.
        areaUntil = new AreaUntil(this);
    }

    @Override
    protected void initTitle() {
        if (title != null){
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText(title)
                    .setLeftTextOrImageListener(this);
        }else {
            new TitleBuilderView(this)
                    .setLeftImageRes(R.mipmap.icon_back)
                    .setMiddleTitleText("我的资料")
                    .setLeftTextOrImageListener(this);
        }
    }

    @Override
    protected void initData() {
        identitList = new ArrayList<>();
        // Starts two independent requests, and either callback may run first.
        loadData();
    }

    /**
     * Both callbacks act only on code "000". Network errors are only logged, which leaves the
     * fields at their initial "" values and data at null.
     */
    private void loadData() {
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization","bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String s, int id) {
                LogUtils.i(s);
                UserDetailsBean bean = JSON.parseObject(s,UserDetailsBean.class);
                // Any other code leaves data null, which keeps the save button from sending
                // anything.
                if ("000".equals(bean.getCode())){
                    data = bean.getData();
                    mStrName = data.getName();                  //姓名
                    mDistrictStr = data.getDistrict();       //客户地址
                    mStrCompanyName = data.getCompanyName();         //公司名称
                    mStrSeekInfo = data.getDemandInfo();              //求购信息
                    mStrSupplyInfo = data.getSupplyInfo();                    //供货信息
                    imgUrl = data.getAvatarUrl();
                    mStrIdentity = data.getUserType();
                    mStrVarieties = data.getMainBusiness();
                    // Runs only after every field has been copied, so the views show one
                    // consistent profile.
                    setUserInformation();
                }
            }
        });

        // 获取身份信息
        Map<String,String> map = new HashMap<>();
        // Page 0 with a size of Integer.MAX_VALUE asks for every user type in a single page.
        map.put("page","0");
        map.put("size","2147483647");
        GetBuilder getBuilder = OkHttpUtils.get();
        // Unlike the profile request, the token header is added only when a token exists, so the
        // type list can still be requested without one.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())){
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/user/userType/getList")).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        LogUtils.i(s);
                        UserTypeBean userTypeBean = JSON.parseObject(s,UserTypeBean.class);
                        if ("000".equals(userTypeBean.getCode())){
                            userTyList = userTypeBean.getData().getContent();
                            // Cleared before refilling so that a repeated load does not duplicate
                            // the names.
                            identitList.clear();
                            for (UserType userType : userTyList){
                                identitList.add(userType.getName());
                            }
                        }
                    }
                });

    }

    private void setUserInformation() {
        //显示头像
        ImageLoaderManager.loadCircleImage(mActivity,imgUrl,mIvHeadPortrait);
        //姓名
        mEtMemberName.setText(mStrName);
        //公司名称
        mEtCorporateName.setText(mStrCompanyName);
        //求购信息
        mEtDemandInformation.setText(mStrSeekInfo);
        //供货信息
        mEtSupplyInformation.setText(mStrSupplyInfo);
        //身份信息
        mTvIdentity.setText(mStrIdentity);
        //主营品种
        mEtVarieties.setText(mStrVarieties);
        //公司地址
        if (StringUtils.isNotEmpty(mDistrictStr)){
            // Java's split drops trailing empty strings. "A/B/C" gives three parts, "A/B" gives
            // two, and "A//" gives just ["A"].
            String[] districtParts = mDistrictStr.split("/");
            // A string made only of slashes, such as "/", splits to zero parts, and then no view
            // changes.
            if (districtParts.length!=0){
                // With one or two parts, the missing levels keep their current text and their
                // field stays "".
                if (districtParts.length==1){
                    mTvProvince.setText(districtParts[0]);
                    mProviceName = districtParts[0];
                }else if(districtParts.length==2){
                    mTvProvince.setText(districtParts[0]);
                    mProviceName = districtParts[0];
                    mTvCity.setText(districtParts[1]);
                    mCityName = districtParts[1];
                }else {
                    mTvProvince.setText(districtParts[0]);
                    mProviceName = districtParts[0];
                    mTvCity.setText(districtParts[1]);
                    mCityName = districtParts[1];
                    mTvDistrict.setText(districtParts[2]);
                    mDistrictName = districtParts[2];
                }
            }
        }
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    /**
     * Butter Knife routes these view ids here. Region taps enforce the order province, then city,
     * then district, by refusing a level until the one above is chosen.
     */
    @OnClick({R.id.id_ll_head_portrait, R.id.id_iv_head_portrait, R.id.btn_save,
            R.id.id_ll_identity, R.id.id_tv_identity, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_head_portrait:
            case R.id.id_iv_head_portrait:
                // Guard against double taps so that only one dialog or picker opens.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // When the required permissions are missing, an explanatory dialog is shown first
                // and the request happens only from its button. modifyHeadPortrait runs only when
                // all of them are granted, and a quick denial opens the app's settings instead of
                // showing a toast.
                if (!Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                    new PermissionDialog(mActivity)
                            .setOnPermissionClickListener(() -> Permissions.with(mActivity)
                                    .permission(NeedPermission.getNeedPermissions(mActivity))
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAll) {
                                            if (isAll) {
                                                modifyHeadPortrait();
                                            } else {
                                                ToastUtil.showShort(mActivity, "部分权限获取失败");
                                            }
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            if (quick) {
                                                Permissions.gotoPermissionSettings(mActivity);
                                            } else {
                                                ToastUtil.showShort(mActivity, "获取权限失败");
                                            }
                                        }
                                    })).show();
                } else {
                    modifyHeadPortrait();
                }
                break;
            case R.id.btn_save:
                // preservation has its own double-tap guard, so none is needed here.
                preservation();
                break;
            case R.id.id_ll_identity:
            case R.id.id_tv_identity:
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                setIdentity();
                break;
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // "请选择" is treated the same as no selection; TextUtils.isEmpty already covers null
                // and "".
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)){
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)){
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
        }
    }

    private void modifyHeadPortrait() {
        // An avatar counts as present if there is either a server URL or a local file. Only then
        // does the delete-or-update menu appear; otherwise the picker flow starts directly.
        if (StringUtils.isNotEmpty(imgUrl) || HeadFile != null){
            List<String> list = new ArrayList();
            list.add("删除头像");
            list.add("更新头像");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(list);
            listBottomDialog.setCallback(position -> {
                switch (position){
                    // Delete clears both sources, so the next save sends an empty avatarUrl, and
                    // the default image is shown.
                    case 0:
                        HeadFile = null;
                        imgUrl = "";
                        ImageLoaderManager.loadRoundImage(mActivity,R.mipmap.icon_default_head,mIvHeadPortrait, 250);
                        break;
                    case 1:
                        getPermission();
                        break;
                }
            });
            listBottomDialog.show();
        }else {
            getPermission();
        }
    }

    /**
     * 获取读取相册权限
     */
    private void getPermission() {
        // The PermissionX callback calls selectPhotos whatever the grant result is.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionX.init(this).permissions(permissions).request((allGranted, grantedList, deniedList) -> selectPhotos());
    }

    private void selectPhotos() {
        CameraSetting cameraSetting = new CameraSetting();
        // The camera and the album are both limited to images, and the picker's result comes back
        // to onActivityResult under REQUEST_CODE_CHOOSE.
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false);
        albumSetting.mimeTypeSet(MimeType.ofImage()) // 只展示图片
                .countable(true) // true:选中后显示数字;false:选中后显示对号
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .originalEnable(true)
                .maxOriginalSize(10);

        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());

        mGlobalSetting.albumSetting(albumSetting);

        // 开启图片编辑
        mGlobalSetting.isImageEdit(true);

        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.tellalin.sugar.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0,0)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10 with result 11 carries an "img_list". An empty list resets the avatar to the
        // default image and clears both HeadFile and imgUrl.
        if (requestCode == 10 && resultCode == 11) {
            List<String> images = data.getStringArrayListExtra("img_list");
            if (images.size() == 0) {               //选中的数量为0时默认图片
                HeadFile = null;
                oldHead = imgUrl;
                imgUrl = "";
                ImageLoaderManager.loadRoundImage(mActivity,R.mipmap.icon_default_head,mIvHeadPortrait, 250);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE) {                                    //头像调整
            try {
                // Only a result without the apply flag is treated as a fresh pick.
                if (!data.getBooleanExtra("extra_result_apply", false)) {
                    //结果集合
                    List<LocalFile> localPathList = MultiMediaSetting.obtainLocalFileResult(data);
                    for (LocalFile media : localPathList) {
                        // Fills in missing size and duration only for videos; image entries pass
                        // through unchanged.
                        if (media.getWidth() == 0 && media.isVideo()) {
                            MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(this.getApplication(), media.getPath());
                            media.setWidth(mediaExtraInfo.getWidth());
                            media.setHeight(mediaExtraInfo.getHeight());
                            media.setDuration(mediaExtraInfo.getDuration());
                        }
                    }
                    // Only the first picked file is used.
                    ImageLoaderManager.loadRoundImage(mActivity,localPathList.get(0).getPath(),mIvHeadPortrait, 250);
                    // HeadFile points at the uncropped pick until the crop result arrives. A save
                    // made before cropping finishes therefore uploads the original.
                    HeadFile = new File(localPathList.get(0).getPath());
                    // Target path handed to the crop screen, built from the picked file's path
                    // with "_new" inserted before the extension.
                    String name = FileUtil.getFileNamePath(localPathList.get(0).getPath()) + "/"
                            + FileUtil.getFileNameNoEx(FileUtil.getFileNameFromPath(localPathList.get(0).getPath()))
                            + "_new" + "." + FileUtil.getExtensionName(localPathList.get(0).getPath());
                    LogUtils.i("文件名" + name);
                    Intent cropIntent = new Intent(mActivity, ClippingViewActivity.class);
                    cropIntent.putExtra("fileNews", HeadFile);
                    cropIntent.putExtra("news", name);
                    startActivityForResult(cropIntent, PICTURE_CROPPING_CODE);
                    // imgUrl is cleared so that preservation must upload HeadFile instead of
                    // resending the old URL.
                    oldHead = imgUrl;
                    imgUrl = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PICTURE_CROPPING_CODE && resultCode == 666) {
            String news = data.getStringExtra("news");
            HeadFile = new File(news);
            LogUtils.i(news);
            ImageLoaderManager.loadRoundImage(mActivity,HeadFile,mIvHeadPortrait, 250);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the picker was never opened.
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }

    /**
     * 选择身份信息
     */
    private void setIdentity() {
        // Taps made before the type list has loaded do nothing.
        if (userTyList == null){
            return;
        }
        ListBottomDialog listBottomDialog = new ListBottomDialog(this);
        listBottomDialog.setList(identitList);
        listBottomDialog.setCallback(position -> {
            // Only the text view changes here. getInputContent reads it back when saving.
            mTvIdentity.setText(identitList.get(position));
        });
        listBottomDialog.show();
    }

    @Override
    public void OnProvinceClickListener(String provinceName, String proviceCode) {
        mTvCity.setText("");//将城市和地区置空
        mTvDistrict.setText("");
        mDistrictName = "";
        mCityName = "";

        mTvProvince.setText(provinceName);
        mProviceName = provinceName;
    }

    @Override
    public void OnCityClickListener(String cityName, String cityCode) {
        mTvDistrict.setText("");//将地区置空
        mDistrictName = "";

        mCityName = cityName;
        mTvCity.setText(cityName);
    }

    @Override
    public void OnCountyClickListener(String countyName, String countyCode) {
        mDistrictName = countyName;
        mTvDistrict.setText(countyName);
    }

    @Override
    public void onClick(View v) {
        // The back image closes the screen without saving.
        switch (v.getId()){
            case R.id.title_left_imageview:
                finish();
                break;
        }
    }

    // 保存修改
    private void preservation() {
        // Steps run in order: double-tap guard, login check, profile loaded, read the inputs, then
        // upload the avatar if needed, and only after that save.
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        if (!CheckLoginDialog.againJudgeLogin(this)){       //判断登录
            return;
        }
        // The card's album and pictures are sent back as the profile request loaded them, so
        // nothing is saved before that profile has arrived.
        if (data == null){
            ToastUtil.showShort(mActivity,"修改失败");
            return;
        }
        //获取用户输入的内容
        getInputContent();
        // The upload callback treats code 1 as success, not "000". It takes the first https URL as
        // imgUrl and then saves. A non-1 code shows a toast and nothing is saved, and a null
        // result does nothing.
        if (HeadFile != null){//判断头像文件
            SavePhotoUtils.savePhoto(HeadFile, "/avater", photoBean -> {
                if (photoBean != null){
                    if (1 == photoBean.getCode()){
                        imgUrl = photoBean.getUrl().getHttps().get(0);
                        saveInfo();
                    }else {
                        ToastUtil.showLong(mActivity,photoBean.getCode());
                    }
                }
            });
        }else {
            // With no new local image, the current imgUrl is sent, which may be "" after a delete.
            saveInfo();
        }
    }

    /**
     * 保存用户修改的资料
     */
    private void saveInfo() {
        // The wait dialog is dismissed in both request callbacks.
        radishDialog = BaseShowDialog.showWaitForDialog(mActivity,"修改资料");
        Map<String,String> map = new HashMap<>();
        map.put("addCard", "true");
        map.put("companyName", mStrCompanyName);    //公司名称
        // The three names are joined with "/" in the same layout that setUserInformation splits.
        map.put("district", StringUtils.appand(mProviceName,"/",mCityName,"/",mDistrictName));     //所在城市
        map.put("name", mStrName);    //姓名
        // Password and phone come from SharedPreferences under "password" and "username",
        // defaulting to "".
        map.put("password", SPUtils.get(mActivity,"password",""));   //密码
        map.put("phone",SPUtils.get(mActivity,"username",""));    //用户名
        map.put("userType", mStrIdentity);      //身份信息
        map.put("mainBusiness", mStrVarieties);     //主营品种
        map.put("avatarUrl", imgUrl);
        map.put("demandInfo", mStrSeekInfo);
        map.put("supplyInfo", mStrSupplyInfo);
        // These nine values pass through from data unchanged, since this screen has no inputs for
        // them.
        map.put("photoAlbum", data.getPhotoAlbum());
        map.put("companyDetails", data.getCompanyDetails());
        map.put("companyPic", data.getCompanyPic());
        map.put("factoryLogo", data.getFactoryLogo());
        map.put("productPic", data.getProductPic());
        map.put("productPicIntroduce", data.getProductPicIntroduce());
        map.put("enterpriseAlbum", data.getEnterpriseAlbum());
        map.put("enterpriseAlbumIntroduce", data.getEnterpriseAlbumIntroduce());
        map.put("factoryPic", data.getFactoryPic());
        // 只记录参数名,不记录密码等内容
        LogUtils.i(map.keySet().toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"));
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .addHeader("Authorization","bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShort(mActivity,"修改失败");
                radishDialog.dismiss();
                LogUtils.i("修改失败" + e.toString());
            }

            @Override
            public void onResponse(String s, int id) {
                radishDialog.dismiss();
                LogUtils.i("修改成功" + s);
                BaseBean userModifyBean = JSON.parseObject(s,BaseBean.class);
                // On success, the saved name, avatar, type, district and phone are cached,
                // LoginInBus(3) is posted for other screens, and the activity closes. Any other
                // code only dismisses the dialog and leaves the screen open for another try.
                if ("000".equals(userModifyBean.getCode())){
                    ToastUtil.showShort(mActivity,userModifyBean.getMessage());
                    SPUtils.put(mActivity,"name",mStrName);
                    SPUtils.put(mActivity,"avatarUrl",imgUrl);
                    SPUtils.put(mActivity,"userType",mStrIdentity);
                    SPUtils.put(mActivity,"district",StringUtils.appand(mProviceName,"/",mCityName,"/",mDistrictName));
                    SPUtils.put(mActivity,"phone",SPUtils.get(mActivity,"username",""));
                    EventBus.getDefault().post(new LoginInBus(3));
                    finish();
                }
            }
        });

    }

    /**
     * 获取用户输入的内容
     */
    private void getInputContent() {
        // Trimmed values replace the loaded ones. The region names are not read here because the
        // area callbacks already keep those fields current.
        mStrName = mEtMemberName.getText().toString().trim();
        mStrIdentity = mTvIdentity.getText().toString().trim();
        mStrCompanyName = mEtCorporateName.getText().toString().trim();
        mStrSupplyInfo = mEtSupplyInformation.getText().toString().trim();
        mStrSeekInfo = mEtDemandInformation.getText().toString().trim();
        mStrVarieties = mEtVarieties.getText().toString().trim();
    }

}
