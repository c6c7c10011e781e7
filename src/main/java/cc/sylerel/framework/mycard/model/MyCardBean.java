package cc.sylerel.framework.mycard.model;

import java.util.List;

/**
 * 充值商品目录：类型（id）及其金额列表
 */
public class MyCardBean {
	public List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean {
		public int id;
		public String name;
		public String explain;
		public int partner;
		public String currency;
		public String mycard_name;
		public List<ListBean> list;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getExplain() {
			return explain;
		}

		public int getPartner() {
			return partner;
		}

		public String getCurrency() {
			return currency;
		}

		public String getMycard_name() {
			return mycard_name;
		}

		public List<ListBean> getList() {
			return list;
		}

		public static class ListBean {
			public int money;
			public int game_money;

			public int getMoney() {
				return money;
			}

			public int getGame_money() {
				return game_money;
			}
		}
	}
}
