// Stand-in for Minecraft's HolderSet: a list of holders, either given directly or the live contents of a tag.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

/**
 * Direct holds a copied list; Named rereads its tag from the owning registry on each call and
 * hands its values out as that registry's cached references.
 */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    boolean contains(Holder<T> holder);

    @Override
    default Iterator<Holder<T>> iterator() {
        return stream().iterator();
    }

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(List.copyOf(holders));
    }

    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public Stream<Holder<T>> stream() {
            return contents.stream();
        }

        @Override
        public boolean contains(Holder<T> holder) {
            for (Holder<T> own : contents) {
                if (own == holder || own.value() == holder.value()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return "DirectSet" + contents;
        }
    }

    /** The values bound to a tag in its registry, read each time (so a later binding is seen). */
    final class Named<T> implements HolderSet<T> {
        private final MappedRegistry<T> owner;
        private final TagKey<T> key;

        Named(MappedRegistry<T> owner, TagKey<T> key) {
            this.owner = owner;
            this.key = key;
        }

        public TagKey<T> key() {
            return key;
        }

        @Override
        public Stream<Holder<T>> stream() {
            // An unbound tag streams as empty here, whereas the game throws for a tag that was
            // never bound.
            return owner.tagValues(key).stream().<Holder<T>>map(owner::wrapAsHolder);
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return owner.isInTag(key, holder.value());
        }

        @Override
        public String toString() {
            return "NamedSet(" + key.location() + ")";
        }
    }
}
