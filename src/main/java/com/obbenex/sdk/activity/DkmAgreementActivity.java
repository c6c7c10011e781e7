/*
 * Shows a text agreement screen whose layout and views are looked up by resource name. The text
 * comes from the asset agreement.txt, and the OK button closes the activity. Once the views are
 * bound, replaceResource swaps in a title logo and a nine-patch button background when those
 * drawables exist.
 */
package com.obbenex.sdk.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.framework.util.ResourcesUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DkmAgreementActivity extends DkmBaseActivity {

	private ImageView title_icon;
	private TextView tv_msg;
	private Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourcesUtil.getLayoutId(this, "agreement"));
		title_icon = (ImageView) findViewById(ResourcesUtil.getViewID(this,
				"title_icon"));
		tv_msg = (TextView) findViewById(ResourcesUtil.getViewID(this, "tv_msg"));
		// Try-with-resources closes the asset stream. If the file is missing or unreadable, the
		// stack trace is printed and the view keeps its layout text.
		try (InputStream is = getAssets().open("agreement.txt")) {
			String msg = readText(is);
			tv_msg.setText(msg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		btn_ok = (Button) findViewById(ResourcesUtil.getViewID(this, "btn_ok"));
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DkmAgreementActivity.this.finish();
			}
		});
		// Must run after the views are looked up, since it uses title_icon and btn_ok.
		replaceResource();
	}

	private String readText(InputStream is) throws Exception {
		InputStreamReader reader = new InputStreamReader(is);
		BufferedReader bufferedReader = new BufferedReader(reader);
		StringBuffer buffer = new StringBuffer("");
		String line;
		// Every line gets a trailing "\n", so "a\r\nb" becomes "a\nb\n".
		while ((line = bufferedReader.readLine()) != null) {
			buffer.append(line);
			buffer.append("\n");
		}
		return buffer.toString();
	}

	// 替换标题图标和确定按钮的背景图片
	@SuppressWarnings("deprecation")
	private void replaceResource() {
		// 设置标题logo
		Drawable logoDrawable = ResourcesUtil.getDrawable("cx_logo");
		if (logoDrawable != null) {
			title_icon.setBackgroundDrawable(logoDrawable);
		}

		// 设置确定按钮的样式
		NinePatchDrawable btnBgDrawable = ResourcesUtil.getNinePatchDrawable(
				this, "button_bg.9");
		if (btnBgDrawable != null) {
			// Copies the bounds of the button's current background, so the layout must already
			// give the button one.
			btnBgDrawable.setBounds(btn_ok.getBackground().getBounds());
			btn_ok.setBackgroundDrawable(btnBgDrawable);
		}
	}
}
