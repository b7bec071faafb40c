// Stand-in for NeoForge's IClientBlockExtensions: client-side behaviour attached to a block.
package net.neoforged.neoforge.client.extensions.common;

public interface IClientBlockExtensions {
}
