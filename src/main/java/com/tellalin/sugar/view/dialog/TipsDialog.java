/*
 * A modal dialog asks the user to accept the service agreement and privacy policy. Each
 * constructor stores the context and calls initView. initView inflates the tips layout, routes the
 * two link labels and the agree and disagree labels to this dialog's onClick, and starts loading
 * the remote policy page into an embedded WebView. onClick either opens a full document in
 * MyWebActivity or forwards agree or disagree to the callbacks registered through the two setters.
 * Nothing here dismisses the dialog on either choice, so the callbacks decide what follows.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.tellalin.sugar.R;
import com.tellalin.sugar.ui.activity.other.MyWebActivity;

/**
 * The dialog is its own click listener, so a single switch on the view id in onClick serves all
 * four labels.
 */
public class TipsDialog extends Dialog implements View.OnClickListener {

    /**
     * 隐私声明
     */
    String html = "只有您在第一次使用本APP或本APP用户服务协议和隐私政策发生更新或改变时，您才会看到本弹框。请您详细阅读《用户服务协议》和《隐私政策》，" +
            "并及时了解本次更新的内容，保证您的个人隐私权限不受侵犯。</br>\n" +
            "<p><strong>一、用户隐私政策主要内容包括以下内容：</strong></p>\n" +
            "<p><strong>1.相机/摄像头的权限。您可在开启相机/摄像头权限后使用该功能进行拍摄照片或视频，用于评论、分享、发布各类信息等功能。请您知晓，即使您已同意开启相机/摄像头权限，我们也仅会在您主动拍摄、录制、发布各类信息时，使用相机/摄像头获取信息。</strong></p>\n" +
            "<p><strong>2.相册（图片库/视频库）的图片/视频访问及上传的权限。您可在开启相册权限后使用该功能上传您的照片/图片/视频，以实现更换头像、发表评论、发布各类信息或与客服沟通提供证明等功能。我们可能会通过您所上传的照片/图片来识别您需要商品或服务；或使用包含您所上传照片、图片的评论信息。为实现您的出售或供求信息等链接分享需求，我们可能会在设备本地读取您最近一次主动保存的图片链接地址。</strong></p>\n" +
            "<p><strong>3.存储权限。我们向您申请获取此权限，目的是为了保障客户端的稳定运行。在您开启我们可读取/写入您设备存储的权限后，我们将自您设备存储空间内读取或向其中写入图片、文件等必要信息，用于向您提供信息发布或本地数据缓存等功能。</strong></p>\n" +
            "<p><strong>4.设备信息权限。我们读取您的电话状态是为了保障您的账户与使用安全。您可在APP内直接拨打客服电话或信息发布人电话，快速与生意伙伴取得联系。当您开启此权限后我们会读取您的设备识别码。开启后，将于您的账号相关联，会读取您手机设备标识（IMEI、MS）、IP地址、网络状态及MAC地址和手机号码，包括管理您账号的登录设备。</strong></p>\n" +
            "<p><strong>5.信息推送权限。我们向您申请获取此权限，目的是为让你更及时的收到APP内的最新信息通知、系统通知、回复的评论通知、客户留言通知，以便于您及时回复客户，得到更好的用户体验。</strong></p>\n" +
            "<p><strong>您可通过APP内【我的--设置--推送设置或权限说明】来开启或关闭以上功能权限，关闭这些功能权限不会影响您使用、浏览APP的基本服务。</strong></p>\n" +
            "<p><strong>二、个人信息收集及使用</strong></p>\n" +
            "在您使用我们的产品及/或服务时，我们需要/可能需要收集和使用的您的个人信息：</br>\n" +
            "<p><strong>（一）账号的注册</strong></p>\n" +
            "您在进行账号注册时，我们需要收集您注册时填写的个人电话号码以及您设置的账号密码，用于创建您的账号。注册成功后，您的个人电话号码即为您的账号，您可通过输入账号和密码或使用发送的手机验证码登录。 </br>\n" +
            "<p><strong>（二）订单管理功能</strong></p>\n" +
            "您在我们的APP中订购具体服务时，我们会通过系统为您生成购买该服务的订单。在下单过程中，您需至少提供您的收货人姓名、收货地址、收货人联系电话，对于部分特殊类型的商品和服务您还需要提供该商品或服务所必需的其他信息。同时该订单中会载明您所购买的商品/服务信息、具体订单号、订单创建时间、您应支付的金额、您的备注信息。我们收集这些信息是为了帮助您顺利完成交易、保障您的交易安全、便于您查询订单信息、提供客服与售后服务及其他我们明确告知的目的。为便于您了解、查询订单信息并对订单信息进行管理，我们会收集您在使用我们服务过程中产生的订单信息用于向您展示及便于您对订单进行管理。 您可额外填写/选择包括其他联系电话、收货时间在内的更多附加信息以确保商品或服务或增值税发票的准确送达。您可以通过【我的--会员信息或产品服务】查看和管理您的订单信息。</br>\n" +
            "<p><strong>（三）客服与售后功能</strong></p>\n" +
            "当您与我们联系或提出售中售后、争议纠纷处理申请时，为了保障您的账号安全，我们需要您提供必要的个人信息以核验您的用户身份。为便于与您联系、尽快帮助您解决问题或记录相关问题的处理方案及结果，我们可能会保存您与我们的通信/通话记录及相关内容（包括账号信息、订单信息、您为了证明相关事实提供的其他信息，或您留下的联系方式信息)，如果您针对具体订单进行咨询、投诉或提供建议的，我们会使用您的账号信息和订单信息。\n" +
            "为了提供服务及改进服务质量的合理需要，我们还可能使用的您的其他信息，包括您与客服联系时您提供的相关信息。</br>\n" +
            "<p><strong>（四）信息发布和完善资料</strong></p>\n" +
            "为您提供个性化服务和产品推广以及更优质的使用体验和功能，方便您发布信息得到更快的客户回应，您发布的供应、求购、圈子、企业广场、报价、广告、推广信息时我们需要收集你的：包括并不限于联系人、联系方式、地址、供应信息、求购信息、头像、公司名称、姓名或昵称、身份信息。</br>\n" +
            "<p><strong>（五）数据统计与产品优化</strong></p>\n" +
            "为了通过数据统计对产品进行优化，我们需要获取您的设备MAC地址、广告追踪标识符（IDFA）、APP账号、软件使用记录、点击记录、IP地址、唯一设备识别码（IMEI）。</br>\n" +
            "<p><strong>详情您可以阅读《用户服务协议》和《隐私政策》了解详细信息。如您同意，请在登陆时点击“同意”开始接受我们的服务。</strong></p>" ;



