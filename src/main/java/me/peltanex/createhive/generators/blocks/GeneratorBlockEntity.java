/*
 * Block entity for a generator that holds one output slot, a filter id, a tier, a random instance
 * UUID and an optional owner UUID. While a filter is set, the static tick method, driven by
 * GeneratorBlock's ticker, waits out the tier's interval in world time. It then adds a stack of
 * the filtered item, sized by the configured rate, to the slot up to the tier's stack cap. Filter,
 * tier, UUIDs and owner go to and from NBT, and a loaded filter is cleared if the current config
 * rejects it. The slot is exposed through class_1278 with insertion refused from every side, and
 * removals route through extract.
 */
package me.peltanex.createhive.generators.blocks;

import java.util.UUID;

import me.peltanex.createhive.generators.CHGeneratorsMod;
import me.peltanex.createhive.generators.registry.ModBlockEntities;
import me.peltanex.createhive.generators.util.GeneratorFileManager;

import net.minecraft.class_1277;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class GeneratorBlockEntity extends class_2586 implements class_1278 {

  /**
   * Null means no filter, which makes tick return before any scheduling; otherwise this holds a
   * registry id string.
   */
  private String filterId = null;
  private final class_1277 inventory = new class_1277(1);
  /**
   * World time of the next output; 0 means not yet scheduled.
   */
  public long nextTick = 0L;

  private int tier;
  /**
   * Cap on the slot's count, taken from the tier's config when the entity is constructed.
   */
  private int maxStack;

  /**
   * Fresh random id per instance, replaced by the saved one when NBT has a uuid entry.
   */
  private UUID uuid = UUID.randomUUID();
  private UUID owner;

  public GeneratorBlockEntity(class_2338 pos, class_2680 state, int tier) {
    super(ModBlockEntities.GENERATOR_BE, pos, state);
    this.tier = tier;
    this.maxStack = getMaxStack();

    if (
      method_10997() != null &&
      !method_10997().field_9236 &&
      nextTick == 0
    ) {
      nextTick = method_10997().method_8510() + getInterval();
    }
  }

  @Override
  public void method_11014(class_2487 tag) {
    super.method_11014(tag);
    if (tag.method_10545("filter")) {
      filterId = tag.method_10558("filter");
    }
    if (tag.method_10545("tier")) {
      tier = tag.method_10550("tier");
    }
    // A tag without uuid gets a new random id, so the id only persists once it has been saved.
    if (tag.method_25928("uuid")) uuid = tag.method_25926("uuid");
    else uuid = UUID.randomUUID();
    if (tag.method_25928("owner")) {
      owner = tag.method_25926("owner");
    }

    // validate filter (in case config changed)
    if (!isAllowed(filterId)) {
      clearFilter();
    }
  }

  // save custom NBT
  @Override
  public void method_11007(class_2487 tag) {
    super.method_11007(tag);
    if (filterId != null) {
      tag.method_10582("filter", filterId);
    }
    // Tier is always written, while filter, uuid and owner are written only when set, matching the
    // key checks on load.
    tag.method_10569("tier", tier);
    if (uuid != null) {
      tag.method_25927("uuid", this.uuid);
    }
    if (owner != null) {
      tag.method_25927("owner", owner);
    }
  }

  public UUID getUuid() {
    return uuid;
  }

  public void setOwner(UUID owner) {
    this.owner = owner;
    this.method_5431(); // save
  }

  public UUID getOwner() {
    return owner;
  }

  public static void tick(
    class_1937 world,
    class_2338 pos,
    class_2680 state,
    GeneratorBlockEntity be
  ) {
    if (world.field_9236) return;

    // No filter set -> do nothing
    if (be.filterId == null) {
      return;
    }

    // If this is the first tick after generator is ready, schedule it
    if (be.nextTick == 0) be.nextTick = world.method_8510() + be.getInterval();

    if (world.method_8510() >= be.nextTick) {
      // Rescheduling from the current time rather than from the old nextTick means missed
      // intervals are not made up.
      be.nextTick = world.method_8510() + be.getInterval();

      // An id that no longer resolves to an item gives null, and the filter is dropped so the
      // generator stops.
      class_1799 out = be.itemStackFromId(be.filterId);
      if (out == null) {
        be.clearFilter(); // if not found, clear
        return;
      }
      // insertItem drops the whole stack when the slot holds another item, and drops any part
      // above the cap.
      be.insertItem(out); // try to add to inventory
      be.method_5431(); // mark dirty
    }
  }

  // get item stack for filterId, sized by the configured rate
  private class_1799 itemStackFromId(String id) {
    try {
      // A malformed id string makes this constructor throw, which the catch turns into the null
      // return below.
      class_2960 iid = new class_2960(id);
      if (class_7923.field_41178.method_10250(iid)) {
        // The count is the config rate for this id and tier; for example, a rate of 4 yields a
        // 4-item stack before insertItem caps it.
        int count = CHGeneratorsMod.CONFIG.getRate(id, tier);
        return new class_1799(class_7923.field_41178.method_10223(iid), count);
      }
    } catch (Exception e) {
      // ignore invalid id
    }
    // This is reached only when the id did not resolve; position, uuid and filter go to
    // GeneratorFileManager before null is returned.
    if (method_10997() != null && !method_10997().field_9236) {
      GeneratorFileManager.saveGenerator(
        method_10997(),
        method_11016(),
        uuid,
        filterId
      );
    }
    return null;
  }

  public boolean isAllowed(String id) {
    System.out.println("Checking if " + id + " is allowed for tier " + tier);
    // Tiers outside 1 to 3 use the Mk1 list, the same fallback that getInterval and getMaxStack
    // use.
    return switch (tier) {
      case 1 -> CHGeneratorsMod.CONFIG.isAllowedMk1(id);
      case 2 -> CHGeneratorsMod.CONFIG.isAllowedMk2(id);
      case 3 -> CHGeneratorsMod.CONFIG.isAllowedMk3(id);
      default -> CHGeneratorsMod.CONFIG.isAllowedMk1(id);
    };
  }

  private int getInterval() {
    return switch (tier) {
      case 1 -> CHGeneratorsMod.CONFIG.mk1IntervalTicks;
      case 2 -> CHGeneratorsMod.CONFIG.mk2IntervalTicks;
      case 3 -> CHGeneratorsMod.CONFIG.mk3IntervalTicks;
      default -> CHGeneratorsMod.CONFIG.mk1IntervalTicks;
    };
  }

  private int getMaxStack() {
    return switch (tier) {
      case 1 -> CHGeneratorsMod.CONFIG.mk1MaxStack;
      case 2 -> CHGeneratorsMod.CONFIG.mk2MaxStack;
      case 3 -> CHGeneratorsMod.CONFIG.mk3MaxStack;
      default -> CHGeneratorsMod.CONFIG.mk1MaxStack;
    };
  }

  public void insertItem(class_1799 stackToAdd) {
    class_1799 slot = inventory.method_5438(0);
    if (slot.method_7960()) {
      // empty: place the new stack, capped at maxStack
      class_1799 copy = stackToAdd.method_7972();
      copy.method_7939(Math.min(copy.method_7947(), maxStack));
      inventory.method_5447(0, copy);
      method_5431();
    } else if (slot.method_7909() == stackToAdd.method_7909()) {
      // For example, with maxStack 64, a slot holding 60 and an incoming stack of 10, the sum of
      // 70 is capped at 64 and the other 6 items are lost.
      int total = Math.min(
        slot.method_7947() + stackToAdd.method_7947(),
        maxStack
      );
      slot.method_7939(total);
      inventory.method_5447(0, slot);
      method_5431();
    }
    // a stored item that differs from the new one is left untouched
  }

  // used by inserters to extract 'amount' items
  public class_1799 extract(int amount) {
    class_1799 slot = inventory.method_5438(0);
    if (slot.method_7960()) return class_1799.field_8037;
    // At most the stored count is taken; asking for 32 from a slot of 20 returns 20 and empties
    // the slot. An empty slot returns field_8037 without calling method_5431.
    int take = Math.min(amount, slot.method_7947());
    class_1799 out = slot.method_7972();
    out.method_7939(take);
    // remove
    slot.method_7934(take);
    // A drained slot is reset to field_8037 rather than keeping a zero-count stack.
    if (slot.method_7947() <= 0) inventory.method_5447(0, class_1799.field_8037);
    method_5431();
    return out;
  }

  // set filter from clicked block item; clears the filter if not allowed
  public void setFilterFromId(String id) {
    // A rejected id clears any existing filter instead of keeping the old one.
    if (!isAllowed(id)) {
      clearFilter(); // do not set disallowed
      return;
    }
    this.filterId = id;
    method_5431();
    // tell client to update
    if (method_10997() != null) method_10997().method_8413(method_11016(), method_11010(), method_11010(), 3);
  }

  public void clearFilter() {
    this.filterId = null;
    method_5431();
    if (method_10997() != null) method_10997().method_8413(method_11016(), method_11010(), method_11010(), 3);
  }

  // --- only extraction allowed (insertion disabled)
  @Override
  public int[] method_5494(class_2350 side) {
    // Every side sees only slot 0.
    return new int[] { 0 };
  }

  @Override
  public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
    return false;
  }

  @Override
  public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
    return true;
  }

  @Override
  public int method_5439() {
    return 1;
  }

  @Override
  public boolean method_5442() {
    return inventory.method_5438(0).method_7960();
  }

  @Override
  public class_1799 method_5438(int slot) {
    // Any slot index maps to slot 0, since the inventory has only one slot.
    return inventory.method_5438(0);
  }

  @Override
  public class_1799 method_5441(int slot) {
    // Removing a whole stack goes through extract with the full count, which empties the slot and
    // calls method_5431.
    return extract(inventory.method_5438(0).method_7947());
  }

  @Override
  public class_1799 method_5434(int slot, int amount) {
    return extract(amount);
  }

  @Override
  public void method_5447(int slot, class_1799 stack) {
    // This writes straight to the slot, bypassing the maxStack cap and the item match that
    // insertItem applies.
    inventory.method_5447(0, stack);
    method_5431();
  }

  @Override
  public boolean method_5443(class_1657 player) {
    // Any player passes this check.
    return true;
  }

  @Override
  public void method_5448() {
    inventory.method_5447(0, class_1799.field_8037);
    method_5431();
  }
}
