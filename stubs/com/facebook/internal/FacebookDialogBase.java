// Stand-in for the Facebook SDK's dialogs (share, app invite, game request): a shown dialog stays open until a
// test's own call finishes it; the result reaches the callback registered on any dialog of that class. A game
// request that succeeds is kept (GameRequestDialog.getSent), as Facebook keeps it for its recipients.
package com.facebook.internal;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.HashMap;
import java.util.Map;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
	private static final Map<Class<?>, FacebookCallback<?>> callbacks = new HashMap<Class<?>, FacebookCallback<?>>();
	private static final Map<Class<?>, Object> shown = new HashMap<Class<?>, Object>();

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
		callbacks.put(getClass(), callback);
	}

	public void show(CONTENT content) {
		shown.put(getClass(), content);
	}

	/** What the dialog of that class shows now (null when none) */
	public static Object getShown(Class<?> dialog) {
		return shown.get(dialog);
	}

	/** A test finishes the dialog of that class: with a result it succeeds, without one it fails */
	@SuppressWarnings("unchecked")
	public static <R> void finish(Class<?> dialog, R result) {
		Object content = shown.remove(dialog);
		FacebookCallback<R> callback = (FacebookCallback<R>) callbacks.get(dialog);
		if (result == null) {
			callback.onError(new FacebookException("dialog failed"));
		} else {
			if (content instanceof GameRequestContent) {
				GameRequestDialog.getSent().add((GameRequestContent) content);
			}
			callback.onSuccess(result);
		}
	}
}
