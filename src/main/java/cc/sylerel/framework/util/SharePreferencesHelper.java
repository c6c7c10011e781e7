package cc.sylerel.framework.util;

/**
 * SharedPreferencesHelper 的旧名
 */
public class SharePreferencesHelper extends SharedPreferencesHelper {
}
