// Stand-in for NeoForge's PacketDistributor: sends a payload through its codec to its registered server handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        send(payload, PayloadRegistrar.TO_SERVER.get(payload.type()));
    }

    @SuppressWarnings("unchecked")
    private static <T> void send(CustomPacketPayload payload, PayloadRegistrar.Registration<T> registration) {
        if (registration == null) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buf, (T) payload);
        T received = registration.codec().decode(buf);
        Player sender = Minecraft.getInstance().player;
        // Runs the handler at once on the calling thread, with the client's player as sender,
        // whereas NeoForge sends the payload over the network to the server.
        registration.handler().handle(received, new IPayloadContext() {
            @Override
            public void enqueueWork(Runnable task) {
                task.run();
            }

            @Override
            public Player player() {
                return sender;
            }
        });
    }

    private PacketDistributor() {
    }
}
