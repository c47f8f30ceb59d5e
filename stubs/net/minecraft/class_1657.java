// Stand-in for Minecraft's PlayerEntity (class_1657): its hands, sneaking and messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_1657 extends class_1309 {

  /** Every message sent to this player, as it was shown. */
  public final List<String> messages = new ArrayList<>();
  private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
  private boolean sneaking;

  public class_1657(UUID uuid) {
    super(uuid);
  }

  public class_1799 method_5998(class_1268 hand) {
    return hands.getOrDefault(hand, class_1799.field_8037);
  }

  public boolean method_5715() {
    return sneaking;
  }

  /** Prints the text as the player sees it: over the hotbar (overlay) or in chat. */
  public void method_7353(class_2561 message, boolean overlay) {
    messages.add(message.toString());
    System.out.println((overlay ? "  [above hotbar] " : "  [chat] ") + message);
  }

  public void setStackInHand(class_1268 hand, class_1799 stack) {
    hands.put(hand, stack);
  }

  public void setSneaking(boolean sneaking) {
    this.sneaking = sneaking;
  }
}
