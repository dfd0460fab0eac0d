/*
 * Holds a customer's identity, contact details, image string, coordinates, markets and
 * distributor, read through getters. It extends ApproveDTO, so each customer also carries approval
 * state and audit fields.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Customer (retailer).
 */
public class CustomerDTO extends ApproveDTO {
	@SerializedName("CustomerName") private String customerName;
	@SerializedName("CustomerCode") private String customerCode;
	@SerializedName("Mobile") private String mobile;
	@SerializedName("Address") private String address;
	@SerializedName("Image") private String image;
	/**
	 * Latitude and longitude are boxed, so they are null when the JSON omits them.
	 */
	@SerializedName("Latitude") private Double latitude;
	@SerializedName("Longitude") private Double longitude;
	/**
	 * The markets are nested MarketDTO objects, each with its own id and audit fields.
	 */
	@SerializedName("MarketList") private List<MarketDTO> marketList;
	@SerializedName("Distributor") private DistributorDTO distributor;

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}

	public String getImage() {
		return image;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public List<MarketDTO> getMarketList() {
		return marketList;
	}
}
