package cc.sylerel.framework.lanrevan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

public class TipsDialog extends Dialog implements View.OnClickListener {
    private Activity mAct = null;

    /**
     * 对话框左侧按钮
     */
    private TextView mDialogPositiveButton;

    /**
     * 对话框右侧按钮
     */
    private TextView mDialogNegativeButton;

    /**
     * 对话框内容
     */
    private TextView mDialogContent;

    /**
     * 对话框标题
     */
    private TextView mDialogTitle;

    /**
     * 对话框内两个button间的界线
     */
    private View mDialogButtonLine;

    /**
     * 对话框按钮的点击监听事件
     */
    private OnDialogOperateListener mListener;

    private String mTitle;
    private String mContent;
    private String mPositiveButtonText;
    private String mNegativeButtonText;

    /**
     * 该构造函数初始化对话框标题,内容,按钮文字个对话框事件监听
     *
     * @param context               上下文信息
     * @param title                 对话框标题
     * @param content               对话框内容
     * @param positiveButtonText    左侧按钮的文字
     * @param negativeButtonText    右侧按钮的文字
     * @param listener              按钮点击监听
     */
    public TipsDialog(Context context, String title, String content, String positiveButtonText, String negativeButtonText, OnDialogOperateListener listener) {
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
        mAct = AkSDK.getInstance().getActivity();
        setContentView(ResourcesUtil.getLayoutId(mAct, "dkmglobal_public_dialog_frame"));

        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.height = WindowManager.LayoutParams.MATCH_PARENT;
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;

        findViews();

        setCancelable(true);

        // 设置标题
        mDialogTitle.setText(mTitle);

        // 设置内容
        mDialogContent.setText(mContent);

        // 设置左侧按钮
        mDialogPositiveButton.setText(mPositiveButtonText);

        // 设置右侧侧按钮
        mDialogNegativeButton.setText(mNegativeButtonText);

        // 如果mPositiveButtonText为空，则隐藏左侧按钮
        if (null == mPositiveButtonText || "".equals(mPositiveButtonText)) {
            mDialogPositiveButton.setVisibility(View.GONE);
            mDialogButtonLine.setVisibility(View.GONE);
        }

        // 如果mNegativeButtonText为空，则隐藏右侧按钮
        if (null == mNegativeButtonText || "".equals(mNegativeButtonText)) {
            mDialogNegativeButton.setVisibility(View.GONE);
            mDialogButtonLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_positive")) {
            if (null != mListener)
                mListener.onPositiveButtonClick(this);
        } else if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_negative")) {
            if (null != mListener)
                mListener.onNegativeButtonClick(this);
        }
    }

    private void findViews() {
        // 标题
        mDialogTitle = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "dialog_title"));

        // 内容
        mDialogContent = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "dialog_content"));

        // 两个按钮
        mDialogPositiveButton = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "btn_dialog_positive"));
        mDialogNegativeButton = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "btn_dialog_negative"));
        mDialogButtonLine = findViewById(ResourcesUtil.getViewID(mAct, "line_dialog_btn"));

        mDialogPositiveButton.setOnClickListener(this);
        mDialogNegativeButton.setOnClickListener(this);
    }

    public interface OnDialogOperateListener {

        public void onPositiveButtonClick(Dialog dialog);

        public void onNegativeButtonClick(Dialog dialog);

    }
}
