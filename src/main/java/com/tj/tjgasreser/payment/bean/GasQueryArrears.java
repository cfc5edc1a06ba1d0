/*
 * Plain holder filled by Gson in GasPaymentParse; the amount stays a string and is shown with 元
 * appended.
 */
package com.tj.tjgasreser.payment.bean;

/**
 * 欠费查询结果：户名和欠费总额（元）
 */
public class GasQueryArrears {
    private String consName;
    private String totalGasAmount;

    public String getConsName() {
        return consName;
    }

    public String getTotalGasAmount() {
        return totalGasAmount;
    }
}
