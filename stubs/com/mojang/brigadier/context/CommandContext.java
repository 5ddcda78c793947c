// Replacement for Brigadier's command context, handed to the command that runs.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
