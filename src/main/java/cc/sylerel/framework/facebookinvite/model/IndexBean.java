package cc.sylerel.framework.facebookinvite.model;

import java.util.List;

/**
 * Facebook 首页（/fb/home）数据
 */
public class IndexBean {
	public DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		public BandingBean banding;
		public List<InviteInfoBean> inviteInfo;
		public InviteBean invite;
		public ShareBean share;
		public LikeBean like;

		public BandingBean getBanding() {
			return banding;
		}

		public List<InviteInfoBean> getInviteInfo() {
			return inviteInfo;
		}

		public InviteBean getInvite() {
			return invite;
		}

		public ShareBean getShare() {
			return share;
		}

		public LikeBean getLike() {
			return like;
		}

		/** 绑定：status 1 已绑定，unbind 1 可解绑 */
		public static class BandingBean {
			public int status;
			public String partner_uid;
			public String name;
			public int unbind;

			public int getStatus() {
				return status;
			}

			public String getPartner_uid() {
				return partner_uid;
			}

			public String getName() {
				return name;
			}

			public int getUnbind() {
				return unbind;
			}
		}

		/** 邀请奖励：status 0 未达成，1 已领取，2 可领取 */
		public static class InviteInfoBean {
			public int num;
			public int status;
			public String rewardContent;

			public int getNum() {
				return num;
			}

			public int getStatus() {
				return status;
			}

			public String getRewardContent() {
				return rewardContent;
			}
		}

		public static class InviteBean {
			public int num;

			public int getNum() {
				return num;
			}
		}

		/** 分享：status 1 已分享 */
		public static class ShareBean {
			public String name;
			public int status;
			public String content;
			public String title;
			public String url;

			public String getName() {
				return name;
			}

			public int getStatus() {
				return status;
			}

			public String getContent() {
				return content;
			}

			public String getTitle() {
				return title;
			}

			public String getUrl() {
				return url;
			}
		}

		/** 点赞：status 1 已点赞 */
		public static class LikeBean {
			public String name;
			public int status;
			public String url;

			public String getName() {
				return name;
			}

			public int getStatus() {
				return status;
			}

			public String getUrl() {
				return url;
			}
		}
	}
}
