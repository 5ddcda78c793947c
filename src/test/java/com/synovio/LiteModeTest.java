/*
 * Drives the mod the way the client would and then checks what it did to shared game state.
 * Launcher.launch runs once before any test. Tests then post chat, tick and join events on
 * MinecraftForge.EVENT_BUS, run command strings through the dispatcher that a command-list packet
 * builds, or render a Pokémon and inspect the recorded vertices and name-tag positions. The
 * in-process tests share the one Minecraft instance, its player's chat list, the font renderer's
 * drawn map and LiteConfig's flags. So tests that depend on the lite flag set it first, and tests
 * that count chat lines measure growth from a count taken at their start. The settings test
 * instead starts the example host in separate JVMs to see the saved file read back.
 */
package com.synovio;

import static com.synovio.config.LiteConfig.isLiteModeEnabled;
import static com.synovio.config.LiteConfig.setLiteModeEnabled;
import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.dimensions.Dimensions;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.AbstractPokemonRenderer;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.synovio.client.LiteKeyBindings;
import com.synovio.client.LiteParticleManager;
import com.synovio.config.LiteConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.ISuggestionProvider;
import net.minecraft.entity.Entity;
import net.minecraft.network.play.server.SCommandListPacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.loading.Launcher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;

/** Each job of the mod, run as the game runs it: through the launcher, the mixins and the event buses. */
public class LiteModeTest {
    /**
     * The single client instance; its player, action bar, open screen and font renderer carry over
     * from one test to the next.
     */
    private static final Minecraft mc = Minecraft.func_71410_x();
    /**
     * Key the lite-mode quad is expected under for an entity made by pokemon(), whose texture sits
     * in the same folder and whose sprite field is null.
     */
    private static final String SPRITE = "pixelmon:pokemon/sprout/sprite.png";

    @BeforeClass
    public static void launch() throws Exception {
        // Has to run before any event is posted, since every test expects the mod to answer events
        // on MinecraftForge.EVENT_BUS.
        Launcher.launch();
        // shown() reads this player's chat list; the player is set once, so its list grows across
        // all tests and lastShown() sees the newest line of the whole run.
        mc.field_71439_g = new ClientPlayerEntity();
        // The corner coordinates expected by the render tests below assume this yaw.
        mc.field_71460_t.func_215316_n().yaw = 180; // the sprite then needs no turn
    }

    /**
     * True when a handler cancelled the event, which here means the mod took the line and it does
     * not go on to the server.
     */
    private static boolean chat(String line) {
        return MinecraftForge.EVENT_BUS.post(new ClientChatEvent(line));
    }

    private static void tick(TickEvent.Phase phase) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    private static List<String> shown() {
        return mc.field_71439_g.chat;
    }

    /**
     * On an empty chat list this throws, so call it only after something has been shown.
     */
    private static String lastShown() {
        return shown().get(shown().size() - 1);
    }

    @Test
    public void loadRegistersTheToggleKeyAtClientSetup() {
        KeyBinding key = LiteKeyBindings.TOGGLE_LITE_MODE;
        assertTrue(ClientRegistry.KEY_BINDINGS.contains(key));
        assertEquals("key.synovio.toggle", key.description);
        assertEquals(GLFW.GLFW_KEY_F7, key.key);
        assertEquals("key.categories.synovio", key.category);
    }

    @Test
    public void typedCommandIsKeptFromTheServerRecordedAndRun() {
        setLiteModeEnabled(false);
        // Spaces before and after the command must not stop the mod from taking the line.
        assertTrue(chat("  /lite on "));
        assertTrue(isLiteModeEnabled());
        // The trimmed line, not the typed one, is what the chat box keeps for recall.
        assertTrue(mc.field_71456_v.func_146158_b().sentMessages.contains("/lite on"));
        assertTrue(lastShown().endsWith("Modo Lite: ATIVADO (Sprites 2D)"));
        // The same confirmation text reaches both the chat and the action bar.
        assertEquals(lastShown(), mc.field_71456_v.actionBar);
    }

