package model;

/** A product row of an item list. */
public class ProductItem {
}
