package com.dalveno.generic.dto;

/**
 * Order of a distributor (GalriMex).
 */
public class GalriMexDTO extends OrderBaseDTO {
}
