/*
 * Runs the mod end to end outside a live game and prints what each player sees. boot() builds the
 * mod on a fresh event bus, posts the registration and payload events, then loads the cloning
 * recipe into a static field that craft() needs, so boot() must run before any other helper. The
 * helpers act out a player: player() gives a name-based identity, use() uses the held item on the
 * client and then the server and returns the open screen, and press, button and boxes find widgets
 * by label or type. render and describe turn screens and stacks into strings. main chains these
 * steps from a blank contract through sealing, signing and a proof copy.
 */
package dev.tormeren.signandagreement.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import dev.tormeren.signandagreement.SignAndAgreement;
import dev.tormeren.signandagreement.registry.ModCreativeTabs;
import dev.tormeren.signandagreement.registry.ModItems;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Plays the host's part on the stand-in in stubs/: boots the mod as the loader does, then plays one
 * contract's life through the item and its screen, printing what each player sees.
 * Arguments: title, body, required signatures, clipboard text, author, then the signers.
 */
public final class Example {
    /**
     * The two sides an item is used on. Used on CLIENT, the contract opens its screen and returns
     * SUCCESS; used on SERVER, it returns CONSUME and opens nothing, as ContractScreenTest.open
     * checks.
     */
    public static final Level CLIENT = new Level(true);
    public static final Level SERVER = new Level(false);
    /**
     * The helpers read and write only this hand, so a stack must be placed here before use(),
     * describe or held see it.
     */
    public static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    /**
     * Null until boot() has loaded it; boot() uses this null as its sign that it has not run yet.
     */
    private static CustomRecipe recipe;

    /**
     * Constructs the mod with the mod bus, fires registration and the payload event, then loads the
     * data; once a run.
     */
    public static synchronized void boot() {
        // Every test class calls boot() through ModTest, so this guard lets only the first call
        // construct the mod and post the events; synchronized keeps two concurrent callers from
        // both passing the check.
        if (recipe == null) {
            IEventBus modBus = new IEventBus();
            // The mod gets the bus before anything is posted, so whatever it subscribes there
            // receives the two events that follow.
            new SignAndAgreement(modBus, new ModContainer());
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            // Goes last because it looks the serializer up in the registry that RegisterEvent has
            // just filled.
            recipe = loadRecipe();
        }
    }

