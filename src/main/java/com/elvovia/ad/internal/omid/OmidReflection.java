/*
 * All lookups run once, in the static initializer, when the class is first initialized, and the
 * results are published through public static Object fields. Classes are loaded by fully qualified
 * name first, then enum constants are resolved through findEnumConstant, and last each needed
 * public method signature is probed with getMethod. Because the probes come after the constants
 * are assigned, a missing method is caught only once those constants are set, and the catch block
 * then clears them. findEnumConstant is the only helper and is public, so it can be called with
 * any enum class.
 */
package com.elvovia.ad.internal.omid;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.AdException2;

import java.net.URL;
import java.util.List;

/** Looks up the classes, methods and enum constants of the Omid SDK by reflection.
 *
 * If any lookup fails, the enum constants found so far are reset to null.
 */
@UiThread
public final class OmidReflection {

    /**
     * PlayerState constants, resolved near the end of the enum lookups, just before
     * interactionClick.
     */
    public static Object playerCollapsed;
    public static Object playerExpanded;

    /**
     * Each holds one SDK enum constant, typed Object because its enum class is loaded only at run
     * time through Class.forName, and stays null until the static initializer assigns it.
     */
    public static Object creativeNativeDisplay;
    public static Object creativeVideo;
    public static Object impressionOnePixel;
    public static Object impressionViewable;
    public static Object impressionOther;
    public static Object ownerNone;
    public static Object ownerNative;
    public static Object purposeVideoControls;
    public static Object purposeCloseAd;
    public static Object purposeNotVisible;
    public static Object purposeOther;
    public static Object interactionClick;

