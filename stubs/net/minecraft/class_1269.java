// Stand-in for Minecraft's ActionResult (class_1269): success, or PASS for a use that did nothing.
package net.minecraft;

public enum class_1269 {
  field_5812,
  PASS
}
