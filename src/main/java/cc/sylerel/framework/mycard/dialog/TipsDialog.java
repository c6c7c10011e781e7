package cc.sylerel.framework.mycard.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

public class TipsDialog extends Dialog implements View.OnClickListener {
    private TextView mDialogTitle;
    private TextView mDialogContent;
    private TextView mDialogPositiveButton;
    private TextView mDialogNegativeButton;
    private View mDialogButtonLine;
    private Activity mAct = null;

    private OnDialogOperateListener mListener;

    private String mTitle;
    private String mContent;
    private String mPositiveButtonText;
    private String mNegativeButtonText;



    /**
     * Texts and listener are only stored here. They are applied to the views in onCreate, when the
     * dialog is first shown.
     */
    public TipsDialog(Context context, String title, String content, String positiveText, String negativeText, OnDialogOperateListener listener) {
        super(context, ResourcesUtil.getStyleId(context, "AlertDialog"));
        mListener = listener;
        mTitle = title;
        mContent = content;
        mPositiveButtonText = positiveText;
        mNegativeButtonText = negativeText;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are resolved through the SDK activity, not the dialog context, so this must be
        // set before any view lookup.
        mAct = AkSDK.getInstance().getActivity();
        setContentView(ResourcesUtil.getLayoutId(mAct, "dkmglobal_public_dialog_frame"));

        WindowManager.LayoutParams lay = getWindow().getAttributes();
        lay.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lay.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // findViews must run after setContentView, otherwise findViewById returns null for every
        // view.
        findViews();

        setCancelable(true);

        mDialogTitle.setText(mTitle);
        mDialogContent.setText(mContent);

        mDialogPositiveButton.setText(mPositiveButtonText);
        mDialogNegativeButton.setText(mNegativeButtonText);
        // A null or empty label hides its button along with the divider. The divider therefore
        // shows only when both buttons have text.
        if (null == mPositiveButtonText || "".equals(mPositiveButtonText)) {

            mDialogPositiveButton.setVisibility(View.GONE);
            mDialogButtonLine.setVisibility(View.GONE);
        }

        if (null == mNegativeButtonText || "".equals(mNegativeButtonText)) {
            mDialogNegativeButton.setVisibility(View.GONE);
            mDialogButtonLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click. With no listener the click does nothing, and
        // this method never dismisses the dialog; the listener receives the dialog to do that.
        if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_positive")) {
            if (mListener != null) {
                mListener.onPositiveButtonClick(this);
            }
        } else if (v.getId() == ResourcesUtil.getViewID(mAct, "btn_dialog_negative")) {
            if (mListener != null) {
                mListener.onNegativeButtonClick(this);
            }
        }
    }

    private void findViews() {
        mDialogTitle = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "dialog_title"));
        mDialogContent = (TextView) findViewById(ResourcesUtil.getViewID(mAct, "dialog_content"));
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
