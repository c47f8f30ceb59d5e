/*
 * Registers a "chgen reload" command through Fabric's command registration event. The permission
 * node defaults to false when it is unset, which leaves the check with 2 as the other way in.
 * Reload builds a fresh ConfigLoader and swaps the result into the shared CHGeneratorsMod.CONFIG
 * field.
 */
package me.peltanex.createhive.generators.commands;

import com.mojang.brigadier.context.CommandContext;

import me.lucko.fabric.api.permissions.v0.Permissions;
import me.peltanex.createhive.generators.CHGeneratorsMod;
import me.peltanex.createhive.generators.config.ConfigLoader;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class CHGeneratorsReloadCommand {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("chgen")
                        .requires(source -> Permissions.check(source, "createhive.commands.day", false) || source.method_9259(2))
                        .then(class_2170.method_9247("reload").executes(CHGeneratorsReloadCommand::reload))
        ));
    }

    private static int reload(CommandContext<class_2168> ctx) {
        try {
            // load turns read and parse errors into a default config itself, so a malformed file
            // still reports success here and this catch sees only other exceptions.
            CHGeneratorsMod.CONFIG = new ConfigLoader().load();
            ctx.getSource().method_9226(() -> class_2561.method_43470("[CH-Generators] Config reloaded successfully!"), true);
            return 1;
        } catch (Exception e) {
            ctx.getSource().method_9213(class_2561.method_43470("[CH-Generators] Failed to reload config: " + e.getMessage()));
            e.printStackTrace();
            return 0;
        }
    }
}
