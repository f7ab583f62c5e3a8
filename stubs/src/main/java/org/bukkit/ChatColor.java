// Stand-in for the server API's ChatColor, not the real one: the codes the plugin names, and the
// translation of its own alternate codes.
package org.bukkit;

public enum ChatColor {
    UNDERLINE('n'), STRIKETHROUGH('m'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public char getChar() {
        return code;
    }

    /** Turns altColorChar followed by a code (0-9, a-f, k-o or r) into '§' and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(chars[i + 1]) >= 0) {
                chars[i] = '§';
            }
        }
        return new String(chars);
    }
}
