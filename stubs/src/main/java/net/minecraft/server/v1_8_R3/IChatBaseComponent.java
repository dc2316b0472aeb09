// Stand-in for net.minecraft.server.v1_8_R3.IChatBaseComponent of the Minecraft 1.8.8 server: a
// chat text, made from the client's chat JSON by ChatSerializer.a.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {

    String getText();

    class ChatSerializer {

        /** Reads a {"text": ...} object; gson does the parsing. */
        public static IChatBaseComponent a(String json) {
            final String text = new JsonParser().parse(json).getAsJsonObject().get("text").getAsString();
            return new IChatBaseComponent() {
                public String getText() {
                    return text;
                }
            };
        }
    }
}
