/*
 * Gives CcId value semantics without any fields. toString always yields CcId{campaignId=0,
 * campaignVersion=0, creativeId=0}, equals accepts any object of exactly this class, and hashCode
 * always returns 0.
 */
package com.elvovia.ad.internal.ad;

public final class CcId {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CcId{");
        sb.append("campaignId=");
        sb.append(0);
        sb.append(", campaignVersion=");
        sb.append(0);
        sb.append(", creativeId=");
        sb.append(0);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison matches only objects whose runtime class is CcId itself.
        if (obj == null || CcId.class != obj.getClass()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds zero, so the result stays 0: 31*0+0 is 0, twice.
        int result = 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }
}
