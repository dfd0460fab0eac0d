/*
 * Holds an approvable requisition that names a project and lists the wanted products with their
 * quantities, plus remarks. All of its fields can be read and set.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Requisition of product samples.
 */
public class SampleRequisitionDTO extends ApproveDTO {
	/**
	 * Uses ProjectDTO.Named rather than a full ProjectDTO, so only Id and Name are written for the
	 * project.
	 */
	@SerializedName("Project") private ProjectDTO.Named project;
	/**
	 * Reuses ProductStockDTO, so each entry pairs a product with its requested quantity.
	 */
	@SerializedName("ProductList") private List<ProductStockDTO> productList;
	@SerializedName("Remarks") private String remarks;

	public ProjectDTO.Named getProject() {
		return project;
	}

	public void setProject(ProjectDTO.Named project) {
		this.project = project;
	}

	public List<ProductStockDTO> getProductList() {
		return productList;
	}

	/**
	 * Keeps the caller's list, not a copy.
	 */
	public void setProductList(List<ProductStockDTO> productList) {
		this.productList = productList;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
