package cc.sylerel.framework.bean;

/**
 * 游戏角色信息
 */
public class AkRoleParam {

	private String _roleId = "";
	private String _roleName = "";
	private String _roleLevel = "";
	private String _serverId = "";
	private String _serverName = "";
	private String _extension = "";
	private String _payNotifyUrl = "";

	public String getRoleId() {
		return _roleId;
	}

	public void setRoleId(String roleId) {
		this._roleId = roleId;
	}

	public String getRoleName() {
		return _roleName;
	}

	public void setRoleName(String roleName) {
		this._roleName = roleName;
	}

	public String getRoleLevel() {
		return _roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this._roleLevel = roleLevel;
	}

	public String getServerId() {
		return _serverId;
	}

	public void setServerId(String serverId) {
		this._serverId = serverId;
	}

	public String getServerName() {
		return _serverName;
	}

	public void setServerName(String serverName) {
		this._serverName = serverName;
	}

	public String getExtension() {
		return _extension;
	}

	public void setExtension(String extension) {
		this._extension = extension;
	}

	public String getPayNotifyUrl() {
		return _payNotifyUrl;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this._payNotifyUrl = payNotifyUrl;
	}
}
