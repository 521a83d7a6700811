/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.tellalin.sugar.entity;

public class SaveAlipayOrderBean {
}
