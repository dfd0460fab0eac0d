package com.dalveno.generic.dto;

/**
 * Sales target and achievement row.
 */
public class MiscSalesTeltaFenDTO {
}
