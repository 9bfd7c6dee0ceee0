/*
 * Declares the Forge mod class under the id mapbound_waypoints, holding only a shared logger.
 */
package org.hp.mapbound_waypoints;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class that Forge loads.
 */
@Mod("mapbound_waypoints")
public final class Mapbound_waypoints {
    public static final Logger LOGGER = LoggerFactory.getLogger("mapbound_waypoints");
}
