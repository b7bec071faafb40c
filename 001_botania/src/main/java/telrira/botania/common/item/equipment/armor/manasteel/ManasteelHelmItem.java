/*
 * A helmet type that extends ManasteelArmorItem and adds nothing of its own.
 */
package telrira.botania.common.item.equipment.armor.manasteel;

public class ManasteelHelmItem extends ManasteelArmorItem {
    public ManasteelHelmItem(Properties props) {
        super(props);
    }
}
