/*
 * Holds target and achieved figures for one product or product line, split into primary and
 * secondary sales. Each side is measured four ways: amount, unit, pack and volume. That gives
 * sixteen numeric fields in matching target and achieved pairs. Everything is read-only from Java,
 * and no ratio or difference is computed here.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Primary and secondary sales target and achievement (amount, unit, pack, volume) of a product or
 * product line.
 */
public class SalesTargetValuesDTO extends BaseEntityDTO {
	/**
	 * Product and productLine are separate fields. Nothing here forces exactly one of them to be
	 * set.
	 */
	@SerializedName("Product") private ProductDTO product;
	@SerializedName("ProductLine") private ProductLineDTO productLine;
	/**
	 * Every figure is a boxed Double and is null when its key is missing. Progress math must check
	 * for null before unboxing, and for a zero target. For example, achieved 45 against target 60
	 * gives 45.0 / 60.0 = 0.75. With a target of 0, the same division gives Infinity, or NaN for 0
	 * over 0, rather than an exception.
	 */
	@SerializedName("PrimaryTargetAmount") private Double primaryTargetAmount;
	@SerializedName("PrimaryTargetUnit") private Double primaryTargetUnit;
	@SerializedName("PrimaryTargetPack") private Double primaryTargetPack;
	@SerializedName("PrimaryTargetVolume") private Double primaryTargetVolume;
	@SerializedName("PrimaryAchievedAmount") private Double primaryAchievedAmount;
	@SerializedName("PrimaryAchievedUnit") private Double primaryAchievedUnit;
	@SerializedName("PrimaryAchievedPack") private Double primaryAchievedPack;
	@SerializedName("PrimaryAchievedVolume") private Double primaryAchievedVolume;
	/**
	 * The secondary fields mirror the primary ones one for one and in the same order: target
	 * amount, unit, pack and volume, then the achieved four.
	 */
	@SerializedName("SecondaryTargetAmount") private Double secondaryTargetAmount;
	@SerializedName("SecondaryTargetUnit") private Double secondaryTargetUnit;
	@SerializedName("SecondaryTargetPack") private Double secondaryTargetPack;
	@SerializedName("SecondaryTargetVolume") private Double secondaryTargetVolume;
	@SerializedName("SecondaryAchievedAmount") private Double secondaryAchievedAmount;
	@SerializedName("SecondaryAchievedUnit") private Double secondaryAchievedUnit;
	@SerializedName("SecondaryAchievedPack") private Double secondaryAchievedPack;
	@SerializedName("SecondaryAchievedVolume") private Double secondaryAchievedVolume;

	public ProductDTO getProduct() {
		return product;
	}

	public ProductLineDTO getProductLine() {
		return productLine;
	}

	public Double getPrimaryTargetAmount() {
		return primaryTargetAmount;
	}

	public Double getPrimaryTargetUnit() {
		return primaryTargetUnit;
	}

	public Double getPrimaryTargetPack() {
		return primaryTargetPack;
	}

	public Double getPrimaryTargetVolume() {
		return primaryTargetVolume;
	}

	public Double getPrimaryAchievedAmount() {
		return primaryAchievedAmount;
	}

	public Double getPrimaryAchievedUnit() {
		return primaryAchievedUnit;
	}

	public Double getPrimaryAchievedPack() {
		return primaryAchievedPack;
	}

	public Double getPrimaryAchievedVolume() {
		return primaryAchievedVolume;
	}

	public Double getSecondaryTargetAmount() {
		return secondaryTargetAmount;
	}

	public Double getSecondaryTargetUnit() {
		return secondaryTargetUnit;
	}

	public Double getSecondaryTargetPack() {
		return secondaryTargetPack;
	}

	public Double getSecondaryTargetVolume() {
		return secondaryTargetVolume;
	}

	public Double getSecondaryAchievedAmount() {
		return secondaryAchievedAmount;
	}

	public Double getSecondaryAchievedUnit() {
		return secondaryAchievedUnit;
	}

	public Double getSecondaryAchievedPack() {
		return secondaryAchievedPack;
	}

	public Double getSecondaryAchievedVolume() {
		return secondaryAchievedVolume;
	}
}
