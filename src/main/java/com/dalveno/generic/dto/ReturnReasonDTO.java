package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reason of a return; AskForStock asks which stock takes the product back.
 */
public class ReturnReasonDTO extends BaseEntityDTO {
	@SerializedName("Reason") private String reason;
	@SerializedName("AskForStock") private Boolean askForStock;

	public String getReason() {
		return reason;
	}

	public Boolean getAskForStock() {
		return askForStock;
	}
}
