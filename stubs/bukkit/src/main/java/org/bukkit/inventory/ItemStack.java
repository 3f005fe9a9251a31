// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.*;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private String displayName;
    private final ItemMeta meta = new ItemMeta() {
        public boolean hasDisplayName() { return displayName != null; }
        public String getDisplayName() { return displayName; }
        public void setDisplayName(String name) { displayName = name; }
    };

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }

    public MaterialData getData() {
        return type == Material.INK_SACK ? new Dye((byte) damage) : new MaterialData((byte) damage);
    }

    /**
     * Returns the live meta, so edits apply at once; Bukkit returns a copy that needs setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta; }
}
