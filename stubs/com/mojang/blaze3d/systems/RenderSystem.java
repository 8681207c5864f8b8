// Stand-in for Blaze3D's RenderSystem: nothing is rendered here.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    private RenderSystem() {
    }
}