    static {
        // A ClassNotFoundException from any forName call ends the block before the first enum
        // lookup, so every constant field keeps its default null.
        try {
            Class<?> omidMainClass = Class.forName("com.iab.omid.library.linecorp1.Omid");
            Class<?> omidPartnerClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.Partner");
            Class<?> omidVerificationScriptResourceClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.VerificationScriptResource");
            Class<?> omidAdSessionContextClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.AdSessionContext");
            Class<?> omidAdSessionConfigurationClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.AdSessionConfiguration");
            Class<?> omidAdSessionClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.AdSession");
            Class<?> omidAdEventsClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.AdEvents");
            Class<?> omidMediaEventsClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.media.MediaEvents");

            // These six enum classes supply the constants below and also serve as parameter types
            // in the method probes further down.
            Class<?> omidCreativeTypeClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.CreativeType");
            Class<?> omidImpressionTypeClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.ImpressionType");
            Class<?> omidOwnerClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.Owner");
            Class<?> omidFriendlyObstructionPurposeClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.FriendlyObstructionPurpose");
            Class<?> omidPlayerStateClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.media.PlayerState");
            Class<?> omidInteractionTypeClass =
                    Class.forName("com.iab.omid.library.linecorp1.adsession.media.InteractionType");

            // findEnumConstant throws AdException2 when a name is absent, and the catch below
            // handles that the same way as a missing class.
            creativeNativeDisplay = findEnumConstant(omidCreativeTypeClass, "nativeDisplay");
            creativeVideo = findEnumConstant(omidCreativeTypeClass, "video");
            impressionOnePixel = findEnumConstant(omidImpressionTypeClass, "onePixel");
            impressionViewable = findEnumConstant(omidImpressionTypeClass, "viewable");
            impressionOther = findEnumConstant(omidImpressionTypeClass, "other");
            ownerNone = findEnumConstant(omidOwnerClass, "none");
            ownerNative = findEnumConstant(omidOwnerClass, "native");
            purposeVideoControls = findEnumConstant(omidFriendlyObstructionPurposeClass, "VIDEO_CONTROLS");
            purposeCloseAd = findEnumConstant(omidFriendlyObstructionPurposeClass, "CLOSE_AD");
            purposeNotVisible = findEnumConstant(omidFriendlyObstructionPurposeClass, "NOT_VISIBLE");
            purposeOther = findEnumConstant(omidFriendlyObstructionPurposeClass, "OTHER");
            playerCollapsed = findEnumConstant(omidPlayerStateClass, "collapsed");
            playerExpanded = findEnumConstant(omidPlayerStateClass, "expanded");
            interactionClick = findEnumConstant(omidInteractionTypeClass, "click");

            // None of the Method objects is kept: each getMethod call only checks that a public
            // method with this name and exact parameter types exists, and throws
            // NoSuchMethodException if it does not.
            omidMainClass.getMethod("getVersion");
            omidMainClass.getMethod("activate", Context.class);

            omidPartnerClass.getMethod("createPartner", String.class, String.class);

            omidVerificationScriptResourceClass.getMethod(
                    "createVerificationScriptResourceWithParameters", String.class, URL.class, String.class);
            omidVerificationScriptResourceClass.getMethod(
                    "createVerificationScriptResourceWithoutParameters", URL.class);

            // getMethod matches parameter types exactly, so this list must equal the declared
            // signature: a Partner, a String, a List and two more Strings.
            omidAdSessionContextClass.getMethod(
                    "createNativeAdSessionContext",
                    omidPartnerClass, String.class, List.class, String.class, String.class);

            // Owner is passed twice because the probed signature has two Owner parameters,
            // followed by a primitive boolean, for which boolean.class differs from Boolean.class.
            omidAdSessionConfigurationClass.getMethod(
                    "createAdSessionConfiguration",
                    omidCreativeTypeClass, omidImpressionTypeClass, omidOwnerClass,
                    omidOwnerClass, boolean.class);

            omidAdSessionClass.getMethod(
                    "createAdSession", omidAdSessionConfigurationClass, omidAdSessionContextClass);

            omidAdEventsClass.getMethod("createAdEvents", omidAdSessionClass);

            omidMediaEventsClass.getMethod("createMediaEvents", omidAdSessionClass);

            omidAdSessionClass.getMethod("registerAdView", View.class);

            omidAdSessionClass.getMethod(
                    "addFriendlyObstruction", View.class,
                    omidFriendlyObstructionPurposeClass, String.class);

            // This probes a no-argument start on AdSession; the MediaEvents start below is a
            // separate method taking two floats.
            omidAdSessionClass.getMethod("start");

            omidAdSessionClass.getMethod("finish");

            omidAdEventsClass.getMethod("loaded");

            omidAdEventsClass.getMethod("impressionOccurred");

            omidMediaEventsClass.getMethod("start", float.class, float.class);

            omidMediaEventsClass.getMethod("firstQuartile");

            omidMediaEventsClass.getMethod("midpoint");

            omidMediaEventsClass.getMethod("thirdQuartile");

            omidMediaEventsClass.getMethod("complete");

            omidMediaEventsClass.getMethod("pause");

            omidMediaEventsClass.getMethod("resume");

            omidMediaEventsClass.getMethod("bufferStart");

            omidMediaEventsClass.getMethod("bufferFinish");

            omidMediaEventsClass.getMethod("skipped");

            omidMediaEventsClass.getMethod("volumeChange", float.class);

            omidMediaEventsClass.getMethod("playerStateChange", omidPlayerStateClass);

            omidMediaEventsClass.getMethod("adUserInteraction", omidInteractionTypeClass);

        } catch (Exception e) {
            // Reached by a failed class load, an AdException2 from findEnumConstant, a
            // NoSuchMethodException from a probe, or a NullPointerException from a non-enum class;
            // since probes run last, this can clear constants that were all found.
            creativeNativeDisplay = null;
            creativeVideo = null;
            impressionOnePixel = null;
            impressionViewable = null;
            impressionOther = null;
            ownerNone = null;
            ownerNative = null;
            purposeVideoControls = null;
            purposeCloseAd = null;
            purposeNotVisible = null;
            purposeOther = null;
            interactionClick = null;
        }
    }

    /**
     * Returns the constant of enum class c whose string form equals id, and throws AdException2
     * with code t3 and that id when none matches.
     */
    public static Object findEnumConstant(
            Class c,
            String id) throws AdException2 {
        // getEnumConstants returns null when c is not an enum class, and the for-each loop then
        // throws NullPointerException instead of AdException2.
        Object[] constants = c.getEnumConstants();
        for (Object e : constants) {
            // The constant is matched by its toString() value.
            if (e.toString().equals(id)) {
                // For example, asking the Owner class for "native" returns the constant whose
                // toString is native; "Native" would not match, because equals is case-sensitive.
                return e;
            }
        }
        // Also reached for an enum with no constants, since the loop body never runs.
        throw new AdException2(ErrorCode.t3, id);
    }
}
