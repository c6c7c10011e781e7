/*
 * Defines the result codes passed to game callbacks and maps negative server error codes to
 * Chinese messages. DKMPlatform reports SUCCESS and FAILURE. getMsgByResultCode turns an error
 * code into text and falls back to the caller's message when the code is unknown.
 */
package com.obbenex.sdk;

public class DKMResultCode {

    /**
     * DKMPlatform passes SUCCESS (1) in its results; SUCCESSCODE (0) is a separate value, so the
     * two are not interchangeable.
     */
    public static final int SUCCESS = 1;
    public static final int FAILURE = -1;
    public static final int SUCCESSCODE = 0;

    /**
     * 根据负的返回码取得提示信息，未知返回码时返回传入的msg
     */
    public static String getMsgByResultCode(int code, String msg) {
        // Negating the code first lets the cases be written as positive numbers: -10008 becomes
        // 10008 and returns the wrong-password text. Account errors run from 9999 to 10020 and
        // payment errors from 30000 to 30012, with 30009 absent. Both 10000 and 30000 give the
        // parameter-error text. Positive codes, -1 (FAILURE), -30009 and Integer.MIN_VALUE, whose
        // negation overflows to itself, match no case and return msg unchanged.
        switch (-code) {
            case 9999:
                return "系统错误";
            case 10000:
                return "参数错误";
            case 10001:
                return "用户名已经存在";
            case 10002:
                return "注册失败";
            case 10003:
                return "手机校验码不对";
            case 10004:
                return "手机号已存在";
            case 10005:
                return "发送验证码失败";
            case 10006:
                return "绑定手机失败";
            case 10007:
                return "用户不存在";
            case 10008:
                return "密码错误";
            case 10009:
                return "手机格式不正确";
            case 10010:
                return "手机、邮箱与当前不匹配";
            case 10011:
                return "修改密码的时候，新老密码一样";
            case 10012:
                return "发送验证码速度太快";
            case 10013:
                return "用户未绑定EMAIL";
            case 10014:
                return "邮箱格式不正确";
            case 10015:
                return "用户手机未绑定";
            case 10016:
                return "密码的格式错误";
            case 10017:
                return "手机号已绑定";
            case 10018:
                return "email已绑定";
            case 10019:
                return "原始密码错误";
            case 10020:
                return "修改密码的时候，原始密码跟新密码相同";

			//支付
            case 30000:
                return "参数错误";
            case 30001:
                return "cp订单号错误，重复";
            case 30002:
                return "创建订单失败";
            case 30003:
                return "更新订单号失败";
            case 30004:
                return "商品不存在";
            case 30005:
                return "订单不存在";
            case 30006:
                return "订单已完成";
            case 30007:
                return "CP通知成功";
            case 30008:
                return "CP通知失败";
            case 30010:
                return "服务商通知订单为非完成状态";
            case 30011:
                return "校验码校验失败";
            case 30012:
                return "订单未完成";
        }
        return msg;
    }
}
