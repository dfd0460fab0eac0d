package com.dalveno.generic.dto;

/**
 * Dealer.
 */
public class DealerDTO extends NamedEntityDTO {
}
