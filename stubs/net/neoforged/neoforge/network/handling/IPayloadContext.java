// Stand-in for NeoForge's IPayloadContext: the sender of a payload and its main-thread queue.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    void enqueueWork(Runnable task);

    Player player();
}
