// Stand-in for Minecraft's CriterionTrigger: a trigger that advancement criteria name by its registry id.
package net.minecraft.advancements;

/** {@code T} is the kind of criterion instance the trigger checks. */
public interface CriterionTrigger<T> {
}
