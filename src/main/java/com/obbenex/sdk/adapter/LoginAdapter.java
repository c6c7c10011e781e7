/*
 * Backs a dropdown of saved login accounts shown in a PopupWindow, binding each UserData passport
 * into a row inflated from a named layout resource. The constructors take the login screen's
 * views, so tapping a row sets the platform's current user, fills the name and password views and
 * dismisses the popup. The delete icon calls AppUtil.deleteDataFile for that account and removes
 * it from the shared list, hiding the account selector and dismissing the popup once the list is
 * empty. The overloads differ only in which optional views they store; any left unset stay null.
 */
package com.obbenex.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.DeviceUuidUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.UserData;

import com.obbenex.sdk.DKMPlatform;
import com.obbenex.sdk.activity.DkmLoginActivity;

import java.util.ArrayList;

public class LoginAdapter extends BaseAdapter {
	private static final String TAG = "LoginAdapter";
	/**
	 * Replaced by the list passed to each constructor; the delete handler removes from that same
	 * list, so the caller's list shrinks as well.
	 */
	private ArrayList<UserData> mUsers = new ArrayList<UserData>();
	private Context context;

	private ImageView iv_password_delete;
	private LinearLayout llUserName;
	private LinearLayout llPassword;
	private TextView mUserName;
	private TextView mPassword;
	private TextView mBind;
	private PopupWindow popView;
	private ImageView mAccountSelect;
	/**
	 * Compared with "DkmLoginActivity" when the last account is deleted, to decide whether the
	 * name field is cleared.
	 */
	private String activityName;
	private CheckBox cb_mindPassword;

	/**
	 * Stores no activityName or layouts, so deleting the last account always clears the name field
	 * and filling a user leaves the backgrounds unchanged.
	 */
	public LoginAdapter(Context context, ArrayList<UserData> users,
			TextView mUserName, TextView mPassword, CheckBox cb_mindPassword,
			ImageView accountSelect, PopupWindow popView) {
		this.mUsers = users;
		this.context = context;
		this.mUserName = mUserName;
		this.mPassword = mPassword;
		this.cb_mindPassword = cb_mindPassword;
		this.popView = popView;
		this.mAccountSelect = accountSelect;

	}

	/**
	 * The only overload that stores mBind.
	 */
	public LoginAdapter(TextView mBind, String activityName, Context context,
			ArrayList<UserData> users, TextView mUserName, TextView mPassword,
			LinearLayout llUserName, LinearLayout llPassword,
			ImageView iv_delete, CheckBox cb_mindPassword,
			ImageView mAccountSelect, PopupWindow popView) {
		this.mBind = mBind;
		this.mUsers = users;
		this.activityName = activityName;
		this.context = context;
		this.mUserName = mUserName;
		this.mPassword = mPassword;
		this.llUserName = llUserName;
		this.llPassword = llPassword;
		this.iv_password_delete = iv_delete;
		this.cb_mindPassword = cb_mindPassword;
		this.popView = popView;
		this.mAccountSelect = mAccountSelect;

	}

	public LoginAdapter(String activityName, Context context,
			ArrayList<UserData> users, TextView mUserName, TextView mPassword,
			ImageView iv_delete, CheckBox cb_mindPassword,
			ImageView mAccountSelect, PopupWindow popView) {
		this.mUsers = users;
		this.activityName = activityName;
		this.context = context;
		this.mUserName = mUserName;
		this.mPassword = mPassword;
		this.iv_password_delete = iv_delete;
		this.cb_mindPassword = cb_mindPassword;
		this.popView = popView;
		this.mAccountSelect = mAccountSelect;

	}

	public LoginAdapter(String activityName, Context context,
			ArrayList<UserData> users, TextView mUserName, TextView mPassword,
			LinearLayout llUserName, LinearLayout llPassword,
			ImageView iv_delete, CheckBox cb_mindPassword,
			ImageView mAccountSelect, PopupWindow popView) {
		this.mUsers = users;
		this.activityName = activityName;
		this.context = context;
		this.mUserName = mUserName;
		this.mPassword = mPassword;
		this.llUserName = llUserName;
		this.llPassword = llPassword;
		this.iv_password_delete = iv_delete;
		this.cb_mindPassword = cb_mindPassword;
		this.popView = popView;
		this.mAccountSelect = mAccountSelect;
	}

	/**
	 * The click and delete handlers read this field when they run, so a popup set after
	 * construction is the one they dismiss.
	 */
	public void setPopView(PopupWindow popView) {
		this.popView = popView;
	}

	@Override
	public int getCount() {
		// Reads the live list, so removals made by the delete handler show up after
		// notifyDataSetChanged.
		return this.mUsers.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mUsers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DeviceUuidUtil.getImei(context);
		ViewHolder holder;
		// A row is inflated once and reused; the holder caches the delete icon and text view found
		// by resource name.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					ResourcesUtil.getLayoutId(context,
							"dkm_login_dropdown_item"), null);
			holder.btn = (ImageView) convertView.findViewById(ResourcesUtil
					.getViewID(context, "dkm_login_dropdown_delete"));
			holder.tv = (TextView) convertView.findViewById(ResourcesUtil
					.getViewID(context, "dkm_login_dropdown_text"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final UserData userData = this.mUsers.get(position);
		holder.tv.setText(userData.getPassport());
		// Listeners are attached again on every bind, so a reused row acts on its current position
		// and user rather than the ones it first showed.
		holder.tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DKMPlatform.getInstance().setUserData(userData);
				fillInUser(userData);
				popView.dismiss();
			}
		});

		holder.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 删除本地保存的对应账号数据
				if (mUsers != null && mUsers.size() >= 1) {
					AppUtil.deleteDataFile(mUsers.get(position));
					if (mPassword != null) {
						if (mUsers.get(position).getPassport()
								.equals(mUserName.getText().toString())) {
							AppUtil.getUserData();
						}
					}
					// Example: deleting position 1 of 3 accounts leaves 2 and rebinds; deleting
					// the only account hides the selector and dismisses the popup.
					mUsers.remove(position);
					if (mUsers.size() < 1) {
						mAccountSelect.setVisibility(View.INVISIBLE);
						popView.dismiss();
						// For the login activity the handler returns before notifyDataSetChanged
						// and leaves the name field as it is.
						if (activityName != null
								&& activityName.equals("DkmLoginActivity")) {
							DkmLoginActivity dkmActivity = (DkmLoginActivity) context;
							return;
						} else {
							mUserName.setText(null);
						}
					}
					LoginAdapter.this.notifyDataSetChanged();
				}

			}
		});
		return convertView;
	}

	/**
	 * Always returns true; each null-checked view is skipped, so the password is filled only when
	 * a password view was supplied.
	 */
	private boolean fillInUser(UserData userData) {

		mUserName.setText(userData.getPassport());
		if (llUserName != null) {
			llUserName.setBackgroundResource(ResourcesUtil.getDrawableId(
					context, "dkm_edit_text_active"));
		}

		mUserName.setEnabled(true);

		if (mPassword != null) {
			mPassword.setText(userData.getPassword());
			mPassword.setEnabled(true);
		}

		if (llPassword != null) {
			llPassword.setBackgroundResource(ResourcesUtil.getDrawableId(
					context, "dkm_edit_text_active"));
		}

		return true;
	}

	/**
	 * Holds the two views looked up once per inflated row and stored as that row's tag.
	 */
	class ViewHolder {
		private ImageView btn;
		private TextView tv;
	}
}
