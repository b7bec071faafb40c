// Stand-in for Sophisticated Core's IStashStorageItem: marks items that hold a storage of their own (backpacks, storage items).
package net.p3pp3rf1y.sophisticatedcore.api;

public interface IStashStorageItem {
}
