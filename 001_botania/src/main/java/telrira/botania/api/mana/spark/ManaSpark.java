package telrira.botania.api.mana.spark;

/**
 * A mana spark: the entity that sits on top of a {@link SparkAttachable} block and moves mana between sparks.
 */
public interface ManaSpark {
}
