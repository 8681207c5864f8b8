// Stand-in for NeoForge's ModContainer: the loader hands it to the mod's constructor.
package net.neoforged.fml;

public class ModContainer {
}
