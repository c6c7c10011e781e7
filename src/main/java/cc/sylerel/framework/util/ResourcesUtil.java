package cc.sylerel.framework.util;

import android.content.Context;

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
}
