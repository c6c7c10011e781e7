package cc.sylerel.framework.util;

/**
 * DeviceUtil 的旧名
 */
public class DeviceUuidUtil extends DeviceUtil {
}
