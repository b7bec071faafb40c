// Stand-in for NeoForge's EnergyHandler: the type of the energy capabilities (nothing here reads energy).
package net.neoforged.neoforge.transfer.energy;

public interface EnergyHandler {
}
