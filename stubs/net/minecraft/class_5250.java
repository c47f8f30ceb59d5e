// Stand-in for Minecraft's MutableText (class_5250): a text and its formatting.
package net.minecraft;

public class class_5250 implements class_2561 {

  private final String text;
  private class_124 formatting;

  class_5250(String text) {
    this.text = text;
  }

  public class_5250 method_27692(class_124 formatting) {
    this.formatting = formatting;
    return this;
  }

  /** The text as shown, its colour named first: "(red) ...". */
  @Override
  public String toString() {
    return formatting == null ? text : "(" + formatting + ") " + text;
  }
}
