// Stand-in for Brigadier's CommandDispatcher: registers commands and runs a typed one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class CommandDispatcher<S> {

  private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

  public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
    root.then(command);
    return command;
  }

  /** Runs a command such as "chgen reload"; an unknown one throws IllegalArgumentException. */
  public int execute(String input, S source) {
    return root.execute(input.trim().split(" +"), 0, source);
  }
}
