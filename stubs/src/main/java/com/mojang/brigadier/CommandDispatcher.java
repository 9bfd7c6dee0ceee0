// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralArgumentBuilder<S> node = root;
        // Matches literal words only, split on single spaces; Brigadier also parses typed argument
        // nodes.
        for (String word : input.split(" ")) {
            node = node.children.stream()
                    .filter(child -> child.literal.equals(word) && child.requirement.test(source))
                    .findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown: " + input));
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete: " + input);
        }
        return node.command.run(new CommandContext<>(source));
    }
}
