// Stand-in for the Bukkit API (see the README).
package org.bukkit.material;

public class MaterialData {
}
