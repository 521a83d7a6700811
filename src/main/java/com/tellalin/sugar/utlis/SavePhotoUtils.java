package com.tellalin.sugar.utlis;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.tellalin.sugar.config.InterfaceUrl;
import com.tellalin.sugar.config.JGApplication;
import com.tellalin.sugar.entity.ConfigSystem;
import com.tellalin.sugar.entity.mine.SavePhotoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 上传图片、视频到文件服务器. The address and project name come from the system config
 * (uploadAddress, uploadProjectName); the answer's code is 1 on success, with the file addresses
 * in url.https, in upload order.
 */
public class SavePhotoUtils {

    public interface OnSavePhotoListener {
        void onResult(SavePhotoBean bean);
    }

    /**
     * Uploads one image into the folder dir (e.g. "/avater"). The listener gets null when the
     * request fails.
     */
    public static void savePhoto(File file, String dir, OnSavePhotoListener listener) {
        upload(InterfaceUrl.SAVEPHOTO_URL, dir, new File[]{file}, listener);
    }

    /**
     * Uploads one file, such as a video, into the folder dir. The listener gets null when the
     * request fails.
     */
    public static void saveFile(File file, String dir, OnSavePhotoListener listener) {
        upload(InterfaceUrl.SAVE_FILE_URL, dir, new File[]{file}, listener);
    }

    /**
     * Uploads several images in one request into the folder dir. The listener always gets an
     * answer: when the request fails, one with code 0 and no addresses, after a toast.
     */
    public static void savePhotoMore(Activity activity, String dir, List<File> files, OnSavePhotoListener listener) {
        upload(InterfaceUrl.SAVEPHOTOIMAGELIST_URL, dir, files.toArray(new File[0]), bean -> {
            if (bean == null) {
                ToastUtil.showShort(activity, "图片上传失败");
                bean = new SavePhotoBean();
                bean.setCode(0);
            }
            listener.onResult(bean);
        });
    }

    private static void upload(String path, String dir, File[] files, OnSavePhotoListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("path", dir);
        params.put("projectName", uploadProjectName());
        PostFormBuilder builder = OkHttpUtils.post().url(uploadAddress() + path).params(params);
        for (File file : files) {
            builder.addFile("file", file.getName(), file);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("上传文件" + e.getMessage());
                listener.onResult(null);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("上传文件" + response);
                SavePhotoBean bean;
                try {
                    bean = JSON.parseObject(response, SavePhotoBean.class);
                } catch (Exception e) {
                    bean = null;
                }
                listener.onResult(bean);
            }
        });
    }

    private static String uploadAddress() {
        ConfigSystem config = JGApplication.getConfigSystem();
        String address = config == null || config.getData() == null ? null : config.getData().getUploadAddress();
        if (TextUtils.isEmpty(address)) {
            address = SharedPreferencesHelper.getUploadAddress();
        }
        if (TextUtils.isEmpty(address)) {
            address = InterfaceUrl.FILE_HANDLE;
        }
        return address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
    }

    private static String uploadProjectName() {
        ConfigSystem config = JGApplication.getConfigSystem();
        String name = config == null || config.getData() == null ? null : config.getData().getUploadProjectName();
        return TextUtils.isEmpty(name) ? SharedPreferencesHelper.getUploadProjectName() : name;
    }
}
