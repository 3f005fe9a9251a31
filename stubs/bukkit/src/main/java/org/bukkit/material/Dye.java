// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.material;

import org.bukkit.DyeColor;

public class Dye extends MaterialData {
    public Dye(byte data) {
        super(data);
    }

    /**
     * Four colours only; others give null.
     */
    public DyeColor getColor() {
        for (DyeColor color : DyeColor.values())
            if (color.getDyeData() == getData())
                return color;
        return null;
    }
}