    @Test
    public void commandArgumentsAndWhichLinesAreCaught() {
        // Arguments match regardless of case, so "ON" counts; Portuguese words and 1 or 0 are
        // accepted too.
        for (String on : new String[] {"ON", "ativar", "true", "1"}) {
            setLiteModeEnabled(false);
            chat("/modolite " + on);
            assertTrue(on, isLiteModeEnabled());
        }
        // The flag is not reset here: the first word turns off the true left by "1", and each
        // later word must keep it off.
        for (String off : new String[] {"off", "Desativar", "false", "0"}) {
            chat("/netpixelmonmodolite " + off);
            assertFalse(off, isLiteModeEnabled());
        }
        // status only reports; the flag stays false.
        chat("/lite status");
        assertFalse(isLiteModeEnabled());
        assertTrue(lastShown().contains("Status atual: "));
        // An unknown argument toggles instead of failing, so false becomes true.
        chat("/lite xyz");
        assertTrue(isLiteModeEnabled());
        // With no argument the command toggles as well, true becoming false, and the line is still
        // taken.
        assertTrue(chat("/litemode"));
        assertFalse(isLiteModeEnabled());
        // None of these lines is taken, and the flag still being false afterwards shows none of
        // them toggled it; "/litemode" alone was taken above, while "/litemode on" is not.
        for (String other : new String[] {"/litemode on", "/lites", "hello /lite", "lite on"}) {
            assertFalse(other, chat(other));
        }
        assertFalse(isLiteModeEnabled());
    }

    @Test
    public void f7TogglesOnceForEachPressAtTheTicksEnd() {
        setLiteModeEnabled(false);
        KeyBinding.press(GLFW.GLFW_KEY_F7);
        // A START tick leaves the queued press alone; only the END tick acts on it.
        tick(TickEvent.Phase.START);
        assertFalse(isLiteModeEnabled());
        tick(TickEvent.Phase.END);
        assertTrue(isLiteModeEnabled());
        assertTrue(mc.field_71456_v.actionBar.endsWith("Modo Lite: ATIVADO (Sprites 2D)"));
        assertEquals(mc.field_71456_v.actionBar, lastShown());
        // The count is taken after the first toggle so that the two presses below are measured on
        // their own.
        int count = shown().size();
        KeyBinding.press(GLFW.GLFW_KEY_F7);
        KeyBinding.press(GLFW.GLFW_KEY_F7);
        // Two presses before one END tick toggle twice, true to false to true, so the flag ends
        // where it was and two more lines are shown.
        tick(TickEvent.Phase.END);
        assertTrue(isLiteModeEnabled());
        assertEquals(count + 2, shown().size());
    }

    @Test
    public void welcomeOnlyAtTheLocalPlayersFirstJoin() {
        setLiteModeEnabled(true);
        int count = shown().size();
        // A join by an entity other than the local player shows nothing.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new Entity()));
        assertEquals(count, shown().size());
        // Relies on no earlier test in this JVM having posted the local player's join, since only
        // the first one greets.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(mc.field_71439_g));
        assertTrue(lastShown().contains("Modo Lite est\u00e1 \u00a7aATIVADO"));
        // A second join of the same player adds no line, which keeps the total at count + 1.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(mc.field_71439_g));
        assertEquals(count + 1, shown().size());
    }

