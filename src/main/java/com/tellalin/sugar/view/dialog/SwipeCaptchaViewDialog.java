/*
 * Shows a slider captcha in a dialog: a SeekBar moves the puzzle piece in a SwipeCaptchaView, and
 * releasing the bar asks the view to check the match. On success the bar is disabled, the dialog
 * closes and the success listener is notified; on failure a toast appears and both the puzzle and
 * the bar go back to the start. The background image is loaded and the puzzle built 100 ms after
 * construction, and again whenever the refresh icon is tapped. Both constructors do all of this
 * wiring through initView.
 */
package com.tellalin.sugar.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.radish.framelibrary.view.SwipeCaptchaView;
import com.tellalin.sugar.R;

/**
 * 滑块验证dialog
 */
public class SwipeCaptchaViewDialog extends Dialog {


    private Context mContext;
    /**
     * Null until setOnSuccessClickListener is called; a successful match with no listener only
     * dismisses the dialog.
     */
    OnSuccessClickListener OnSuccessClickListener;
    private View mContentView;
    private SwipeCaptchaView mSwipeCaptchaView;
    private SeekBar mSeekBar;
    private ImageView mCureIv;
    private ImageView mRefreshIv;


    public SwipeCaptchaViewDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView(mContext);
    }

    public SwipeCaptchaViewDialog(Context context) {
        super(context);
        mContext = context;
        initView(mContext);
    }

    private void initView(final Context context) {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_slide_code, null);
        mSwipeCaptchaView = mContentView.findViewById(R.id.swipeCaptchaView);
        mSeekBar = mContentView.findViewById(R.id.dragBar);
        mCureIv = mContentView.findViewById(R.id.dialog_slide_code_cure);
        mRefreshIv = mContentView.findViewById(R.id.dialog_slide_code_refresh);
        // Must come before the content view is set, since Android rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(mContentView);
        setCanceledOnTouchOutside(true);


        mSwipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                // Disabling the bar stops further drags from moving the piece once the captcha has
                // been solved.
                mSeekBar.setEnabled(false);
                dismiss();
                if (OnSuccessClickListener != null) {
                    OnSuccessClickListener.OnSuccessClickListener();
                }
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                Toast.makeText(mContext, "你有80%的可能是机器人,请重新验证!", Toast.LENGTH_SHORT).show();
                // The reset and the zero progress together put the piece and the thumb back at the
                // start for another try.
                swipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so calls to setProgress(0) from code also move the piece
                // back to the start.
                mSwipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The range is read again at each touch, so the bar's progress maps one-to-one
                // onto the view's swipe range.
                mSeekBar.setMax(mSwipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The result comes back through matchSuccess or matchFailed in the callback set
                // above.
                mSwipeCaptchaView.matchCaptcha();
            }
        });

        // The Handler uses the constructing thread's looper, so the image and puzzle are set up
        // 100 ms after the constructor returns, not inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeCaptchaView.setImageBitmap(BitmapFactory.decodeResource(
                        mContext.getResources(), R.mipmap.bg_slide_code));
                mSwipeCaptchaView.createCaptcha();
            }
        }, 100);

        mCureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRefreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh builds a new puzzle on the same image, then clears the slider position
                // to match.
                mSwipeCaptchaView.setImageBitmap(BitmapFactory.decodeResource(
                        mContext.getResources(), R.mipmap.bg_slide_code));
                mSwipeCaptchaView.createCaptcha();
                mSwipeCaptchaView.resetCaptcha();
                mSeekBar.setProgress(0);
            }
        });


    }

    public interface OnSuccessClickListener {
        void OnSuccessClickListener();
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setOnSuccessClickListener(OnSuccessClickListener onSuccessClickListener) {
        this.OnSuccessClickListener = onSuccessClickListener;
    }

}
