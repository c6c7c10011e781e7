package cc.sylerel.framework.bean;

/**
 * 支付参数
 */
public class AkPayParam {

	private String _cpBill = "";
	private String _productId = "";
	private String _productName = "";
	private String _productDesc = "";
	private String _serverId = "";
	private String _serverName = "";
	private String _roleId = "";
	private String _roleName = "";
	private String _roleLevel = "";
	private String _price = "";
	private String _extension = "";
	private String _payNotifyUrl = "";
	private String _payChannel = "";
	private String _payWay = "";
	private String _uid = "";
	private String _orderID = "";
	private String _gameId = "";
	private String _gameKey = "";
	private String _orientation = "";

	public String getCpBill() {
		return _cpBill;
	}

	public void setCpBill(String cpBill) {
		this._cpBill = cpBill;
	}

	public String getProductId() {
		return _productId;
	}

	public void setProductId(String productId) {
		this._productId = productId;
	}

	public String getProductName() {
		return _productName;
	}

	public void setProductName(String productName) {
		this._productName = productName;
	}

	public String getProductDesc() {
		return _productDesc;
	}

	public void setProductDesc(String productDesc) {
		this._productDesc = productDesc;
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

	public String getPrice() {
		return _price;
	}

	public void setPrice(String price) {
		this._price = price;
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

	public String getPayChannel() {
		return _payChannel;
	}

	public void setPayChannel(String payChannel) {
		this._payChannel = payChannel;
	}

	public String getPayWay() {
		return _payWay;
	}

	public void setPayWay(String payWay) {
		this._payWay = payWay;
	}

	public String getUid() {
		return _uid;
	}

	public void setUid(String uid) {
		this._uid = uid;
	}

	public String getOrderID() {
		return _orderID;
	}

	public void setOrderID(String orderID) {
		this._orderID = orderID;
	}

	public String getGameId() {
		return _gameId;
	}

	public void setGameId(String gameId) {
		this._gameId = gameId;
	}

	public String getGameKey() {
		return _gameKey;
	}

	public void setGameKey(String gameKey) {
		this._gameKey = gameKey;
	}

	public String getOrientation() {
		return _orientation;
	}

	public void setOrientation(String orientation) {
		this._orientation = orientation;
	}
}
