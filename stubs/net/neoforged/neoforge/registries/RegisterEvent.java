// Stand-in for NeoForge's RegisterEvent: fires registration of every attached DeferredRegister.
package net.neoforged.neoforge.registries;

public class RegisterEvent {
}
