/*
 * Holds two fixed integer constants, named for menus, with consecutive values.
 */
package app.core;

public final class MenuIds {

  public static final int menu_details = 2131492864;
  public static final int menu_main = 2131492865;

}
