// Stand-in for the Facebook SDK's game request.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class GameRequestContent {

	public enum ActionType {
		SEND, ASKFOR, TURN
	}

	private final String title;
	private final String data;
	private final List<String> recipients;

	private GameRequestContent(Builder builder) {
		title = builder.title;
		data = builder.data;
		recipients = builder.recipients;
	}

	public String getTitle() {
		return title;
	}

	public String getData() {
		return data;
	}

	public List<String> getRecipients() {
		return recipients;
	}

	public static class Builder {
		private String title;
		private String data;
		private List<String> recipients = new ArrayList<String>();

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			return this;
		}

		public Builder setData(String data) {
			this.data = data;
			return this;
		}

		public Builder setObjectId(String objectId) {
			return this;
		}

		public Builder setTo(String to) {
			recipients.add(to);
			return this;
		}

		public Builder setRecipients(List<String> recipients) {
			this.recipients = new ArrayList<String>(recipients);
			return this;
		}

		public Builder setActionType(ActionType actionType) {
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(this);
		}
	}
}
