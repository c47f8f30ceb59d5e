// Stand-in for fabric-permissions-api's Permissions, with no permissions provider installed.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.class_2168;

public final class Permissions {

  /** With no provider to ask, every check answers its default. */
  public static boolean check(class_2168 source, String permission, boolean defaultValue) {
    return defaultValue;
  }
}