    public static Player player(String name) {
        // nameNameUUIDFromBytes makes a name-based UUID, so two calls with the same name give
        // separate Player objects with equal UUIDs; a contract signed by one is then recognised as
        // signed by the other.
        return new Player(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
    }

    /** The player uses the stack in its main hand, on the client and on the server; gives the open screen. */
    public static Screen use(Player player) {
        // The screen and the payloads it sends act as the client's current player, so the user
        // must be set here before the item is used.
        Minecraft.getInstance().player = player;
        Item item = player.getItemInHand(HAND).getItem();
        item.use(CLIENT, player, HAND);
        item.use(SERVER, player, HAND);
        // Whatever screen is current after both uses: the one the client use opened, or null if
        // none is open.
        return Minecraft.getInstance().screen;
    }

    /** Clicks the shown button with this label; a disabled one does nothing. Tells whether it was pressed. */
    public static boolean press(Screen screen, String label) {
        // Walks the children in order and clicks the first visible, active Button whose plain text
        // equals the label; main relies on the false return to detect a refused Sign.
        for (AbstractWidget widget : screen.children()) {
            if (widget instanceof Button button && button.getMessage().getString().equals(label)
                    && button.visible && button.active) {
                button.onPress();
                return true;
            }
        }
        return false;
    }

    public static Button button(Screen screen, String label) {
        // Unlike press, ignores visibility and the active flag, so tests can read a disabled
        // button's tooltip; returns null when no widget carries the label, which tests use to
        // check that a button is not offered.
        return (Button) screen.children().stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElse(null);
    }

    /** The screen's text boxes in the order it adds them: title, then body. */
    public static List<EditBox> boxes(Screen screen) {
        return screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    public static List<String> render(Screen screen) {
        // Renders with the mouse at 0,0 and partial tick 0 into a fresh GuiGraphics and returns
        // its recorded strings in draw order; tests search this list for exact section-coded
        // lines.
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    /** The name, then the tooltip lines, as the game shows them. */
    public static List<String> describe(ItemStack stack) {
        // Copied into an ArrayList because List.of is immutable and appendHoverText adds to the
        // list.
        List<Component> lines = new ArrayList<>(List.of(stack.getItem().getName(stack)));
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /** The recipe the game makes from the shipped data file, through the serializer registered under its type. */
    private static CustomRecipe loadRecipe() {
        // The recipe JSON comes from the classpath, and its "type" field is parsed as the id of
        // the serializer that builds the recipe.
        JsonObject json = JsonParser.parseReader(new InputStreamReader(Example.class.getResourceAsStream(
                "/data/signandagreement/recipe/contract_cloning.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        return (CustomRecipe) Registries.RECIPE_SERIALIZER.registry().get(ResourceLocation.parse(json.get("type").getAsString())).fromJson(json);
    }

    /** Crafts from a grid of one row; the grid keeps what the recipe leaves in it. */
    public static ItemStack craft(ItemStack... grid) {
        // The grid is one row whose width is the argument count; for example, craft(a, b) is a 2x1
        // input.
        CraftingInput input = CraftingInput.of(grid.length, 1, Arrays.asList(grid));
        // Checks the size first, as the game does; the cloning recipe needs at least two slots, so
        // a single stack returns EMPTY without matches being asked.
        if (!recipe.canCraftInDimensions(grid.length, 1) || !recipe.matches(input, SERVER)) {
            return ItemStack.EMPTY;
        }
        // No registry lookup is passed; the cloning recipe's assemble does not read it.
        ItemStack result = recipe.assemble(input, null);
        // The remaining list is as long as the grid, so toArray fills the caller's array in place:
        // each slot ends up holding what the recipe leaves there, such as the sealed original, and
        // EMPTY elsewhere.
        recipe.getRemainingItems(input).toArray(grid);
        return result;
    }

    /**
     * Prints the step, the action bar message, the held stack's name and tooltip, and the current
     * screen's rendered text with newlines flattened.
     */
    private static void report(String step, Player player) {
        Screen screen = Minecraft.getInstance().screen;
        System.out.println("== " + step + "\n  action bar: " + (player.actionBar == null ? "-" : player.actionBar.getString())
                + "\n  held: " + String.join(" | ", describe(player.getItemInHand(HAND)))
                + "\n  screen: " + (screen == null ? "closed" : String.join(" | ", render(screen)).replace("\n", " ")));
        // Cleared so that the next report shows only a message from its own step.
        player.actionBar = null;
    }

    public static void main(String[] args) {
        // The arguments are positional and each has a default; running with no arguments gives a
        // count of 2 and two signers.
        String title = args.length > 0 ? args[0] : "Trade Pact";
        String body = args.length > 1 ? args[1] : "&lThe parties&r agree to trade &a64 wheat&r for &e8 emeralds&r every week.";
        // Integer.parseInt throws if the third argument is not a whole number.
        int required = args.length > 2 ? Integer.parseInt(args[2]) : 2;
        String clipboard = args.length > 3 ? args[3] : "\n&7Signed in good faith.";
        Player holder = player(args.length > 4 ? args[4] : "Alice");
        // The signers are the sixth argument onward; with five or fewer arguments, the two default
        // names are used.
        List<String> signers = args.length > 5 ? Arrays.asList(args).subList(5, args.length) : List.of("Bob", "Carol");

        boot();
        System.out.println("Creative tab " + ModCreativeTabs.MAIN.get().getDisplayName().getString() + ": "
                + ModCreativeTabs.MAIN.get().getDisplayItems().stream().map(Example::describe).toList());
        holder.setItemInHand(HAND, new ItemStack(ModItems.CONTRACT));
        Screen screen = use(holder);
        report(holder.getGameProfile().getName() + " opens a blank contract", holder);
        boxes(screen).get(0).setValue(title);
        boxes(screen).get(1).setValue(body);
        // One press of "-" brings a blank contract's count to its floor of 1, so required − 1
        // presses of "+" give required; for example, 2 needs one "+". The stepper stops at 20.
        press(screen, "-");
        for (int count = 1; count < required; count++) {
            press(screen, "+");
        }
        // The imported text is appended to the body; the default starts with a newline, so it
        // lands on a line of its own.
        Minecraft.getInstance().keyboardHandler.setClipboard(clipboard);
        press(screen, "Import clipboard");
        report("writes, sets the count and imports the clipboard", holder);
        // Save stores the draft, Preview and Edit switch the page, and Seal comes last because
        // sealing removes the Save button. tick() after each press lets the screen rebuild from
        // the held stack.
        for (String label : List.of("Save", "Preview", "Edit", "Seal")) {
            press(screen, label);
            screen.tick();
            report("presses " + label, holder);
        }
        for (String name : signers) {
            Player signer = player(name);
            // The signer takes the stack the previous holder held, so the signatures build up
            // across the loop and holder ends as the last signer.
            signer.setItemInHand(HAND, holder.getItemInHand(HAND));
            holder = signer;
            screen = use(signer);
            press(screen, "Sign");
            screen.tick();
            report(name + " signs", signer);
        }
        // The last signer tries again; press returns false because Sign is disabled, and button()
        // still finds it, so its tooltip gives the reason for the refusal.
        if (!signers.isEmpty() && !press(use(holder), "Sign")) {
            report(holder.getGameProfile().getName() + " presses Sign again: refused, "
                    + button(Minecraft.getInstance().screen, "Sign").getTooltip().message().getString(), holder);
        }
        // The signed contract sits in slot 0 with a blank beside it; after craft, grid[0] holds
        // what the recipe left in that slot.
        ItemStack[] grid = {holder.getItemInHand(HAND), new ItemStack(ModItems.CONTRACT)};
        System.out.println("== crafts a proof copy\n  result: " + String.join(" | ", describe(craft(grid)))
                + "\n  left in the grid: " + String.join(" | ", describe(grid[0])));
    }

    private Example() {
    }
}
