/*
 * Order data written after a payment succeeds: the order id, amount, payment-way code and
 * payment-way name. All four fields have setters and no getters here.
 */
package com.valtaren.tsdk;

/** UC 支付成功后返回的订单数据 */
public class RkPayOrderInfo {
	private String orderId;
	private float amount;
	private int payWay;
	private String payWayName;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setPayWay(int payWay) {
		this.payWay = payWay;
	}

	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}
}
