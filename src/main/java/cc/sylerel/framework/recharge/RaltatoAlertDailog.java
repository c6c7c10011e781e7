package cc.sylerel.framework.recharge;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;

/**
 * 游戏提示对话框：消息、确认按钮、可隐藏的取消按钮，按钮点击后关闭并回调 GameDialogListener
 */
public class RaltatoAlertDailog extends Dialog implements View.OnClickListener {
	private final TextView mMessage;
	private final Button mCommit;
	private final Button mCancel;
	private GameDialogListener mListener;

	public RaltatoAlertDailog(Context context) {
		super(context, ResourcesUtil.getStyleId(context, "MyDialogStyle"));
		setContentView(ResourcesUtil.getLayoutId(context, "raltato_alert_dialog"));
		mMessage = (TextView) findViewById(ResourcesUtil.getViewID(context, "raltato_dialog_message"));
		mCommit = (Button) findViewById(ResourcesUtil.getViewID(context, "raltato_dialog_commit"));
		mCancel = (Button) findViewById(ResourcesUtil.getViewID(context, "raltato_dialog_cancel"));
		mCommit.setOnClickListener(this);
		mCancel.setOnClickListener(this);
	}

	public void setMessage(String msg) {
		mMessage.setText(msg);
	}

	public void setDialogListener(GameDialogListener listener) {
		mListener = listener;
	}

	public void setCancelButtonShow(boolean show) {
		mCancel.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setCommitButtonMsg(String msg) {
		mCommit.setText(msg);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v == mCommit) {
			mListener.onCommit();
		} else {
			mListener.onCancel();
		}
	}

	public interface GameDialogListener {
		void onCommit();

		void onCancel();
	}
}
