package cc.sylerel.framework.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import cc.sylerel.openapi.AkSDK;

/**
 * 按名称查找资源 id
 */
public class ResourcesUtil {

	private static int getId(Context ctx, String name, String type) {
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	public static int getLayoutId(Context ctx, String name) {
		return getId(ctx, name, "layout");
	}

	public static int getViewID(Context ctx, String name) {
		return getId(ctx, name, "id");
	}

	public static int getStringId(Context ctx, String name) {
		return getId(ctx, name, "string");
	}

	public static int getDrawableId(Context ctx, String name) {
		return getId(ctx, name, "drawable");
	}

	public static int getColorId(Context ctx, String name) {
		return getId(ctx, name, "color");
	}

	public static int getStyleId(Context ctx, String name) {
		return getId(ctx, name, "style");
	}

	public static String getStringFormResouse(Context ctx, String name) {
		return ctx.getString(getStringId(ctx, name));
	}

	/** 按名称取图片，没有时返回 null */
	public static Drawable getDrawable(String name) {
		Context ctx = AkSDK.getInstance().getActivity();
		int id = getDrawableId(ctx, name);
		return id == 0 ? null : ctx.getResources().getDrawable(id);
	}

	/** 按名称（如 "button_bg.9"）取 .9 图，没有时返回 null */
	public static NinePatchDrawable getNinePatchDrawable(Context ctx, String name) {
		int id = getDrawableId(ctx, name.replace(".9", ""));
		Drawable drawable = id == 0 ? null : ctx.getResources().getDrawable(id);
		return drawable instanceof NinePatchDrawable ? (NinePatchDrawable) drawable : null;
	}
}
