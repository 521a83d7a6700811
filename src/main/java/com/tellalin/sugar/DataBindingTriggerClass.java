/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.tellalin.sugar;

public class DataBindingTriggerClass {
}
