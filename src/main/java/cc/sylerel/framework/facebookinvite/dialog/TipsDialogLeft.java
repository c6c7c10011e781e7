/*
 * Shows a full-screen, cancelable message dialog with a title, HTML content and up to two optional
 * buttons, and forwards button taps to its own OnDialogOperateListener. It follows TipsDialog step
 * for step but inflates a separate layout resource with the same child view names. The constructor
 * stores the texts, and onCreate builds and fills the views, hiding any button that has a null or
 * empty label. The dialog never dismisses itself on a click; the listener receives it and closes
 * it.
 */
package cc.sylerel.framework.facebookinvite.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

/**
 * 对话框
 */
public class TipsDialogLeft extends Dialog implements View.OnClickListener {
    private OnDialogOperateListener mListener;

    private String mTitle;
    private String mContent;
    private String mPositiveButtonText;
    private String mNegativeButtonText;

    private Activity mAct = null;

    private TextView mDialogTitle;
    private TextView mDialogContent;
    private TextView mDialogPositiveButton;
    private TextView mDialogNegativeButton;
    private View mDialogButtonLine;

    /**
     * 对话框-操作回调
     */
    public interface OnDialogOperateListener {
        // 单击确定按钮
        void onPositiveButtonClick(Dialog dialog);

        // 单击取消按钮
        void onNegativeButtonClick(Dialog dialog);
    }

    public TipsDialogLeft(Context context, String title, String content, String positiveButtonText, String negativeButtonText, OnDialogOperateListener listener) {
        // The "AlertDialog" style is looked up by name on the caller's context and applied as the
        // dialog theme.
        super(context, ResourcesUtil.getStyleId(context, "AlertDialog"));
        mListener = listener;
        mTitle = title;
        mContent = content;
        mPositiveButtonText = positiveButtonText;
        mNegativeButtonText = negativeButtonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are resolved against the SDK's current activity at show time, not against the
        // context passed to the constructor.
        mAct = AkSDK.getInstance().getActivity();
        // The layout must define dialog_title, dialog_content, both button ids and
        // line_dialog_btn, or findViews leaves null fields that the lines below dereference.
        setContentView(ResourcesUtil.getLayoutId(mAct, "dkmglobal_facebookinvite_dialog_frame_left"));
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        // 高度全屏
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 宽度全屏
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 初始化布局
        findViews();

        // Cancelling by the back key bypasses the listener entirely.
        setCancelable(true);

        mDialogTitle.setText(mTitle);

        // 如果出现HTML标签
        mDialogContent.setText(Html.fromHtml(mContent));

        mDialogPositiveButton.setText(mPositiveButtonText);

        mDialogNegativeButton.setText(mNegativeButtonText);

        // Example: null positive text with "Cancel" as negative hides the positive button and the
        // divider, leaving a single Cancel button.
        if (mPositiveButtonText == null || "".equals(mPositiveButtonText)) {
            mDialogPositiveButton.setVisibility(View.GONE);
            mDialogButtonLine.setVisibility(View.GONE);
        }

        if (mNegativeButtonText == null || "".equals(mNegativeButtonText)) {
            mDialogNegativeButton.setVisibility(View.GONE);
            mDialogButtonLine.setVisibility(View.GONE);
        }

    }

    /*
        *
        * 按钮点击事件监听
        *
        * @see android.view.View.OnClickListener#onClick(android.view.View)
        */
    @Override
    public void onClick(View v) {
        // The tapped view's id is compared with ids looked up by name each time. A view matching
        // neither id is ignored.
        if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_positive")) {// 单击确定按钮
            if (mListener != null) {
                mListener.onPositiveButtonClick(this);
            }
        } else if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_negative")) {// 单击取消按钮
            if (mListener != null) {
                mListener.onNegativeButtonClick(this);
            }
        }
    }

    /**
     * 初始化布局
     */
    private void findViews() {
        mDialogTitle = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "dialog_title"));
        mDialogContent = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "dialog_content"));
        mDialogPositiveButton = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "btn_dialog_positive"));
        mDialogNegativeButton = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "btn_dialog_negative"));
        // The divider is kept so onCreate can hide it whenever only one button remains.
        mDialogButtonLine = findViewById(ResourcesUtil.getViewID(mAct, "line_dialog_btn"));
        mDialogPositiveButton.setOnClickListener(this);
        mDialogNegativeButton.setOnClickListener(this);
    }
}
