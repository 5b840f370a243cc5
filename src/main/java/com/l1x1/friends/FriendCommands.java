/*
 * Builds the client-side /friend command tree and routes each subcommand to a handler that calls
 * FriendManager and reports back in colored chat text. add and remove take a single-word nick, and
 * remove suggests the current friends. damage and tpa flip the two in-memory toggles, and setcolor
 * checks a hex color before storing it. A bare /friend, like /friend help, prints the usage list.
 * Every handler returns 1 except setcolor, which returns 0 on bad input.
 */
package com.l1x1.friends;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

public class FriendCommands {

    /**
     * Suggestions read the live friend set at tab-completion time, so a name added earlier in the
     * session is offered without registering again.
     */
    private static final SuggestionProvider<CommandSourceStack> FRIEND_SUGGESTIONS =
            (context, builder) -> SharedSuggestionProvider.suggest(FriendManager.getFriends(), builder);

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // StringArgumentType.word() accepts one unquoted token, so a nick cannot contain spaces.
        // The executes on the root literal makes /friend with no subcommand run help.
        dispatcher.register(
                Commands.literal("friend")
                        .then(Commands.literal("add")
                                .then(Commands.argument("nick", StringArgumentType.word())
                                        .executes(FriendCommands::add)))
                        .then(Commands.literal("remove")
                                .then(Commands.argument("nick", StringArgumentType.word())
                                        .suggests(FRIEND_SUGGESTIONS)
                                        .executes(FriendCommands::remove)))
                        .then(Commands.literal("list")
                                .executes(FriendCommands::list))
                        .then(Commands.literal("damage")
                                .executes(FriendCommands::toggleDamage))
                        .then(Commands.literal("tpa")
                                .executes(FriendCommands::toggleTpa))
                        .then(Commands.literal("setcolor")
                                .then(Commands.argument("hex", StringArgumentType.word())
                                        .executes(FriendCommands::setColor)))
                        .then(Commands.literal("help")
                                .executes(FriendCommands::help))
                        .executes(FriendCommands::help)
        );
    }

    /**
     * Every handler reports through this method, and the section-sign code at the start of each
     * string picks the chat color.
     */
    private static void feedback(CommandContext<CommandSourceStack> ctx, String text) {
        ctx.getSource().sendSuccess(() -> Component.literal(text), false);
    }

    private static int add(CommandContext<CommandSourceStack> ctx) {
        String nick = StringArgumentType.getString(ctx, "nick");
        // add returns false when the set already holds the nick in any letter case, so adding
        // "steve" after "Steve" reports it as already listed.
        if (FriendManager.add(nick)) {
            feedback(ctx, "§a" + nick + " добавлен в друзья.");
        } else {
            feedback(ctx, "§e" + nick + " уже в списке друзей.");
        }
        return 1;
    }

    private static int remove(CommandContext<CommandSourceStack> ctx) {
        String nick = StringArgumentType.getString(ctx, "nick");
        // Removal ignores letter case, so /friend remove STEVE drops a stored "Steve".
        if (FriendManager.remove(nick)) {
            feedback(ctx, "§c" + nick + " удалён из друзей.");
        } else {
            feedback(ctx, "§e" + nick + " не найден в списке друзей.");
        }
        return 1;
    }

    private static int list(CommandContext<CommandSourceStack> ctx) {
        if (FriendManager.getFriends().isEmpty()) {
            feedback(ctx, "§7Список друзей пуст.");
        } else {
            // The set keeps case-insensitive sorted order, so names print alphabetically whatever
            // their capitalization.
            feedback(ctx, "§bДрузья: §f" + String.join(", ", FriendManager.getFriends()));
        }
        return 1;
    }

    private static int toggleDamage(CommandContext<CommandSourceStack> ctx) {
        // The result is the state after flipping. It is not written to friends.json, so it lasts
        // only for the running session.
        boolean enabled = FriendManager.toggleBlockDamage();
        feedback(ctx, enabled
                ? "§aУдар по друзьям заблокирован."
                : "§cУдар по друзьям разблокирован.");
        return 1;
    }

    private static int toggleTpa(CommandContext<CommandSourceStack> ctx) {
        boolean enabled = FriendManager.toggleAutoTpaAccept();
        feedback(ctx, enabled
                ? "§aАвто-принятие телепортов от друзей включено."
                : "§cАвто-принятие телепортов от друзей выключено.");
        return 1;
    }

    private static int setColor(CommandContext<CommandSourceStack> ctx) {
        String hex = StringArgumentType.getString(ctx, "hex");
        // parseHexColor returns -1 for anything other than six hex digits with an optional leading
        // '#'. Every valid color is 0 or more, so a negative value marks bad input.
        int color = FriendManager.parseHexColor(hex);
        if (color < 0) {
            feedback(ctx, "§cНекорректный hex-код. Пример: /friend setcolor FFFFFF");
            return 0;
        }
        FriendManager.setArmorColor(color);
        // The echo normalizes what was typed: "#7cfc00" is shown as #7CFC00.
        feedback(ctx, "§aЦвет брони друзей установлен: §f#" + hex.toUpperCase().replace("#", ""));
        return 1;
    }

    private static int help(CommandContext<CommandSourceStack> ctx) {
        feedback(ctx, "§6--- Friend Manager ---");
        feedback(ctx, "§e/friend add <nick> §7- добавить друга");
        feedback(ctx, "§e/friend remove <nick> §7- удалить друга");
        feedback(ctx, "§e/friend list §7- список друзей");
        feedback(ctx, "§e/friend damage §7- вкл/выкл блокировку удара по другу");
        feedback(ctx, "§e/friend tpa §7- вкл/выкл авто-tpaccept от друзей");
        feedback(ctx, "§e/friend setcolor <hex> §7- задать свой цвет брони");
        feedback(ctx, "§e/friend help §7- эта справка");
        return 1;
    }
}
