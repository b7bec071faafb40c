/*
 * A helmet type that extends the manasteel armor item without adding behaviour.
 */
package telrira.botania.common.item.equipment.armor.elementium;

import telrira.botania.common.item.equipment.armor.manasteel.ManasteelArmorItem;

public class ElementiumHelmItem extends ManasteelArmorItem {
    public ElementiumHelmItem(Properties props) {
        super(props);
    }
}
