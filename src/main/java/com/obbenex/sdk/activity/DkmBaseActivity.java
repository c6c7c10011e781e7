/*
 * Base activity for the SDK's screens. It keeps the window immersive, forwards lifecycle and
 * activity-result callbacks to the FBOpenApi singleton, and listens for an app-wide broadcast.
 * onCreate hides the system bars, registers the receiver and applies the SDK language, and
 * onDestroy unregisters the receiver, so each instance reacts to close and login broadcasts
 * between those two calls. Subclasses reuse its helpers for input validation, the progress dialog,
 * keyboard hiding, clear and show-password icons, and window sizing. The dialog field is shared by
 * showDialog, hiddenDialog and hiddenDialogHandler, and the static handler is shared by all
 * instances.
 */
package com.obbenex.sdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import cc.sylerel.framework.facebook.FBOpenApi;
import cc.sylerel.framework.util.AppUtil;
import cc.sylerel.framework.util.LanguageUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.framework.util.UserData;

import com.obbenex.sdk.view.ProgressDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DkmBaseActivity extends Activity {

	/**
	 * Created lazily by showDialog and then reused; it stays null until the first call, and
	 * hiddenDialog allows for that.
	 */
	protected ProgressDialog dialog;
	/**
	 * Set in register during onCreate; unRegister skips unregistering while it is still null.
	 */
	private ReceiverTool rt;
	/**
	 * Fractions of the display that setWindowSize uses in landscape only; change them with
	 * setWindowSizeLandscape before calling setWindowSize.
	 */
	public float widthScale = .6f;
	public float heightScale = .95f;
	/**
	 * Broadcast action for both close and login requests; the "type" extra selects which one.
	 */
	public static final String ACTION = "com.obbenex.activity.manager";
	/**
	 * Static, so all instances share one handler. Each setSystemUiVisibility call replaces it, and
	 * listeners from older activities then post through the newest one.
	 */
	private static Handler sHandler;
	/**
	 * Hides the status and navigation bars. On KitKat and later the immersive flag keeps them
	 * hidden while the user interacts; older versions can only hide navigation.
	 */
	Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			int mUIFlag;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

				mUIFlag = View.SYSTEM_UI_FLAG_IMMERSIVE
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			} else {
				mUIFlag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}
			getWindow().getDecorView().setSystemUiVisibility(mUIFlag);
		}
	};

	/**
	 * Posts the hide once, then again on every system UI visibility change, so bars the user
	 * swipes back into view are hidden again. The handler is bound to the calling thread's looper,
	 * which is the main thread when called from onCreate.
	 */
	public void setSystemUiVisibility() {

		sHandler = new Handler();
		sHandler.post(mHideRunnable);
		View decorView = getWindow().getDecorView();
		decorView
				.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						sHandler.post(mHideRunnable);
					}
				});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setSystemUiVisibility();
		register();
		// The empty string goes straight to LanguageUtil, which decides the resulting language.
		setSdkLanguage(this, "");
	}
	
	/**
	 * Only stores the fractions; nothing is resized until setWindowSize runs.
	 */
	public void setWindowSizeLandscape(float width,float height){
		widthScale = width;
		heightScale = height;
	}

	/**
	 * Sizes the window from the default display. Landscape uses widthScale and heightScale, so a
	 * 1920x1080 display with the defaults gives 1152x1026. Portrait uses fixed 0.9 width and 0.6
	 * height, so 1080x1920 gives 972x1152. Any other orientation value leaves the window
	 * untouched, and the casts drop fractions.
	 */
	public void setWindowSize() {
		Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
		int ori = mConfiguration.orientation; // 获取屏幕方向
		if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
			WindowManager m = this.getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			android.view.WindowManager.LayoutParams p = getWindow()
					.getAttributes();
			p.height = (int) (d.getHeight() * heightScale);
			p.width = (int) (d.getWidth() * widthScale);
			getWindow().setAttributes(p);
		} else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
			WindowManager m = this.getWindowManager();
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			android.view.WindowManager.LayoutParams p = getWindow()
					.getAttributes();
			p.height = (int) (d.getHeight() * 0.6); // 高度设置为屏幕的0.6
			p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
			getWindow().setAttributes(p);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// FBOpenApi is a singleton, so each lifecycle forward reaches the same instance whichever
		// subclass is running.
		FBOpenApi.getInstance().onDestroy();
		unRegister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FBOpenApi.getInstance().onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FBOpenApi.getInstance().onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FBOpenApi.getInstance().onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		FBOpenApi.getInstance().onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FBOpenApi.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Registered at runtime, so only activities alive between onCreate and onDestroy receive
	 * ACTION broadcasts.
	 */
	private void register() {

		rt = new ReceiverTool();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		registerReceiver(rt, filter);
	}

	private void unRegister() {

		if (rt != null) {
			unregisterReceiver(rt);
		}
	}

	/**
	 * Runs on every registered instance. "close" finishes each one, and "login" makes each
	 * receiving activity start its own DkmLoginActivity, so the number of login screens started
	 * equals the number of registered activities. Any other type is ignored.
	 */
	class ReceiverTool extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (TextUtils.equals(ACTION, action)) {
				String type = intent.getStringExtra("type");
				if (TextUtils.equals(CLOSE, type)) {
					DkmBaseActivity.this.finish();
				} else if (TextUtils.equals(LOGIN, type)) {
					Intent lIntent = new Intent(context,
							DkmLoginActivity.class);
					context.startActivity(lIntent);
				}
			}
		}
	}

	private static final String CLOSE = "close";
	private static final String LOGIN = "login";

	/**
	 * Closes every registered DkmBaseActivity, including this one, because the broadcast also
	 * reaches this activity's own receiver.
	 */
	protected void sendCloseAllActivityAction() {

		Intent intent = new Intent();
		intent.setAction(ACTION);
		intent.putExtra("type", CLOSE);
		sendBroadcast(intent);
	}

	protected void sendOpenLoginViewAction() {

		Intent intent = new Intent();
		intent.setAction(ACTION);
		intent.putExtra("type", LOGIN);
		sendBroadcast(intent);
	}

	/**
	 * Static form of sendCloseAllActivityAction for callers that only hold a Context.
	 */
	public static void closeAllActivity(Context context) {

		Intent intent = new Intent();
		intent.setAction(ACTION);
		intent.putExtra("type", CLOSE);
		context.sendBroadcast(intent);
	}

	protected void setSdkLanguage(Context ctx, String language) {
		LanguageUtil.setSdkActivityLanguage(this, language);
	}

	/**
	 * Rebuilds the hint with one size span in dip across its full length. The EditText must
	 * already have a hint, because getHint().toString() runs without a null check.
	 */
	protected void setEditTextHint(EditText editText, int textSize) {
		String localHint = editText.getHint().toString();
		SpannableString ss = new SpannableString(localHint);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		editText.setHint(new SpannedString(ss));

	}

	/**
	 * True only when the SDK language is exactly "en"; subclasses use it to shrink hints.
	 */
	protected boolean getChangeTexthint() {
		return LanguageUtil.getSdkLanguage().equals("en");
	}

	/**
	 * @param accountString
	 *            帐号
	 * @param password
	 *            帐号密码
	 * @return 验证成功返回true，验证失败返回false
	 */
	public boolean verificationUserInfo(String accountString, String password) {
		// The account is checked before the password, so at most one toast appears. Both lengths
		// must be 6 to 50 inclusive, and whitespace counts toward length.
		boolean flag = false;
		if (TextUtils.isEmpty(accountString) || accountString.length() < 6
				|| accountString.length() > 50) {

			ToastUtil.showToast(
					this,
					ResourcesUtil.getStringFormResouse(this,
							"invaild_account_input"));
		} else if (TextUtils.isEmpty(password) || password.length() < 6
				|| password.length() > 50) {
			ToastUtil.showToast(this,
					ResourcesUtil.getStringFormResouse(this, "invail_password"));
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Later calls reuse the same dialog and only update its message; exceptions from show are
	 * printed rather than thrown.
	 */
	protected void showDialog(String message) {
		if (dialog == null) {
			dialog = ProgressDialog.createDialog(this);
			dialog.setCanceledOnTouchOutside(false);
		}
		dialog.setMessage(message);
		try {
			if (dialog != null && !dialog.isShowing())
				dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Message code handled by hiddenDialogHandler; sending it from another thread dismisses the
	 * dialog on the handler's thread.
	 */
	public static final int HIDDENDIALOG = 800;
	public Handler hiddenDialogHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == HIDDENDIALOG) {
				hiddenDialog();
			}
		};
	};

	protected void hiddenDialog() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	// 获取储存的passport
	protected String getPassport() {
		UserData mUserData = AppUtil.getUserData();
		// Returns an empty string, never null, when no user data is stored or the passport is
		// unset.
		return (mUserData == null || mUserData.getPassport() == null) ? ""
				: mUserData.getPassport();
	}

	// 获取储存的密码
	protected String getPassword() {
		UserData mUserData = AppUtil.getUserData();
		return (mUserData == null || mUserData.getPassword() == null) ? ""
				: mUserData.getPassword();
	}

	// 隐藏键盘
	protected void hideSoftInput(Context context) {
		InputMethodManager manager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token, so the keyboard is left as it is.
		View view = getCurrentFocus();
		if (view != null)
			manager.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Only ACTION_DOWN goes through Activity's normal dispatch, after possibly hiding the
	 * keyboard; other actions go straight to the window and then to onTouchEvent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here, because isShouldHideInput only returns true for a
					// non-null EditText.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 其余事件直接交给窗口分发
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch falls outside its
	 * window bounds. For example, an EditText at (100, 200) sized 300x50 keeps the keyboard for x
	 * strictly between 100 and 400 and y strictly between 200 and 250. A touch at (50, 220), or
	 * exactly on an edge, returns true.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 验证游戏用户名输入规范
	 * 
	 * @param username
	 * @return true---符合规范
	 */
	protected boolean isUserNameCorrect(String username) {
		// Requires 6 to 20 ASCII letters or digits and rejects all-digit names, so "abc123" passes
		// while "123456" and "abc_12" fail.
		boolean flag = false;
		if (!TextUtils.isEmpty(username)) {

			Pattern p = Pattern.compile("^[0-9a-zA-Z]{6,20}$");
			Matcher m = p.matcher(username);

			Pattern p1 = Pattern.compile("^[0-9]*$");
			Matcher m1 = p1.matcher(username);
			boolean b = m.find();
			boolean b1 = m1.find();

			if (b && !b1) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 验证帐号是否为纯数字
	 * 
	 * @param mobileNum
	 * @return true---符合
	 */
	protected boolean isMobileAccount(String mobileNum) {
		boolean flag = false;
		
		// The empty check matters because the pattern also matches an empty string. With it, any
		// string of one or more ASCII digits returns true.
		if (!TextUtils.isEmpty(mobileNum)) {

			Pattern p = Pattern.compile("^[0-9]*$");
			Matcher m = p.matcher(mobileNum);
			flag = m.find();
		}

		return flag;
	}
	/**
	 * 验证手机号码规范
	 * 
	 * @param mobileNum
	 * @return true---符合
	 */
	protected boolean isMobileNumCorrect(String mobileNum) {
		boolean flag = false;
		
		if (!TextUtils.isEmpty(mobileNum)) {

			// Matches exactly 11 digits, the first of which is 1.
			Pattern p = Pattern.compile("^[1][\\d]{10}$");
			Matcher m = p.matcher(mobileNum);
			flag = m.find();
		}

		return flag;
	}
	
	/**
	 * The icon starts hidden and shows only while the field is enabled, focused and holds
	 * non-blank text; whitespace-only text counts as blank. Clicking the icon clears the field,
	 * which fires afterTextChanged and hides the icon again. The focus listener replaces any
	 * listener already set on the field.
	 */
	protected void setEditTextWithDelete(final EditText et, final ImageView iv) {

		iv.setVisibility(View.GONE);

		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				et.setText(null);

			}
		});

		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				if (!et.getText().toString().trim().equals("") && et.isEnabled()
						&& et.hasFocus()) {
					iv.setVisibility(View.VISIBLE);
				} else {
					iv.setVisibility(View.GONE);
				}

			}
		});

		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				String trim = et.getText().toString().trim();
				if (hasFocus && !trim.equals("") && et.isEnabled()) {
					iv.setVisibility(View.VISIBLE);
				} else {
					iv.setVisibility(View.GONE);
				}

			}
		});

	}

	/**
	 * 点击可以查看密码明文或者密文
	 * 
	 * @param et
	 *            查看密码的editText
	 * @param iv
	 *            点击查看改变状态的imageVeiw
	 * @param seeImage
	 *            明文状态的图片资源名
	 * @param noSeeImage
	 *            密文状态的图片资源名
	 */
	protected void setPasswordTransformat(final EditText et,
			final ImageView iv, String seeImage, String noSeeImage) {
		// Compares by identity with the shared PasswordTransformationMethod instance, so any other
		// method, including none, is treated as plain text and switched to masked. The image
		// arguments are drawable resource names, resolved through ResourcesUtil.
		if (et.getTransformationMethod() == PasswordTransformationMethod
				.getInstance()) {
			et.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			iv.setImageResource(ResourcesUtil.getDrawableId(this, seeImage));
		} else {
			et.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			iv.setImageResource(ResourcesUtil.getDrawableId(this, noSeeImage));
		}
	}

}