    /**
     * Set through setOnAgreeButtonClickListener and called from onClick; while it is null, tapping
     * agree does nothing.
     */
    private OnAgreeButtonClickListener onAgreeButtonClickListener;

    /**
     * Used only by onClick as the context that starts MyWebActivity.
     */
    private Context mContext;

    /**
     * Every constructor assigns mContext before initView, so the context is in place before any
     * click can arrive.
     */
    public TipsDialog(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView(context);
    }

    /**
     * The cancelable flag and cancel listener go to Dialog, and initView still turns off
     * cancel-on-outside-touch afterwards.
     */
    protected TipsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView(context);
    }

    private void initView(Context context){

        // The layout is inflated with no parent view and then installed as the window's whole
        // content.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_tips, null);
        TextView id_tv_consent_clause = v.findViewById(R.id.id_tv_consent_clause);
        TextView id_tv_privacy_policy = v.findViewById(R.id.id_tv_privacy_policy);
        TextView id_tv_no_agree = v.findViewById(R.id.id_tv_no_agree);
        TextView id_tv_agree  = v.findViewById(R.id.id_tv_agree);
        WebView id_web_view = v.findViewById(R.id.id_web_view);
        // The page starts loading during construction, before show is called.
        setWebView(id_web_view);

        id_tv_consent_clause.setOnClickListener(this);
        id_tv_privacy_policy.setOnClickListener(this);

        id_tv_no_agree.setOnClickListener(this);
        id_tv_agree.setOnClickListener(this);

        // This has to run before the content view is set, because the platform rejects window
        // features requested after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除头部
        getWindow().setContentView(v);
        // This blocks only taps outside the dialog; the back key still cancels unless cancelable
        // was passed as false.
        setCanceledOnTouchOutside(false);

    }


    private void setWebView(WebView id_web_view) {
        // Overview mode together with the wide viewport scales the page to the dialog's width.
        id_web_view.getSettings().setLoadWithOverviewMode(true);
        id_web_view.getSettings().setUseWideViewPort(true);
        id_web_view.getSettings().setDomStorageEnabled(true);
        id_web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        id_web_view.getSettings().setDisplayZoomControls(false);
        //隐藏水平滚动条
        id_web_view.setHorizontalScrollBarEnabled(false);

        // Scripts on the loaded page may open windows and run, so these two settings work as a
        // pair.
        id_web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        id_web_view.getSettings().setJavaScriptEnabled(true);


        // Pinch zoom is available, while the previous setting hides the on-screen zoom buttons.
        id_web_view.getSettings().setSupportZoom(true);
        id_web_view.getSettings().setBuiltInZoomControls(true);

        // Skipping the cache makes each dialog fetch the current policy text instead of a stored
        // copy.
        id_web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        id_web_view.getSettings().setBlockNetworkImage(false);
        // An https page loads no http script or resource into this JavaScript-enabled view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            id_web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        id_web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // UTF-8 is used when the page declares no charset, so its Chinese text decodes correctly.
        id_web_view.getSettings().setDefaultTextEncodingName("utf-8");

        // This loads the same page that the privacy-policy link opens in onClick.
        id_web_view.loadUrl("https://api.app-host.example/app_api/privacyPolicy.html");
    }




    /**
     * The two link labels are guarded against repeat taps, but agree and disagree are not, so
     * their callbacks can fire once per tap.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            //点击了查看用户服务协议
            case R.id.id_tv_consent_clause:
                // If NoDoubleClickUtils reports a repeat tap, the method returns before
                // startActivity, so a quick second tap does not stack another browser screen.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // A title goes under "name" and the page address under "url" for the launched
                // activity.
                mContext.startActivity(new Intent(mContext, MyWebActivity.class).putExtra("name","用户服务协议").putExtra("url","https://api.app-host.example/app_api/userConsentTerms.html"));
                break;
            //点击了查看隐私协议
                case R.id.id_tv_privacy_policy:

                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // This case follows the same pattern as the agreement link, with the privacy
                    // page's title and address.
                    mContext.startActivity(new Intent(mContext, MyWebActivity.class).putExtra("name","隐私协议").putExtra("url","https://api.app-host.example/app_api/privacyPolicy.html"));
                    break;

                    //点击了不同意
                    case R.id.id_tv_no_agree:
                        // When no disagree callback is registered, tapping disagree has no effect.
                        if (onNoButtonClickListener != null){
                            onNoButtonClickListener.OnNoButtonClickListener();
                        }
                        break;
                    //点击了同意
                    case R.id.id_tv_agree:
                       // When no agree callback is registered, tapping agree has no effect.
                       if (onAgreeButtonClickListener != null){
                           onAgreeButtonClickListener.OnAgreeButtonClickListener();
                       }
                        break;

        }
    }



    /**
     * 同意 按钮点击事件
     */
    public interface OnAgreeButtonClickListener{

        void OnAgreeButtonClickListener();
    }


    /**
     * Each call replaces the previous agree callback, and passing null turns the callback off.
     */
    public void setOnAgreeButtonClickListener(OnAgreeButtonClickListener onAgreeButtonClickListener) {
        this.onAgreeButtonClickListener = onAgreeButtonClickListener;
    }



    /**
     * This field has no access modifier, so it is visible within the package, unlike the private
     * agree field.
     */
    OnNoButtonClickListener onNoButtonClickListener;
    /**
     * 不同意 按钮点击事件
     */
    public interface OnNoButtonClickListener{

        void OnNoButtonClickListener();
    }


    /**
     * Each call replaces the previous disagree callback, and passing null turns the callback off.
     */
    public void setOnNoButtonClickListener(OnNoButtonClickListener onNoButtonClickListener) {
        this.onNoButtonClickListener = onNoButtonClickListener;
    }


}
