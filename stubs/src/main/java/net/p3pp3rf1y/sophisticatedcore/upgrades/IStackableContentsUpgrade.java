// Stand-in for Sophisticated Core's IStackableContentsUpgrade: an upgrade whose contents need a minimum stack-size multiplier.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

public interface IStackableContentsUpgrade {
    /** The smallest inventory stack-size multiplier that still holds this upgrade's contents. */
    int getMinimumMultiplierRequired();
}
