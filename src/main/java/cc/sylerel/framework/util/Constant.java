/*
 * Plain string key constants, grouped by name into three BROADCAST_ keys and four file-related
 * keys; each value is a short lowercase string.
 */
package cc.sylerel.framework.util;

public class Constant {

    public static final String BROADCAST_ACTION = "action";
    public static final String BROADCAST_PACKAGE = "package";
    public static final String BROADCAST_BUNDLE = "bundle";
    public static final String IS_COPY_FILE = "is_copy_file";
    public static final String COPY_FILE = "copy_file";
    public static final String DEVICENO_FILE = "deviceno_file";
    public static final String DEVICENO = "deviceno";

}
