/*
 * Generator block whose tier is fixed at construction and passed to each GeneratorBlockEntity it
 * creates. On the server it hands out a ticker that forwards to GeneratorBlockEntity.tick; on the
 * client it returns none. A server-side right click clears the filter on a shift click. Otherwise
 * it sets the filter to the held block item's block id when the tier's config allows it, replying
 * to the player in every case. Placement by a server player records that player's UUID as owner,
 * and a later callback logs the generator and owner ids.
 */
package me.peltanex.createhive.generators.blocks;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;

public class GeneratorBlock extends class_2237 {

  /**
   * Set to 1, 2 or 3 by CHGeneratorsMod; any other value falls back to the Mk1 settings in
   * GeneratorBlockEntity.
   */
  private final int tier;

  public GeneratorBlock(int tier) {
    super(
      class_4970.class_2251
        .method_9630(class_2246.field_10085)
        .method_9632(3.5f)
    );
    this.tier = tier;
  }

  @Override
  public class_2464 method_9604(class_2680 state) {
    return class_2464.field_11458;
  }

  @Override
  public class_2586 method_10123(class_2338 pos, class_2680 state) {
    // Each new entity starts with this block's tier; a saved tier tag read later in
    // GeneratorBlockEntity.method_11014 replaces it.
    return new GeneratorBlockEntity(pos, state, tier);
  }

  @Override
  public <T extends class_2586> class_5558<T> method_31645(
    class_1937 world,
    class_2680 state,
    class_2591<T> type
  ) {
    // No ticker is returned on the client side, so generation only runs where field_9236 is false.
    if (world.field_9236) {
      return null;
    }
    // The instanceof check skips any block entity that is not a GeneratorBlockEntity.
    return (w, pos, s, be) -> {
      if (be instanceof GeneratorBlockEntity gen) {
        GeneratorBlockEntity.tick(w, pos, s, gen);
      }
    };
  }

  @Override
  public class_1269 method_9534(
    class_2680 state,
    class_1937 world,
    class_2338 pos,
    class_1657 player,
    class_1268 hand,
    class_3965 hit
  ) {
    // The client returns the same result as the server path and leaves all state changes to the
    // server.
    if (world.field_9236) return class_1269.field_5812;
    // The cast assumes the entity at pos is a GeneratorBlockEntity. An absent entity ends the call
    // here, while a different type would throw ClassCastException.
    GeneratorBlockEntity be = (GeneratorBlockEntity) world.method_8321(pos);
    if (be == null) return class_1269.field_5812;
    class_1799 held = player.method_5998(hand);

    if (player.method_5715()) { // shift-right clicks clears filter
      be.clearFilter();
      be.method_5431();
      player.method_7353(
        class_2561.method_43470("Filter cleared"),
        true
      );
      return class_1269.field_5812;
    }

    // Only block items qualify, and the filter becomes the id that the block registry gives the
    // block they place, not the item's own id.
    if (held.method_7909() instanceof class_1747 blockItem) {
      class_2960 id = class_7923.field_41175.method_10221(
        blockItem.method_7711()
      );
      // isAllowed is checked here so the player gets a message; setFilterFromId checks it again
      // and clears the filter on failure.
      if (be.isAllowed(id.toString())) {
        be.setFilterFromId(id.toString());
        be.method_5431();
        // requireNonNull throws if the entity has no world; otherwise the same state is passed as
        // both old and new.
        Objects.requireNonNull(be.method_10997())
          .method_8413(be.method_11016(), be.method_11010(), be.method_11010(), 3);
        player.method_7353(
          class_2561.method_43470("Filter set to " + id),
          true
        );
      } else {
        player.method_7353(
          class_2561
            .method_43470("This block is not allowed by the config!")
            .method_27692(class_124.field_1061),
          true
        );
      }
    } else {
      player.method_7353(
        class_2561
          .method_43470("You must hold a block to set the generator filter.")
          .method_27692(class_124.field_1080),
        true
      );
    }
    return class_1269.field_5812;
  }

  @Override
  public void method_9567(
    class_1937 world,
    class_2338 pos,
    class_2680 state,
    class_1309 placer,
    class_1799 stack
  ) {
    // Only server-side placements by a class_3222 player set an owner; any other placer leaves
    // owner null.
    if (!world.field_9236 && placer instanceof class_3222 player) {
      class_2586 be = world.method_8321(pos);
      if (be instanceof GeneratorBlockEntity genBe) {
        genBe.setOwner(player.method_5667());
      }
    }
  }

  @Override
  public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {
    // The ids are logged only on the server, and super runs on both sides afterwards.
    if (!world.method_8608()) {
      class_2586 be = world.method_8321(pos);
      if (be instanceof GeneratorBlockEntity genBe) {
        UUID owner = genBe.getOwner();
        UUID genId = genBe.getUuid();
        System.out.println(
          "[CH-Generators] Removed generator " + genId + " for " + owner
        );
      }
    }
    super.method_9585(world, pos, state);
  }
}
