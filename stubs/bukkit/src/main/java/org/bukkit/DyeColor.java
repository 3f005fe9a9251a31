// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit;

public enum DyeColor {
    RED(1), BLUE(4), PURPLE(5), YELLOW(11);

    private final byte dyeData;

    DyeColor(int dyeData) {
        this.dyeData = (byte) dyeData;
    }

    public byte getDyeData() { return dyeData; }
}
