package cc.sylerel.framework.lanrevan.model;

import cc.sylerel.framework.mycard.model.MyCardBean;

/**
 * LanreVan 的充值商品目录，与 MyCardBean 同一结构
 */
public class MoneyBean extends MyCardBean {
}
