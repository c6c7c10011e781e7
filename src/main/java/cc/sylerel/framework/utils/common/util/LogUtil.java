package cc.sylerel.framework.utils.common.util;

import cc.sylerel.framework.util.AKLogUtil;

/**
 * AKLogUtil 的另一个名字
 */
public class LogUtil extends AKLogUtil {
}
