/*
 * Holds the "Balance" number from the Data object as a boxed Double, so it stays null when the
 * JSON omits it.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

public class DistributorDbUserBalanceResponseData {
    @SerializedName("Balance")
    Double balance;

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }
}