    /** Starts the example host in its own JVM in the folder given, with the input given, and returns its output. */
    private static String start(Path folder, String input) throws Exception {
        // The input goes through a file redirected to the host's stdin, so the host's read loop
        // reaches end of input after the last line and exits.
        Files.write(folder.resolve("input"), input.getBytes(StandardCharsets.UTF_8));
        // The same java and class path as this test give the host the mod and the game classes;
        // the working directory is the folder, which the settings path in the test below is
        // resolved against.
        Process host = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8",
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
                .directory(folder.toFile()).redirectErrorStream(true).redirectInput(folder.resolve("input").toFile())
                .redirectOutput(folder.resolve("output").toFile()).start();
        // Any exit code other than 0 fails the test before the output is read; stderr is merged
        // into the same output file.
        assertEquals(0, host.waitFor());
        return new String(Files.readAllBytes(folder.resolve("output")), StandardCharsets.UTF_8);
    }

    @Test
    public void settingsAreSavedAndReadAtTheNextStart() throws Exception {
        Path folder = Files.createTempDirectory("game");
        Path settings = folder.resolve("config/netpixelmonmodolite.txt");
        // First start: no settings file exists yet, so the mode starts off, and "/lite on" leaves
        // "enabled=true" as the file's only line.
        String first = start(folder, "/lite on\n");
        assertTrue(first, first.contains("[NetPixelmonModoLite] Mod inicializado!"));
        assertTrue(first.contains("DESATIVADO\u00a7f]"));
        assertEquals(Arrays.asList("enabled=true"), Files.readAllLines(settings));
        // The second start gets no input, so the welcome can only show the mode on if the saved
        // file was read.
        assertTrue(start(folder, "").contains("Modo Lite est\u00e1 \u00a7aATIVADO"));
        // Two enabled lines, the later one "yes", must start the host with the mode off.
        Files.write(settings, Arrays.asList("enabled=true", "enabled=yes"));
        assertTrue(start(folder, "").contains("DESATIVADO\u00a7f]"));
    }

    @Test
    public void commandTreeRunsTheTypedCommandsAfterEachCommandList() throws Exception {
        ClientPlayNetHandler handler = new ClientPlayNetHandler();
        // Each command-list packet builds a dispatcher, and the mod's literals must be found in
        // it.
        handler.handleCommands(new SCommandListPacket());
        CommandDispatcher<ISuggestionProvider> dispatcher = handler.func_195515_i();
        setLiteModeEnabled(false);
        dispatcher.execute("lite on", null);
        assertTrue(isLiteModeEnabled());
        assertTrue(lastShown().endsWith("Modo Lite: ATIVADO (Sprites 2D)"));
        dispatcher.execute("modolite status", null);
        assertTrue(lastShown().contains("Status atual: "));
        // With no argument the command toggles, true becoming false.
        dispatcher.execute("netpixelmonmodolite", null);
        assertFalse(isLiteModeEnabled());

        // A second packet replaces the dispatcher, and the commands must be in the new one as
        // well.
        handler.handleCommands(new SCommandListPacket());
        assertNotSame(dispatcher, handler.func_195515_i());
        handler.func_195515_i().execute("modolite on", null);
        assertTrue(isLiteModeEnabled());
        try {
            // Through the dispatcher an unknown argument throws CommandSyntaxException, whereas
            // the chat path toggles on "/lite xyz".
            handler.func_195515_i().execute("lite bogus", null);
            fail();
        } catch (CommandSyntaxException expected) {
        }
    }

    /**
     * Species dimensions are height 1.0, width 0.8 and length 3.0, at level 5; the entity is the
     * only one in a fresh World, which the screen and den tests then change.
     */
    private static PixelmonEntity pokemon() {
        PixelmonEntity pokemon = new PixelmonEntity();
        pokemon.pokemon = new Pokemon("Sprout", 5, new Stats(new Dimensions(1.0, 0.8, 3.0)));
        pokemon.texture = new ResourceLocation("pixelmon", "pokemon/sprout/texture.png");
        pokemon.height = 1.0f;
        pokemon.field_70170_p = new World();
        pokemon.field_70170_p.entities.add(pokemon);
        return pokemon;
    }

