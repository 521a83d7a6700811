/*
 * Edits the user's card and enterprise profile. initData sends the profile and user-type requests
 * one after the other without waiting; the profile fills the text fields, the area names and six
 * picture slots, while the type names feed the identity picker. Each slot in picSlots mixes remote
 * addresses and local paths; pickers add local paths, previews replace a slot's list, and showSlot
 * redraws it. Saving uploads local files one slot at a time through upload, collecting every field
 * into params, then saveInfo posts the form and, on code "000", caches some values, posts
 * LoginInBus(3) and closes.
 */
package com.tellalin.sugar.ui.activity.businesscard;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;
import com.zhongjh.common.entity.LocalFile;
import com.zhongjh.common.entity.SaveStrategy;
import com.zhongjh.common.enums.MimeType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.ImagePickerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.LoginInBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.user.UserDetailsBean;
import com.tellalin.sugar.entity.user.UserType;
import com.tellalin.sugar.entity.user.UserTypeBean;
import com.tellalin.sugar.ui.activity.supply.PlusImageActivity;
import com.tellalin.sugar.utlis.SavePhotoUtils;
import com.tellalin.sugar.utlis.configuration.GifSizeFilter;
import com.tellalin.sugar.utlis.configuration.Glide4Engine;
import com.tellalin.sugar.view.ClearWriteEditText;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.dialog.BaseShowDialog;
import com.tellalin.sugar.view.dialog.ListBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑企业信息: the card fields of PersonalInfoActivity plus the company texts and pictures.
 * Pictures are uploaded on save, slot by slot, before /user/userInfo/update.
 */
