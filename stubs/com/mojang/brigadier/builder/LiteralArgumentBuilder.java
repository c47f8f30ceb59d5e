// Stand-in for Brigadier's LiteralArgumentBuilder: a literal word, its requirement, command and children.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class LiteralArgumentBuilder<S> {

  private final String literal;
  private final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
  private Predicate<S> requirement = source -> true;
  private Command<S> command;

  public LiteralArgumentBuilder(String literal) {
    this.literal = literal;
  }

  public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
    this.requirement = requirement;
    return this;
  }

  public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child) {
    children.add(child);
    return this;
  }

  public LiteralArgumentBuilder<S> executes(Command<S> command) {
    this.command = command;
    return this;
  }

  /** Runs words[index..] below this node; a child whose requirement refuses the source is unknown. */
  public int execute(String[] words, int index, S source) {
    if (index == words.length && command != null) {
      return command.run(new CommandContext<>(source));
    }
    for (LiteralArgumentBuilder<S> child : children) {
      if (index < words.length && child.literal.equals(words[index]) && child.requirement.test(source)) {
        return child.execute(words, index + 1, source);
      }
    }
    // An unknown, incomplete or refused command throws IllegalArgumentException in this stub,
    // whereas Brigadier's dispatcher throws CommandSyntaxException.
    throw new IllegalArgumentException("Unknown or incomplete command: " + String.join(" ", words));
  }
}
