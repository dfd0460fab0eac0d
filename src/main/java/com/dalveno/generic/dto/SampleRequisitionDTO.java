package com.dalveno.generic.dto;

/**
 * Requisition of product samples.
 */
public class SampleRequisitionDTO extends ApproveDTO {
}
