/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.tellalin.sugar.bus;

public class GiveMembersEvent {
}
