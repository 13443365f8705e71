/* Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): called members only. */
package cn.uc.gamesdk.info;

public class PaymentInfo {
	private String customInfo;
	private float amount;
	private String roleId;

	public void setAllowContinuousPay(boolean allow) {
	}

	public String getCustomInfo() {
		return customInfo;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
	}

	public void setServerId(int serverId) {
	}

	public void setNotifyUrl(String notifyUrl) {
	}

	public String toString() {
		return "customInfo=" + customInfo + " amount=" + amount + " roleId=" + roleId;
	}
}
