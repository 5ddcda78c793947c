// Example host: plays the game's part around the mod (see README). Input: F7 presses F7, any other line goes to chat;
// after each line, one client tick and one frame.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.dimensions.Dimensions;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.AbstractPokemonRenderer;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.network.play.server.SCommandListPacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.loading.Launcher;

import org.lwjgl.glfw.GLFW;

public class Main {
    /**
     * Unlike the game's Main, this reads no arguments and opens no window. It launches the mod,
     * handles one command list, and joins one Pokémon and then the player to a world. It then
     * reads stdin line by line until it ends.
     */
    public static void main(String[] args) throws Exception {
        Launcher.launch();
        Minecraft mc = Minecraft.func_71410_x();
        ClientPlayNetHandler connection = new ClientPlayNetHandler();
        connection.handleCommands(new SCommandListPacket());
        System.out.println("[commands] " + connection.func_195515_i());

        World world = new World();
        PixelmonEntity pokemon = new PixelmonEntity();
        pokemon.pokemon = new Pokemon("Sprout", 12, new Stats(new Dimensions(0.7, 0.5, 0.9)));
        pokemon.texture = new ResourceLocation("pixelmon", "textures/pokemon/sprout/texture.png");
        pokemon.height = 0.7f;
        pokemon.width = 0.5f;
        pokemon.field_70170_p = world;
        world.entities.add(pokemon);
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(pokemon));
        mc.field_71439_g = new ClientPlayerEntity();
        world.entities.add(mc.field_71439_g);
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(mc.field_71439_g));

        AbstractPokemonRenderer<PixelmonEntity> renderer = new AbstractPokemonRenderer<>();
        ParticleManager particles = new ParticleManager();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.equals("F7")) KeyBinding.press(GLFW.GLFW_KEY_F7);
            else if (!MinecraftForge.EVENT_BUS.post(new ClientChatEvent(line))) System.out.println("[sent to server] " + line);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

            IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
            mc.field_71466_p.drawn.clear();
            renderer.render(pokemon, 0, 1, new MatrixStack(), buffer, 0xF000F0);
            buffer.builders.forEach((texture, builder) -> System.out.println("[drawn] " + texture + ": " + builder));
            mc.field_71466_p.drawn.keySet().forEach(text -> System.out.println("[name tag] " + text));
            boolean made = particles.createParticle(new IParticleData() {}, 0, 1, 0, 0, 0, 0) != null;
            System.out.println("[particle] " + (made ? "made" : "none"));
        }
    }
}
