package com.dalveno.generic.dto;

/**
 * Target and achievement of a market for one product group.
 */
public class MarketProductGroupTeltaFenDTO {
}
