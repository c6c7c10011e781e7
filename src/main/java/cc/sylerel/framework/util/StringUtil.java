package cc.sylerel.framework.util;

/**
 * cc.sylerel.framework.utils.StringUtil 的另一个名字
 */
public class StringUtil extends cc.sylerel.framework.utils.StringUtil {
}
