package cc.sylerel.framework.util;

import java.util.regex.Pattern;

public class VerifyUtil {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isEmail(String mail) {
		return mail != null && EMAIL.matcher(mail).matches();
	}
}
