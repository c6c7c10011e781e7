package cc.sylerel.framework.mycard.common;

/**
 * cc.sylerel.framework.facebookinvite.common.CanClickListener 的另一个名字
 */
public class CanClickListener extends cc.sylerel.framework.facebookinvite.common.CanClickListener {
}
