// Bukkit 1.8.8 API stand-in, written for this project.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
    private boolean cancelled;

    /**
     * Has no amount or regain reason, unlike Bukkit's event.
     */
    public EntityRegainHealthEvent(Entity entity) {
        super(entity);
    }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
