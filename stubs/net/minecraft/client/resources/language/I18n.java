// Stand-in for Minecraft's I18n: resolves keys through the mod's en_us.json on the classpath; %s takes the args.
package net.minecraft.client.resources.language;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class I18n {
    /**
     * Only this mod's English file is read, not Minecraft's own keys or the chosen language.
     */
    private static final JsonObject LANG = load();

    public static String get(String key, Object... args) {
        return String.format(LANG.has(key) ? LANG.get(key).getAsString() : key, args);
    }

    private static JsonObject load() {
        try (Reader reader = new InputStreamReader(
                I18n.class.getResourceAsStream("/assets/signandagreement/lang/en_us.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private I18n() {
    }
}
