/*
 * Declares two public int constants: _all as 0 and onClick as 1.
 */
package com.tellalin.sugar;

public class BR {
  public static final int _all = 0;

  public static final int onClick = 1;
}
