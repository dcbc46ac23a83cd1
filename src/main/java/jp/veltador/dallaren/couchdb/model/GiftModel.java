/*
 * Describes one gift read from JSON, with its id, name, image name and point amount, exposed
 * through read-only getters.
 */
package jp.veltador.dallaren.couchdb.model;

import json.Exposed;
import json.JsonName;

public class GiftModel {

    @Exposed
    @JsonName("gift_id")
    private int giftId;

    @Exposed
    @JsonName("gift_name")
    private String giftName;

    /**
     * The field name differs from its JSON key "point_amount"; its getter is getPointPerGift.
     */
    @Exposed
    @JsonName("point_amount")
    private int pointPerGift;

    @Exposed
    @JsonName("image_name")
    private String imageName;

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getPointPerGift() {
        return pointPerGift;
    }

    public String getImageName() {
        return imageName;
    }

}
