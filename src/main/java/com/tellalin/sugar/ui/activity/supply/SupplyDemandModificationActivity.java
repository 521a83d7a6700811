/*
 * Edits an existing supply or purchase post: the post arrives as a SupplyDemandDetailsBean in the
 * "supplyDetailsBean" extra and fills the title, category, pictures, video and supply/purchase
 * tab. The user can change these, with pictures coming from an album chooser and a video from a
 * separate picker. Pressing release runs one chain of callbacks: upload the new local pictures,
 * then the new video, then its cover frame, then post everything to /supply/update. Picture state
 * lives in mPicList and thumbImgUrlS, and video state in videoFile, videoImageFile, videoUrl and
 * videoPic, which each step of the chain reads and overwrites. A "000" reply finishes the screen
 * and posts a SupplyDemandRefreshBus event.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.VideoUtlis;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.utils.permissions.NeedPermission;
import com.radish.framelibrary.utils.permissions.OnPermission;
import com.radish.framelibrary.utils.permissions.Permissions;
import com.wu.media.ImagePicker;
import com.wu.media.media.entity.Media;
import com.wu.media.utils.AndroidQUtil;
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
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.ImagePickerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.SupplyDemandRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.mine.SavePhotoBean;
import com.tellalin.sugar.entity.supply.SupplyDemandDetailsBean;
import com.tellalin.sugar.utlis.BitmapUtil;
import com.tellalin.sugar.utlis.CheckLoginDialog;
import com.tellalin.sugar.utlis.SavePhotoUtils;
import com.tellalin.sugar.utlis.configuration.GifSizeFilter;
import com.tellalin.sugar.utlis.configuration.Glide4Engine;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.dialog.BaseShowDialog;
import com.tellalin.sugar.view.dialog.ListBottomDialog;
import com.tellalin.sugar.view.dialog.PermissionDialog;
import com.tellalin.sugar.view.dialog.SupplyDemandClassDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

// 修改供求
public class SupplyDemandModificationActivity extends MyBaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {
    /**
     * Request code for the album chooser opened in selectPic; onActivityResult matches it to tell
     * those results from the preview (10) and video picker results.
     */
    protected static final int REQUEST_CODE_CHOOSE = 0xec;//选取图片code
    @BindView(R.id.id_et_title)
    EditText mEtTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.circle_release_input_num_tv)
    TextView tvNum;

    @BindView(R.id.id_tab_supply_demand)
    TabLayout mTabSupplyDemand;

    private SupplyDemandClassDialog supplyDemandClassDialog;//分类展示
    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;//分类
    private String mClassifyId;//分类id
    private String mClassifyStr;//分类字符串
    /**
     * Comma-joined remote picture addresses. It is emptied and rebuilt on every release press, and
     * sent as "pic" only when it is not empty.
     */
    private StringBuffer thumbImgUrlS = new StringBuffer();//被选中的缩略图地址列表
    /**
     * Videos returned by the video picker. Only the first is used, and the list is handed back to
     * the picker as its preselection.
     */
    private ArrayList<Media> videoList = new ArrayList<>();//视频列表

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.id_tv_province)
    TextView mSelectProvinceTv;//省
    @BindView(R.id.id_tv_city)
    TextView mSelectCityTv;//市
    @BindView(R.id.id_tv_district)
    TextView mSelectCountyTv; //县区

    /**
     * Position the picture adapter reports for its add tile; onItemClick compares against it to
     * choose between picking and previewing.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    @BindView(R.id.switch_loc)
    SwitchCompat switchLoc;
    /**
     * Set to "616" in initView and sent as memberType in the update request.
     */
    String memberType;

    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    /**
     * Remote video address sent as videoUrl. It starts from the post, is replaced after a new
     * video uploads and becomes empty when the video is deleted.
     */
    String videoUrl = "";
    /**
     * Remote cover address sent as videoPic, handled the same way as videoUrl but replaced only
     * after a cover upload succeeds.
     */
    String videoPic = "";

    private ArrayList<String> mTitleDatas;//供应，采购
    private ArrayList<TabLayout.Tab> mTabList;
    private String mProviceName;
    private String mCityName;
    private String mCountyName;
    private String mStrTitle;
    /**
     * Local cover frame saved when a video is picked; null means uploadVideoImage skips straight
     * to the update request.
     */
    File videoImageFile;
    private AreaUntil areaUntil;
    private RadishDialog radishDialog;//加载框
    private ImagePickerAdapter adapter;
    /**
     * Set only when a new video is picked in this screen, so a video that exists only on the post
     * leaves it null and is not uploaded again.
     */
    private File videoFile;
    private SupplyDemandDetailsBean.DataBean supplyDetailsBeanData;//供求详情
    /**
     * "2" for the supply tab and "4" for the purchase tab; sent as supplyType.
     */
    String supplyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        tvName.setText(JGApplication.getUserDetailsBean().getData().getName());
        ImageLoaderManager.loadRoundImage(this, JGApplication.getUserDetailsBean().getData().getAvatarUrl(), ivHead, 120);

        // Fixed member type value for the update request.
        memberType = "616";

        supplyDemandClassDialog = new SupplyDemandClassDialog(mActivity);
        // Must run before setSupplyDetailsView, which selects a tab from mTabList to match the
        // post's type.
        setTabLayoutView();
        // Without a SupplyDemandDetailsBean under "supplyDetailsBean" the cast yields null and
        // getData throws, so callers must always supply it.
        supplyDetailsBeanData = ((SupplyDemandDetailsBean) getIntent().getSerializableExtra("supplyDetailsBean")).getData();
        setSupplyDetailsView();
    }

    /**
     * Builds the two tabs whose texts the tab listener in initListener compares against
     * mTitleDatas to set supplyType.
     */
    private void setTabLayoutView() {
        mTitleDatas = new ArrayList<>();
        mTitleDatas.add("发布供应");
        mTitleDatas.add("发布采购");
        mTabSupplyDemand.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(0)));
        mTabList.add(mTabSupplyDemand.newTab().setText(mTitleDatas.get(1)));
        mTabSupplyDemand.addTab(mTabList.get(0));
        mTabSupplyDemand.addTab(mTabList.get(1));
        mTabSupplyDemand.selectTab(mTabList.get(0));
        // Set directly to match the first tab, so supplyType has a value before any tab listener
        // fires.
        supplyType = "2";
    }

    /**
     * Copies the post into the form fields and into the state the release chain later reads.
     */
    private void setSupplyDetailsView() {
        videoUrl = supplyDetailsBeanData.getVideoUrl();
        videoPic = supplyDetailsBeanData.getVideoPic();
        if (StringUtils.isNotEmpty(videoUrl)) {
            ImageLoaderManager.loadImage(mActivity, supplyDetailsBeanData.getVideoUrl(), mIvVideoUrl);
        }
        mEtTitle.setText(supplyDetailsBeanData.getTitle());
        mClassifyId = String.valueOf(supplyDetailsBeanData.getCategory());
        mClassifyStr = supplyDetailsBeanData.getCategoryDesc();
        mTvClassification.setText(supplyDetailsBeanData.getCategoryDesc());

        // The address comes from the saved "district" preference, not from the post, in the form
        // "province/city/county". For "A/B/C" the three names become A, B and C. For "A/B" the
        // missing third part throws, the catch ignores it, and the county name keeps its previous
        // value.
        String district = SPUtils.get(JGApplication.context, "district", "");
        if (StringUtils.isNotEmpty(district)) {
            String[] split = district.split("/");
            try {
                mProviceName = split[0];
                mCityName = split[1];
                mCountyName = split[2];
            } catch (Exception e) {

            }
        }
        // Shows the whole saved string, even when it is empty.
        tvAddress.setText(district);

        // The post's pictures are one comma-joined string; empty pieces are skipped, so "u1,,u2,"
        // adds u1 and u2. They go into mPicList as remote addresses the release step will keep
        // rather than upload.
        String pic = supplyDetailsBeanData.getPic();
        if (StringUtils.isNotEmpty(pic)) {
            String[] picArray = pic.split(",");
            try {
                for (String value : picArray) {
                    if (StringUtils.isNotEmpty(value)) {
                        mPicList.add(value);
                        thumbImgUrlS.append(value).append(",");
                    }
                }
                adapter.setImages(mPicList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only "2" and "4" choose a tab. Any other value stays in supplyType while the first tab
        // remains selected.
        supplyType = String.valueOf(supplyDetailsBeanData.getSupplyType());
        if ("2".equals(supplyType)) {
            supplyType = "2";
            mTabSupplyDemand.selectTab(mTabList.get(0));
        } else if ("4".equals(supplyType)) {
            supplyType = "4";
            mTabSupplyDemand.selectTab(mTabList.get(1));
        }

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_release;
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("修改供求")
                .setLeftTextOrImageListener(this);
    }

    /**
     * Holds both remote addresses and local file paths. The adapter is given this same list, and
     * the preview and chooser results edit it in place.
     */
    private ArrayList<String> mPicList = new ArrayList<>();//被选中图片地址列表
    /**
     * Local files to upload, rebuilt from mPicList on each release press.
     */
    private List<File> mPicFileList = new ArrayList<>();

    @Override
    protected void initData() {
        // Limits the grid to 6 pictures, shown three per row.
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile opens the chooser at once when permissions are held; otherwise an
        // explanation dialog asks first and requests them on confirm. In both cases the current
        // picture count is passed on.
        if (position == IMAGE_ITEM_ADD) {//添加图片
            if(Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))){
                selectPic(mPicList.size());
            }else {
                new PermissionDialog(mActivity).setOnPermissionClickListener(() ->
                        Permissions.with(mActivity)
                        .permission(NeedPermission.getNeedPermissions(mActivity))
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll) {
                                    selectPic(mPicList.size());
                                } else {
                                    ToastUtil.showShort(mActivity, "部分权限获取失败");
                                }
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // When the library reports the quick flag, the user is sent to the
                                // system permission settings instead of being shown a toast.
                                if (quick) {
                                    Permissions.gotoPermissionSettings(mActivity);
                                } else {
                                    ToastUtil.showShort(mActivity, "获取权限失败");
                                }
                            }
                        })).show();
            }
        } else {
            viewPluImg(position);
        }
    }

    /**
     * Opens the full-screen preview with request code 10; onActivityResult takes back the edited
     * list only when the result code is 11.
     */
    private void viewPluImg(int position) {
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview,10);
    }
    GlobalSetting mGlobalSetting;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mGlobalSetting exists only after selectPic has run at least once, hence the null check.
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }

    /**
     * count is the number of pictures already chosen. It is logged and passed to
     * maxSelectablePerMediaType together with the fixed 6.
     */
    private void selectPic(int count) {
        LogUtils.i("maxTotal=" + count);
        //忽略返回的拍照选项
        new CameraSetting().mimeTypeSet(MimeType.ofAll());

        AlbumSetting albumSet = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofAll())
                .countable(true) //是否有序选择图片
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024)) //添加过滤集合
                .originalEnable(true) //开启原图
                .maxOriginalSize(10);

        //全部设置好后就可以导入到Activity/Fragment中了
        mGlobalSetting = MultiMediaSetting.from(mActivity)
                .choose(MimeType.ofAll());
        mGlobalSetting.albumSetting(albumSet);//相册配置
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.tellalin.sugar.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())// 使用的图片加载引擎
                .maxSelectablePerMediaType(
                        null,
                        6,
                        0,
                        0,
                        count,
                        0,
                        0
                )
                .forResult(REQUEST_CODE_CHOOSE);//请求码
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview returns the remaining pictures; replacing the list's contents in place keeps
        // the adapter and later uploads in step with deletions.
        if(requestCode == 10 && resultCode == 11){
            List<String> images = data.getStringArrayListExtra("img_list");
            mPicList.clear();
            mPicList.addAll(images);
            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {//知乎的图片选择
            try {
                // When the user backs out and the chooser returns no Intent, reading the extra
                // throws and the catch below swallows it, leaving the pictures unchanged.
                boolean isApply = data.getBooleanExtra("extra_result_apply", false);
                if (!isApply) {
                    //回调 Uri 数据列表
                    List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                    //展示我们处理的图片和视频
                    for (LocalFile localFile : localFiles) {
                        // 判断是否是视频,如果是视频的话，获取宽高、时长等其他信息
                        if (localFile.getWidth() == 0) {
                            if (localFile.isVideo()) {
                                MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                                localFile.setWidth(mediaExtraInfo.getWidth());
                                localFile.setHeight(mediaExtraInfo.getHeight());
                                localFile.setDuration(mediaExtraInfo.getDuration());
                            }
                        }
                    }
                    for (LocalFile localFile : localFiles) {
                        mPicList.add(localFile.getPath());
                    }
                    adapter.setImages(mPicList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == 10086) {
            videoList.clear();
            videoList.addAll(data.getParcelableArrayListExtra("select_result"));
            Media media = videoList.get(0);
            videoFile = new File(media.path);
            // The cover is a frame of the picked video, uploaded with it in uploadVideoImage.
            String cover = BitmapUtil.saveBitmap(mActivity, VideoUtlis.getVideoThumbnail(media.path),
                    new File(getCacheDir(), "video_cover.jpg").getPath());
            // If saving the frame fails, no cover is uploaded and videoPic keeps its previous
            // value while videoUrl is replaced.
            videoImageFile = cover == null ? null : new File(cover);
            // The preview shows the picked local file; nothing is uploaded until release.
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
        }
    }


    @Override
    protected void initListener() {
        // Province, city and county picks come back through the three On…ClickListener methods at
        // the end of this class.
        areaUntil = new AreaUntil(mActivity);
        areaUntil.setOnAreaClickListener(this);
        mTabSupplyDemand.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab back to supplyType by its text, so tab labels and mTitleDatas must
                // stay the same strings.
                String tabText = tab.getText().toString();
                if (mTitleDatas.get(0).equals(tabText)) {
                    supplyType = "2";
                } else if (mTitleDatas.get(1).equals(tabText)) {
                    supplyType = "4";
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the untrimmed length, so " ab " counts as 4 even though only "ab" is sent.
                tvNum.setText(mEtTitle.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only the title bar's back image is given this listener, so any click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        //返回
        finish();
    }

    @OnClick({R.id.id_btn_release, R.id.id_iv_video_url, R.id.id_tv_classification, R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url:
                modifyVideo();
                break;
            case R.id.id_tv_classification:
                // The chosen id and name feed mJudgeData and the categoryId parameter.
                supplyDemandClassDialog.setOfferClassDialogClickListener((classId, className) -> {
                    mClassifyId = classId;
                    mClassifyStr = className;
                    mTvClassification.setText(className);
                });
                supplyDemandClassDialog.show();
                break;
            case R.id.id_btn_release:

                // Ignores rapid repeat presses so one edit does not start two upload chains.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                // Must run before mJudgeData, which checks the trimmed title stored here.
                getInputContent();
                if (mJudgeData()) {
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "修改供求");
                    // Local paths picked while editing are uploaded; addresses still on the post
                    // are gathered into thumbImgUrlS again, so pictures deleted in the preview
                    // are not sent.
                    mPicFileList.clear();
                    thumbImgUrlS.setLength(0);
                    for (String addrPic : mPicList) {
                        // Any entry containing "http" anywhere counts as already uploaded and is
                        // kept as an address; everything else is treated as a local path and
                        // uploaded.
                        if (addrPic.indexOf("http") == -1) {
                            mPicFileList.add(new File(addrPic));
                        } else {
                            thumbImgUrlS.append(addrPic).append(",");
                        }
                    }
                    //上传图片
                    if (mPicFileList != null && mPicFileList.size() > 0) {
                        // On code 1 the uploaded addresses are appended, the last without a
                        // trailing comma: a kept "a," plus new x and y gives "a,x,y". On any other
                        // code the new pictures are left out and the chain still goes on to the
                        // video.
                        SavePhotoUtils.savePhotoMore(mActivity, "/supply", mPicFileList, bean -> {
                            if (1 == bean.getCode()) {
                                SavePhotoBean.UrlBean url = bean.getUrl();
                                for (int i = 0; i < url.getHttps().size(); i++) {
                                    if (url.getHttps().size() - 1 != i) {
                                        thumbImgUrlS.append(url.getHttps().get(i)).append(",");
                                    } else {
                                        thumbImgUrlS.append(url.getHttps().get(i));
                                    }
                                }
                            }
                            //上传图片结束，上传视频
                            uploadVideo();
                        });
                    } else {
                        //直接上传视频
                        uploadVideo();
                    }
                }
                break;
            case R.id.id_tv_province://省
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city://市
                // The province must be picked before cities can load; "请选择" and empty both count
                // as not picked.
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                    return;
                }
                areaUntil.getCityDatasName(mProviceName);
                break;
            case R.id.id_tv_district://县区
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                    return;
                }
                areaUntil.getDistrictDatasName(mProviceName, mCityName);
                break;
        }
    }

    /**
     * The delete or re-pick choice is offered only for a video picked in this screen; otherwise
     * tapping goes straight to the picker.
     */
    private void modifyVideo() {
        if (videoFile != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(i -> {
                switch (i) {
                    case 0:
                        // Deleting clears the local and remote values, so the update request sends
                        // empty videoUrl and videoPic and restores the add placeholder.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }

    private void getVideo() {
        // One item at a time, with the picker's current selection preset. 26214400 is 25×1024×1024
        // and 104857600 is 100×1024×1024 bytes.
        ImagePicker picker = new ImagePicker.Builder()
                .maxNum(1)
                .setSelectGif(false)
                .maxImageSize(26214400)
                .maxVideoSize(104857600)
                .isReturnUri(AndroidQUtil.isAndroidQ())
                .selectMode(102)
                .defaultSelectList(videoList)
                .needCamera(false)
                .builder();
        // The result comes back to onActivityResult under result code 10086.
        picker.start(this, 102, 10086);
    }

    private void getInputContent() {
        mStrTitle = mEtTitle.getText().toString().trim();
    }

    /**
     * 判断文本框规则
     */
    private boolean mJudgeData() {
        // 判断标题
        boolean result = true;
        // The title must be non-empty after trimming; the first failing check shows its toast and
        // returns false at once.
        if (TextUtils.isEmpty(mStrTitle) || "".equals(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            result = false;
            return result;
        }

        // The category "全部" passes with an empty categoryId; for example, name "全部" and id "5"
        // sends "". Any other category needs both an id and a name.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
            ToastUtil.showShort(mActivity, "请选择分类！");
            result = false;
            return result;
        }

        return result;
    }

    private void uploadVideo() {
        // With no new video the existing videoUrl is kept and the chain moves on to the cover
        // step.
        if (videoFile != null) {
            // When the video upload answers with a code other than 1, the wait closes and that
            // code is shown. mLoadData is not reached and the chain stops here. A failed request
            // (a null bean) also stops it, with a message.
            SavePhotoUtils.saveFile(videoFile, "/video/supply", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        // The first returned address becomes the new videoUrl before the cover
                        // upload begins.
                        videoUrl = bean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(SupplyDemandModificationActivity.this, bean.getCode());
                    }
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频上传失败");
                }
            });
        } else {
            uploadVideoImage();
        }
    }

    private void uploadVideoImage() {
        if (videoImageFile != null) {
            // The update request is sent only after the cover upload succeeds with code 1. Any
            // other answer closes the wait and ends the chain.
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", bean -> {
                if (bean != null) {
                    if (1 == bean.getCode()) {
                        videoPic = bean.getUrl().getHttps().get(0);
                        mLoadData();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(SupplyDemandModificationActivity.this, bean.getCode());
                    }
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频上传失败");
                }
            });
        } else {
            mLoadData();
        }
    }

    /**
     * Last step of the chain, reached from uploadVideoImage. It reads the title, category, type
     * and media addresses gathered by the earlier steps.
     */
    private void mLoadData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("memberType", memberType);//	会员类型 616
        paramsMap.put("supplyId", supplyDetailsBeanData.getId() + "");//	供求ID
        // With every picture removed and none uploaded, no "pic" entry is sent at all.
        if (thumbImgUrlS.length() > 0) {
            paramsMap.put("pic", thumbImgUrlS.toString());//		缩略图
        }
        paramsMap.put("shareTitle", mStrTitle);//标题
        paramsMap.put("title", mStrTitle);//标题
        paramsMap.put("categoryId", mClassifyId);//		分类ID
        paramsMap.put("memberType", memberType);//		会员类型
        if (thumbImgUrlS.length() > 0) {
            paramsMap.put("pic", thumbImgUrlS.toString());//		缩略图
        }
        paramsMap.put("supplyType", supplyType);//	供求类型

        //判断是否开启展示当前位置
        if (switchLoc.isChecked()) {
            paramsMap.put("district", SPUtils.get(JGApplication.context, "district", ""));
        }
        paramsMap.put("videoUrl", videoUrl);
        paramsMap.put("videoPic", videoPic);
        paramsMap.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        paramsMap.put("userName", SPUtils.get(JGApplication.context, "name", ""));
        paramsMap.put("userPhone", SPUtils.get(JGApplication.context, "phone", ""));

        LogUtils.i(paramsMap.toString());

        // The token from preferences is joined directly after "bearer" in the Authorization
        // header.
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/update"))
                .addHeader("Authorization", "bearer" + SPUtils.get(JGApplication.context, "access_token", ""))
                .params(paramsMap).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showLong(mActivity, "供应修改");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only code "000" closes the screen and tells listeners to refresh; other
                        // codes just close the wait dialog after logging.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });
    }

    //选中省
    @Override
    public void OnProvinceClickListener(String areaName, String areaId) {
        // Picking a province clears the city and county, so the lower levels must be picked again
        // for the new province.
        mSelectCityTv.setText("");
        mCityName = "";
        mSelectCountyTv.setText("");
        mCountyName = "";
        mSelectProvinceTv.setText(areaName);
        mProviceName = areaName.trim();
    }

    //选中市
    @Override
    public void OnCityClickListener(String areaName, String areaId) {
        // Picking a city clears the county; the trimmed name is what getDistrictDatasName later
        // receives.
        mSelectCountyTv.setText("");
        mCountyName = "";
        mCityName = areaName.trim();
        mSelectCityTv.setText(areaName);
    }

    //选中县区
    @Override
    public void OnCountyClickListener(String areaName, String areaId) {
        // The county is the last level, so nothing below it needs clearing.
        mCountyName = areaName.trim();
        mSelectCountyTv.setText(areaName);
    }
}
