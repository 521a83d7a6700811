/*
 * Screen for publishing a supply or purchase post with a title, a category, an area, up to six
 * pictures and one video. The tab selection sets supplyType, the category dialog and the AreaUntil
 * callbacks fill the id and name fields, and the picker results fill mPicList and the video
 * fields. The release button checks the title and category, then runs a chain of callbacks: the
 * video upload, then the cover upload, then the picture upload, then the form post to /supply/add.
 * Each step writes URLs into shared fields (videoUrl, videoPic, thumbImgUrlS) that only mLoadData
 * reads. A "000" reply posts a SupplyRefreshBus event and ends the screen.
 */
package com.tellalin.sugar.ui.activity.supply;

import android.content.Intent;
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
import com.radish.framelibrary.widget.GeneralDialog;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.arealibrary.until.AreaUntil;
import com.tellalin.sugar.R;
import com.tellalin.sugar.adapter.ImagePickerAdapter;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.bus.SupplyRefreshBus;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.entity.mine.SavePhotoBean;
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

/**
 * 供需发布
 */
public class SupplyDemandReleaseActivity extends MyBaseActivity implements View.OnClickListener,
        ImagePickerAdapter.OnRecyclerViewItemClickListener, AreaUntil.OnAreaClickListener {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Shows the length of the title, kept current by the TextWatcher added in initListener.
     */
    @BindView(R.id.circle_release_input_num_tv)
    TextView tvNum;
    /**
     * Holds the two tabs built in setTabLayoutView; selecting a tab switches supplyType between
     * "2" and "4".
     */
    @BindView(R.id.id_tab_supply_demand)
    TabLayout demandTabLayout;

    @BindView(R.id.id_tv_classification)
    TextView mTvClassification;

    @BindView(R.id.id_et_title)
    EditText mEtTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The three area labels are filled by the AreaUntil callbacks, and each higher-level pick
     * clears the lower labels.
     */
    @BindView(R.id.id_tv_province)
    TextView mSelectProvinceTv;
    @BindView(R.id.id_tv_city)
    TextView mSelectCityTv;
    @BindView(R.id.id_tv_district)
    TextView mSelectCountyTv;

    /**
     * Created once in initTitle; its click listener is set again each time the category label is
     * tapped.
     */
    private SupplyDemandClassDialog supplyDemandClassDialog;
    /**
     * Created in initListener; it calls back into OnProvinceClickListener, OnCityClickListener and
     * OnCountyClickListener.
     */
    private AreaUntil areaUntil;
    /**
     * Tab titles; onTabSelected matches the tab text against these entries, so the tab text and
     * this list must stay the same.
     */
    private ArrayList<String> mTitleDatas;

    //分类
    private String mClassifyStr = "";
    /**
     * Set together with mClassifyStr by the category dialog; mJudgeData empties it when the label
     * is "全部".
     */
    private String mClassifyId = "";
    /**
     * Seeded from the saved "district" value in initView and reset by the area callbacks; the city
     * and district buttons refuse to open while the level above is empty or "请选择".
     */
    private String mProviceName = "";
    private String mCityName = "";
    private String mCountyName = "";

    //发布供应2，发布采购4
    String supplyType;
    //会员类型
    String memberType;

    /**
     * Filled by getInputContent just before mJudgeData checks it, and sent as both title and
     * shareTitle.
     */
    private String mStrTitle;

    /**
     * Position the adapter reports for the add tile, which onItemClick separates from real picture
     * positions.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private ImagePickerAdapter adapter;
    /**
     * Mixed list of local paths and http URLs. It backs the adapter, is replaced by the preview
     * result, is appended to by the picker result and is split for upload in uploadPictures.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * Local files from mPicList that still need uploading; uploadPictures rebuilds it on each
     * release.
     */
    private List<File> fileList = new ArrayList<>();

    @BindView(R.id.switch_loc)
    SwitchCompat switchLoc;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Comma-joined picture URLs for the "pic" field; a new buffer is made on every release tap.
     */
    private StringBuffer thumbImgUrlS;

    /**
     * Wait dialog shown when a valid release starts; every callback that ends the chain dismisses
     * it.
     */
    private RadishDialog radishDialog;
    private ArrayList<TabLayout.Tab> mTabList;

    /**
     * Request code the multimedia picker returns with, handled in onActivityResult.
     */
    protected static final int REQUEST_CODE_CHOOSE = 236;
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    //选择视频后的对象
    private ArrayList<Media> videoList = new ArrayList<>();
    //视频文件
    private File videoFile;
    //视频封面
    File videoImageFile;
    /**
     * Setting of the latest picker launch, kept so onDestroy can release it.
     */
    GlobalSetting mGlobalSetting;
    //视频地址
    String videoUrl = "";
    //视频封面地址
    String videoPic = "";

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_release;
    }

    @Override
    protected void initView() {
        tvName.setText(JGApplication.getUserDetailsBean().getData().getName());
        //加载图片
        ImageLoaderManager.loadCircleImage(this, JGApplication.getUserDetailsBean().getData().getAvatarUrl(), ivHead);
        setTabLayoutView();
        // The saved district is split on "/". For example, "A/B/C" sets province A, city B and
        // county C, and "A/B" leaves the county empty. Parts after the third are ignored, and an
        // empty value leaves all three names empty.
        String district = SPUtils.get(JGApplication.context, "district", "");
        if (StringUtils.isNotEmpty(district)) {
            String[] areas = district.split("/");
            if (areas.length != 0) {
                if (areas.length == 1) {
                    mProviceName = areas[0];
                } else if (areas.length == 2) {
                    mProviceName = areas[0];
                    mCityName = areas[1];

                } else {
                    mProviceName = areas[0];
                    mCityName = areas[1];
                    mCountyName = areas[2];
                }
            }
        }
        // Shows the raw saved value, including the slashes, whatever the split produced.
        tvAddress.setText(district);
    }

    /**
     * 设置TabLayout动态的数据和样式
     */
    private void setTabLayoutView() {
        // The first tab is selected here, which matches the default supplyType of "2" set in
        // initTitle.
        mTitleDatas = new ArrayList<>();
        mTitleDatas.add("发布供应");
        mTitleDatas.add("发布采购");
        demandTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        mTabList.add(demandTabLayout.newTab().setText(mTitleDatas.get(0)));
        mTabList.add(demandTabLayout.newTab().setText(mTitleDatas.get(1)));
        demandTabLayout.addTab(mTabList.get(0));
        demandTabLayout.addTab(mTabList.get(1));
        demandTabLayout.selectTab(mTabList.get(0));
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        // Default type for the first tab; onTabSelected changes it later.
        supplyType = "2";
        supplyDemandClassDialog = new SupplyDemandClassDialog(mActivity);
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("供求发布")
                .setLeftTextOrImageListener(this);
    }

    @Override
    protected void initData() {
        // The adapter shows at most 6 pictures in a 3-column grid and reports taps back to
        // onItemClick.
        adapter = new ImagePickerAdapter(this, mPicList, 6);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add tile opens the picker only with every needed permission. Otherwise a
        // PermissionDialog asks first, and a quick denial sends the user to the settings screen.
        if (position == IMAGE_ITEM_ADD) {
            //第一次申请
            if (Permissions.isHasPermission(mActivity, NeedPermission.getNeedPermissions(mActivity))) {
                // The current picture count is passed on as maxTotal.
                selectPic(mPicList.size());
            } else {
                PermissionDialog dialog = new PermissionDialog(mActivity);
                dialog.setOnPermissionClickListener(() -> Permissions.with(mActivity)
                        .permission(NeedPermission.getNeedPermissions(mActivity))
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean allGranted) {
                                if (allGranted) {
                                    selectPic(mPicList.size());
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
                        }));
                dialog.show();
            }


        } else {
            // Any other position opens the full-screen preview at that picture.
            viewPluImg(position);
        }
    }

    private void viewPluImg(int position) {
        // The preview gets the whole list and comes back with request code 10 and result code 11
        // carrying the edited list.
        Intent intentPreview = new Intent(mActivity, PlusImageActivity.class);
        intentPreview.putStringArrayListExtra("img_list", mPicList);
        intentPreview.putExtra("position", position);
        startActivityForResult(intentPreview, 10);
    }

    @Override
    protected void onDestroy() {
        // Releases the picker setting if the picker was opened at least once.
        super.onDestroy();
        if (mGlobalSetting != null) {
            mGlobalSetting.onDestroy();
        }
    }

    /**
     * 将图片选择了放进集合中
     */
    private void selectPic(int maxTotal) {
        LogUtils.i("maxTotal="+maxTotal);
        new CameraSetting().mimeTypeSet(MimeType.ofAll());
        AlbumSetting albumSetting = new AlbumSetting(false);
        // Album settings: all media types, numbered selection, a GIF size filter of 320x320 and 5
        // MB, and originals allowed.
        albumSetting.mimeTypeSet(MimeType.ofAll())              // "MimeType.ofAll()"代表支持全部类型
                .countable(true)                                        // 设为true时显示第几张选择的图片
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .originalEnable(true)
                .maxOriginalSize(10);
        mGlobalSetting = MultiMediaSetting.from(mActivity)
                .choose(MimeType.ofAll());
        mGlobalSetting.albumSetting(albumSetting);
        // The result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
        mGlobalSetting.allStrategy(new SaveStrategy(true, "com.tellalin.sugar.fileprovider", "aabb"))
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null,6 ,0, 0, maxTotal,0,0)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview result replaces mPicList completely, so pictures deleted in the preview
        // disappear here too.
        if (requestCode == 10 && resultCode == 11) {

            ArrayList<String> images = data.getStringArrayListExtra("img_list");

            mPicList.clear();
            mPicList.addAll(images);

            adapter.setImages(mPicList);
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            try {
                //判断返回结果(ps.点击应用原图按钮回单独处理)
                boolean isApplyOriginal = data.getBooleanExtra("extra_result_apply", false);
                if (!isApplyOriginal) {
                    //单选多选回调处理
                    List<LocalFile> localFiles = MultiMediaSetting.obtainLocalFileResult(data);
                    for (LocalFile localFile : localFiles) {
                        //获取视频文件的的宽高、时长
                        if (localFile.getWidth() == 0 && localFile.isVideo()) {
                            //如果出现宽度为0但文件是视频的，检查代码看哪一个地方出错，(如果过滤视频了则忽略这次错误)
                            MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getApplication(), localFile.getPath());
                            localFile.setWidth(mediaExtraInfo.getWidth());
                            localFile.setHeight(mediaExtraInfo.getHeight());
                            localFile.setDuration(mediaExtraInfo.getDuration());
                        }
                    }
                    // Paths are appended, so pictures chosen earlier stay in the list.
                    for (LocalFile localFile : localFiles) {
                        mPicList.add(localFile.getPath());
                    }
                    adapter.setImages(mPicList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (resultCode == 10086) {
            videoList.clear();
            videoList.addAll(data.getParcelableArrayListExtra("select_result"));
            Media media = videoList.get(0);
            videoFile = new File(media.path);
            // The cover is a frame of the picked video, uploaded with it in uploadVideoImage.
            String cover = BitmapUtil.saveBitmap(mActivity, VideoUtlis.getVideoThumbnail(media.path),
                    new File(getCacheDir(), "video_cover.jpg").getPath());
            videoImageFile = cover == null ? null : new File(cover);
            //加载图片
            ImageLoaderManager.loadImage(mActivity, videoFile, mIvVideoUrl);
        }
    }

    @Override
    protected void initListener() {
        // Fixed member type sent with every release.
        memberType = "616";
        areaUntil = new AreaUntil(mActivity);
        areaUntil.setOnAreaClickListener(this);
        demandTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text decides the type; text that matches neither title leaves supplyType
                // as it was.
                String title = tab.getText().toString();
                if (mTitleDatas.get(0).equals(title)) {
                    supplyType = "2";
                } else if (mTitleDatas.get(1).equals(title)) {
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
                // Counts the untrimmed text, so spaces count toward the number shown.
                tvNum.setText(mEtTitle.getText().toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Used only as the title bar's back listener, so any click here closes the screen.
        finish();
    }

    /**
     * With a video already chosen, a bottom list offers delete (index 0) or pick again (index 1);
     * without one, the picker opens directly.
     */
    private void modifyVideo() {
        if (videoFile != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog dialog = new ListBottomDialog(mActivity);
            dialog.setList(list);
            dialog.setCallback(index -> {
                switch (index) {
                    case 0:
                        // The uploaded URLs are cleared as well, so a later release does not post
                        // the URL of a video that was removed.
                        videoFile = null;
                        videoImageFile = null;
                        videoPic = "";
                        videoUrl = "";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                    default:
                        break;
                }
            });
            dialog.show();
        } else {
            getVideo();
        }
    }

    private void getVideo() {
        // Picks one video of up to 100 MB with the camera hidden. The last pick is passed in as
        // preselected, and the start call uses 102 and 10086 to match the branch in
        // onActivityResult.
        ImagePicker.Builder builder = new ImagePicker.Builder();
        builder.maxNum(1)   // 最多选择数
                .setSelectGif(false)    // 是否选择Gif
                .maxImageSize(25 * 1024 * 1024)    // 图片最大size
                .maxVideoSize(100 * 1024 * 1024)    // 视频最大size
                .isReturnUri(AndroidQUtil.isAndroidQ())  // 是否返回Uri
                .selectMode(102) // 选择视频
                .defaultSelectList(this.videoList)//设置默认选择的视频list
                .needCamera(false)  // 是否需要显示拍照
                .builder().start(this, 102, 10086);
    }

    @OnClick({R.id.id_btn_release, R.id.id_tv_classification,
            R.id.id_tv_province, R.id.id_tv_city, R.id.id_tv_district, R.id.id_iv_video_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.id_iv_video_url:
                modifyVideo();
                break;

            case R.id.id_tv_classification:
                // Stores the category id and its label together and shows the label.
                supplyDemandClassDialog.setOfferClassDialogClickListener((categoryId, classifyStr) -> {
                    mClassifyId = categoryId;
                    mClassifyStr = classifyStr;
                    mTvClassification.setText(classifyStr);
                });
                supplyDemandClassDialog.show();
                break;

            case R.id.id_tv_province:
                // Opens the province list. City needs a province and district needs a city, with
                // "请选择" counted as not chosen.
                areaUntil.getProvinceDatas();
                break;
            case R.id.id_tv_city:
                if (TextUtils.isEmpty(mProviceName) || "请选择".equals(mProviceName) || "".equals(mProviceName)) {
                    ToastUtil.showShort(mActivity, "请先选择省份");
                } else {
                    areaUntil.getCityDatasName(mProviceName);
                }
                break;
            case R.id.id_tv_district:
                if (TextUtils.isEmpty(mCityName) || "请选择".equals(mCityName) || "".equals(mCityName)) {
                    ToastUtil.showShort(mActivity, "请先选择市区");
                } else {
                    areaUntil.getDistrictDatasName(mProviceName, mCityName);
                }
                break;


            case R.id.id_btn_release:
                // The double-tap guard and the login check both return before any upload starts.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                //防止登录信息失效情况
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }


                //必须得登录后才能调用
                getInputContent();
                // A new buffer, so URLs appended during an earlier attempt are not posted again.
                thumbImgUrlS = new StringBuffer();
                // The wait dialog and the upload chain start only when the title and category
                // pass.
                if (mJudgeData()){
                    radishDialog = BaseShowDialog.showWaitForDialog(mActivity, "发布供求");
                    uploadVideo();
                }
                break;

            default:
                break;
        }

    }

    /**
     * 获取各输入框内容
     */
    private void getInputContent() {
        // Trimmed, so a title of only spaces fails the check in mJudgeData.
        mStrTitle = mEtTitle.getText().toString().trim();
    }

    /**
     * 判断数据
     */
    private boolean mJudgeData() {
        if (TextUtils.isEmpty(mStrTitle) || "".equals(mStrTitle)) {
            ToastUtil.showShort(mActivity, "请输入标题！");
            return false;
        }
        // The "全部" label is accepted with an empty categoryId; any other label needs both an id
        // and a label, and an unchosen category fails here.
        if ("全部".equals(mClassifyStr)) {
            mClassifyId = "";
        } else {
            if (TextUtils.isEmpty(mClassifyId) || "".equals(mClassifyId) || StringUtils.isEmpty(mClassifyStr)) {
                ToastUtil.showShort(mActivity, "请选择分类！");
                return false;
            }
        }
        return true;
    }


    /**
     * First step of the release chain: video, then cover, then pictures, then mLoadData. Each step
     * calls the next only from its upload callback, so the form is posted only after every earlier
     * upload has answered. Without a video file it goes straight to the cover step. Any code other
     * than 1 closes the wait, shows that code and goes no further, so nothing is posted; a failed
     * video or cover upload does the same with a message.
     */
    private void uploadVideo() {
        if (videoFile != null) {
            SavePhotoUtils.saveFile(videoFile, "/video/supply", savePhotoBean -> {
                if (savePhotoBean != null) {
                    if (1 == savePhotoBean.getCode()) {
                        // Only the first https URL of the reply is kept as the video address.
                        videoUrl = savePhotoBean.getUrl().getHttps().get(0);
                        uploadVideoImage();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(SupplyDemandReleaseActivity.this, savePhotoBean.getCode());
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

    /**
     * Second step of the chain; the cover file exists only when a video was picked and its frame
     * was saved.
     */
    private void uploadVideoImage() {
        if (videoImageFile != null) {
            SavePhotoUtils.savePhoto(videoImageFile, "/video/supply", savePhotoBean -> {
                if (savePhotoBean != null) {
                    if (1 == savePhotoBean.getCode()) {
                        videoPic = savePhotoBean.getUrl().getHttps().get(0);
                        uploadPictures();
                    } else {
                        radishDialog.dismiss();
                        ToastUtil.showLong(SupplyDemandReleaseActivity.this, savePhotoBean.getCode());
                    }
                } else {
                    radishDialog.dismiss();
                    ToastUtil.showShort(mActivity, "视频上传失败");
                }
            });
        } else {
            uploadPictures();
        }
    }

    private void uploadPictures() {
        // Rebuilt on each release, so files gathered by an earlier attempt are not uploaded
        // again, even when no pictures are left.
        fileList = new ArrayList<>();
        if (mPicList != null && mPicList.size() > 0) {
            for (String addrPic : mPicList) {
                if (addrPic.indexOf("http") == -1) {
                    fileList.add(new File(addrPic));
                } else {
                    thumbImgUrlS.append(addrPic).append(",");
                }
            }
        }
        if (fileList != null && fileList.size() > 0) {
            SavePhotoUtils.savePhotoMore(mActivity, "/supply", fileList, savePhotoBean -> {
                // When the code is not 1, no picture URL is appended, yet mLoadData still runs.
                if (1 == savePhotoBean.getCode()) {
                    SavePhotoBean.UrlBean urlBean = savePhotoBean.getUrl();
                    // Every URL but the last gets a trailing comma, so the joined list ends
                    // without one.
                    for (int j = 0; j < urlBean.getHttps().size(); j++) {
                        if (urlBean.getHttps().size() - 1 != j) {
                            thumbImgUrlS.append(urlBean.getHttps().get(j)).append(",");
                        } else {
                            thumbImgUrlS.append(urlBean.getHttps().get(j));
                        }
                    }
                }
                mLoadData();
            });
        } else {
            mLoadData();
        }
    }

    /**
     * 提交数据
     */
    private void mLoadData() {
        // "pic" is sent only when the buffer is not empty. "district" is read from the saved
        // preference and sent only while the location switch is on.
        HashMap<String, String> map = new HashMap<>();
        map.put("modelId", "1");
        map.put("shareTitle", mStrTitle);
        map.put("title", mStrTitle);
        map.put("categoryId", mClassifyId);
        map.put("memberType", memberType);
        if (thumbImgUrlS.length() > 0) {
            map.put("pic", thumbImgUrlS.toString());
        }
        map.put("supplyType", supplyType);
        map.put("videoUrl", videoUrl);
        map.put("videoPic", videoPic);
        if (switchLoc.isChecked()) {
            map.put("district", SPUtils.get(JGApplication.context, "district", ""));
        }
        // User id, name and phone come from shared preferences, not from the user details shown at
        // the top.
        map.put("userId", SPUtils.get(JGApplication.context, "userId", ""));
        map.put("userName", SPUtils.get(JGApplication.context, "name", ""));
        map.put("userPhone", SPUtils.get(JGApplication.context, "phone", ""));
        LogUtils.i(map.toString());

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/supply/add"));
        // The access token is read from preferences on each post.
        postFormBuilder.addHeader("Authorization", "bearer" + SPUtils.get(JGApplication.context, "access_token", ""));
        postFormBuilder.params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error shows a message and dismisses the wait dialog, and the
                        // screen stays open so the user can try again.
                        ToastUtil.showLong(mActivity, "供应发布失败");
                        radishDialog.dismiss();
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        radishDialog.dismiss();
                        LogUtils.i(response);
                        // Only code "000" acts. Data "32" shows a review notice that closes the
                        // screen on confirm, and any other data shows the server message and
                        // closes at once. Either way the refresh event is posted. Any other code
                        // dismisses the dialog silently.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            if ("32".equals(baseBean.getData())) {
                                GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                                generalDialog.setTitleTxt("发布成功");
                                generalDialog.setContentTxt("产品已发布，请耐心等待客服审核，审核通过后会在相应版块展示！");
                                generalDialog.setCure(View.GONE);
                                generalDialog.setYesTxt("确定");
                                generalDialog.setOnSureButtonClickListener(dialog -> {
                                    dialog.dismiss();
                                    finish();
                                });
                                generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                                generalDialog.show();
                            } else {
                                ToastUtil.showShort(mActivity, baseBean.getMessage());
                                finish();
                            }
                            EventBus.getDefault().post(new SupplyRefreshBus());
                        }
                    }
                });
    }

    @Override
    public void OnProvinceClickListener(String districtName, String districtId) {
        mSelectCityTv.setText("");
        mCityName = "";
        mSelectCountyTv.setText("");
        mCountyName = "";
        mSelectProvinceTv.setText(districtName);
        mProviceName = districtName.trim();
    }

    @Override
    public void OnCityClickListener(String districtName, String districtId) {
        // Choosing a city clears the county for the same reason; the province is kept.
        mSelectCountyTv.setText("");
        mCountyName = "";
        mCityName = districtName.trim();
        mSelectCityTv.setText(districtName);
    }

    @Override
    public void OnCountyClickListener(String districtName, String districtId) {
        // The county is the last level, so nothing below it needs clearing.
        mCountyName = districtName.trim();
        mSelectCountyTv.setText(districtName);
    }

}
