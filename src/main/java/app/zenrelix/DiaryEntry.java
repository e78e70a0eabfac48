/*
 * Holds one diary record in public fields that DataController maps one to one onto stored keys,
 * and treats symptoms as a bit set in which bit i marks symptom i as chosen.
 */
package app.zenrelix;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;

public class DiaryEntry {
    public int entryId = 0;
    /**
     * 0 means not sent and any value other than 0 or -1 is the id the server returned.
     */
    public int serverId = 0;
    public Date date;
    public float latitude = 0.0f;
    public float longitude = 0.0f;
    public int zoom = 0;
    public float radius;
    public int plant = 0;
    public int numberOfPlants = 0;
    public int symptoms = 0;
    public int method = 0;
    public int locType = 0;
    public String comment = "";
    public String organisation = "";

    public DiaryEntry() {
    }

    /**
     * Returns the set bit positions in ascending order; e.g. symptoms 5 (binary 101) gives [0, 2].
     */
    public ArrayList<Integer> getSymptomList() {
        ArrayList<Integer> ret = new ArrayList<>();
        // Read as unsigned, so bit 31 does not spread into bits 32 to 63.
        BitSet b = BitSet.valueOf(new long[]{symptoms & 0xFFFFFFFFL});
        for (int i = b.nextSetBit(0); i != -1; i = b.nextSetBit(i + 1))
            ret.add(i);
        return ret;
    }

    /**
     * Sets or clears bit pos; only positions 0 to 31 survive the cast back to int.
     */
    public void setSymptom(int pos, boolean b) {
        // The int is sign-extended here, so with bit 31 set the upper 32 bits are set as well; the
        // cast back to int drops them.
        BitSet bs = BitSet.valueOf(new long[]{symptoms});
        bs.set(pos, b);
        // toLongArray is empty when no bit is set, so reading index 0 would fail; the zero case is
        // handled first.
        if (bs.cardinality() == 0)
            symptoms = 0;
        else
            symptoms = (int) bs.toLongArray()[0];
    }

    @Override
    public String toString() {
        return "DiaryEntry{" +
            "id=" + entryId +
            ", serverid=" + serverId +
            ", date=" + date +
            ", latitude=" + latitude +
            ", longitude=" + longitude +
            ", zoom=" + zoom +
            ", radius=" + radius +
            ", plant=" + plant +
            ", numberOfPlants=" + numberOfPlants +
            ", symptoms=" + symptoms +
            ", method=" + method +
            ", locType=" + locType +
            ", comment='" + comment + '\'' +
            ", organisation='" + organisation + '\'' +
            '}';
    }
}
