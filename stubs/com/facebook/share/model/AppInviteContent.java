// Stand-in for the Facebook SDK's app invite.
package com.facebook.share.model;

public class AppInviteContent {
	private final String applinkUrl;

	private AppInviteContent(String applinkUrl) {
		this.applinkUrl = applinkUrl;
	}

	public String getApplinkUrl() {
		return applinkUrl;
	}

	public static class Builder {
		private String applinkUrl;

		public Builder setApplinkUrl(String url) {
			applinkUrl = url;
			return this;
		}

		public Builder setPreviewImageUrl(String url) {
			return this;
		}

		public AppInviteContent build() {
			return new AppInviteContent(applinkUrl);
		}
	}
}
