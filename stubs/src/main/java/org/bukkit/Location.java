// Part of the server stand-in for the Bukkit API: a point in a world.
package org.bukkit;

import java.util.Objects;

public class Location {
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZ(double z) {
		this.z = z;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	@Override
	public boolean equals(Object o) {
		// Compares world and x, y, z only; Bukkit's Location also has and compares yaw and pitch.
		return o instanceof Location && Objects.equals(world, ((Location) o).world) && x == ((Location) o).x
				&& y == ((Location) o).y && z == ((Location) o).z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}

	@Override
	public String toString() {
		return (world == null ? "null" : world.getName()) + "," + x + "," + y + "," + z;
	}
}
