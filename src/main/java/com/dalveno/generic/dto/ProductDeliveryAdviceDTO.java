package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Serials that a delivery of a product may take.
 */
public class ProductDeliveryAdviceDTO {
	@SerializedName("SerialOneList") private List<String> serialOneList;
	@SerializedName("SerialTwoList") private List<String> serialTwoList;

	public List<String> getSerialOneList() {
		return serialOneList;
	}

	public List<String> getSerialTwoList() {
		return serialTwoList;
	}
}
