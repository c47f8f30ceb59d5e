// Stand-in for Minecraft's NbtCompound (class_2487): keeps what is put into it.
package net.minecraft;

import java.util.TreeMap;
import java.util.UUID;

public class class_2487 {

  private final TreeMap<String, Object> values = new TreeMap<>();

  public boolean method_10545(String key) {
    return values.containsKey(key);
  }

  public String method_10558(String key) {
    return values.get(key) instanceof String value ? value : "";
  }

  public int method_10550(String key) {
    return values.get(key) instanceof Integer value ? value : 0;
  }

  public boolean method_25928(String key) {
    return values.get(key) instanceof UUID;
  }

  public UUID method_25926(String key) {
    return (UUID) values.get(key);
  }

  public void method_10582(String key, String value) {
    values.put(key, value);
  }

  public void method_10569(String key, int value) {
    values.put(key, value);
  }

  /**
   * Keeps the UUID object itself, where Minecraft stores it as an array of four ints.
   */
  public void method_25927(String key, UUID value) {
    values.put(key, value);
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
