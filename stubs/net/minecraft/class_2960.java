// Stand-in for Minecraft's Identifier (class_2960): only what the mod calls.
package net.minecraft;

public class class_2960 {

  private final String namespace;
  private final String path;

  public class_2960(String namespace, String path) {
    if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) {
      // Minecraft throws InvalidIdentifierException instead.
      throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
    }
    this.namespace = namespace;
    this.path = path;
  }

  /** "namespace:path"; without a colon the namespace is minecraft. */
  public class_2960(String id) {
    // ":stone" gets an empty namespace here; Minecraft falls back to minecraft.
    this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
  }

  @Override
  public String toString() {
    return namespace + ":" + path;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof class_2960 id && id.toString().equals(toString());
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }
}
