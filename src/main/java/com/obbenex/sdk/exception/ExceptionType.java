/*
 * Maps integer result codes to Chinese display messages through one static switch; callers pass a
 * code and get text back, and any code without a case falls back to a generic unknown-error
 * message.
 */
package com.obbenex.sdk.exception;

public class ExceptionType {
    /**
     * Never returns null: every case and the default assign msg, so the initial empty string is
     * always overwritten.
     */
    public static String getExceptionMsg(int code){
        String msg = "";
        switch (code){
            // Every value from -10019 to -10000 has its own case; -20000, -1 and 1 sit outside
            // that run.
            case -20000:
                msg = "用户信息解析失败";
                break;
            case -10019:
                msg = "密码错误";
                break;
            case -10018:
                msg = "邮箱账号已注册或已被绑定";
                break;
            case -10017:
                msg = "手机号已注册或已被绑定";
                break;
            case -10016:
                msg = "密码格式错误";
                break;
            case -10015:
                msg = "手机号未注册或未绑定" ;
                break;
            case -10014:
                msg = "邮箱格式不正确";
                break ;
            case -10013:
                msg = "邮箱账号未注册或未绑定" ;
                break;
            case -10012:
                msg = "发送验证码太快，请稍后尝试" ;
                break;
            case -10011:
                msg = "新老密码一样，修改密码失败";
                break ;
            case -10010:
                msg = "手机/邮箱与当前不匹配" ;
                break ;
            case -10009:
                msg = "手机号码格式不正确" ;
                break;
            // Same text as -10019, so a caller cannot tell these two codes apart from the message
            // alone.
            case -10008:
                msg = "密码错误" ;
                break;
            case -10007:
                msg = "用户不存在" ;
                break ;
            case -10006:
                msg = "绑定短信失败" ;
                break;
            case -10005:
                msg = "发送短信失败" ;
                break;
            case -10004:
                msg = "手机号已存在" ;
                break;
            case -10003:
                msg = "验证码校验失败" ;
                break;
            case -10002:
                msg = "创建用户失败" ;
                break;
            case -10001:
                msg = "用户名已存在" ;
                break;
            case -10000:
                msg = "参数错误" ;
                break;
            case -1:
                msg = "三方登陆数据解析错误" ;
                break;
            // 1 is the only positive code handled, and it yields the success text.
            case 1:
                msg = "成功" ;
                break;
            // Any other code, including 0, lands here.
            default:
                msg = "未知错误" ;
                break;
        }
        return msg;
    }
}
