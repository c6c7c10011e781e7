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
		texts.put((byte) 19, "Connection timed out, please try again");
		texts.put((byte) 44, "Payment query failed");
		texts.put((byte) 56, "Please enter a valid phone number");
		texts.put((byte) 57, "This is not a %1$s number");
		texts.put((byte) 78, "Pay now");
		texts.put((byte) 79, "Card number");
		texts.put((byte) 80, "Serial number");
		texts.put((byte) 81, "Enter the card number");
		texts.put((byte) 82, "Enter the serial number");
		texts.put((byte) 83, "Payment method");
		texts.put((byte) 84, "The card number is empty");
		texts.put((byte) 85, "The serial number is empty");
		texts.put((byte) 86, "A text message will be sent from your SIM; carrier charges apply");
		texts.put((byte) 87, "You will pay in the LINE Pay app");
		texts.put((byte) 88, "You will pay on your Vietnamese bank's page");
		texts.put((byte) 89, "You will get a code to pay at an ATM");
		texts.put((byte) 90, "You will get a code to pay over the counter");
		texts.put((byte) 91, "You will pay on your Indonesian bank's page");
		texts.put((byte) 92, "Cards are sold at convenience stores and online; scratch the card and enter its number");
		texts.put((byte) 93, "How to get a card?");
		texts.put((byte) 94, "Exchange rate");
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
