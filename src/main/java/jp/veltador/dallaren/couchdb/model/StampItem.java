/*
 * Maps stamp image-id strings to drawable resource ids through two parallel arrays, and keeps a
 * per-instance rawId for subclasses such as StampMessage.
 */
package jp.veltador.dallaren.couchdb.model;

import jp.veltador.dallaren.R;

public class StampItem {

    public static final String[] IMAGE_IDS = new String[] {
            "stamp_01",
            "stamp_02",
            "stamp_03",
            "stamp_04",
            "stamp_05",
            "stamp_06",
            "stamp_07",
            "stamp_08",
    };
    /**
     * Must stay the same length and order as IMAGE_IDS, since findRawId uses the index it finds
     * there on this array.
     */
    public static final int[] RAW_IDS = new int[] {
            R.drawable.stamp_01,
            R.drawable.stamp_02,
            R.drawable.stamp_03,
            R.drawable.stamp_04,
            R.drawable.stamp_05,
            R.drawable.stamp_06,
            R.drawable.stamp_07,
            R.drawable.stamp_08,
    };

    /**
     * findRawId does not set this value; callers store it through setRawId.
     */
    protected int rawId;

    /**
     * Does a linear scan and returns the resource at the same index, or -1 when nothing matches.
     * For example, "stamp_03" matches index 2 and gives R.drawable.stamp_03, while "stamp_09"
     * gives -1. A null imageId only matches a null entry, and there is none, so it also gives -1.
     */
    public static int findRawId(String imageId) {
        Integer index = null;
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            if (imageId == null) {
                if (IMAGE_IDS[i] == null) {
                    index = i;
                    break;
                }
            } else {
                if (imageId.equals(IMAGE_IDS[i])) {
                    index = i;
                    break;
                }
            }
        }

        return index == null ? -1 : RAW_IDS[index];
    }

    public final int getRawId() {
        return this.rawId;
    }

    public final void setRawId(int rawId) {
        this.rawId = rawId;
    }

}