public class EditEnterpriseInformationActivity extends MyBaseActivity implements AreaUntil.OnAreaClickListener {

    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_ll_head_portrait)
    LinearLayout mLlHeadPortrait;
    @BindView(R.id.id_et_member_name)
    ClearWriteEditText mEtMemberName;
    @BindView(R.id.id_tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.id_ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.id_et_corporate_name)
    ClearWriteEditText mEtCorporateName;
    @BindView(R.id.id_tv_province)
    TextView mTvProvince;
    @BindView(R.id.id_tv_city)
    TextView mTvCity;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.id_et_demand_information)
    ClearWriteEditText mEtDemandInformation;
    @BindView(R.id.id_et_supply_information)
    ClearWriteEditText mEtSupplyInformation;
    /**
     * Loaded from and saved to enterpriseAlbumIntroduce.
     */
    @BindView(R.id.id_et_raw_material)
    ClearWriteEditText mEtRawMaterial;
    /**
     * Loaded from companyDetails; on save its text is sent as both companyDetails and
     * enterpriseIntroduction.
     */
    @BindView(R.id.id_et_enterprise_introduction)
    ClearWriteEditText mEtEnterpriseIntroduction;
    @BindView(R.id.id_et_main_business)
    ClearWriteEditText mEtMainBusiness;
    @BindView(R.id.id_et_product_pic_introduce)
    ClearWriteEditText mEtProductPicIntroduce;
    /**
     * Shows the first picture of slot COMPANY_MAP, the factoryLogo field, or the add image when
     * that slot is empty.
     */
    @BindView(R.id.id_iv_company_map)
    ImageView mIvCompanyMap;
    /**
     * Shows the first picture of slot TOP_POSTER, the factoryPic field, or the add image when that
     * slot is empty.
     */
    @BindView(R.id.id_iv_top_poster)
    ImageView mIvTopPoster;
    /**
     * The three grids show slots PUBLICITY (companyPic), PRODUCT (productPic) and RAW_MATERIAL
     * (enterpriseAlbum), up to six pictures each.
     */
    @BindView(R.id.recyclerView_main_publicity_map)
    RecyclerView mRecyclerViewMainPublicityMap;
    @BindView(R.id.recyclerView_company_product_diagram)
    RecyclerView mRecyclerViewCompanyProductDiagram;
    @BindView(R.id.recyclerView_raw_material)
    RecyclerView mRecyclerViewRawMaterial;

    /**
     * Picture slots, each sent as one comma-joined field; index is also the picker's request code.
     */
    private static final String[] PIC_FIELDS = {"avatarUrl", "factoryLogo", "factoryPic", "companyPic", "productPic", "enterpriseAlbum"};
    /**
     * Slot indexes into PIC_FIELDS, picSlots and pickerAdapters, and also the picker request codes
     * 0 to 5; they must stay in the same order as PIC_FIELDS and the pics array in setInformation.
     * Slots 0 to 2 hold one picture in an ImageView, slots 3 to 5 a grid.
     */
    private static final int HEAD = 0, COMPANY_MAP = 1, TOP_POSTER = 2, PUBLICITY = 3, PRODUCT = 4, RAW_MATERIAL = 5;
    /**
     * Preview request codes are PREVIEW_CODE plus the slot, so grid slots use 13 to 15, above the
     * picker codes 0 to 5; onActivityResult tells the two kinds apart by this gap.
     */
    private static final int PREVIEW_CODE = 10;
    /**
     * One list per slot, mixing addresses that start with "http" and local file paths; grid
     * adapters are built on these same list objects, so the lists are cleared and refilled in
     * place, never replaced.
     */
    private final List<ArrayList<String>> picSlots = new ArrayList<>();
    /**
     * Only indexes 3 to 5 are filled; showSlot never reads the others.
     */
    private final ImagePickerAdapter[] pickerAdapters = new ImagePickerAdapter[6];
    /**
     * Request parameters of one save: cleared when the save starts, filled with the six picture
     * fields by upload, then with the text fields by saveInfo, and read again in its callback.
     */
    private final Map<String, String> params = new HashMap<>();
    private AreaUntil areaUntil;
    /**
     * Names, not codes; saved as one slash-joined district string and used to ask AreaUntil for
     * the next level.
     */
    private String mProviceName = "", mCityName = "", mDistrictName = "";
    /**
     * Names from the user type list; empty until that request succeeds, and while empty the
     * identity picker does not open.
     */
    private List<String> identitList = new ArrayList<>();
    /**
     * Null until the profile request returns code "000"; save is ignored until then, and saveInfo
     * reads photoAlbum from it.
     */
    private UserDetailsBean.DataBean data;
    /**
     * Kept so onDestroy can release the last picker opened.
     */
    private GlobalSetting mGlobalSetting;
    /**
     * The wait dialog of the current save, dismissed when an upload fails or the update request
     * ends.
     */
    private RadishDialog radishDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_enterprise_information;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("企业信息")
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initView() {
        areaUntil = new AreaUntil(this);
        // The six lists must exist before setPickerAdapter, which hands picSlots.get(slot) to the
        // adapter.
        for (int i = 0; i < PIC_FIELDS.length; i++) {
            picSlots.add(new ArrayList<>());
        }
        setPickerAdapter(mRecyclerViewMainPublicityMap, PUBLICITY);
        setPickerAdapter(mRecyclerViewCompanyProductDiagram, PRODUCT);
        setPickerAdapter(mRecyclerViewRawMaterial, RAW_MATERIAL);
    }

    private void setPickerAdapter(RecyclerView recyclerView, int slot) {
        // The limit 6 here matches the 6 - size count used when the add tile is tapped.
        pickerAdapters[slot] = new ImagePickerAdapter(this, picSlots.get(slot), 6);
        pickerAdapters[slot].setOnItemClickListener((view, position) -> {
            if (position == ImagePickerAdapter.IMAGE_ITEM_ADD) {
                // The picker may return only what is left: a grid with 4 pictures asks for 6 - 4 =
                // 2.
                getPermission(slot, 6 - picSlots.get(slot).size());
            } else {
                Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
                intentPreview.putStringArrayListExtra("img_list", picSlots.get(slot));
                intentPreview.putExtra("position", position);
                // The request code is slot plus PREVIEW_CODE, e.g. PRODUCT 4 gives 14, which
                // onActivityResult maps back to slot 4.
                startActivityForResult(intentPreview, PREVIEW_CODE + slot);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(pickerAdapters[slot]);
    }

    @Override
    protected void initData() {
        // Both requests start here without waiting for each other, so the identity list and the
        // form may fill in either order.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load only logs; data stays null, so saving does nothing.
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String s, int id) {
                LogUtils.i(s);
                UserDetailsBean bean = JSON.parseObject(s, UserDetailsBean.class);
                // Any code other than "000" leaves data null and the form empty.
                if ("000".equals(bean.getCode())) {
                    data = bean.getData();
                    setInformation();
                }
            }
        });

        Map<String, String> map = new HashMap<>();
        map.put("page", "0");
        // Integer.MAX_VALUE as page size, so page 0 carries every user type.
        map.put("size", "2147483647");
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/user/userType/getList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String s, int id) {
                UserTypeBean userTypeBean = JSON.parseObject(s, UserTypeBean.class);
                if ("000".equals(userTypeBean.getCode())) {
                    // Cleared first, so a repeated reply replaces the names instead of adding
                    // duplicates.
                    identitList.clear();
                    for (UserType userType : userTypeBean.getData().getContent()) {
                        identitList.add(userType.getName());
                    }
                }
            }
        });
    }

    private void setInformation() {
        mEtMemberName.setText(data.getName());
        mEtCorporateName.setText(data.getCompanyName());
        mTvIdentity.setText(data.getUserType());
        mEtDemandInformation.setText(data.getDemandInfo());
        mEtSupplyInformation.setText(data.getSupplyInfo());
        mEtMainBusiness.setText(data.getMainBusiness());
        mEtEnterpriseIntroduction.setText(data.getCompanyDetails());
        mEtProductPicIntroduce.setText(data.getProductPicIntroduce());
        mEtRawMaterial.setText(data.getEnterpriseAlbumIntroduce());
        // district is "province/city/district"; a shorter value such as "A/B" sets city B and
        // leaves district empty.
        if (StringUtils.isNotEmpty(data.getDistrict())) {
            String[] district = data.getDistrict().split("/");
            mProviceName = district[0];
            mCityName = district.length > 1 ? district[1] : "";
            mDistrictName = district.length > 2 ? district[2] : "";
            mTvProvince.setText(mProviceName);
            mTvCity.setText(mCityName);
            mTvDistrict.setText(mDistrictName);
        }
        // Same order as PIC_FIELDS, so index i here is slot i.
        String[] pics = {data.getAvatarUrl(), data.getFactoryLogo(), data.getFactoryPic(),
                data.getCompanyPic(), data.getProductPic(), data.getEnterpriseAlbum()};
        for (int i = 0; i < pics.length; i++) {
            // Cleared and refilled in place so grid adapters keep the list they were built on.
            picSlots.get(i).clear();
            if (StringUtils.isNotEmpty(pics[i])) {
                // Empty parts are dropped, so "u1,,u2" gives two entries.
                for (String url : pics[i].split(",")) {
                    if (StringUtils.isNotEmpty(url)) {
                        picSlots.get(i).add(url);
                    }
                }
            }
            showSlot(i);
        }
    }

    /**
     * Redraws one slot: the head as a round image or the default head icon, slots 1 and 2 as their
     * first picture or the add image, grid slots by handing the list to their adapter.
     */
    private void showSlot(int slot) {
        List<String> paths = picSlots.get(slot);
        if (slot == HEAD) {
            if (paths.isEmpty()) {
                ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_default_head, mIvHeadPortrait, 250);
            } else {
                ImageLoaderManager.loadRoundImage(mActivity, paths.get(0), mIvHeadPortrait, 250);
            }
        } else if (slot == COMPANY_MAP || slot == TOP_POSTER) {
            ImageView imageView = slot == COMPANY_MAP ? mIvCompanyMap : mIvTopPoster;
            if (paths.isEmpty()) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.selector_image_add));
            } else {
                ImageLoaderManager.loadImage(mActivity, paths.get(0), imageView);
            }
        } else {
            pickerAdapters[slot].setImages(paths);
        }
    }

    @Override
    protected void initListener() {
        areaUntil.setOnAreaClickListener(this);
    }

    @OnClick({R.id.id_iv_head_portrait, R.id.id_ll_head_portrait, R.id.id_tv_identity, R.id.id_ll_identity,
            R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_iv_company_map,
            R.id.id_iv_top_poster, R.id.id_btn_preservation})
    public void onViewClicked(View view) {
        // Returns early on a tap that NoDoubleClickUtils reports as a double click, so the switch
        // below runs once per tap burst.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
            case R.id.id_ll_head_portrait:
                // Single-picture slots ask the picker for one image.
                getPermission(HEAD, 1);
                break;
            case R.id.id_iv_company_map:
                getPermission(COMPANY_MAP, 1);
                break;
            case R.id.id_iv_top_poster:
                getPermission(TOP_POSTER, 1);
                break;
            case R.id.id_tv_identity:
            case R.id.id_ll_identity:
                // The type list has not arrived or came back empty; the tap does nothing.
                if (identitList.isEmpty()) {
                    return;
                }
                ListBottomDialog listBottomDialog = new ListBottomDialog(this);
                listBottomDialog.setList(identitList);
                // Only the text changes; saveInfo reads the choice back from mTvIdentity.
                listBottomDialog.setCallback(position -> mTvIdentity.setText(identitList.get(position)));
                listBottomDialog.show();
                break;
            case R.id.id_tv_province:
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                // City needs a province and district needs a city, because AreaUntil is asked by
                // the names chosen above.
                if (TextUtils.isEmpty(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
            case R.id.id_btn_preservation:
                if (data == null) {
                    return;
                }
                radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "保存企业信息");
                // Cleared so fields from an earlier, failed save do not carry over.
                params.clear();
                // Starts the upload chain at slot 0; saveInfo runs only after slot 5 is done.
                upload(0);
                break;
        }
    }

    private void getPermission(int slot, int max) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // selectPhotos runs whatever the outcome, as the callback does not check allGranted.
        PermissionX.init(this).permissions(permissions).request((allGranted, grantedList, deniedList) -> selectPhotos(slot, max));
    }

    private void selectPhotos(int slot, int max) {
        AlbumSetting albumSetting = new AlbumSetting(false);
        // Images only, numbered selection, a GifSizeFilter built with 320, 320 and 5 * 1024 * 1024
        // = 5,242,880, and originals enabled with maxOriginalSize 10.
        albumSetting.mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .originalEnable(true)
                .maxOriginalSize(10);
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        // forResult(slot) makes the slot index the request code that onActivityResult reads back;
        // max, computed by the caller, goes to maxSelectablePerMediaType as the image count.
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.tellalin.sugar.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, max, 0, 0, 0, 0, 0)
                .forResult(slot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, as when a screen returns no data, is ignored.
        if (intent == null) {
            return;
        }
        // Preview result: resultCode 11 and a request code of 10 or more; the slot's list is
        // replaced by the returned img_list.
        if (requestCode >= PREVIEW_CODE && resultCode == 11) {
            int slot = requestCode - PREVIEW_CODE;
            picSlots.get(slot).clear();
            picSlots.get(slot).addAll(intent.getStringArrayListExtra("img_list"));
            showSlot(slot);
        } else if (requestCode < PIC_FIELDS.length && !intent.getBooleanExtra("extra_result_apply", false)) {
            List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(intent);
            if (localFiles == null || localFiles.isEmpty()) {
                return;
            }
            // Slots 0 to 2 keep one picture, so the new pick replaces it; grid slots append, e.g.
            // 4 existing plus the 2 allowed gives 6.
            if (requestCode <= TOP_POSTER) {
                picSlots.get(requestCode).clear();
            }
            for (LocalFile localFile : localFiles) {
                picSlots.get(requestCode).add(localFile.getPath());
            }
            showSlot(requestCode);
        }
    }

    /**
     * Uploads the local files of one picture slot, joins them with the slot's remote addresses,
     * then goes on with the next slot; after the last one the form is sent.
     */
    private void upload(int slot) {
        // After slot 5 the chain reaches 6, PIC_FIELDS.length, and the form is sent.
        if (slot == PIC_FIELDS.length) {
            saveInfo();
            return;
        }
        StringBuilder urls = new StringBuilder();
        List<File> files = new ArrayList<>();
        for (String path : picSlots.get(slot)) {
            // Any path starting with "http", including https, counts as already uploaded and is
            // kept as is.
            if (path.startsWith("http")) {
                // Remote addresses are joined first and new uploads appended after, so a slot
                // holding remote r1, local f1 and remote r2 is saved as "r1,r2,u1", with u1 the
                // upload of f1.
                urls.append(urls.length() > 0 ? "," : "").append(path);
            } else {
                files.add(new File(path));
            }
        }
        // With no local files the field is set right away, an empty slot giving "", and the next
        // slot runs in the same call.
        if (files.isEmpty()) {
            params.put(PIC_FIELDS[slot], urls.toString());
            upload(slot + 1);
            return;
        }
        // The chain continues inside the upload callback, so slots are sent one after another and
        // never together.
        SavePhotoUtils.savePhotoMore(mActivity, "/enterprise", files, savePhotoBean -> {
            // A failed upload stops the whole save: no update request is sent, and the fields
            // gathered so far are dropped by the next save's params.clear.
            if (savePhotoBean == null || savePhotoBean.getCode() != 1) {
                radishDialog.dismiss();
                ToastUtil.showShort(mActivity, "图片上传失败");
                return;
            }
            // Returned addresses are appended in the order given.
            for (String url : savePhotoBean.getUrl().getHttps()) {
                urls.append(urls.length() > 0 ? "," : "").append(url);
            }
            params.put(PIC_FIELDS[slot], urls.toString());
            upload(slot + 1);
        });
    }

    /**
     * Sends the form; the picture fields are already in params from upload.
     */
    private void saveInfo() {
        // The three names are passed with "/" between them, the same separator setInformation
        // splits on.
        String district = StringUtils.appand(mProviceName, "/", mCityName, "/", mDistrictName);
        params.put("addCard", "true");
        params.put("name", mEtMemberName.getText().toString().trim());
        params.put("companyName", mEtCorporateName.getText().toString().trim());
        params.put("userType", mTvIdentity.getText().toString().trim());
        params.put("district", district);
        params.put("demandInfo", mEtDemandInformation.getText().toString().trim());
        params.put("supplyInfo", mEtSupplyInformation.getText().toString().trim());
        params.put("mainBusiness", mEtMainBusiness.getText().toString().trim());
        params.put("companyDetails", mEtEnterpriseIntroduction.getText().toString().trim());
        // Must follow the companyDetails put, whose value it copies.
        params.put("enterpriseIntroduction", params.get("companyDetails"));
        params.put("productPicIntroduce", mEtProductPicIntroduce.getText().toString().trim());
        params.put("enterpriseAlbumIntroduce", mEtRawMaterial.getText().toString().trim());
        // photoAlbum is not edited here and goes back as loaded.
        params.put("photoAlbum", data.getPhotoAlbum());
        // password and phone come from stored preferences under "password" and "username", not
        // from the form or data.
        params.put("password", SPUtils.get(mActivity, "password", ""));
        params.put("phone", SPUtils.get(mActivity, "username", ""));
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/update"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error path only closes the dialog and shows a toast; the screen stays open
                // for another try.
                radishDialog.dismiss();
                ToastUtil.showShort(mActivity, "保存失败");
                LogUtils.i("保存企业信息" + e.toString());
            }

            @Override
            public void onResponse(String s, int id) {
                radishDialog.dismiss();
                LogUtils.i("保存企业信息" + s);
                BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                // The server message is shown for every reply, success or not.
                ToastUtil.showShort(mActivity, baseBean.getMessage());
                // On a failed code picSlots still holds local paths, since uploaded addresses go
                // only into params, so a retry uploads those files again.
                if ("000".equals(baseBean.getCode())) {
                    // Caches the saved name, avatar field, type and district, then posts
                    // LoginInBus(3) and closes.
                    SPUtils.put(mActivity, "name", params.get("name"));
                    SPUtils.put(mActivity, "avatarUrl", params.get("avatarUrl"));
                    SPUtils.put(mActivity, "userType", params.get("userType"));
                    SPUtils.put(mActivity, "district", district);
                    EventBus.getDefault().post(new LoginInBus(3));
                    finish();
                }
            }
        });
    }

    @Override
    public void OnProvinceClickListener(String provinceName, String proviceCode) {
        // A new province clears city and district, which belonged to the old one.
        mProviceName = provinceName;
        mCityName = "";
        mDistrictName = "";
        mTvProvince.setText(provinceName);
        mTvCity.setText("");
        mTvDistrict.setText("");
    }

    @Override
    public void OnCityClickListener(String cityName, String cityCode) {
        // A new city clears the district.
        mCityName = cityName;
        mDistrictName = "";
        mTvCity.setText(cityName);
        mTvDistrict.setText("");
    }

    @Override
    public void OnCountyClickListener(String countyName, String countyCode) {
        mDistrictName = countyName;
        mTvDistrict.setText(countyName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no picker was ever opened.
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }
}
