package jp.veltador.dallaren.couchdb.model;

import serialization.Exposed;
import serialization.JsonName;

/**
 * Carries only the code string read from the JSON "code" key.
 */
public class InvitationCode {
    @Exposed
    @JsonName("code")
    private String mCode;
}
