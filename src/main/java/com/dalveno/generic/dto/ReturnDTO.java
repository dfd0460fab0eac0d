/*
 * Holds an approvable return naming a distributor, product, quantity and reason, with an image,
 * its type and a note. The reason can only be read, since it has no setter. The image type and the
 * note can only be set, since they have no getter.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Return of products, with the reason and picture.
 */
public class ReturnDTO extends ApproveDTO {
	@SerializedName("Distributor") private DistributorDTO distributor;
	@SerializedName("Product") private ProductDTO product;
	/**
	 * A boxed Double, so the quantity may be fractional or null when not given.
	 */
	@SerializedName("Quantity") private Double quantity;
	@SerializedName("Reason") private ReturnReasonDTO reason;
	/**
	 * The image is held as a string alongside imageType. This class neither encodes nor checks it.
	 */
	@SerializedName("Image") private String image;
	@SerializedName("ImageType") private String imageType;
	@SerializedName("Note") private String note;

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public ProductDTO getProduct() {
		return product;
	}

	public void setProduct(ProductDTO product) {
		this.product = product;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	public ReturnReasonDTO getReason() {
		return reason;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
