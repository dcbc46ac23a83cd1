/*
 * Maps each ContactType ordinal to a switch case number: chat is 1, telephone 2, mail 3 and
 * unknown 4. Slots that are never set stay 0.
 */
package jp.veltador.dallaren;

public abstract class ContactTypeSwitchMap2 {
    public static final int[] $SwitchMap$jp$veltador$dallaren$ContactType = new int[ContactType.values().length];

    static {
        // Separate try blocks stop one constant missing at run time from preventing the others
        // from being set.
        try {
            $SwitchMap$jp$veltador$dallaren$ContactType[ContactType.chat.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$ContactType[ContactType.telephone.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$ContactType[ContactType.mail.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$veltador$dallaren$ContactType[ContactType.unknown.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