    /** One frame of the Pokémon: the vertices drawn, by texture. */
    private static IRenderTypeBuffer.Impl render(PixelmonEntity pokemon) {
        IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
        // Cleared so that drawn holds only the name tag of this frame.
        mc.field_71466_p.drawn.clear();
        new AbstractPokemonRenderer<PixelmonEntity>().render(pokemon, 0, 1, new MatrixStack(), buffer, 0xF000F0);
        return buffer;
    }

    private static float[] corner(PixelmonEntity pokemon, int index) {
        // Throws NullPointerException when nothing is drawn under SPRITE; otherwise the sprite
        // must be one quad of four vertices, whose x, y and z are returned.
        List<float[]> quad = render(pokemon).builders.get(SPRITE).vertices;
        assertEquals(4, quad.size());
        return Arrays.copyOf(quad.get(index), 3);
    }

    @Test
    public void liteModeDrawsASpriteSizedFromTheDimensionsInPlaceOfTheModel() {
        PixelmonEntity pokemon = pokemon();
        setLiteModeEnabled(false);
        // Off: the model renderer draws its eight box vertices under the texture, and no name tag
        // is drawn.
        assertEquals(8, render(pokemon).builders.get("pixelmon:pokemon/sprout/texture.png").vertices.size());
        assertTrue(mc.field_71466_p.drawn.isEmpty());

        setLiteModeEnabled(true);
        // On: only the sprite texture is used, so the model is not drawn at all.
        assertEquals(Arrays.asList(SPRITE), Arrays.asList(render(pokemon).builders.keySet().toArray()));
        // largest dimension max(1.0, 0.8, 3.0 * 0.4) = 1.2, enlarged 15%: 1.38 wide and high, 0.08 above the ground
        assertArrayEquals(new float[] {-0.69f, 1.46f, 0}, corner(pokemon, 0), 1e-4f);
        assertArrayEquals(new float[] {0.69f, 0.08f, 0}, corner(pokemon, 2), 1e-4f);
        // The tag text joins the level 5 and display name of pokemon(), with formatting codes.
        float[] tag = mc.field_71466_p.drawn.get("\u00a7eNvl: 5 \u00a7fSprout");
        // The expected height of the tag's start works out to 0.08 + 1.0 + 0.1215 + 0.08 = 1.2815.
        assertEquals(0.08 + 1.0 + 9 * 0.0135 + 0.08, tag[1], 1e-4);
    }

    @Test
    public void spriteFallsBackToTheEntitysSpriteThenItsTexture() {
        setLiteModeEnabled(true);
        PixelmonEntity pokemon = pokemon();
        pokemon.texture = new ResourceLocation("pixelmon", "pokemon/sprout.png");
        pokemon.sprite = new ResourceLocation("pixelmon", "sprites/sprout.png");
        // The sprite field is used first when set.
        assertTrue(render(pokemon).builders.containsKey("pixelmon:sprites/sprout.png"));
        pokemon.sprite = null;
        // Without a sprite, the texture itself is used.
        assertTrue(render(pokemon).builders.containsKey("pixelmon:pokemon/sprout.png"));
        pokemon.texture = null;
        // With neither, nothing is drawn and no exception is thrown.
        assertTrue(render(pokemon).builders.isEmpty());
    }

    @Test
    public void inABattleTheSpriteIsRaisedAndPushedBack() {
        setLiteModeEnabled(true);
        PixelmonEntity pokemon = pokemon();
        // A non-null battleController alone moves corner 2 from (0.69, 0.08, 0) to (0.69, 0.55,
        // -0.28), which is 0.47 up and 0.28 back.
        pokemon.battleController = new Object();
        assertArrayEquals(new float[] {0.69f, 0.55f, -0.28f}, corner(pokemon, 2), 1e-4f);
        pokemon.battleController = null;
        // Without a battleController, the same offset applies while the client is battling and
        // this Pokémon's UUID is among the displayed enemy Pokémon.
        ClientProxy.battleManager.battling = true;
        ClientProxy.battleManager.displayedEnemyPokemon = new PixelmonClientData[] {new PixelmonClientData(pokemon.pokemon.getUUID())};
        try {
            assertArrayEquals(new float[] {0.69f, 0.55f, -0.28f}, corner(pokemon, 2), 1e-4f);
        } finally {
            ClientProxy.battleManager.battling = false;
        }
    }

