/*
 * Holds an approvable return of one product identified by two serials, naming the distributor or
 * customer, a reason, a note and an image. Two flags, settable only, mark the return as from or to
 * main stock. List nests further ReturnedProductDTO entries, so one object can carry several
 * returns. The reason has a getter and no setter.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One returned serialized product.
 */
public class ReturnedProductDTO extends ApproveDTO {
	@SerializedName("Distributor") private DistributorDTO distributor;
	@SerializedName("Customer") private CustomerDTO customer;
	@SerializedName("Product") private ProductDTO product;
	@SerializedName("Reason") private ReturnReasonDTO reason;
	@SerializedName("SerialOne") private String serialOne;
	@SerializedName("SerialTwo") private String serialTwo;
	@SerializedName("Note") private String note;
	@SerializedName("Image") private String image;
	/**
	 * The flags are boxed Booleans, so an unset flag stays null, which is distinct from false.
	 */
	@SerializedName("ReturnFromMainStock") private Boolean returnFromMainStock;
	@SerializedName("ReturnToMainStock") private Boolean returnToMainStock;
	/**
	 * This is a recursive type: each entry has its own List key, so nesting can go to any depth. A
	 * list that holds this same object would make Gson recurse without end.
	 */
	@SerializedName("List") private List<ReturnedProductDTO> list;

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public CustomerDTO getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public ReturnReasonDTO getReason() {
		return reason;
	}

	public String getSerialOne() {
		return serialOne;
	}

	public void setSerialOne(String serialOne) {
		this.serialOne = serialOne;
	}

	public String getSerialTwo() {
		return serialTwo;
	}

	public void setSerialTwo(String serialTwo) {
		this.serialTwo = serialTwo;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setReturnFromMainStock(Boolean returnFromMainStock) {
		this.returnFromMainStock = returnFromMainStock;
	}

	public void setReturnToMainStock(Boolean returnToMainStock) {
		this.returnToMainStock = returnToMainStock;
	}

	/**
	 * Stores the caller's list by reference, so later changes to it show in this object.
	 */
	public void setList(List<ReturnedProductDTO> list) {
		this.list = list;
	}
}
