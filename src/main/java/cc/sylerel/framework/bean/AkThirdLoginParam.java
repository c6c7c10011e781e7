package cc.sylerel.framework.bean;

/**
 * 三方登录
 */
public class AkThirdLoginParam {

    /** 登录类型 **/
    private String _login_type = "";

    /** 三方uid **/
    private String _partner_uid = "";

    /** 三方游戏uid **/
    private String _business_uid = "";

    /** 三方登录用户名或昵称 */
    private String _partner_name = "";

    /** 三方token **/
    private String _partner_token = "";

    public String getLoginType() {
        return _login_type;
    }

    public void setLoginType(String mLoginType) {
        this._login_type = mLoginType;
    }

    public String getPartnerUid() {
        return _partner_uid;
    }

    public void setPartnerUid(String partnerUid) {
        this._partner_uid = partnerUid;
    }

    public String getPartnerName() {
        return _partner_name;
    }

    public void setPartnerName(String partnerName) {
        this._partner_name = partnerName;
    }

    public String getPartnerToken() {
        return _partner_token;
    }

    public void setPartnerToken(String partnerToken) {
        this._partner_token = partnerToken;
    }

    public String getBusinessUid() {
        return _business_uid;
    }

    public void setBusinessUid(String businessUid) {
        this._business_uid = businessUid;
    }

    @Override
    public String toString() {
        return "AkRoleParam [_login_type=" + _login_type + ", _partner_uid=" + _partner_uid + ", _business_uid=" + this._business_uid + ", _partner_name=" + _partner_name
                + ", _partner_token="
                + _partner_token + "]";
    }

}
