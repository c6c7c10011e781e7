package cc.sylerel.framework.facebookinvite.model;

import java.util.List;

/**
 * 可邀请的 Facebook 好友（Graph /me?fields=invitable_friends）
 */
public class InviteFriendBean {
	public InvitableFriendsBean invitable_friends;

	public InvitableFriendsBean getInvitable_friends() {
		return invitable_friends;
	}

	public static class InvitableFriendsBean {
		public List<DataBeanX> data;

		public List<DataBeanX> getData() {
			return data;
		}

		public static class DataBeanX {
			public String id;
			public String name;
			public PictureBean picture;
			private boolean selected;

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public PictureBean getPicture() {
				return picture;
			}

			public boolean isSelected() {
				return selected;
			}

			public void setSelected(boolean selected) {
				this.selected = selected;
			}

			public static class PictureBean {
				public DataBean data;

				public DataBean getData() {
					return data;
				}

				public static class DataBean {
					public String url;

					public String getUrl() {
						return url;
					}
				}
			}
		}
	}
}