    @Test
    public void aSpriteTheScreenDrawsIsScaledFromTheLargestDimensionAndTurned() {
        setLiteModeEnabled(true);
        // A screen is open for this test only; the finally block clears it, since the other render
        // tests expect none.
        mc.field_71462_r = new Screen();
        try {
            // the world behind the screen is drawn as in the world
            assertArrayEquals(new float[] {0.69f, 0.08f, 0}, corner(pokemon(), 2), 1e-4f);
            assertFalse(mc.field_71466_p.drawn.isEmpty());
            PixelmonEntity shown = pokemon();
            // Emptying the world's entity list leaves the entity outside it, which with the screen
            // open makes the sprite drawn as in a screen.
            shown.field_70170_p.entities.clear();
            // 2.2 times the largest dimension 1.2, turned half a circle
            assertArrayEquals(new float[] {1.32f, -1.32f, 0}, corner(shown, 0), 1e-4f);
            // In that case no name tag is drawn.
            assertTrue(mc.field_71466_p.drawn.isEmpty());
        } finally {
            mc.field_71462_r = null;
        }
    }

    static class Den extends Entity {
    }

    @Test
    public void nameTagIsHiddenForRaidsDensRidersAndIdleEntities() {
        setLiteModeEnabled(true);
        PixelmonEntity raid = pokemon();
        raid.raid = true;
        PixelmonEntity nearDen = pokemon();
        // A Den entity in the same world is enough to hide the tag.
        nearDen.field_70170_p.entities.add(new Den());
        PixelmonEntity rider = pokemon();
        rider.vehicle = new Entity();
        PixelmonEntity idle = pokemon();
        idle.noAi = true;
        for (PixelmonEntity pokemon : new PixelmonEntity[] {raid, nearDen, rider, idle}) {
            // The sprite must still be drawn, since corner checks for four vertices, while the tag
            // is not.
            corner(pokemon, 0);
            assertTrue(mc.field_71466_p.drawn.isEmpty());
        }
    }

    @Test
    public void liteModeMakesNoParticlesUnlessTheSettingIsOff() {
        // An empty particle type; which particle it is does not matter, only whether one is made.
        IParticleData smoke = new IParticleData() {};
        ParticleManager particles = new ParticleManager();
        setLiteModeEnabled(false);
        // Off: particles are made and Pokémon are not flagged for cancelling.
        assertNotNull(particles.createParticle(smoke, 0, 0, 0, 0, 0, 0));
        assertFalse(LiteParticleManager.shouldCancelParticle(new PixelmonEntity()));
        setLiteModeEnabled(true);
        // On: createParticle returns null.
        assertNull(particles.createParticle(smoke, 0, 0, 0, 0, 0, 0));
        assertTrue(LiteParticleManager.shouldCancelParticle(new PixelmonEntity()));
        // A null entity, or one that is not a PixelmonEntity, is not flagged.
        assertFalse(LiteParticleManager.shouldCancelParticle(null));
        assertFalse(LiteParticleManager.shouldCancelParticle(new Entity()));
        // Turning off the separate disable setting lets particles through even in lite mode.
        LiteConfig.setDisablePokemonParticles(false);
        try {
            assertNotNull(particles.createParticle(smoke, 0, 0, 0, 0, 0, 0));
            assertFalse(LiteParticleManager.shouldCancelParticle(new PixelmonEntity()));
        } finally {
            // Restored to true, the value the asserts above relied on.
            LiteConfig.setDisablePokemonParticles(true);
        }
    }
}
