package com.dalveno.generic.dto;

/**
 * Credit option.
 */
public class CreditOptionDTO extends BaseEntityDTO {
}
