// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.material;

public class MaterialData {
    private final byte data;

    public MaterialData(byte data) {
        this.data = data;
    }

    public byte getData() { return data; }
}
