/*
 * Lets the user pick one local video, write a description of up to 300 characters, and publish
 * both. Tapping the video tile checks runtime permissions. It then either opens the media picker
 * or, once a video is chosen, offers to remove or replace it. The picked file comes back through
 * onActivityResult into videoFile. Publishing first uploads that file through SavePhotoUtils and
 * stores the returned HTTPS address in videoUrl; only then does it post that address with the text
 * to the video add endpoint.
 */
package com.tellalin.sugar.ui.activity.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.dialog.RadishDialog;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tellalin.sugar.R;
import com.tellalin.sugar.base.MyBaseActivity;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.BaseBean;
import com.tellalin.sugar.utlis.SavePhotoUtils;
import com.tellalin.sugar.view.HorizontalProgressBarWithNumber;
import com.tellalin.sugar.view.TitleBuilderView;
import com.tellalin.sugar.view.dialog.ListBottomDialog;
import com.tellalin.sugar.view.dialog.PermissionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VideoReleaseActivity extends MyBaseActivity {
    @BindView(R.id.id_iv_video_url)
    ImageView mIvVideoUrl;
    @BindView(R.id.circle_release_content_et)
    EditText mEditText;
    @BindView(R.id.circle_release_input_num_tv)
    TextView mControlInputTv;
    /**
     * Set from the picker result and cleared by the remove option; publishing is refused while it
     * is null.
     */
    private File videoFile;
    RadishDialog radishDialog;
    /**
     * Holds the first HTTPS address from a successful upload; it is sent as videoAddress and reset
     * to empty when the video is removed.
     */
    String videoUrl="";
    /**
     * downloadDialog and mProgress are assigned only inside showDownloadDialog.
     */
    private Dialog downloadDialog;
    private HorizontalProgressBarWithNumber mProgress;
    /**
     * Last picker selection, passed back as defaultSelectList so that reopening the picker shows
     * the current video as already chosen.
     */
    private ArrayList<Media> videoList = new ArrayList<>();

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("发布视频")
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    /**
     * Builds a dialog from the progress layout and keeps its bar in mProgress so it can be
     * updated; with cancel turned off, back presses and outside taps leave it open until code
     * dismisses it.
     */
    private void showDownloadDialog(Activity context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("视频压缩中");
        builder.setCancelable(false);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.progress, null);
        mProgress = v.findViewById(R.id.progress);
        builder.setView(v);
        downloadDialog = builder.create();
        downloadDialog.show();
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_video_release;
    }

    @Override
    protected void initBundle() {
    }

    /**
     * 文本输入框的TextChanged事件监听
     */
    @Override
    protected void initListener() {
        // Keeps the counter under the box in step with a 300-character limit; the three callbacks
        // share temp and Rest_Length across one edit.
        mEditText.addTextChangedListener(new TextWatcher() {
            CharSequence temp;
            int editStart;
            int editEnd;
            int MAX_LENGTH = 300;
            int Rest_Length =MAX_LENGTH;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //控件限定字数和实时数字提示
                mControlInputTv.setText(Html.fromHtml("您还可以输入:" + "<font color=\"red\">" + Rest_Length + "</font>字"));
                // Saves the text as it stands before this edit, which afterTextChanged then
                // compares with MAX_LENGTH.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with 120 characters in the box, Rest_Length becomes 300 - 120 = 180,
                // and afterTextChanged shows 180.
                Rest_Length =MAX_LENGTH - mEditText.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                mControlInputTv.setText(Html.fromHtml("您还可以输入:" + "<font color=\"red\">" + Rest_Length + "</font>字"));
                editStart = mEditText.getSelectionStart();
                editEnd = mEditText.getSelectionEnd();
                if (temp.length() > MAX_LENGTH) {
                    ToastUtil.showShort(mActivity,"您输入的字数已经超过了限制！");
                    // Deletes from one before the selection start up to the selection end; with
                    // the cursor at 301 and no selection, this removes the single character at
                    // index 300.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // Setting the text again moves the cursor, so the start position saved before
                    // the delete is put back afterward.
                    mEditText.setText(s);
                    mEditText.setSelection(tempSelection);
                }
            }
        });


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, the same 10086 passed as the last argument to start in
        // getVideo; the request code is not checked.
        if(resultCode==10086) {
            videoList.clear();
            // Replaces the old selection rather than adding to it; only the first entry is used,
            // since the picker is capped at one item.
            videoList.addAll(data.getParcelableArrayListExtra("select_result"));
            Media media = videoList.get(0);
            videoFile=new File(media.path);
            // The tile image is loaded from the picked video file itself.
            ImageLoaderManager.loadImage(mActivity,videoFile, mIvVideoUrl);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.id_iv_video_url, R.id.id_btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_video_url:
                // If every needed permission is already held, the picker flow starts at once;
                // otherwise PermissionDialog is shown first, and the request runs from its button.
                if(Permissions.isHasPermission(mActivity,NeedPermission.getNeedPermissions(mActivity))){
                    modifyVideo();
                }else{
                    PermissionDialog permissionDialog = new PermissionDialog(mActivity);
                    permissionDialog.setOnPermissionClickListener(() -> {
                        Permissions.with(mActivity)
                                .permission(NeedPermission.getNeedPermissions(mActivity))
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {
                                        // Partial grants do not open the picker; only a full grant
                                        // does.
                                        if (isAll) {
                                            modifyVideo();
                                        } else {
                                            ToastUtil.showShort(mActivity,"部分权限获取失败");
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        // When quick is true, the user is sent to the permission
                                        // settings screen instead of seeing a toast.
                                        if (quick) {
                                            Permissions.gotoPermissionSettings(mActivity);
                                        } else {
                                            ToastUtil.showShort(mActivity,"获取权限失败");
                                        }
                                    }
                                });
                    }).show();
                }
                break;

            case R.id.id_btn_release:
                // Drops a tap that comes too soon after the previous one, so one press cannot
                // start two uploads.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Checks run in order, description and then video; the first one missing shows its
                // toast and stops the release.
                if(StringUtils.isEmpty(mEditText.getText().toString())){
                    ToastUtil.showShort(mActivity,"请添加描述");
                    return;
                }
                if(videoFile==null||StringUtils.isEmpty(videoFile.getPath())){
                    ToastUtil.showShort(mActivity,"请上传视频");
                    return;
                }
                uploadVideo();
                break;
        }
    }

    private void modifyVideo() {
        // With a video already chosen, a bottom list offers remove or replace; with none, the
        // picker opens directly.
        if(videoFile!=null){
            ArrayList<String> list = new ArrayList<>();
            list.add("删除视频");
            list.add("上传视频");
            ListBottomDialog listBottomDialog = new ListBottomDialog(mActivity);
            listBottomDialog.setList(list);
            listBottomDialog.setCallback(position -> {
                switch (position) {
                    case 0:
                        // Remove clears both the local file and any uploaded address, then puts
                        // back the add image.
                        videoFile=null;
                        videoUrl="";
                        mIvVideoUrl.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.selector_image_add));
                        break;
                    case 1:
                        getVideo();
                        break;
                }
            });
            listBottomDialog.show();
        }else{
            getVideo();
        }
    }

    private void getVideo() {
        // Opens the picker for one item, with no GIFs and no camera; limits are 25*1024*1024 =
        // 26,214,400 bytes for images and 104,857,600 bytes for videos. The choice returns through
        // onActivityResult.
        new ImagePicker.Builder()
                .maxNum(1)
                .setSelectGif(false)
                .maxImageSize(25*1024*1024)
                .maxVideoSize(100*1024*1024)
                .isReturnUri(AndroidQUtil.isAndroidQ())
                .selectMode(102)
                .defaultSelectList(videoList)
                .needCamera(false)
                .builder()
                .start(this, 102, 10086);
    }
    /**
     * Sets the video from a path and shows a frame taken by VideoUtlis as the tile image, rather
     * than loading the file through ImageLoaderManager.
     */
    private void videoOk(String path) {
        LogUtils.i(path);
        videoFile = new File(path);
        Bitmap videoThumbnail = VideoUtlis.getVideoThumbnail(path);
        mIvVideoUrl.setImageBitmap(videoThumbnail);
    }

    /**
     * 上传视频
     */
    private void uploadVideo() {
        if (videoFile != null) {
            // The record is posted only when the upload returns code 1, using the first HTTPS
            // address. A null result shows nothing, and any other code is shown in a toast.
            SavePhotoUtils.saveFile(videoFile, "/video", savePhotoBean -> {
                if (savePhotoBean != null) {
                    if (1 == savePhotoBean.getCode()) {
                        videoUrl= savePhotoBean.getUrl().getHttps().get(0);
                        mLoadData();
                    } else {
                        ToastUtil.showLong(VideoReleaseActivity.this, savePhotoBean.getCode());
                    }
                }
            });
        }else{
            ToastUtil.showShort(mActivity,"请上传视频");
        }
    }


    /**
     * Sends the uploaded address with the box text as both describe and shareContent, and takes
     * shareTitle from the app's system configuration.
     */
    private void mLoadData() {
        Map<String, String> params = new HashMap();
        params.put("videoAddress", videoUrl);
        params.put("describe", mEditText.getText().toString());
        params.put("shareContent", mEditText.getText().toString());
        params.put("shareTitle", JGApplication.getConfigSystem().getData().getShareTitle());
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/video/add"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Any request failure shows this toast; the screen stays open, so the user
                        // can press release again, which uploads the file again.
                        ToastUtil.showShort(mActivity, "视频发布失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only code "000" counts as success. Any other code shows nothing; a
                        // network error shows a toast.
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())){
                            // Shows a notice that the video awaits review; its confirm button
                            // dismisses the notice and closes this screen.
                            GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                            dialog.setTitleTxt("提示");
                            dialog.setContentTxt("您的视频已提交，请等待管理员审核。");
                            dialog.setCure(View.GONE);
                            dialog.setYesTxt("确定");
                            dialog.setOnSureButtonClickListener(sureDialog -> {
                                sureDialog.dismiss();
                                finish();
                            });
                            dialog.setOnCureButtonClickListener(cureDialog -> {
                                cureDialog.dismiss();
                            });
                            dialog.show();
                        }
                    }
                });
    }
}
