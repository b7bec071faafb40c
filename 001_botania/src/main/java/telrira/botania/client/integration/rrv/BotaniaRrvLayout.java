package telrira.botania.client.integration.rrv;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.Rect2i;

/**
 * Where the slots of a recipe type sit. Slots take indices in the order they are added: single slots, rings
 * (the first slot at the top, then clockwise) and rows (left to right, 18 pixels apart). Positions are the top
 * left corners of 16x16 slots, relative to the origin; the display places them at origin + position.
 */
public final class BotaniaRrvLayout {
    private static final int SLOT = 16;
    private static final int ROW_STEP = 18;

    private final int originX;
    private final int originY;
    private final List<int[]> slots = new ArrayList<>();
    private final List<List<Integer>> rings = new ArrayList<>();
    private final List<List<Integer>> rows = new ArrayList<>();

    public BotaniaRrvLayout(int originX, int originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** X of the point (x, y) turned by degrees (clockwise on screen) around (cx, cy). */
    public static int rotateX(int x, int y, int cx, int cy, double degrees) {
        double rad = Math.toRadians(degrees);
        return (int) Math.round(cx + (x - cx) * Math.cos(rad) - (y - cy) * Math.sin(rad));
    }

    /** Y of the point (x, y) turned by degrees (clockwise on screen) around (cx, cy). */
    public static int rotateY(int x, int y, int cx, int cy, double degrees) {
        double rad = Math.toRadians(degrees);
        return (int) Math.round(cy + (x - cx) * Math.sin(rad) + (y - cy) * Math.cos(rad));
    }

    public BotaniaRrvLayout fixed(int x, int y) {
        slots.add(new int[]{x, y});
        return this;
    }

    /** count slots evenly on a circle of the radius around (cx, cy). */
    public BotaniaRrvLayout ring(int cx, int cy, int radius, int count) {
        List<Integer> ring = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double angle = 360D * i / count;
            ring.add(slots.size());
            fixed(rotateX(cx, cy - radius, cx, cy, angle), rotateY(cx, cy - radius, cx, cy, angle));
        }
        rings.add(ring);
        return this;
    }

    public BotaniaRrvLayout row(int x, int y, int count) {
        List<Integer> row = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            row.add(slots.size());
            fixed(x + i * ROW_STEP, y);
        }
        rows.add(row);
        return this;
    }

    /**
     * The slots for count entries in the row: from its left end, or centred in it. A row gives at most its own
     * length, so entries past that get no slot.
     */
    public List<Integer> placeRow(int row, int count, boolean centered) {
        List<Integer> slotsOfRow = rows.get(row);
        int used = Math.min(count, slotsOfRow.size());
        int start = centered ? (slotsOfRow.size() - used) / 2 : 0;
        return slotsOfRow.subList(start, start + used);
    }

    /**
     * The ring slots for count entries: spread evenly over the first ring, and what does not fit there spread
     * over the next. Entries past every ring get no slot.
     */
    public List<Integer> ringSlots(int count) {
        List<Integer> chosen = new ArrayList<>();
        int left = count;
        for (List<Integer> ring : rings) {
            int here = Math.min(left, ring.size());
            for (int i = 0; i < here; i++) {
                chosen.add(ring.get(i * ring.size() / here));
            }
            left -= here;
        }
        return chosen;
    }

    public int size() {
        return slots.size();
    }

    /** The slot areas in display coordinates, by index. */
    public List<Rect2i> slotAreas() {
        return slots.stream().map(at -> new Rect2i(originX + at[0], originY + at[1], SLOT, SLOT)).toList();
    }
}
