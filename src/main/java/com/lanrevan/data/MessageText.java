package com.lanrevan.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's texts by id; arguments fill the %1$s placeholders
 */
public class MessageText {
	private static final Map<Byte, String> texts = new HashMap<Byte, String>();

	static {
		texts.put((byte) 0, "OK");
		texts.put((byte) 1, "Cancel");
		texts.put((byte) 3, "Please enter your phone number");
		texts.put((byte) 10, "Confirming payment… %1$s%%");
		texts.put((byte) 14, "The SMS could not be sent");
		texts.put((byte) 44, "Payment query failed");
		texts.put((byte) 56, "Please enter a valid phone number");
		texts.put((byte) 57, "This is not a %1$s number");
	}

	public static String getText(byte id, Object... args) {
		String text = texts.get(id);
		return text == null ? "" : String.format(text, args);
	}

	public static String get(byte id) {
		return getText(id);
	}

	public static String getMessage(byte id, Object... args) {
		return getText(id, args);
	}
}
